package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull;
import com.selrivio.tracking.m.R;

/**
 * Typed binding for R.layout.list_item_expanded_group_selectable. textView1 (the profile label)
 * and ivGroup have no expressions; ObjectsAdapter2 sets the label itself.
 */
public abstract class ListItemExpandedGroupSelectableBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGroup;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView unitSelected;
    /**
     * Holds the last value passed to setItem and may be null.
     */
    @Bindable
    protected GroupOfUnitFull mItem;

    /**
     * Views arrive by position, in the order the implementation passes them from its bindings
     * array.
     */
    protected ListItemExpandedGroupSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGroup
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.ImageView unitSelected
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroup = ivGroup;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.unitSelected = unitSelected;
    }
    public abstract void setItem(@Nullable GroupOfUnitFull item);
    @Nullable
    public GroupOfUnitFull getItem() {
        return mItem;
    }
    @NonNull
    public static ListItemExpandedGroupSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemExpandedGroupSelectableBinding>inflateInternal(inflater, R.layout.list_item_expanded_group_selectable, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemExpandedGroupSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemExpandedGroupSelectableBinding>inflateInternal(inflater, R.layout.list_item_expanded_group_selectable, null, false, component);
    }
    @NonNull
    public static ListItemExpandedGroupSelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @Deprecated
    public static ListItemExpandedGroupSelectableBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from list_item_expanded_group_selectable.
        return (ListItemExpandedGroupSelectableBinding)bind(component, view, R.layout.list_item_expanded_group_selectable);
    }
}
