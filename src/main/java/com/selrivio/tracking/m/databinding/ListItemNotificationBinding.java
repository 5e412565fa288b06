/*
 * Declares the binding for a notification row. It holds a plain text view and an
 * EllipsizingTextVeiw, the bound NotificationViewModel.Notif item, and static inflate and bind
 * entry points for list_item_notification. The subclass implements setItem and writes the
 * formatted time and the message into the two views.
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

import com.selrivio.engine.view_model.view_model.NotificationViewModel;
import com.selrivio.tracking.m.ui.widget.EllipsizingTextVeiw;

/**
* Inflates and binds a layout from the item XML.
*/
public abstract class ListItemNotificationBinding extends ViewDataBinding {
    /**
     * The subclass writes the formatted time here.
     */
    @NonNull
    public final TextView textView1;
    /**
     * The subclass writes the message here; the layout must place an EllipsizingTextVeiw at this
     * spot for the subclass's cast to succeed.
     */
    @NonNull
    public final EllipsizingTextVeiw textView2;
    /**
     * Only setItem writes it; it is bindable so property observers are notified.
     */
    @Bindable
    protected NotificationViewModel.Notif mItem;

    protected ListItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView1
        , com.selrivio.tracking.m.ui.widget.EllipsizingTextVeiw textView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
    /**
     * null is accepted; the subclass then shows a null message and a time formatted from 0.
     */
    public abstract void setItem(@Nullable NotificationViewModel.Notif item);
    @Nullable
    public NotificationViewModel.Notif getItem() {
        return mItem;
    }
    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return (ListItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_notification, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned view.
        return (ListItemNotificationBinding)ViewDataBinding.inflateInternal(inflater, com.selrivio.tracking.m.R.layout.list_item_notification, null, false, component);
    }
    @NonNull
    public static ListItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @Deprecated
    public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an inflated list_item_notification layout; the result
        // is cast to this type.
        return (ListItemNotificationBinding)bind(component, view, com.selrivio.tracking.m.R.layout.list_item_notification);
    }
}
