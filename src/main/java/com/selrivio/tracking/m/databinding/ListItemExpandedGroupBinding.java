/*
 * Typed binding for the group header row list_item_expanded_group. It exposes three views with ids
 * and one variable, item. ListItemExpandedGroupBindingImpl puts the item's name into textView2 and
 * its unit count into a text view this class does not expose. The inflate and bind overloads
 * without a component fetch DataBindingUtil.getDefaultComponent and forward to the deprecated
 * ones, which pass the layout id.
 */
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
 * Typed binding for R.layout.list_item_expanded_group. item supplies the group name and unit
 * count. ivGroup and textView1 have no binding; the adapter sets textView1 (the profile name)
 * directly.
 */
public abstract class ListItemExpandedGroupBinding extends ViewDataBinding {
    /**
     * The implementation takes ivGroup from slot 4 and textView1 from slot 3 and ties neither to
     * an expression, so no rebind here changes their content.
     */
    @NonNull
    public final ImageView ivGroup;
    @NonNull
    public final TextView textView1;
    /**
     * Takes item.getName on each rebind that has dirty bit 0x1 or 0x2 set. A null item sets its
     * text to null.
     */
    @NonNull
    public final TextView textView2;
    /**
     * setItem stores this, sets dirty bit 0x1 and notifies variable id 9. Example: a group whose
     * unitsCount is 12 makes executeBindings call getString(objects_format, 12L) for the count
     * view.
     */
    @Bindable
    protected GroupOfUnitFull mItem;

    protected ListItemExpandedGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGroup, TextView textView1, TextView textView2
    ) {
        // The three views arrive already cast by the implementation, which takes them from binding
        // slots 4, 3 and 1 in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGroup = ivGroup;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public abstract void setItem(@Nullable GroupOfUnitFull item);

    @Nullable
    public GroupOfUnitFull getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemExpandedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast to this type holds only because the layout passed is list_item_expanded_group.
        return ViewDataBinding.<ListItemExpandedGroupBinding>inflateInternal(inflater, R.layout.list_item_expanded_group, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemExpandedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root to a container
        // itself.
        return ViewDataBinding.<ListItemExpandedGroupBinding>inflateInternal(inflater, R.layout.list_item_expanded_group, null, false, component);
    }

    @NonNull
    public static ListItemExpandedGroupBinding bind(@NonNull View view) {
        // Uses the default component. Pass only a view inflated from list_item_expanded_group.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if view was not inflated from list_item_expanded_group.
        return (ListItemExpandedGroupBinding)bind(component, view, R.layout.list_item_expanded_group);
    }
}
