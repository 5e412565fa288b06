/*
 * Declares the typed handle for the driver quality parameters layout: a seek bar for the maximum
 * speed and a text view for the track width. A bindable handler receives seek bar changes through
 * the concrete binding. Instances come from the static inflate or bind methods; setHandler is left
 * to the subclass, and getHandler returns the last value set, or null.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.DriverQualityFragment;

public abstract class LayoutDrivQualParamsBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar maxSpeedView;

  @NonNull
  public final TextView trackWidthText;

  /**
   * Receives maximum speed changes from the seek bar; progress is dropped while this is null.
   */
  @Bindable
  protected DriverQualityFragment mHandler;

  /**
   * Stores the views found in the inflated layout; the subclass passes 0 as _localFieldCount
   * because it observes no objects.
   */
  protected LayoutDrivQualParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar maxSpeedView, TextView trackWidthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxSpeedView = maxSpeedView;
    this.trackWidthText = trackWidthText;
  }

  public abstract void setHandler(@Nullable DriverQualityFragment handler);

  @Nullable
  public DriverQualityFragment getHandler() {
    return mHandler;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static LayoutDrivQualParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrivQualParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDrivQualParamsBinding>inflateInternal(inflater, R.layout.layout_driv_qual_params, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place the returned root view.
   */
  @NonNull
  public static LayoutDrivQualParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDrivQualParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrivQualParamsBinding>inflateInternal(inflater, R.layout.layout_driv_qual_params, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static LayoutDrivQualParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrivQualParamsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDrivQualParamsBinding)bind(component, view, R.layout.layout_driv_qual_params);
  }
}
