/*
 * Typed binding for the fragment_unit_info layout. It exposes the progress container as a field,
 * and holds a UnitInfoViewModel and a UnitInfoFragment handler as bindable variables whose setters
 * a subclass provides. Each factory overload without a component adds DataBindingUtil's default
 * component and delegates to a deprecated overload that calls ViewDataBinding with
 * R.layout.fragment_unit_info.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.UnitInfoViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.UnitInfoFragment;

public abstract class FragmentUnitInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progress;

  @Bindable
  protected UnitInfoViewModel mViewModel;

  @Bindable
  protected UnitInfoFragment mHandler;

  /**
   * Receives the progress view that the subclass has already located; _localFieldCount sets how
   * many observable slots ViewDataBinding keeps.
   */
  protected FragmentUnitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable UnitInfoViewModel viewModel);

  @Nullable
  public UnitInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable UnitInfoFragment handler);

  @Nullable
  public UnitInfoFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root provides layout params for the inflated view even when attachToRoot is false.
    return ViewDataBinding.<FragmentUnitInfoBinding>inflateInternal(inflater, R.layout.fragment_unit_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the view without resolving its layout params
    // against any parent.
    return ViewDataBinding.<FragmentUnitInfoBinding>inflateInternal(inflater, R.layout.fragment_unit_info, null, false, component);
  }

  @NonNull
  public static FragmentUnitInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view; the cast holds only if that view was inflated from
    // fragment_unit_info.
    return (FragmentUnitInfoBinding)bind(component, view, R.layout.fragment_unit_info);
  }
}
