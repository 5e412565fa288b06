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

import com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel;
import com.selrivio.tracking.m.R;

/**
 * Base binding for fragment_pick_command_template, with a list and a PickReportTemplateViewModel.
 * Observation lives in the concrete subclass.
 */
public abstract class FragmentPickCommandTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected PickReportTemplateViewModel mViewModel;

  /**
   * The subclass supplies the slot count and the list it has already located.
   */
  protected FragmentPickCommandTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable PickReportTemplateViewModel viewModel);

  @Nullable
  public PickReportTemplateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPickCommandTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickCommandTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_pick_command_template and wraps it in its binding. With attachToRoot false,
    // the parent only supplies layout params.
    return ViewDataBinding.<FragmentPickCommandTemplateBinding>inflateInternal(inflater, R.layout.fragment_pick_command_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPickCommandTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickCommandTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied.
    return ViewDataBinding.<FragmentPickCommandTemplateBinding>inflateInternal(inflater, R.layout.fragment_pick_command_template, null, false, component);
  }

  @NonNull
  public static FragmentPickCommandTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentPickCommandTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_pick_command_template, or the cast fails.
    return (FragmentPickCommandTemplateBinding)bind(component, view, R.layout.fragment_pick_command_template);
  }
}
