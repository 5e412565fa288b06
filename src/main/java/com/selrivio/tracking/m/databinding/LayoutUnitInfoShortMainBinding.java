/*
 * Typed binding for layout_unit_info_short_main with a single variable, the view model.
 * LayoutUnitInfoShortMainBindingImpl implements setViewModel, which marks dirty bit 0x1 and
 * requests a rebind, and executeBindings, which fills the name, time, speed and address views from
 * the model. The inflate and bind overloads without a component fetch the default component and
 * forward to the deprecated ones, which pass this layout's id.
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

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo;

/**
 * Binding for layout_unit_info_short_main. It has no bound-view fields, only a VM_UnitInfo view
 * model (name, time, speed, address).
 */
public abstract class LayoutUnitInfoShortMainBinding extends ViewDataBinding {
    /**
     * Feeds every text in the row. Example: speed 42.6f with isMetric true is rounded by
     * Math.round to 43 and passed to object_list_speed_format_km. A null model takes the miles
     * format with 0 and hides the address view.
     */
    @Bindable
    protected VM_UnitInfo mViewModel;

    protected LayoutUnitInfoShortMainBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation decides whether setting this triggers a rebind.
     */
    public abstract void setViewModel(@Nullable VM_UnitInfo ViewModel);
    /**
     * Returns the stored model, or null before the first setViewModel.
     */
    @Nullable
    public VM_UnitInfo getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LayoutUnitInfoShortMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoShortMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new root to root, while false uses root only for layout
        // parameters.
        return ViewDataBinding.<LayoutUnitInfoShortMainBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_short_main, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutUnitInfoShortMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoShortMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent: the root view carries no container layout parameters until the caller
        // attaches it.
        return ViewDataBinding.<LayoutUnitInfoShortMainBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_short_main, null, false, component);
    }
    @NonNull
    public static LayoutUnitInfoShortMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoShortMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutUnitInfoShortMainBinding)bind(component, view, com.selrivio.tracking.m.R.layout.layout_unit_info_short_main);
    }
}
