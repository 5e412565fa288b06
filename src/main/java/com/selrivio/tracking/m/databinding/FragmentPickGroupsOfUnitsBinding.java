/*
 * Declares the binding type for the fragment_pick_groups_of_units layout, exposing its
 * SwipeRefreshLayout and RecyclerView and holding the PickGroupsOfUnitViewModel that the layout
 * reads. The static inflate and bind methods create or attach an instance through ViewDataBinding
 * using that layout id, while a subclass implements setViewModel and the work of pushing values
 * into the views.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel;
import com.selrivio.tracking.m.R;

public abstract class FragmentPickGroupsOfUnitsBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected PickGroupsOfUnitViewModel mViewModel;

  /**
   * The views arrive already found and cast; _localFieldCount is the number of observed slots the
   * subclass uses.
   */
  protected FragmentPickGroupsOfUnitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout listRefresh, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRefresh = listRefresh;
    this.listView = listView;
  }

  /**
   * Implementations store the view model, subscribe to its changes and request a rebind.
   */
  public abstract void setViewModel(@Nullable PickGroupsOfUnitViewModel viewModel);

  @Nullable
  public PickGroupsOfUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPickGroupsOfUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default DataBindingComponent from DataBindingUtil, which may be null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickGroupsOfUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPickGroupsOfUnitsBinding>inflateInternal(inflater, R.layout.fragment_pick_groups_of_units, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPickGroupsOfUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickGroupsOfUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false produces views that are not attached to any container.
    return ViewDataBinding.<FragmentPickGroupsOfUnitsBinding>inflateInternal(inflater, R.layout.fragment_pick_groups_of_units, null, false, component);
  }

  @NonNull
  public static FragmentPickGroupsOfUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickGroupsOfUnitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view already inflated from this layout; the result is cast to this type.
    return (FragmentPickGroupsOfUnitsBinding)bind(component, view, R.layout.fragment_pick_groups_of_units);
  }
}
