/*
 * Abstract binding for the zoom layout. It holds the zoom-in and zoom-out ImageButtons and a
 * bindable ZoomMapHandler, and the subclass supplies setHandler. Each inflate overload ends in
 * inflateInternal with R.layout.layout_map_zoom, using DataBindingUtil's default component when
 * none is passed. bind attaches to a view that is already inflated instead of inflating a new one.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.ZoomMapHandler;

public abstract class LayoutMapZoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton mapZoomIn;

  @NonNull
  public final ImageButton mapZoomOut;

  @Bindable
  protected ZoomMapHandler mHandler;

  protected LayoutMapZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton mapZoomIn, ImageButton mapZoomOut) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
  }

  /**
   * LayoutMapZoomBindingImpl stores the handler in mHandler, sets a dirty bit and requests a
   * rebind.
   */
  public abstract void setHandler(@Nullable ZoomMapHandler handler);

  @Nullable
  public ZoomMapHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static LayoutMapZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMapZoomBinding>inflateInternal(inflater, R.layout.layout_map_zoom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMapZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutMapZoomBinding>inflateInternal(inflater, R.layout.layout_map_zoom, null, false, component);
  }

  public static LayoutMapZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMapZoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout and casts it to this type.
    return (LayoutMapZoomBinding)bind(component, view, R.layout.layout_map_zoom);
  }
}
