/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.components;

/** A y axis (left or right). This replacement does not draw y axes; it keeps their settings. */
public class YAxis extends AxisBase {
    private float mSpaceBottom = 10f;

    /** Extra space below the lowest value, in percent of the range. */
    public float getSpaceBottom() { return mSpaceBottom; }
    public void setSpaceBottom(float percent) { mSpaceBottom = percent; }
}
