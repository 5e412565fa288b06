/*
 * Declares the views and bindable variables of the fragment_map_track layout for its binding
 * subclass: the location, zoom and popup frames, the map view, a handler fragment and a map view
 * model. setHandler and setViewModel are abstract so the subclass can mark its own dirty bits; the
 * getters just return the stored fields. The static inflate methods create a binding by inflating
 * that layout, and bind attaches one to a view that was already inflated from it.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.view_model.MapViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.fragment.MapTrackFragment;
import com.selrivio.tracking.m.ui.widget.MyMapView;

public abstract class FragmentMapTrackBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout locationFragment;
    @NonNull
    public final MyMapView mapView;
    @NonNull
    public final FrameLayout popupFragmentM;
    @NonNull
    public final FrameLayout zoomFragment;
    @Bindable
    protected MapTrackFragment mHandler;
    @Bindable
    protected MapViewModel mViewModel;
    /**
     * The subclass passes in the views it unpacked from its slot array; _localFieldCount is the
     * number of observables it watches.
     */
    protected FragmentMapTrackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout locationFragment
        , MyMapView mapView
        , FrameLayout popupFragmentM
        , FrameLayout zoomFragment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationFragment = locationFragment;
        this.mapView = mapView;
        this.popupFragmentM = popupFragmentM;
        this.zoomFragment = zoomFragment;
    }
    public abstract void setHandler(@Nullable MapTrackFragment Handler);
    @Nullable
    public MapTrackFragment getHandler() {
        return mHandler;
    }
    public abstract void setViewModel(@Nullable MapViewModel ViewModel);
    @Nullable
    public MapViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component. attachToRoot decides whether the inflated view is added to root
     * or root only supplies layout parameters.
     */
    @NonNull
    public static FragmentMapTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMapTrackBinding>inflateInternal(inflater, R.layout.fragment_map_track, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentMapTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMapTrackBinding>inflateInternal(inflater, R.layout.fragment_map_track, null, false, component);
    }
    /**
     * Expects view to be the root of a fragment_map_track layout; the result is cast to this type.
     */
    @NonNull
    public static FragmentMapTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapTrackBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMapTrackBinding)bind(component, view, R.layout.fragment_map_track);
    }
}
