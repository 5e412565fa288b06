/*
 * Declares the view references and two bindable variables for the track-info layout. Static
 * factories either inflate layout_track_info or attach to a view already inflated from it, and
 * return the binding. Subclasses implement the two setters; the getters only return mViewModel1
 * and mViewModel2, so a setter must store into these fields.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.R;

public abstract class LayoutTrackInfoBinding extends ViewDataBinding {
  /**
   * View references taken from the inflated layout; they are non-null and fixed once the
   * constructor runs.
   */
  @NonNull
  public final TextView mileageTitle;

  @NonNull
  public final TextView mileageValue;

  @NonNull
  public final TextView moveTimeTitle;

  @NonNull
  public final TextView moveTimeValue;

  @NonNull
  public final RelativeLayout trackInfoContent;

  @NonNull
  public final TextView trackInfoTitle;

  /**
   * Unit data; in the implementation, its name fills the title.
   */
  @Bindable
  protected VM_UnitShort mViewModel1;

  /**
   * Track summary that supplies distance, time and the unit system.
   */
  @Bindable
  protected VM_TrackSummary mViewModel2;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The views are assigned
   * in the order the subclass passes them.
   */
  protected LayoutTrackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mileageTitle, TextView mileageValue, TextView moveTimeTitle, TextView moveTimeValue,
      RelativeLayout trackInfoContent, TextView trackInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mileageTitle = mileageTitle;
    this.mileageValue = mileageValue;
    this.moveTimeTitle = moveTimeTitle;
    this.moveTimeValue = moveTimeValue;
    this.trackInfoContent = trackInfoContent;
    this.trackInfoTitle = trackInfoTitle;
  }

  /**
   * Left abstract so the implementation can flag the change and schedule a rebind.
   */
  public abstract void setViewModel1(@Nullable VM_UnitShort viewModel1);

  @Nullable
  public VM_UnitShort getViewModel1() {
    return mViewModel1;
  }

  public abstract void setViewModel2(@Nullable VM_TrackSummary viewModel2);

  @Nullable
  public VM_TrackSummary getViewModel2() {
    return mViewModel2;
  }

  /**
   * Uses the default component set on DataBindingUtil, which may be null.
   */
  @NonNull
  public static LayoutTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Following LayoutInflater, attachToRoot true adds the inflated view to root; otherwise root
   * only supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static LayoutTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTrackInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_track_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @Deprecated
  @NonNull
  public static LayoutTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTrackInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_track_info, null, false, component);
  }

  /**
   * Binds to an existing view tree instead of inflating a new one.
   */
  public static LayoutTrackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTrackInfoBinding)bind(component, view, R.layout.layout_track_info);
  }
}
