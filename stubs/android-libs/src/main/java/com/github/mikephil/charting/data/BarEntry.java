/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.data;

/** One bar at x: a single y value, or a stack of values drawn one on top of the other. */
public class BarEntry {
    /** The span one stack segment covers, from its bottom to its top. */
    public static final class Range {
        public final float from;
        public final float to;

        public Range(float from, float to) {
            this.from = from;
            this.to = to;
        }
    }

    private final float mX;
    private final float mY;
    private final float[] mYVals;
    private final Range[] mRanges;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
        mYVals = null;
        mRanges = null;
    }

    /** A stacked bar; its y is the sum of the values. */
    public BarEntry(float x, float[] vals) {
        mX = x;
        mYVals = vals;
        mRanges = new Range[vals.length];
        float sum = 0;
        for (int i = 0; i < vals.length; i++) {
            mRanges[i] = new Range(sum, sum + vals[i]);
            sum += vals[i];
        }
        mY = sum;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    /** The stack's values, or null for a single-value bar. */
    public float[] getYVals() { return mYVals; }
    /** Each stack segment's span, or null for a single-value bar. */
    public Range[] getRanges() { return mRanges; }
    public boolean isStacked() { return mYVals != null; }
}
