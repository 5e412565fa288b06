/*
 * Gives the map screen typed access to its inflated layout: the map view and five frame containers
 * are final fields filled by a subclass. A MapViewModel and a MapFragment are held as bindable
 * variables whose abstract setters a subclass implements, and the getters only read them back. The
 * inflate and bind helpers resolve against fragment_map, and the shorter forms pass the default
 * binding component.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.MapViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.MapFragment;
import com.selrivio.tracking.m.ui.widget.MyMapView;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout locationFragment;

  @NonNull
  public final MyMapView mapView;

  @NonNull
  public final FrameLayout popupFragmentContainer;

  @NonNull
  public final FrameLayout popupFragmentM;

  @NonNull
  public final FrameLayout slidingFrame;

  @NonNull
  public final FrameLayout zoomFragment;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected MapViewModel mViewModel;

  @Bindable
  protected MapFragment mHandler;

  /**
   * Views are passed in already looked up; _localFieldCount tells the base class how many
   * observable sources the subclass may register.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout locationFragment, MyMapView mapView, FrameLayout popupFragmentContainer,
      FrameLayout popupFragmentM, FrameLayout slidingFrame, FrameLayout zoomFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationFragment = locationFragment;
    this.mapView = mapView;
    this.popupFragmentContainer = popupFragmentContainer;
    this.popupFragmentM = popupFragmentM;
    this.slidingFrame = slidingFrame;
    this.zoomFragment = zoomFragment;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable MapFragment handler);

  @Nullable
  public MapFragment getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_map instead of inflating a new one, using the
   * default component.
   */
  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
