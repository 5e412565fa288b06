/*
 * Abstract data-binding base for the layout_report_params layout, whose bindable variables are a
 * ReportsFragment handler and a ReportViewModel. It exposes the select button and a radio group
 * holding typeHtmlButton, typePdfButton and typeXlsButton. Subclasses implement the two setters,
 * which store into mHandler and mViewModel, and the getters return those fields, which are null
 * until set. All inflate and bind paths end in ViewDataBinding with the layout_report_params
 * resource id, using DataBindingUtil's default component when none is given.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.ReportViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.ReportsFragment;

public abstract class LayoutReportParamsBinding extends ViewDataBinding {
  @NonNull
  public final Button selectTargetButton;

  @NonNull
  public final RadioGroup typeButtonGroup;

  @NonNull
  public final RadioButton typeHtmlButton;

  @NonNull
  public final RadioButton typePdfButton;

  @NonNull
  public final RadioButton typeXlsButton;

  @Bindable
  protected ReportsFragment mHandler;

  @Bindable
  protected ReportViewModel mViewModel;

  protected LayoutReportParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectTargetButton, RadioGroup typeButtonGroup, RadioButton typeHtmlButton,
      RadioButton typePdfButton, RadioButton typeXlsButton) {
    // _localFieldCount is the number of observed fields the subclass will register; the views are
    // stored only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.selectTargetButton = selectTargetButton;
    this.typeButtonGroup = typeButtonGroup;
    this.typeHtmlButton = typeHtmlButton;
    this.typePdfButton = typePdfButton;
    this.typeXlsButton = typeXlsButton;
  }

  public abstract void setHandler(@Nullable ReportsFragment handler);

  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ReportsFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static LayoutReportParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the new view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReportParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReportParamsBinding>inflateInternal(inflater, R.layout.layout_report_params, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReportParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with a false attach flag leaves the inflated root detached for the caller to
    // place.
    return ViewDataBinding.<LayoutReportParamsBinding>inflateInternal(inflater, R.layout.layout_report_params, null, false, component);
  }

  @NonNull
  public static LayoutReportParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReportParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_report_params inflation; the cast relies on the base
    // bind returning this layout's binding type.
    return (LayoutReportParamsBinding)bind(component, view, R.layout.layout_report_params);
  }
}
