/*
 * Holds the views of a sensor row (two text views and a unit icon) with no bound variables, and
 * supplies static factories that inflate list_item_sensor or wrap an existing view. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its sibling, which calls
 * inflateInternal or the superclass bind with that layout id. Callers fill the exposed views
 * themselves, since the layout binds no data.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

public abstract class ListItemSensorBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView unitIcon;

    /**
     * The views arrive in the order textView1, textView2, unitIcon; the subclass takes them from
     * fixed slots of its bindings array.
     */
    protected ListItemSensorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1, TextView textView2, ImageView unitIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.unitIcon = unitIcon;
    }

    /**
     * attachToRoot true adds the row to root at once; false uses root only for layout params.
     */
    @NonNull
    public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemSensorBinding>inflateInternal(inflater, R.layout.list_item_sensor, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSensorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemSensorBinding>inflateInternal(inflater, R.layout.list_item_sensor, null, false, component);
    }

    /**
     * Wraps a view inflated from list_item_sensor without inflating it again.
     */
    @NonNull
    public static ListItemSensorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSensorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemSensorBinding)bind(component, view, R.layout.list_item_sensor);
    }
}
