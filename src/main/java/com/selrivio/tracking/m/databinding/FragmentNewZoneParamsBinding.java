/*
 * Base binding for the fragment_new_zone_params layout. It exposes no view fields and holds only a
 * NewZoneParamsFragment handler and a MapAddZoneViewModel as bindable variables. The setters are
 * abstract so a subclass can record what changed, while the getters return the stored fields. The
 * static inflate methods inflate that layout into a new binding, and bind wraps a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default component.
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

import com.selrivio.engine.view_model.view_model.MapAddZoneViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment;

public abstract class FragmentNewZoneParamsBinding extends ViewDataBinding {
    @Bindable
    protected NewZoneParamsFragment mHandler;
    @Bindable
    protected MapAddZoneViewModel mViewModel;
    /**
     * No views are passed in; the subclass supplies only the number of observables it watches.
     */
    protected FragmentNewZoneParamsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(@Nullable NewZoneParamsFragment Handler);
    @Nullable
    public NewZoneParamsFragment getHandler() {
        return mHandler;
    }
    public abstract void setViewModel(@Nullable MapAddZoneViewModel ViewModel);
    @Nullable
    public MapAddZoneViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * attachToRoot decides whether the inflated view is added to root or root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewZoneParamsBinding>inflateInternal(inflater, R.layout.fragment_new_zone_params, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewZoneParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewZoneParamsBinding>inflateInternal(inflater, R.layout.fragment_new_zone_params, null, false, component);
    }
    /**
     * Expects view to be the root of a fragment_new_zone_params layout; the result is cast to this
     * type.
     */
    @NonNull
    public static FragmentNewZoneParamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewZoneParamsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewZoneParamsBinding)bind(component, view, R.layout.fragment_new_zone_params);
    }
}
