package com.example.adapter;

/**
 * posFrom is the flat position of the first child, one past the header.
 */
public interface ExpCollapseListener {
    /**
     * Notify the user on group expand events
     *
     * @param childCount Represent the total number of children in the group.
     */
    void onGroupExpanded(int posFrom, int childCount);

    /**
     *  Notify the user on group collapse events
     *
     * @param childCount Represent the total number of children in the group.
     */
    void onGroupCollapsed(int posFrom, int childCount);
}
