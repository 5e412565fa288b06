/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A labelled series of bar entries and the colours they are drawn with. */
public interface IBarDataSet {
    BarEntry getEntryForIndex(int index);
    int getEntryCount();
    String getLabel();
    /** Colours used in turn: per stack segment for stacked entries, per entry otherwise. */
    List<Integer> getColors();
    void setDrawValues(boolean enabled);
    boolean isDrawValuesEnabled();
}
