/*
 * Declares the binding for the zone-group row layout. It holds the name text view and the
 * selection image, keeps the bound GroupOfZonesFull item, and offers static inflate and bind entry
 * points. All of these go through the data binding library for
 * list_item_expanded_group_zone_selectable. The concrete subclass supplies setItem and fills the
 * views.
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

import com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull;

/**
* Inflates and binds a layout from the item XML.
*/
public abstract class ListItemExpandedGroupZoneSelectableBinding extends ViewDataBinding {
    /**
     * Set by the subclass from the inflated layout; final, so it stays fixed for the life of the
     * binding.
     */
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView unitSelected;
    /**
     * Written only through setItem; marked bindable so property observers can be notified when it
     * changes.
     */
    @Bindable
    protected GroupOfZonesFull mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two views are
     * stored exactly as passed.
     */
    protected ListItemExpandedGroupZoneSelectableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView2
        , android.widget.ImageView unitSelected
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView2 = textView2;
        this.unitSelected = unitSelected;
    }
    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable GroupOfZonesFull item);
    @Nullable
    public GroupOfZonesFull getItem() {
        return mItem;
    }
    @NonNull
    public static ListItemExpandedGroupZoneSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupZoneSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ListItemExpandedGroupZoneSelectableBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_expanded_group_zone_selectable, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemExpandedGroupZoneSelectableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemExpandedGroupZoneSelectableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (ListItemExpandedGroupZoneSelectableBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_expanded_group_zone_selectable, null, false, component);
    }
    @NonNull
    public static ListItemExpandedGroupZoneSelectableBinding bind(@NonNull View view) {
        // view is expected to be the root of an already inflated
        // list_item_expanded_group_zone_selectable layout; the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @Deprecated
    public static ListItemExpandedGroupZoneSelectableBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemExpandedGroupZoneSelectableBinding)bind(component, view, com.selrivio.tracking.m.R.layout.list_item_expanded_group_zone_selectable);
    }
}
