/*
 * Declares the typed binding for the map-zones selection layout. It exposes the footer,
 * pull-to-refresh container and RecyclerView, and holds both a SelectZonesViewModel and the
 * SelectMapZonesFragment that acts as handler. Static factories either inflate
 * R.layout.fragment_select_map_zones or bind an existing root view. The deprecated overloads take
 * an explicit binding component, while the others pass DataBindingUtil's default. Both setters are
 * abstract, so the concrete subclass can mark its own dirty state and rebind; the getters return
 * the last value set, null before any.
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

import com.selrivio.engine.view_model.view_model.SelectZonesViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.SelectMapZonesFragment;

public abstract class FragmentSelectMapZonesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected SelectZonesViewModel mViewModel;

  @Bindable
  protected SelectMapZonesFragment mHandler;

  /**
   * The views come from the bindings array the subclass collects; _localFieldCount is the number
   * of observable slots it registers.
   */
  protected FragmentSelectMapZonesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout footer, SwipeRefreshLayout listRefresh,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.listRefresh = listRefresh;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable SelectZonesViewModel viewModel);

  @Nullable
  public SelectZonesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable SelectMapZonesFragment handler);

  @Nullable
  public SelectMapZonesFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentSelectMapZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentSelectMapZonesBinding>inflateInternal(inflater, R.layout.fragment_select_map_zones, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMapZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters apply until the root is added.
    return ViewDataBinding.<FragmentSelectMapZonesBinding>inflateInternal(inflater, R.layout.fragment_select_map_zones, null, false, component);
  }

  @NonNull
  public static FragmentSelectMapZonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMapZonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_select_map_zones layout for the cast to
    // hold.
    return (FragmentSelectMapZonesBinding)bind(component, view, R.layout.fragment_select_map_zones);
  }
}
