/*
 * Abstract data binding for the fragment_driving_quality_chart layout. It exposes the chart header
 * and legend containers, the first legend line, the bar chart, the progress overlay and the
 * quality-mark text. It also holds the bindable DriverQualityChartViewModel and provides static
 * inflate and bind factories. Each factory goes through ViewDataBinding with this layout's
 * resource id, producing the concrete subclass that implements setViewModel and writes the view
 * model's values into these views.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel;
import com.selrivio.tracking.m.R;
import com.github.mikephil.charting.charts.BarChart;

public abstract class FragmentDrivingQualityChartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chartHeaderContainer;

  @NonNull
  public final LinearLayout chartLegendContainer;

  @NonNull
  public final LinearLayout chartLegendContainerLine1;

  /**
   * An MPAndroidChart BarChart; the subclass fills it from the view model's chart data list.
   */
  @NonNull
  public final BarChart chartView;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final TextView qualityMarkText;

  /**
   * Written by the subclass's setViewModel, which also starts observing it, and read back through
   * getViewModel.
   */
  @Bindable
  protected DriverQualityChartViewModel mViewModel;

  /**
   * Receives views already found in the inflated hierarchy and the number of observable slots the
   * subclass registers.
   */
  protected FragmentDrivingQualityChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chartHeaderContainer, LinearLayout chartLegendContainer,
      LinearLayout chartLegendContainerLine1, BarChart chartView, RelativeLayout progress,
      TextView qualityMarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartHeaderContainer = chartHeaderContainer;
    this.chartLegendContainer = chartLegendContainer;
    this.chartLegendContainerLine1 = chartLegendContainerLine1;
    this.chartView = chartView;
    this.progress = progress;
    this.qualityMarkText = qualityMarkText;
  }

  public DriverQualityChartViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DriverQualityChartViewModel mViewModel);

  @NonNull
  public static FragmentDrivingQualityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentDrivingQualityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrivingQualityChartBinding>inflateInternal(inflater, R.layout.fragment_driving_quality_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrivingQualityChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentDrivingQualityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<FragmentDrivingQualityChartBinding>inflateInternal(inflater, R.layout.fragment_driving_quality_chart, null, false, component);
  }

  @NonNull
  public static FragmentDrivingQualityChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentDrivingQualityChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated fragment_driving_quality_chart
    // layout.
    return (FragmentDrivingQualityChartBinding)bind(component, view, R.layout.fragment_driving_quality_chart);
  }
}
