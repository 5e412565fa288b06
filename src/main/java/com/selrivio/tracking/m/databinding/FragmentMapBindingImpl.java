/*
 * Binds the map fragment layout. It locates the map view, the overlay frames and two included
 * layouts (zoom and location controls), then pushes the view model's objects, zones, focus point
 * and track into the map and hands the handler to both included bindings. Setters and change
 * callbacks only record bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the instance lock and refreshes only the parts whose bits are set. Bit
 * 0x40 is set by invalidateAll and appears in every mask, so a full invalidate refreshes
 * everything.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.engine.view_model.view_model.MapViewModel;
import com.selrivio.tracking.m.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots are used: 0 is the root, 1 the map view, 2 and 3 the frames holding
        // the zoom and location includes, 4 and 5 the included bindings themselves, and 6 to 8 the
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include inside slot 2 is bound into slot 4 and the one inside slot 3 into slot 5;
        // the constructor reads those slots back as the contained zoom and location bindings.
        sIncludes.setIncludes(2, 
            new String[] {"layout_map_zoom"},
            new int[] {4},
            new int[] {R.layout.layout_map_zoom});
        sIncludes.setIncludes(3, 
            new String[] {"layout_map_location"},
            new int[] {5},
            new int[] {R.layout.layout_map_location});
        // Views that have an id but no binding expression are located by id rather than by tag,
        // and they fill slots 6 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_fragment_container, 6);
        sViewsWithIds.put(com.gelios.wialoc.R.id.popup_fragment_m, 7);
        sViewsWithIds.put(R.id.sliding_frame, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutMapZoomBinding mboundView2;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutMapLocationBinding mboundView3;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-entry slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are observed: the four LiveData properties as ids 0 to 3 and the view
        // model itself as id 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[3]
            , (com.selrivio.tracking.m.ui.widget.MyMapView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tags mapBindings used to locate each view, now that the views are held in
        // fields.
        this.locationFragment.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.selrivio.tracking.m.databinding.LayoutMapZoomBinding) bindings[4];
        // Marking the include as contained ties its rebinds to this binding, so it is refreshed
        // along with its parent.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.selrivio.tracking.m.databinding.LayoutMapLocationBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.zoomFragment.setTag(null);
        // Associates this binding with its root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x40 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Setting only bit 0x40 is enough, because every mask in executeBindings includes it, so the
     * next pass re-reads every property. The included bindings are invalidated too, so their own
     * state is refreshed in that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding does;
     * the own check runs under the lock that guards mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 routes to setHandler and id 15 to setViewModel. Any other id returns false, telling the
     * caller the variable is not declared in this layout. A wrong object type for a matched id
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.MapFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x20. executeBindings then passes it to both includes
     * without re-reading any view-model property, because the read block's mask 0x5f leaves out
     * 0x20.
     */
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.MapFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MapViewModel ViewModel) {
        // Registering before storing moves the observer on local field 4 from the old view model
        // to the new one, so changes in a replaced model no longer reach this binding.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every LiveData mask (0x51, 0x52, 0x54, 0x58), so a new view
            // model causes all four properties to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the included bindings observe their LiveData under the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes: local ids 0 to 3 are the LiveData slots and 4
     * is the view model. Returning true means a bit was set and a rebind is needed; unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObjects((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>>) object, fieldId);
            case 1 :
                return onChangeViewModelZones((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>>) object, fieldId);
            case 2 :
                return onChangeViewModelFocus((androidx.lifecycle.LiveData<MapViewModel.FocusPoint>) object, fieldId);
            case 3 :
                return onChangeViewModelTrack((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary>) object, fieldId);
            case 4 :
                return onChangeViewModel((MapViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 sets the bit; any other id returns false and causes no
     * rebind. The four callbacks below follow the same rule with their own bits.
     */
    private boolean onChangeViewModelObjects(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>> ViewModelObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZones(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>> ViewModelZones, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFocus(androidx.lifecycle.LiveData<MapViewModel.FocusPoint> ViewModelFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrack(androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary> ViewModelTrack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the view model sets 0x10, the same bit as setViewModel, so all four
     * LiveData properties are read again.
     */
    private boolean onChangeViewModel(MapViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving while
        // this pass runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.MapFragment handler = mHandler;
        java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap> viewModelObjectsGetValue = null;
        MapViewModel.FocusPoint viewModelFocusGetValue = null;
        java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone> viewModelZonesGetValue = null;
        MapViewModel viewModel = mViewModel;
        com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary viewModelTrackGetValue = null;
        androidx.lifecycle.LiveData<MapViewModel.FocusPoint> viewModelFocus = null;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary> viewModelTrack = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>> viewModelZones = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>> viewModelObjects = null;

        // 0x5f is every bit except the handler bit 0x20, so a change to the handler alone skips
        // all property reads.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is invalidate 0x40 plus view model 0x10 plus objects 0x1. For example, after
            // only setViewModel (0x10) all four blocks run; after only the zones LiveData changes
            // (0x2), just the 0x52 block runs.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read viewModel.objects
                    viewModelObjects = null;
                    if (viewModel != null) {
                        // read viewModel.objects
                        viewModelObjects = viewModel.getObjects();
                    }
                    // Registering the current LiveData, or null when there is no view model, moves
                    // the observer off any LiveData from a previous model.
                    updateLiveDataRegistration(0, viewModelObjects);


                    // With no view model or no LiveData, the value stays null and the map is given
                    // null objects.
                    if (viewModelObjects != null) {
                        // read viewModel.objects.getValue()
                        viewModelObjectsGetValue = viewModelObjects.getValue();

                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    // read viewModel.zones
                    viewModelZones = null;
                    if (viewModel != null) {
                        // read viewModel.zones
                        viewModelZones = viewModel.getZones();
                    }
                    updateLiveDataRegistration(1, viewModelZones);


                    if (viewModelZones != null) {
                        // read viewModel.zones.getValue()
                        viewModelZonesGetValue = viewModelZones.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    // read viewModel.focus
                    viewModelFocus = null;
                    if (viewModel != null) {
                        // read viewModel.focus
                        viewModelFocus = viewModel.getFocus();
                    }
                    updateLiveDataRegistration(2, viewModelFocus);


                    if (viewModelFocus != null) {
                        // read viewModel.focus.getValue()
                        viewModelFocusGetValue = viewModelFocus.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    // read viewModel.track
                    viewModelTrack = null;
                    if (viewModel != null) {
                        // read viewModel.track
                        viewModelTrack = viewModel.getTrack();
                    }
                    updateLiveDataRegistration(3, viewModelTrack);


                    if (viewModelTrack != null) {
                        // read viewModel.track.getValue()
                        viewModelTrackGetValue = viewModelTrack.getValue();
                    }
            }
        }
        // Each map setter runs only when its own path is dirty; a block that was skipped above
        // leaves its local null, but then its setter is skipped too.
        if ((dirtyFlags & 0x51L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapObjects(this.mapView, viewModelObjectsGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapZones(this.mapView, viewModelZonesGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapTrack(this.mapView, viewModelTrackGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setFocus(this.mapView, viewModelFocusGetValue);
        }
        // 0x60 covers a handler change or a full invalidate; both included bindings receive the
        // same handler.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView2.setHandler(handler);
            this.mboundView3.setHandler(handler);
        }
        // Runs the included bindings now, so the handler they just received takes effect in this
        // same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.objects
        flag 1 (0x2L): viewModel.zones
        flag 2 (0x4L): viewModel.focus
        flag 3 (0x8L): viewModel.track
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): handler
        flag 6 (0x40L): null
    flag mapping end*/
}
