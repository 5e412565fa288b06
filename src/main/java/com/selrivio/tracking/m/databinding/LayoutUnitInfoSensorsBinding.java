/*
 * Typed binding for layout_unit_info_sensors. It exposes the one view with an id, recyclerView,
 * and holds the view model and handler variables the layout declares. A subclass maps the views,
 * passes recyclerView into the protected constructor and implements both abstract setters. The
 * inflate and bind overloads without a component fetch DataBindingUtil.getDefaultComponent and
 * forward to the deprecated ones. Those pass this layout's id, so the cast to this type holds only
 * for views inflated from that layout.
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
 * Binding for layout_unit_info_sensors. recyclerView is the container that UnitInfoFragment fills
 * with sensor rows itself; the VM_UnitInfo view model and the UnitInfoFragment handler bind no
 * view.
 */
public abstract class LayoutUnitInfoSensorsBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once in the constructor from the view the subclass mapped for
     * this id. Callers can therefore add children to it right after inflation.
     */
    @NonNull
    public final android.widget.LinearLayout recyclerView;
    /**
     * Null until setViewModel stores a value. getViewModel returns exactly this field, with no
     * copy or default.
     */
    @Bindable
    protected VM_UnitInfo mViewModel;
    @Bindable
    protected UnitInfoFragment mHandler;

    protected LayoutUnitInfoSensorsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored before any subclass constructor code runs, so the field is set by the time the
        // subclass first binds.
        this.recyclerView = recyclerView;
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
    public static LayoutUnitInfoSensorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoSensorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to root. With false, root only lends layout
        // parameters.
        return ViewDataBinding.<LayoutUnitInfoSensorsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_sensors, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutUnitInfoSensorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoSensorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no container layout parameters here.
        return ViewDataBinding.<LayoutUnitInfoSensorsBinding>inflateInternal(inflater, com.selrivio.tracking.m.R.layout.layout_unit_info_sensors, null, false, component);
    }
    @NonNull
    public static LayoutUnitInfoSensorsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutUnitInfoSensorsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding by this layout id. A view from a different layout does not yield
        // this type.
        return (LayoutUnitInfoSensorsBinding)bind(component, view, com.selrivio.tracking.m.R.layout.layout_unit_info_sensors);
    }
}
