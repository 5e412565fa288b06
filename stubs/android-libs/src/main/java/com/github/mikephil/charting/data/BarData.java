/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a bar chart and the bar width (in x units). */
public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private boolean mHighlightEnabled = true;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets != null ? dataSets : new ArrayList<IBarDataSet>();
    }

    public List<IBarDataSet> getDataSets() { return mDataSets; }

    public int getEntryCount() {
        int count = 0;
        for (IBarDataSet set : mDataSets) {
            if (set != null) count += set.getEntryCount();
        }
        return count;
    }

    public void setDrawValues(boolean enabled) {
        for (IBarDataSet set : mDataSets) {
            if (set != null) set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
}
