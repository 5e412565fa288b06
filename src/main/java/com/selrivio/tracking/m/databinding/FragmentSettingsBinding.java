/*
 * Declares the settings screen's binding type. It holds public references to the screen's buttons,
 * switches, seek bar, radio group and containers, plus two bindable variables: a settings view
 * model and a settings fragment handler. Static factories inflate or bind the settings layout. The
 * constructor only stores the views that a subclass has already located. The subclass implements
 * the two setters and pushes their values into these views. Factories without a component argument
 * take DataBindingUtil's default component and delegate to the Object-typed overloads.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.SettingsViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment;

abstract public class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button addUser;

  @NonNull
  public final RadioButton imperialSystemButton;

  @NonNull
  public final RadioButton metricSystemButton;

  @NonNull
  public final SwitchCompat prefAutoRefresh;

  @NonNull
  public final SwitchCompat prefNotification;

  @NonNull
  public final RelativeLayout prefRefreshInterval;

  @NonNull
  public final TextView prefRefreshIntervalTitle;

  @NonNull
  public final TextView prefRefreshIntervalValue;

  @NonNull
  public final AppCompatSeekBar prefRefreshIntervalValueWidget;

  @NonNull
  public final SwitchCompat prefShowParams;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RadioGroup systemButtonGroup;

  @NonNull
  public final LinearLayout usersContainer;

  /**
   * getViewModel reads this field. The subclass's setViewModel writes it and also registers the
   * model for change notifications.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Written only through setHandler, so getHandler returns null until a handler has been set.
   */
  @Bindable
  protected SettingsActivityFragment mHandler;

  /**
   * _localFieldCount is the number of observed slots the base class reserves, and the subclass
   * passes 2. Each view is stored exactly as given, and the annotations require every one to be
   * non-null.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addUser, RadioButton imperialSystemButton, RadioButton metricSystemButton,
      SwitchCompat prefAutoRefresh, SwitchCompat prefNotification,
      RelativeLayout prefRefreshInterval, TextView prefRefreshIntervalTitle,
      TextView prefRefreshIntervalValue, AppCompatSeekBar prefRefreshIntervalValueWidget,
      SwitchCompat prefShowParams, RelativeLayout progress, RadioGroup systemButtonGroup,
      LinearLayout usersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUser = addUser;
    this.imperialSystemButton = imperialSystemButton;
    this.metricSystemButton = metricSystemButton;
    this.prefAutoRefresh = prefAutoRefresh;
    this.prefNotification = prefNotification;
    this.prefRefreshInterval = prefRefreshInterval;
    this.prefRefreshIntervalTitle = prefRefreshIntervalTitle;
    this.prefRefreshIntervalValue = prefRefreshIntervalValue;
    this.prefRefreshIntervalValueWidget = prefRefreshIntervalValueWidget;
    this.prefShowParams = prefShowParams;
    this.progress = progress;
    this.systemButtonGroup = systemButtonGroup;
    this.usersContainer = usersContainer;
  }

  /**
   * The implementation must store the model, observe it and schedule a rebind, so that the views
   * reflect the new values.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the handler and forwards it to whatever uses it at bind time.
   */
  public abstract void setHandler(@Nullable SettingsActivityFragment handler);

  @Nullable
  public SettingsActivityFragment getHandler() {
    return mHandler;
  }

  /**
   * The view is added to root only when attachToRoot is true. A null root means no parent layout
   * params are applied to the inflated view.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.fragment_settings and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view comes back detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated. The cast holds only if that view came from the
    // settings layout.
    return (FragmentSettingsBinding)bind(bindingComponent, view, R.layout.fragment_settings);
  }
}
