/*
 * Holds the login layout's widgets as final fields, plus two bindable variables: a LoginViewModel
 * and a LoginActivityFragment handler. The setters for those variables are abstract and are filled
 * in by the concrete binding class. Instances come from the static inflate or bind factories.
 * These hand R.layout.fragment_login to the ViewDataBinding machinery and cast whatever binding it
 * resolves for that layout.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.LoginViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.LoginActivityFragment;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dns;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final AppCompatButton emailSignInButton;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final AppCompatSpinner serversSpiner;

  /**
   * The view model last given to setViewModel; getViewModel returns it as is, so it is null until
   * one is set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The handler last given to setHandler; it is null until set, and getHandler returns it without
   * any check.
   */
  @Bindable
  protected LoginActivityFragment mHandler;

  /**
   * Called by the concrete binding once it has found each widget in the inflated tree.
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dns, LinearLayout emailLoginForm, AppCompatButton emailSignInButton,
      TextInputEditText login, ScrollView loginForm, TextInputEditText password,
      RelativeLayout progress, AppCompatSpinner serversSpiner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dns = dns;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.login = login;
    this.loginForm = loginForm;
    this.password = password;
    this.progress = progress;
    this.serversSpiner = serversSpiner;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable LoginActivityFragment handler);

  @Nullable
  public LoginActivityFragment getHandler() {
    return mHandler;
  }

  /**
   * attachToRoot follows LayoutInflater rules, so with a null root the inflated view is returned
   * unattached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what picks the concrete binding class that the cast-free
    // generic call returns.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the default binding component.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default binding component.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by the fragment_login layout id, so the cast assumes view
    // came from that layout.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
