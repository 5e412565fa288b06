package com.example.adapter;

import android.widget.ExpandableListView;

/**
 * Where a row of a flattened expandable list lies: its type (GROUP header or CHILD), the group
 * index, the child index within the group (-1 for a header) and the row's flat position.
 */
public class ExpListPos {

    public static final int CHILD = 1;

    public static final int GROUP = 2;

    public int type;

    public int groupPos;

    public int childPos;

    public int flatListPos;

    private ExpListPos(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }

    public static ExpListPos obtain(int type, int groupPos, int childPos, int flatListPos) {
        return new ExpListPos(type, groupPos, childPos, flatListPos);
    }

    /**
     * From a position packed as by ExpandableListView.getPackedPositionForChild / ForGroup. The
     * flat position is not known there and is -1.
     */
    public static ExpListPos obtainPosition(long packedPosition) {
        int groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
        if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return obtain(CHILD, groupPos, ExpandableListView.getPackedPositionChild(packedPosition), -1);
        }
        return obtain(GROUP, groupPos, -1, -1);
    }
}
