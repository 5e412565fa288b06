/*
 * Declares the binding type for the short unit-info layout: it holds the progress bar and the
 * observable view-model and handler fields, leaves their setters to a concrete subclass, and
 * offers static factories that inflate or bind that layout through the data binding library.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.UnitInfoViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment;

public abstract class FragmentUnitInfoShortBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  /**
   * Read by getViewModel; written by the subclass setter, which also marks the binding dirty.
   */
  @Bindable
  protected UnitInfoViewModel mViewModel;

  @Bindable
  protected PopUpInfoUnitFragment mHandler;

  /**
   * _localFieldCount is the number of observed fields the subclass dispatches; progress is the
   * view the subclass takes from its bindings array.
   */
  protected FragmentUnitInfoShortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable UnitInfoViewModel viewModel);

  @Nullable
  public UnitInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable PopUpInfoUnitFragment handler);

  @Nullable
  public PopUpInfoUnitFragment getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component; inflateInternal inflates the short layout into root,
   * attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentUnitInfoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitInfoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitInfoShortBinding>inflateInternal(inflater, R.layout.fragment_unit_info_short, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static FragmentUnitInfoShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitInfoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitInfoShortBinding>inflateInternal(inflater, R.layout.fragment_unit_info_short, null, false, component);
  }

  /**
   * Binds an already-inflated view of the short layout using the default component.
   */
  public static FragmentUnitInfoShortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnitInfoShortBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnitInfoShortBinding)bind(component, view, R.layout.fragment_unit_info_short);
  }
}
