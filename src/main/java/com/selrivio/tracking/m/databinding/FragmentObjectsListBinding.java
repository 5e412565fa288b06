/*
 * Wraps the fragment_objects_list layout in a generated binding whose concrete subclass locates
 * the views and fills the final fields at construction. Each static factory pair collapses into
 * one call: the short inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated forms, which hand the layout id to ViewDataBinding.inflateInternal or bind.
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

import com.selrivio.engine.view_model.view_model.ObjectsViewModel;
import com.selrivio.tracking.m.R;

/**
 * Base binding for fragment_objects_list. It exposes the refresh layout and the list and holds an
 * ObjectsViewModel that the subclass observes.
 */
public abstract class FragmentObjectsListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected ObjectsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the Impl passes 1,
   * for the view model.
   */
  protected FragmentObjectsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout listRefresh, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRefresh = listRefresh;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable ObjectsViewModel viewModel);

  @Nullable
  public ObjectsViewModel getViewModel() {
    // Stays null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for its root, so the
    // layout's root must match this binding type.
    return ViewDataBinding.<FragmentObjectsListBinding>inflateInternal(inflater, R.layout.fragment_objects_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentObjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<FragmentObjectsListBinding>inflateInternal(inflater, R.layout.fragment_objects_list, null, false, component);
  }

  @NonNull
  public static FragmentObjectsListBinding bind(@NonNull View view) {
    // Used when the view was inflated without data binding; the view must already be the layout's
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentObjectsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of fragment_objects_list.
    return (FragmentObjectsListBinding)bind(component, view, R.layout.fragment_objects_list);
  }
}
