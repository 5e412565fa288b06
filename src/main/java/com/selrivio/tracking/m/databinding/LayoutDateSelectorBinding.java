/*
 * Declares the typed handle for the date selector layout. Its public fields expose the four
 * quick-interval radio buttons, their radio group, and the four from/to date and time buttons. Two
 * bindable fields hold the picker that receives clicks and the time interval view model whose
 * values fill the buttons. Callers get an instance from the static inflate or bind methods, then
 * assign the handler and view model through the abstract setters, whose implementation records the
 * change and schedules a rebind; the getters return whatever was last set, or null until then.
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

import com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.TimeIntervalPicker;

public abstract class LayoutDateSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton fast3DaysButton;

  @NonNull
  public final RadioGroup fastButtonGroup;

  @NonNull
  public final RadioButton fastTodayButton;

  @NonNull
  public final RadioButton fastWeekButton;

  @NonNull
  public final RadioButton fastYesterdayButton;

  @NonNull
  public final Button fromDateButton;

  @NonNull
  public final Button fromTimeButton;

  @NonNull
  public final Button toDateButton;

  @NonNull
  public final Button toTimeButton;

  /**
   * Read by the concrete binding only when a from/to button is clicked; null until setHandler is
   * called.
   */
  @Bindable
  protected TimeIntervalPicker mHandler;

  /**
   * Source of the interval shown on the buttons and target of quick-interval selections; null
   * until setViewModel is called.
   */
  @Bindable
  protected BaseTimeIntervalViewModel mViewModel;

  /**
   * Receives the views already located in the inflated hierarchy, in the same order as the fields,
   * and stores them; _localFieldCount tells the base class how many observable objects the
   * subclass will watch.
   */
  protected LayoutDateSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton fast3DaysButton, RadioGroup fastButtonGroup, RadioButton fastTodayButton,
      RadioButton fastWeekButton, RadioButton fastYesterdayButton, Button fromDateButton,
      Button fromTimeButton, Button toDateButton, Button toTimeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fast3DaysButton = fast3DaysButton;
    this.fastButtonGroup = fastButtonGroup;
    this.fastTodayButton = fastTodayButton;
    this.fastWeekButton = fastWeekButton;
    this.fastYesterdayButton = fastYesterdayButton;
    this.fromDateButton = fromDateButton;
    this.fromTimeButton = fromTimeButton;
    this.toDateButton = toDateButton;
    this.toTimeButton = toTimeButton;
  }

  public abstract void setHandler(@Nullable TimeIntervalPicker handler);

  @Nullable
  public TimeIntervalPicker getHandler() {
    return mHandler;
  }

  public abstract void setViewModel(@Nullable BaseTimeIntervalViewModel viewModel);

  @Nullable
  public BaseTimeIntervalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with the default binding component; attachToRoot decides whether the new
   * view is added to root.
   */
  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDateSelectorBinding>inflateInternal(inflater, R.layout.layout_date_selector, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDateSelectorBinding>inflateInternal(inflater, R.layout.layout_date_selector, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static LayoutDateSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDateSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDateSelectorBinding)bind(component, view, R.layout.layout_date_selector);
  }
}
