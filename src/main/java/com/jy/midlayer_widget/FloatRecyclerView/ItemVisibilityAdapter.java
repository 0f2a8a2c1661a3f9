package com.jy.midlayer_widget.FloatRecyclerView;

/**
 * 在HeaderAdapter中, 一个标头可能与多个项一起显示,
 * 一个例子是在网格视图中将标题放在一组项目旁边。
 *
 * 为了能够选择正确的项目来推动标题离开,
 * 可能的标题项目必须被提供一个只读形式。
 *
 * 此接口提供对特定adapter项目是否可见的访问权限。
 */
public interface ItemVisibilityAdapter {
    /**
     * Is item position visible.
     *
     * @param pos the position
     * @return true, if successful
     */
    boolean isPositionVisible(int pos);
}
