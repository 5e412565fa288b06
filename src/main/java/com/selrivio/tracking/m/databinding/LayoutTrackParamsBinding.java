/*
 * Declares the view references for the track-parameter layout: four colour radio buttons in a
 * group, a width label and a seek bar. It also holds one bindable handler and provides factories
 * that inflate layout_track_params or bind to a view already inflated from it. The handler setter
 * is left to the subclass; getHandler returns whatever was stored in mHandler.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment;

public abstract class LayoutTrackParamsBinding extends ViewDataBinding {
  /**
   * Final, non-null references filled once by the constructor, so a different view tree needs a
   * new binding.
   */
  @NonNull
  public final RadioButton colorBlueButton;

  @NonNull
  public final RadioButton colorBrownButton;

  @NonNull
  public final RadioGroup colorButtonGroup;

  @NonNull
  public final RadioButton colorRedButton;

  @NonNull
  public final RadioButton colorYellowButton;

  @NonNull
  public final TextView trackWidthText;

  @NonNull
  public final AppCompatSeekBar trackWidthView;

  /**
   * Settings fragment used as the event handler; null until setHandler runs.
   */
  @Bindable
  protected SettingsActivityFragment mHandler;

  /**
   * Passes the observable-slot count to the base class, then stores each view in the order given.
   */
  protected LayoutTrackParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton colorBlueButton, RadioButton colorBrownButton, RadioGroup colorButtonGroup,
      RadioButton colorRedButton, RadioButton colorYellowButton, TextView trackWidthText,
      AppCompatSeekBar trackWidthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBlueButton = colorBlueButton;
    this.colorBrownButton = colorBrownButton;
    this.colorButtonGroup = colorButtonGroup;
    this.colorRedButton = colorRedButton;
    this.colorYellowButton = colorYellowButton;
    this.trackWidthText = trackWidthText;
    this.trackWidthView = trackWidthView;
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind.
   */
  public abstract void setHandler(@Nullable SettingsActivityFragment handler);

  @Nullable
  public SettingsActivityFragment getHandler() {
    return mHandler;
  }

  /**
   * Delegates with the default component from DataBindingUtil.
   */
  @NonNull
  public static LayoutTrackParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates layout_track_params with an explicit component; attachToRoot decides whether the
   * result joins root.
   */
  @Deprecated
  @NonNull
  public static LayoutTrackParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTrackParamsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_track_params, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrackParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @Deprecated
  @NonNull
  public static LayoutTrackParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTrackParamsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_track_params, null, false, component);
  }

  /**
   * Attaches to an existing view tree using the default component.
   */
  public static LayoutTrackParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrackParamsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTrackParamsBinding)bind(component, view, R.layout.layout_track_params);
  }
}
