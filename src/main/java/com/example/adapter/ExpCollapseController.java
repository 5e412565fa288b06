package com.example.adapter;

/**
 * helper class for the user to expand/collapse expandable group in list view.
 *
 * The changes in the group are relative to the Visible group.
 *
 */
public class ExpCollapseController<T> {

    /**
     * Positions passed in and reported by this class are flat positions in the visible list,
     * counted from the first group header.
     */
    private ExpList<T> expandableList;
    private ExpCollapseListener listener;

    public ExpCollapseController(ExpList<T> expandableList, ExpCollapseListener listener){
        this.expandableList = expandableList;
        this.listener = listener;
    }
    /**
     * @param newExpandedIndex position of the group to collapse.
     */
    private void collapseGroup(ExpListPos newExpandedIndex){
        // The cached visible count must be invalidated whenever the expanded set changes, or
        // getVisibleItemCount returns the old total.
        expandableList.expandedGroupIndexes.remove(newExpandedIndex.groupPos);
        expandableList.setListSizeInValid();

        if (listener != null) {
            // Children sit right after their header, so the first affected row is the header index
            // plus one. Example: groups 0 and 1 collapsed, toggling group 2 gives posFrom 3.
            int posFrom = expandableList.getFlattenedGroupIndex(newExpandedIndex) + 1;
            // The full child count is reported, whatever the previous visible state was.
            int count = expandableList.getChildListSize(newExpandedIndex.groupPos);
            listener.onGroupCollapsed(posFrom, count);
        }
    }

    private void expandGroup(ExpListPos groupPos) {
        expandableList.expandedGroupIndexes.add(groupPos.groupPos);
        expandableList.setListSizeInValid();

        if (listener != null) {
            int posFrom = expandableList.getFlattenedGroupIndex(groupPos) + 1;
            int count = expandableList.getChildListSize(groupPos.groupPos);
            listener.onGroupExpanded(posFrom, count);
        }
    }


    /**
     * @param group group whose state needs to be checked
     * @return true when the group is expanded otherwise false
     */
    public boolean isGroupExpanded(T group){
        // indexOf gives -1 for a group not in the list; -1 is never added, so the answer is false.
        int i = expandableList.groups.indexOf(group);
        return expandableList.expandedGroupIndexes.contains(i);
    }

    /**
     * @param groupIndex flat position of an item in the group which state needs to be checked
     * @return true when the group is expanded otherwise false
     */
    public boolean isGroupExpanded(int groupIndex){
        // Any flat position inside a group, header or child, resolves to that group.
        ExpListPos pos = expandableList.getUnflattenedPosition(groupIndex);
        return expandableList.expandedGroupIndexes.contains(pos.groupPos);
    }

    /**
     * toggle the state of the group.
     *
     * @param groupIndex flat position of the group on which the action is performed
     * @return true when the group was expanded before the toggle otherwise false
     */
    public boolean toggleGroup(int groupIndex){
        // A position past the last visible row makes getUnflattenedPosition throw.
        ExpListPos pos = expandableList.getUnflattenedPosition(groupIndex);
        boolean isExpanded = expandableList.expandedGroupIndexes.contains(pos.groupPos);

        if (isExpanded){
            collapseGroup(pos);
        }else{
            expandGroup(pos);
        }
        // Returns the state before the toggle, so true means the group is now collapsed.
        return isExpanded;
    }
}
