/*
 * Typed binding for the fragment_tracks layout. It exposes the execute button and the progress
 * container as fields, and holds a TracksViewModel and a TracksFragment handler as bindable
 * variables that a subclass must set. It also offers static factories that inflate or bind the
 * layout. Each overload without a component passes DataBindingUtil's default component to its
 * deprecated counterpart, and that counterpart calls ViewDataBinding with
 * R.layout.fragment_tracks.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.TracksViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.TracksFragment;

public abstract class FragmentTracksBinding extends ViewDataBinding {
  @NonNull
  public final Button executeButton;

  @NonNull
  public final RelativeLayout progress;

  @Bindable
  protected TracksViewModel mViewModel;

  @Bindable
  protected TracksFragment mHandler;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells ViewDataBinding
   * how many observable registration slots to keep for this binding.
   */
  protected FragmentTracksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button executeButton, RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeButton = executeButton;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable TracksViewModel viewModel);

  @Nullable
  public TracksViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable TracksFragment handler);

  @Nullable
  public TracksFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used to resolve layout params even when attachToRoot is false, so passing the
    // eventual parent gives the inflated root correct sizing.
    return ViewDataBinding.<FragmentTracksBinding>inflateInternal(inflater, R.layout.fragment_tracks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is inflated without a parent, so its
    // layout params are not resolved against any container.
    return ViewDataBinding.<FragmentTracksBinding>inflateInternal(inflater, R.layout.fragment_tracks, null, false, component);
  }

  @NonNull
  public static FragmentTracksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTracksBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view; the cast holds only if the view came from fragment_tracks.
    return (FragmentTracksBinding)bind(component, view, R.layout.fragment_tracks);
  }
}
