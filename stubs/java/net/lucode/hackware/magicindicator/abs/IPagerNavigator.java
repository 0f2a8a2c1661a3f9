/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what MagicIndicator hosts and
 * forwards the ViewPager's page events to. CommonNavigator is the one implementation.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called when the navigator is set on a MagicIndicator; builds its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
