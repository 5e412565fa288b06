package com.example.adapter;

/**
 * The returned value decides whether GroupVH runs expand or collapse.
 */
public interface TestGroupClickListner {
    /**
     * Listen for events on group items click
     *
     * @param pos The position of the group for which the view item was clicked.
     * @return true if the group should be expanded, false if the group should be collapsed.
     */
    boolean onGroupClick(int pos);
}
