/*
 * Abstract data binding for the fragment_driver_quality layout. It exposes the execute button and
 * progress overlay, holds the bindable DriverQualityViewModel and DriverQualityFragment handler,
 * and offers static inflate and bind factories. Each factory goes through ViewDataBinding with
 * this layout's resource id. That yields the concrete subclass, which implements the two setters
 * and pushes the variables' values into the views.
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

import com.selrivio.engine.view_model.view_model.DriverQualityViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.DriverQualityFragment;

public abstract class FragmentDriverQualityBinding extends ViewDataBinding {
  @NonNull
  public final Button executeButton;

  @NonNull
  public final RelativeLayout progress;

  /**
   * Read back through getViewModel and written by the subclass's setViewModel, which also marks
   * the binding for a rebind.
   */
  @Bindable
  protected DriverQualityViewModel mViewModel;

  /**
   * The fragment whose createTrack method the execute button's click listener calls once bound.
   */
  @Bindable
  protected DriverQualityFragment mHandler;

  /**
   * The caller passes views already found in the inflated hierarchy, plus the number of observable
   * slots the subclass tracks.
   */
  protected FragmentDriverQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button executeButton, RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeButton = executeButton;
    this.progress = progress;
  }

  public DriverQualityViewModel getViewModel() {
    return mViewModel;
  }

  public DriverQualityFragment getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable DriverQualityViewModel mViewModel);

  public abstract void setHandler(@Nullable DriverQualityFragment mHandler);

  @NonNull
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; root and attachToRoot behave as in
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
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDriverQualityBinding>inflateInternal(inflater, R.layout.fragment_driver_quality, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentDriverQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentDriverQualityBinding>inflateInternal(inflater, R.layout.fragment_driver_quality, null, false, component);
  }

  @NonNull
  public static FragmentDriverQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentDriverQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated fragment_driver_quality layout.
    return (FragmentDriverQualityBinding)bind(component, view, R.layout.fragment_driver_quality);
  }
}
