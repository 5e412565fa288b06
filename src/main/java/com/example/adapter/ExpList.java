package com.example.adapter;

import java.util.HashSet;
import java.util.List;

/**
 * Flattens groups into one visible list: each group takes one header row, plus one row per child
 * while expanded.
 */
public class ExpList<T> {

    interface ChildCountProvider<T> {
        /**
         * @param elem element to compute number of sub elements
         * @return number of sub elements in parameter element
         */
        int getItemsCount(T elem);
    }
    /**
     * Groups shown in the list.
     */
    public List<T> groups;

    /**
     * Indexes of the groups that are currently expanded. The index here corresponds to the
     * index of the group in groups.
     */
    public HashSet<Integer> expandedGroupIndexes;

    public String filter = "";

    /**
     * Provides the number of children of each group
     */
    ChildCountProvider childCountProvider;

    /**
     * Size of the visible list items
     */
    private int listSize = 0;
    /**
     * Flag to indicate if the list size is still valid or need to recalculated
     */
    private boolean listSizeValid = false;

    public ExpList(ChildCountProvider provider, List<T> groups){
        this.groups = groups;
        listSizeValid = false;
        childCountProvider = provider;

        // Initial capacity is half the group count plus one, e.g. 10 groups give 6.
        expandedGroupIndexes = new HashSet<>(groups.size() / 2+1);
    }

    /**
     * Changing the filter collapses every group.
     */
    public void setFilter(String s){
        this.filter = s;
        expandedGroupIndexes.clear();
        listSizeValid = false;
    }
    /**
     * Call after any change to groups or expandedGroupIndexes; the cached total is not otherwise
     * refreshed.
     */
    public void setListSizeInValid(){
        this.listSizeValid =false;
    }
    /**
     * @param groupPos index of the group
     * @return the number of visible items in the group, including its header
     */
    private int numberOfVisibleItemsInGroup(int groupPos) {
        if (expandedGroupIndexes.contains(groupPos)) {
            // Plus one for the header row.
            return childCountProvider.getItemsCount(groups.get(groupPos)) + 1;
        } else {
            return 1;
        }
    }

    /**
     * Returns the visible count of items in the list.
     *
     */
    public int getVisibleItemCount() {
        int cnt = 0;
        if (listSizeValid){ //list size still valid
            return listSize;
        }
        for(int i = 0, size=groups.size(); i < size; i++){
            cnt = cnt + numberOfVisibleItemsInGroup(i);
        }

        listSize = cnt;
        listSizeValid=true;

        return cnt;
    }


    /**
     * @param flatPosition position of the item in the visible list
     * @return Information on the item type and position
     */
    public ExpListPos getUnflattenedPosition(int flatPosition) {
        // Subtracts each group's visible size until the position falls inside one. Example: group
        // 0 expanded with 2 children, group 1 collapsed: 0 is header 0 (type 2), 2 is child 1 of
        // group 0 (type 1), 3 is header 1.
        int flattenedPosition = flatPosition;

        // A position at or past the visible count falls through to the exception.
        for (int i = 0; i < groups.size(); i++) {
            int offset = numberOfVisibleItemsInGroup(i);

            if (flattenedPosition == 0) {
                return ExpListPos.obtain(2, i, -1, flatPosition);
            } else if (flattenedPosition < offset) {
                return ExpListPos.obtain(1, i, flattenedPosition - 1, flatPosition);
            } else {
                flattenedPosition = flattenedPosition - offset;
            }
        }

        //should not reach here
        throw new RuntimeException("Unknown state");
    }

    /**
     * Calculated the actual index in the list
     *
     * @param groupPos is the group position from which the actual position will be calculated ; zero
     * based
     */
    public int getFlattenedGroupIndex(ExpListPos groupPos) {
        int cnt = 0;
        // Only groups before this one are counted, so its own expansion never moves its header.
        for (int i = 0; i < groupPos.groupPos; i++) {
            cnt += numberOfVisibleItemsInGroup(i);
        }
        return cnt;
    }

    /**
     * Calculated the actual index in the list
     */
    public int getFlattenedChildIndex(long packedPosition) {
        ExpListPos pos = ExpListPos.obtainPosition(packedPosition);
        return getFlattenedChildIndex(pos);
    }

    /**
     * Calculated the actual index in the list
     */
    public int getFlattenedChildIndex(ExpListPos pos) {
        int cnt = 0;
        for (int i = 0; i < pos.groupPos; i++) {
            cnt += numberOfVisibleItemsInGroup(i);
        }
        // add child position, and header count
        cnt = cnt + pos.childPos + 1;
        // Example: group 0 collapsed, group 1 expanded; child 0 of group 1 is at 1 + 0 + 1 = 2.
        return cnt;
    }

    public int getFlattenedFirstChildIndex(ExpListPos groupPos) {
        return getFlattenedGroupIndex(groupPos) +1;
    }

    /**
     * Counts all children whether or not the group is expanded.
     */
    public int getExpandableGroupItemCount(ExpListPos groupPos) {
        return childCountProvider.getItemsCount(groups.get(groupPos.groupPos));
    }

    public T getExpandableGroup(ExpListPos groupPos) {
        return groups.get(groupPos.groupPos);
    }

    /**
     * @param groupIdx index of the group to provide the list size
     * @return item count for the group
     */
    public int getChildListSize(int groupIdx){
        return childCountProvider.getItemsCount(groups.get(groupIdx));
    }
}
