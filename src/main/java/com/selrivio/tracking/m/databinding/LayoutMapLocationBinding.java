/*
 * Declares the typed handle for the map location layout, which holds a single image button and a
 * bindable location handler. Instances come from the static inflate or bind methods; a concrete
 * subclass implements setHandler, and getHandler returns the last handler set, or null.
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
import com.selrivio.tracking.m.ui.fragment.LocationHandler;

public abstract class LayoutMapLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton myLocation;

  /**
   * Set only through setHandler, which the concrete binding implements.
   */
  @Bindable
  protected LocationHandler mHandler;

  /**
   * Keeps the button found in the inflated layout; _localFieldCount is passed to the base class
   * unchanged.
   */
  protected LayoutMapLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton myLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myLocation = myLocation;
  }

  public abstract void setHandler(@Nullable LocationHandler handler);

  @Nullable
  public LocationHandler getHandler() {
    return mHandler;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMapLocationBinding>inflateInternal(inflater, R.layout.layout_map_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to add the root view.
   */
  @NonNull
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMapLocationBinding>inflateInternal(inflater, R.layout.layout_map_location, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutMapLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMapLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMapLocationBinding)bind(component, view, R.layout.layout_map_location);
  }
}
