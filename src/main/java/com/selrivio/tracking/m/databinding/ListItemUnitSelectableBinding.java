/*
 * Declares the holder for a selectable unit row: the same progress container, texts and icons as
 * the plain unit row, plus listItemContainer and unitSelected, all fed from one VM_UnitShort item.
 * Static inflate and bind overloads build it from list_item_unit_selectable, the short forms
 * passing DataBindingUtil.getDefaultComponent() to the forms that call inflateInternal or the
 * superclass bind. setItem is left abstract, so a subclass decides how the item reaches the views.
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

public abstract class ListItemUnitSelectableBinding extends ViewDataBinding {
    /**
     * The view fields are public final and set once in the constructor, so the references never
     * change for the life of the binding.
     */
    @NonNull
    public final RelativeLayout listItemContainer;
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
    @NonNull
    public final ImageView unitSelected;
    /**
     * getItem returns this field as is, null until it is set.
     */
    @Bindable
    protected VM_UnitShort mItem;

    /**
     * The eight views must be passed in field order, listItemContainer first and unitSelected
     * last.
     */
    protected ListItemUnitSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout listItemContainer, RelativeLayout progress, TextView textView1
        , TextView textView2, TextView textView3, ImageView unitIcon, ImageView unitIconStatus
        , ImageView unitSelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemContainer = listItemContainer;
        this.progress = progress;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.unitIcon = unitIcon;
        this.unitIconStatus = unitIconStatus;
        this.unitSelected = unitSelected;
    }

    public abstract void setItem(@Nullable VM_UnitShort item);

    @Nullable
    public VM_UnitShort getItem() {
        return mItem;
    }

    /**
     * attachToRoot true adds the row to root at once; false uses root only for layout params.
     */
    @NonNull
    public static ListItemUnitSelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitSelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemUnitSelectableBinding>inflateInternal(inflater, R.layout.list_item_unit_selectable, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the row is not attached, and its root layout params are not resolved
     * against a parent until the caller adds it.
     */
    @NonNull
    public static ListItemUnitSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitSelectableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemUnitSelectableBinding>inflateInternal(inflater, R.layout.list_item_unit_selectable, null, false, component);
    }

    /**
     * Wraps a view already inflated from list_item_unit_selectable instead of inflating a new one.
     */
    @NonNull
    public static ListItemUnitSelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemUnitSelectableBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ListItemUnitSelectableBinding)bind(component, view, R.layout.list_item_unit_selectable);
    }
}
