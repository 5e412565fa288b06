/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;
import java.util.TreeSet;

/**
 * Draws every entry of its {@link BarData} as a bar centred on the entry's x, one x unit per slot,
 * heights scaled so the highest bar fills the plot; stacked entries are drawn segment by segment in
 * their data set's colours. The x axis puts the formatter's label under (or over) each bar. Legend,
 * description, y axes, values, zoom and highlighting are kept as settings but not drawn or handled.
 */
public class BarChart extends View {
    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    /**
     * Pinch zoom, values above bars and full-bar highlighting are stored, but nothing reads them.
     * In MPAndroidChart these settings change touch handling and the drawing of values.
     */
    private boolean mPinchZoom;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBar;
    private float mExtraBottomOffset; // dp

    private float mXMin, mXMax, mYMax;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public BarData getData() { return mData; }

    /** Recomputes the x range and the highest bar after the data changed. */
    public void notifyDataSetChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMax = 0;
        if (mData == null) return;
        for (IBarDataSet set : mData.getDataSets()) {
            if (set == null) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }
    /** Extra space under the chart, in dp. */
    public void setExtraBottomOffset(float offsetDp) { mExtraBottomOffset = offsetDp; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(Color.GRAY);
                mTextPaint.setTextSize(12 * density);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset * density;
        boolean labels = mXAxis.isEnabled();
        boolean labelsOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float gap = 4 * density;
        mTextPaint.setTextSize(mXAxis.getTextSize() * density);
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float labelHeight = mTextPaint.getFontSpacing() + gap;
        if (labels) {
            if (labelsOnTop) top += labelHeight; else bottom -= labelHeight;
        }
        if (right <= left || bottom <= top) return;

        float slot = (right - left) / (mXMax - mXMin + 1);
        float halfBar = mData.getBarWidth() * slot / 2;
        // The highest bar fills the whole plot height. MPAndroidChart instead scales bars to its y
        // axes, which by default leave extra space above the highest value.
        float yMax = mYMax > 0 ? mYMax : 1;
        float scale = (bottom - top) / yMax;
        TreeSet<Float> xs = new TreeSet<>();

        for (IBarDataSet set : mData.getDataSets()) {
            if (set == null) continue;
            List<Integer> colors = set.getColors();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xs.add(e.getX());
                float cx = left + (e.getX() - mXMin + 0.5f) * slot;
                BarEntry.Range[] ranges = e.getRanges();
                if (ranges == null) {
                    mBarPaint.setColor(color(colors, i));
                    drawBar(canvas, cx, halfBar, bottom, 0, e.getY(), scale);
                } else {
                    for (int k = 0; k < ranges.length; k++) {
                        mBarPaint.setColor(color(colors, k));
                        drawBar(canvas, cx, halfBar, bottom, ranges[k].from, ranges[k].to, scale);
                    }
                }
            }
        }

        // Only the x axis line is drawn here, in the label text colour, and there are no grid
        // lines. MPAndroidChart has a separate axis line colour and draws grid lines by default.
        if (mXAxis.isDrawAxisLineEnabled()) {
            mBarPaint.setColor(mXAxis.getTextColor());
            float y = labelsOnTop ? top : bottom;
            canvas.drawLine(left, y, right, y, mBarPaint);
        }
        if (labels) {
            float baseline = labelsOnTop ? top - gap - mTextPaint.descent()
                                         : bottom + gap - mTextPaint.ascent();
            for (float x : xs) {
                String label = mXAxis.getFormattedLabel(x);
                if (label != null) {
                    canvas.drawText(label, left + (x - mXMin + 0.5f) * slot, baseline, mTextPaint);
                }
            }
        }
    }

    private void drawBar(Canvas canvas, float cx, float halfBar, float bottom, float from, float to, float scale) {
        float y1 = bottom - Math.max(from, 0) * scale;
        float y2 = bottom - Math.max(to, 0) * scale;
        canvas.drawRect(cx - halfBar, Math.min(y1, y2), cx + halfBar, Math.max(y1, y2), mBarPaint);
    }

    private static int color(List<Integer> colors, int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
