/*
 * Turns a list of driving-quality items into a bar chart and a matching legend, and turns a
 * quality mark into its label text. Both chart and legend get their colors from one mapping by
 * quality type, so bar and legend entry share a color. Legend titles come from string resources,
 * and the over-speed title uses the speed threshold and unit setting from MainPrefs. Each item
 * becomes its own bar data set, placed at x equal to its index, and the legend view for the same
 * item is tagged with that index.
 */
package com.selrivio.tracking.m.ui.bindings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selrivio.engine.view_model.model.MeasureConverter;
import com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality;
import com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartBindingUtils {

    /**
     * A null or empty list leaves the chart's previous data on screen, with no redraw.
     */
    public static void setChartData(BarChart barChart, List<VM_DrivingQuality> items) {
        if (items != null && items.size() > 0) {
            updateBars(barChart, items);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        }
    }

    private static void updateBars(BarChart barChart, List<VM_DrivingQuality> items) {
        Context context = barChart.getContext();
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // Only absolute (non-percent) values set the scale, and it starts at 0, so with only
        // percent items the percent branch below uses the 100 scale.
        float valueMax = 0;
        for (VM_DrivingQuality item : items) {
            if (!item.isPercentValue()) {
                valueMax = Math.max(item.getValue(), valueMax);
            }
        }

        // Color of the unfilled remainder segment of percent bars, which is the same as the
        // fallback color for an unknown type.
        int restColor = getColor(context, null);
        for (int i = 0; i < items.size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            VM_DrivingQuality item = items.get(i);
            if (item.isPercentValue()) {
                // Percent bars are stretched to the tallest absolute bar so both kinds share one
                // height: with valueMax 200 and a value of 30, the segments are 60 and 140, and
                // together they reach 200.
                if (valueMax > 100) {
                    entries.add(new BarEntry(i, new float[] {item.getValue() * valueMax / 100f,
                            valueMax - item.getValue() * valueMax / 100f}));
                } else {
                    // With a scale of 100 or less, a value of 30 becomes stacked segments 30 and
                    // 70, so every percent bar is 100 tall.
                    entries.add(new BarEntry(i, new float[] {item.getValue(), 100 - item.getValue()}));
                }
            } else {
                entries.add(new BarEntry(i, item.getValue()));
            }
            BarDataSet set = new BarDataSet(entries, "quality");
            set.setDrawValues(false);
            // Only the first color applies to a single-value bar; stacked bars use the type color
            // for the filled part and restColor for the remainder.
            set.setColors(getColor(context, item.getType()), restColor);
            dataSets.add(set);
        }
        BarData data = new BarData(dataSets);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        data.setBarWidth(0.6f);

        barChart.setData(data);
    }

    /**
     * A null type or a type without its own case gets the percent background color.
     */
    private static int getColor(Context context, VM_DrivingQuality.QualityType type) {
        int colorResId;
        if (type != null) {
            switch (type) {
                case OverSpeed:
                    colorResId = R.color.driverQuality_OverSpeed;
                    break;
                case DangerousDriving:
                    colorResId = R.color.driverQuality_DangerousDriving;
                    break;
                case HarshDriving:
                    colorResId = R.color.driverQuality_HarshDriving;
                    break;
                case NightDriving:
                    colorResId = R.color.driverQuality_NightDriving;
                    break;
                case CityDriving:
                    colorResId = R.color.driverQuality_CityDriving;
                    break;
                default:
                    colorResId = R.color.driverQuality_percentBg;
                    break;
            }
        } else {
            colorResId = R.color.driverQuality_percentBg;
        }
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Rebuilds the legend from scratch, one entry per item in list order; a null or empty list
     * leaves the old entries in place.
     */
    public static void setChartData(LinearLayout parent, List<VM_DrivingQuality> items) {
        Context context = parent.getContext();
        if (items != null && items.size() > 0) {
            parent.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                VM_DrivingQuality item = items.get(i);
                int color = getColor(context, item.getType());
                parent.addView(addToLegend(context, getTitle(context, item.getType()),  color, i));
            }
        }
    }

    /**
     * imageBackground is a color int used to tint the first compound drawable, which has to come
     * from the legend text style applied through the ContextThemeWrapper.
     */
    private static View addToLegend(Context context, String title, int imageBackground, int index) {
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.driving_view_legend_text);
        TextView legendTxt = new TextView(cw);
        legendTxt.getCompoundDrawables()[0].setColorFilter(imageBackground, PorterDuff.Mode.SRC_IN);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        legendTxt.setLayoutParams(lp);
        legendTxt.setText(title);
        legendTxt.setTag(index);
        return legendTxt;
    }

    private static String getTitle(Context context, VM_DrivingQuality.QualityType type) {
        int resId;
        if (type == VM_DrivingQuality.QualityType.OverSpeed) {
            // For over speed, the stored threshold is converted to miles and rounded when the unit
            // setting is not metric, and it is then inserted into the unit-specific template.
            boolean isMetric = MainPrefs.INSTANCE.isMeasureMetricDefault();
            int speed = MainPrefs.INSTANCE.getDrivingQualitySpeed();
            if (!isMetric)
                speed = Math.round(MeasureConverter.toMiles(speed));
            resId = isMetric ? R.string.over_speed_template_km : R.string.over_speed_template_ml;
            return String.format(context.getString(resId), speed);
        }
        switch (type) {
            case DangerousDriving:
                resId = R.string.dangerous_driving;
                break;
            case HarshDriving:
                resId = R.string.harsh_driving;
                break;
            case NightDriving:
                resId = R.string.night_driving;
                break;
            case CityDriving:
                resId = R.string.city_driving;
                break;
            default:
                resId = 0;
                break;
        }
        return context.getString(resId);
    }

    /**
     * Unknown, Good and Bad get their own labels, and any other mark falls back to the normal
     * label.
     */
    public static void setQualityMark(TextView badDrivingTxt, DriverQualityChartViewModel.QualityMark qualityMark) {
        int resId = R.string.mark_driving_normal;
        switch (qualityMark) {
            case Unknown:
                resId = R.string.mark_driving_unknown;
                break;
            case Good:
                resId = R.string.mark_driving_good;
                break;
            case Bad:
                resId = R.string.mark_driving_bad;
                break;
        }
        badDrivingTxt.setText(resId);
    }

}
