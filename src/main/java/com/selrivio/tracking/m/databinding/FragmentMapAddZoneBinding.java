/*
 * Gives the add-zone map screen typed access to its inflated layout. Eight views arrive through
 * the constructor and are kept as final fields, while a view model and a fragment handler are held
 * as bindable variables that a concrete subclass sets and turns into view updates. The static
 * inflate and bind methods all resolve against fragment_map_add_zone, and the shorter forms pass
 * the default binding component.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.MapAddZoneViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment;
import com.selrivio.tracking.m.ui.widget.AddZoneMapView;

public abstract class FragmentMapAddZoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ImageView centerScreenPoint;

  @NonNull
  public final FrameLayout fragmentM;

  @NonNull
  public final AddZoneMapView mapView;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  @NonNull
  public final RelativeLayout progress;

  /**
   * Written only by the subclass's setViewModel; the getter below just reads it, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected MapAddZoneViewModel mViewModel;

  /**
   * Target of the two button clicks; the subclass installs listeners only once this is non-null.
   */
  @Bindable
  protected MapAddZoneFragment mHandler;

  /**
   * Views come in already looked up by the subclass; _localFieldCount tells the base class how
   * many observable sources the subclass may register.
   */
  protected FragmentMapAddZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton acceptButton, LinearLayout buttonContainer, AppCompatButton cancelButton,
      ImageView centerScreenPoint, FrameLayout fragmentM, AddZoneMapView mapView,
      FrameLayout popupFragmentContainer, RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.centerScreenPoint = centerScreenPoint;
    this.fragmentM = fragmentM;
    this.mapView = mapView;
    this.popupFragmentContainer = popupFragmentContainer;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable MapAddZoneViewModel viewModel);

  @Nullable
  public MapAddZoneViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable MapAddZoneFragment handler);

  @Nullable
  public MapAddZoneFragment getHandler() {
    return mHandler;
  }

  /**
   * Shortcut to the four-argument form with the default component; with attachToRoot false the
   * parent only supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static FragmentMapAddZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapAddZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapAddZoneBinding>inflateInternal(inflater, R.layout.fragment_map_add_zone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a hierarchy.
   */
  @NonNull
  public static FragmentMapAddZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapAddZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapAddZoneBinding>inflateInternal(inflater, R.layout.fragment_map_add_zone, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_map_add_zone instead of inflating a new one.
   */
  public static FragmentMapAddZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapAddZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapAddZoneBinding)bind(component, view, R.layout.fragment_map_add_zone);
  }
}
