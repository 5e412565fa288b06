/*
 * Abstract binding for the new-zone parameters layout. It exposes the views c1, c2 and title, plus
 * two bindable variables: a NewZoneParamsFragment handler and a MapAddZoneViewModel. The subclass
 * implements both setters. The static inflate and bind overloads create instances from
 * R.layout.layout_new_zone_params, using DataBindingUtil's default component when none is given.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.MapAddZoneViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment;

public abstract class LayoutNewZoneParamsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout c1;

  @NonNull
  public final LinearLayout c2;

  @NonNull
  public final TextView title;

  @Bindable
  protected NewZoneParamsFragment mHandler;

  @Bindable
  protected MapAddZoneViewModel mViewModel;

  protected LayoutNewZoneParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout c1, LinearLayout c2, TextView title) {
    // The subclass passes 4 here: one slot for the view model and three for its LiveData fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.c1 = c1;
    this.c2 = c2;
    this.title = title;
  }

  /**
   * The subclass stores the fragment and uses it to build the click listener that calls
   * selectGroup.
   */
  public abstract void setHandler(@Nullable NewZoneParamsFragment handler);

  @Nullable
  public NewZoneParamsFragment getHandler() {
    return mHandler;
  }

  /**
   * The subclass also registers the view model for change observation, a step that writing
   * mViewModel directly would skip.
   */
  public abstract void setViewModel(@Nullable MapAddZoneViewModel viewModel);

  @Nullable
  public MapAddZoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, like every overload without a component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewZoneParamsBinding>inflateInternal(inflater, R.layout.layout_new_zone_params, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<LayoutNewZoneParamsBinding>inflateInternal(inflater, R.layout.layout_new_zone_params, null, false, component);
  }

  public static LayoutNewZoneParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewZoneParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (LayoutNewZoneParamsBinding)bind(component, view, R.layout.layout_new_zone_params);
  }
}
