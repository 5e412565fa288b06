/*
 * Exposes typed inflate, bind and accessor methods for the binding of layout_unit_info_params,
 * while LayoutUnitInfoParamsBindingImpl supplies the setters and the rebind logic. Each inflate
 * and bind overload without a component fetches DataBindingUtil.getDefaultComponent and hands it
 * to a deprecated overload. That overload passes this layout's id, and that id is what lets the
 * result be cast to this type. In the implementation, setVariable routes variable id 15 to
 * setViewModel and id 3 to setHandler, and returns false for any other id.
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
import com.selrivio.tracking.m.ui.fragment.UnitInfoFragment;

/**
 * Binding for layout_unit_info_params. It has no bound-view fields, only a VM_UnitInfo view model
 * whose params text it shows and a UnitInfoFragment handler.
 */
public abstract class LayoutUnitInfoParamsBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs. The implementation then sets dirty bit 0x1, so the next
     * executeBindings reads getParams into the one text view. A null model sets that text to null.
     */
    @Bindable
    protected VM_UnitInfo mViewModel;
    /**
     * Held for the layout only. Its setter in the implementation leaves the dirty flags untouched,
     * so changing it alone never refreshes the views.
     */
    @Bindable
    protected UnitInfoFragment mHandler;

    protected LayoutUnitInfoParamsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable VM_UnitInfo ViewModel);
    @Nullable
    public VM_UnitInfo getViewModel() {
        return mViewModel;
    }
    public abstract void setHandler(@Nullable UnitInfoFragment Handler);
    @Nullable
    public UnitInfoFragment getHandler() {
        return mHandler;
    }
    @NonNull
    public static LayoutUnitInfoParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root. With false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<LayoutUnitInfoParamsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_params, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutUnitInfoParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root keeps no container layout parameters until the caller
        // adds it to one.
        return ViewDataBinding.<LayoutUnitInfoParamsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_params, null, false, component);
    }
    @NonNull
    public static LayoutUnitInfoParamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoParamsBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutUnitInfoParamsBinding)bind(component, view, com.selrivio.tracking.m.R.layout.layout_unit_info_params);
    }
}
