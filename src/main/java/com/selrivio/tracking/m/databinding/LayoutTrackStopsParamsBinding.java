/*
 * Declares the typed view holder for the layout_track_stops_params layout. It holds three checkbox
 * references set once through the constructor, a bindable TracksFragment handler, and static
 * factories that inflate or bind that layout. Each factory without an explicit component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload. As a result, all inflation
 * goes through one call to ViewDataBinding.inflateInternal and all binding through one call to
 * bind. The concrete subclass supplies setHandler and decides which mapped view fills each
 * checkbox slot.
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

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.TracksFragment;

public abstract class LayoutTrackStopsParamsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox showDirectionButton;
    @NonNull
    public final android.widget.CheckBox showParkingButton;
    @NonNull
    public final android.widget.CheckBox showStopsButton;
    /**
     * Subclasses write this field in setHandler. getHandler returns it unchanged, so it stays null
     * until a handler is set.
     */
    @Bindable
    protected TracksFragment mHandler;

    /**
     * _localFieldCount is the number of observable objects the subclass watches.
     * LayoutTrackStopsParamsBindingImpl passes 0.
     */
    protected LayoutTrackStopsParamsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox showDirectionButton
        , android.widget.CheckBox showParkingButton
        , android.widget.CheckBox showStopsButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showDirectionButton = showDirectionButton;
        this.showParkingButton = showParkingButton;
        this.showStopsButton = showStopsButton;
    }
    public abstract void setHandler(@Nullable TracksFragment Handler);
    @Nullable
    public TracksFragment getHandler() {
        return mHandler;
    }
    @NonNull
    public static LayoutTrackStopsParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTrackStopsParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTrackStopsParamsBinding>inflateInternal(inflater, R.layout.layout_track_stops_params, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutTrackStopsParamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTrackStopsParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no container layout parameters until it
        // is added somewhere.
        return ViewDataBinding.<LayoutTrackStopsParamsBinding>inflateInternal(inflater, R.layout.layout_track_stops_params, null, false, component);
    }
    @NonNull
    public static LayoutTrackStopsParamsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutTrackStopsParamsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view was made for layout_track_stops_params.
        return (LayoutTrackStopsParamsBinding)bind(component, view, R.layout.layout_track_stops_params);
    }
}
