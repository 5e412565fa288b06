/*
 * Callbacks for a group's expansion or collapse, giving its position and child count.
 */
package com.selrivio.tracking.m.ui.adapter;

public interface ExpCollapseListener {

    void onGroupExpanded(int groupPosition, int itemsCount);

    void onGroupCollapsed(int groupPosition, int itemsCount);
}
