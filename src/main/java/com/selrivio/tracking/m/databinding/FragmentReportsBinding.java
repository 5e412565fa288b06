/*
 * Declares the typed binding for the reports fragment layout. It exposes the execute button and
 * the progress container as fields, and holds the report view model and the fragment that handles
 * clicks. Static factories either inflate R.layout.fragment_reports or bind an already inflated
 * root view. The setters are abstract, so the concrete subclass decides how a new value marks
 * state dirty and schedules a rebind. The getters return whatever was last set, which is null
 * before the first call.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.ReportViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.ReportsFragment;

public abstract class FragmentReportsBinding extends ViewDataBinding {
  @NonNull
  public final Button executeButton;

  @NonNull
  public final RelativeLayout progress;

  @Bindable
  protected ReportViewModel mViewModel;

  @Bindable
  protected ReportsFragment mHandler;

  /**
   * _localFieldCount is how many observable slots the subclass will register; the view arguments
   * come from the bindings array the subclass collects from the inflated tree.
   */
  protected FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button executeButton, RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeButton = executeButton;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable ReportsFragment handler);

  @Nullable
  public ReportsFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers without a custom component
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view itself.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, null, false, component);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_reports layout; the cast relies on the
    // binding lookup resolving to this layout's class.
    return (FragmentReportsBinding)bind(component, view, R.layout.fragment_reports);
  }
}
