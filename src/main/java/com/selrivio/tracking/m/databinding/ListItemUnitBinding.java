/*
 * Declares the holder for a unit row: a progress container, three text views, a unit icon and a
 * status icon, plus the VM_UnitShort item that feeds them. Static inflate and bind overloads build
 * the row from list_item_unit, each short form passing DataBindingUtil.getDefaultComponent() to
 * the form that calls inflateInternal or the superclass bind. The subclass implements setItem,
 * which stores the item and schedules a rebind that fills name, speed, time and icons.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.R;

public abstract class ListItemUnitBinding extends ViewDataBinding {
    /**
     * progress has an id but no bound value, so showing or hiding it is left to callers.
     */
    @NonNull
    public final RelativeLayout progress;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ImageView unitIcon;
    @NonNull
    public final ImageView unitIconStatus;
    /**
     * Item shown by the row; only setItem raises the dirty bit, so assigning the field alone would
     * not refresh the views.
     */
    @Bindable
    protected VM_UnitShort mItem;

    /**
     * Arguments follow the field order; the subclass takes them from array slots 6, 3, 4, 5, 1 and
     * 2.
     */
    protected ListItemUnitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout progress, TextView textView1, TextView textView2, TextView textView3
        , ImageView unitIcon, ImageView unitIconStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.unitIcon = unitIcon;
        this.unitIconStatus = unitIconStatus;
    }

    public abstract void setItem(@Nullable VM_UnitShort item);

    @Nullable
    public VM_UnitShort getItem() {
        return mItem;
    }

    /**
     * attachToRoot decides whether the new row is added to root at once or root only supplies
     * layout params.
     */
    @NonNull
    public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemUnitBinding>inflateInternal(inflater, R.layout.list_item_unit, root, attachToRoot, component);
    }

    /**
     * Builds a row with no parent, for callers that attach it themselves.
     */
    @NonNull
    public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemUnitBinding>inflateInternal(inflater, R.layout.list_item_unit, null, false, component);
    }

    /**
     * Wraps a view already inflated from list_item_unit rather than inflating a new one.
     */
    @NonNull
    public static ListItemUnitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemUnitBinding)bind(component, view, R.layout.list_item_unit);
    }
}
