/*
 * Declares the binding for a plain group row. It holds one text view, the bound GroupOfUnitShort
 * item and a click handler from GroupsOfUnitPagedAdapter, plus static inflate and bind entry
 * points for list_item_group. The subclass implements both setters, fills the text and routes row
 * clicks to the handler.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter;

/**
* Inflates and binds a layout from the item XML.
*/
public abstract class ListItemGroupBinding extends ViewDataBinding {
    /**
     * Set once by the subclass from the inflated layout.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Holds the row's data; it is read both during binding and when the row is clicked.
     */
    @Bindable
    protected GroupOfUnitShort mItem;
    /**
     * Read when the row is clicked, so a handler set after binding still receives later clicks.
     */
    @Bindable
    protected GroupsOfUnitPagedAdapter.ItemClickCallback mHandler;

    protected ListItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView2 = textView2;
    }
    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable GroupOfUnitShort item);
    @Nullable
    public GroupOfUnitShort getItem() {
        return mItem;
    }
    /**
     * Implementations store the handler; with a null handler, clicks do nothing.
     */
    public abstract void setHandler(@Nullable GroupsOfUnitPagedAdapter.ItemClickCallback handler);
    @Nullable
    public GroupsOfUnitPagedAdapter.ItemClickCallback getHandler() {
        return mHandler;
    }
    @NonNull
    public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return (ListItemGroupBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_group, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned view.
        return (ListItemGroupBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_group, null, false, component);
    }
    @NonNull
    public static ListItemGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @Deprecated
    public static ListItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an inflated list_item_group layout; the result is
        // cast to this type.
        return (ListItemGroupBinding)bind(component, view, com.selrivio.tracking.m.R.layout.list_item_group);
    }
}
