/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<BarEntry>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    @Override public BarEntry getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public String getLabel() { return mLabel; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
}
