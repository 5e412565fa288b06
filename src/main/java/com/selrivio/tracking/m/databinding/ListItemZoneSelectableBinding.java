/*
 * Declares the views and item of the zone row and the static factories that create it. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default and hand off to
 * ViewDataBinding with this layout. ListItemZoneSelectableBindingImpl supplies the views through
 * the protected constructor and implements setItem, so callers hold this abstract type only.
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

import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;
import com.selrivio.tracking.m.R;

/**
 * Typed binding for R.layout.list_item_zone_selectable: the zone name, the selection mark and the
 * progress overlay that ObjectsZonesAdapter shows while a row has no zone yet.
 */
public abstract class ListItemZoneSelectableBinding extends ViewDataBinding {
    /**
     * An id-only view with no expression, taken from slot 3 of the implementation's bindings
     * array; progress comes from slot 4.
     */
    @NonNull
    public final RelativeLayout listItemContainer;
    @NonNull
    public final RelativeLayout progress;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final ImageView unitSelected;
    /**
     * Stays null until setItem is first called, so getItem returns null before then.
     */
    @Bindable
    protected VM_ZoneShort mItem;

    /**
     * Views arrive by position, so this order must match the argument order in the implementing
     * constructor.
     */
    protected ListItemZoneSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout listItemContainer, RelativeLayout progress, TextView textView1
        , ImageView unitSelected
    ) {
        // The implementation passes 0 here because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemContainer = listItemContainer;
        this.progress = progress;
        this.textView1 = textView1;
        this.unitSelected = unitSelected;
    }

    /**
     * The implementation stores the item, sets dirty bit 0x1 and requests a rebind, so the name
     * and mark change on the next binding pass rather than during this call.
     */
    public abstract void setItem(@Nullable VM_ZoneShort item);

    @Nullable
    public VM_ZoneShort getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemZoneSelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemZoneSelectableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemZoneSelectableBinding>inflateInternal(inflater, R.layout.list_item_zone_selectable, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemZoneSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemZoneSelectableBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the caller must attach the returned root
        // view itself.
        return ViewDataBinding.<ListItemZoneSelectableBinding>inflateInternal(inflater, R.layout.list_item_zone_selectable, null, false, component);
    }

    @NonNull
    public static ListItemZoneSelectableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemZoneSelectableBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast fails if view was not inflated from list_item_zone_selectable.
        return (ListItemZoneSelectableBinding)bind(component, view, R.layout.list_item_zone_selectable);
    }
}
