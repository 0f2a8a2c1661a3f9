/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected
 * tab of a CommonNavigator (an implementation must be a View; it is laid over the whole tab row).
 * It gets the tab positions after each layout and the pager's page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
