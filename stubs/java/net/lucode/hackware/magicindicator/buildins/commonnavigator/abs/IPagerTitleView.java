/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): one tab of a CommonNavigator
 * (an implementation must be a View). The navigator tells each tab when it becomes selected or
 * deselected, and how far the pager has scrolled away from (leave) or towards (enter) it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
