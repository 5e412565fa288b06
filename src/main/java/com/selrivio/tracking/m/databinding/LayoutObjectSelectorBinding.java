/*
 * Abstract data-binding base for the layout_object_selector layout. It exposes the single select
 * button and declares a TargetPicker handler and a TargetObjectVM view model as bindable
 * variables. Subclasses implement the setters, and the getters return whatever was last stored,
 * possibly null. Every inflate and bind path ends in ViewDataBinding with this layout's resource
 * id, using DataBindingUtil's default component when none is given.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.TargetObjectVM;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.TargetPicker;

public abstract class LayoutObjectSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button selectTargetButton;

  @Bindable
  protected TargetPicker mHandler;

  @Bindable
  protected TargetObjectVM mViewModel;

  protected LayoutObjectSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectTargetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button is supplied by the subclass from its mapped views; _localFieldCount tells the
    // base class how many observed fields the subclass will register.
    this.selectTargetButton = selectTargetButton;
  }

  public abstract void setHandler(@Nullable TargetPicker handler);

  public abstract void setViewModel(@Nullable TargetObjectVM viewModel);

  @Nullable
  public TargetObjectVM getViewModel() {
    return mViewModel;
  }

  @Nullable
  public TargetPicker getHandler() {
    return mHandler;
  }

  @NonNull
  public static LayoutObjectSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutObjectSelectorBinding>inflateInternal(inflater, R.layout.layout_object_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutObjectSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root view starts detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<LayoutObjectSelectorBinding>inflateInternal(inflater, R.layout.layout_object_selector, null, false, component);
  }

  @NonNull
  public static LayoutObjectSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout; the cast relies on the base bind
    // returning this layout's binding type.
    return (LayoutObjectSelectorBinding)bind(component, view, R.layout.layout_object_selector);
  }
}
