/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where one tab sits inside the
 * navigator, in pixels: its bounds, and the horizontal extent of its content (the text for a
 * TextView tab, else the whole tab).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}
