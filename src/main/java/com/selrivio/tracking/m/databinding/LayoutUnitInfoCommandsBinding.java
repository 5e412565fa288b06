/*
 * Declares the view holder for the layout_unit_info_commands layout. It has one button reference
 * fixed at construction and two bindable variables: a UnitInfoFragment handler and a
 * UnitInfoViewModel. The getters return the stored fields, which stay null until a subclass setter
 * runs. The static inflate and bind overloads fill in the default component when none is passed.
 * They end in ViewDataBinding.inflateInternal or bind with this layout's id.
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

import com.selrivio.engine.view_model.view_model.UnitInfoViewModel;
import com.selrivio.tracking.m.ui.fragment.UnitInfoFragment;

public abstract class LayoutUnitInfoCommandsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button commandTemplate;
    @Bindable
    protected UnitInfoFragment mHandler;
    /**
     * The subclass's setViewModel writes this field and also registers the object as an observed
     * field, so changes to it reach the binding.
     */
    @Bindable
    protected UnitInfoViewModel mViewModel;

    /**
     * LayoutUnitInfoCommandsBindingImpl passes 4 here: one slot for the view model and one for
     * each of its three LiveData values.
     */
    protected LayoutUnitInfoCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button commandTemplate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commandTemplate = commandTemplate;
    }
    public abstract void setViewModel(@Nullable UnitInfoViewModel ViewModel);
    @Nullable
    public UnitInfoViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setHandler(@Nullable UnitInfoFragment Handler);
    @Nullable
    public UnitInfoFragment getHandler() {
        return mHandler;
    }
    @NonNull
    public static LayoutUnitInfoCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the layout takes its layout parameters from root but is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutUnitInfoCommandsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_commands, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutUnitInfoCommandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoCommandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<LayoutUnitInfoCommandsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_commands, null, false, component);
    }
    @NonNull
    public static LayoutUnitInfoCommandsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoCommandsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view was made for layout_unit_info_commands.
        return (LayoutUnitInfoCommandsBinding)bind(component, view, com.selrivio.tracking.m.R.layout.layout_unit_info_commands);
    }
}
