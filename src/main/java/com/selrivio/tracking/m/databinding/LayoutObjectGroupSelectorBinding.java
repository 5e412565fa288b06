/*
 * Abstract data-binding base for the layout_object_group_selector layout. It holds the four views
 * that Java code reaches directly and the two bindable variables, a TargetPicker handler and a
 * ReportViewModel. Subclasses implement the two setters, which store into mHandler and mViewModel
 * and schedule a rebind, and the getters only read those fields back. Every static inflate and
 * bind method ends in a ViewDataBinding helper with this layout's resource id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.ReportViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.TargetPicker;

public abstract class LayoutObjectGroupSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button selectTargetButton;

  @NonNull
  public final RadioGroup targetButtonGroup;

  @NonNull
  public final RadioButton targetGroupButton;

  @NonNull
  public final RadioButton targetObjectButton;

  /**
   * Protected so the concrete subclass can write it in setHandler and read it during binding and
   * clicks; it stays null until a handler is set.
   */
  @Bindable
  protected TargetPicker mHandler;

  @Bindable
  protected ReportViewModel mViewModel;

  protected LayoutObjectGroupSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button selectTargetButton, RadioGroup targetButtonGroup, RadioButton targetGroupButton,
      RadioButton targetObjectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectTargetButton = selectTargetButton;
    this.targetButtonGroup = targetButtonGroup;
    this.targetGroupButton = targetGroupButton;
    this.targetObjectButton = targetObjectButton;
  }

  public abstract void setHandler(@Nullable TargetPicker handler);

  public abstract void setViewModel(@Nullable ReportViewModel viewModel);

  @Nullable
  public ReportViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public TargetPicker getHandler() {
    return mHandler;
  }

  /**
   * root supplies layout parameters for the inflated view, and the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutObjectGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; component may be null.
    return ViewDataBinding.<LayoutObjectGroupSelectorBinding>inflateInternal(inflater, R.layout.layout_object_group_selector, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutObjectGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view detached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<LayoutObjectGroupSelectorBinding>inflateInternal(inflater, R.layout.layout_object_group_selector, null, false, component);
  }

  @NonNull
  public static LayoutObjectGroupSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutObjectGroupSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_object_group_selector inflation; the cast relies on
    // the base bind returning this layout's binding type.
    return (LayoutObjectGroupSelectorBinding)bind(component, view, R.layout.layout_object_group_selector);
  }
}
