/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What every chart part has: an on/off switch, text size (dp), text colour and an x offset (dp). */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;
    protected float mXOffset = 5f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getTextSize() { return mTextSize; }
    public void setTextSize(float sizeDp) { mTextSize = sizeDp; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float offsetDp) { mXOffset = offsetDp; }
}
