/*
 * Declares the typed binding for the map-units selection layout, exposing its footer,
 * pull-to-refresh container and RecyclerView as fields and holding a SelectUnitsViewModel. Static
 * factories either inflate R.layout.fragment_select_map_units or bind an already inflated root.
 * The deprecated overloads take an explicit component, and the others pass DataBindingUtil's
 * default one. setViewModel is abstract so the concrete subclass can register observation and
 * schedule a rebind, and getViewModel returns the last value set, null before any.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrivio.engine.view_model.view_model.SelectUnitsViewModel;
import com.selrivio.tracking.m.R;

public abstract class FragmentSelectMapUnitsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected SelectUnitsViewModel mViewModel;

  /**
   * The three views are handed in from the bindings array the subclass collects; _localFieldCount
   * is how many observable slots it registers.
   */
  protected FragmentSelectMapUnitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout footer, SwipeRefreshLayout listRefresh,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.listRefresh = listRefresh;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable SelectUnitsViewModel viewModel);

  @Nullable
  public SelectUnitsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectMapUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentSelectMapUnitsBinding>inflateInternal(inflater, R.layout.fragment_select_map_units, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMapUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters until it is added.
    return ViewDataBinding.<FragmentSelectMapUnitsBinding>inflateInternal(inflater, R.layout.fragment_select_map_units, null, false, component);
  }

  @NonNull
  public static FragmentSelectMapUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_select_map_units layout for the cast to
    // hold.
    return (FragmentSelectMapUnitsBinding)bind(component, view, R.layout.fragment_select_map_units);
  }
}
