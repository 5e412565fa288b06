/*
 * Binds the track map layout. It unpacks the map view, zoom and location frames, a popup frame, a
 * track info container with its progress bar, and three included layouts, then pushes the view
 * model's track, track unit and loading flag into them. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings snapshots and clears the bits under the
 * lock and refreshes only the marked parts. Bit 0x20 comes from invalidateAll and is part of every
 * mask. The track summary goes both to the map and to the track info include.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.engine.view_model.view_model.MapViewModel;
import com.selrivio.tracking.m.R;

public class FragmentMapTrackBindingImpl extends FragmentMapTrackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots are used: 0 root, 1 map view, 2 zoom frame, 3 location frame, 4 track info
        // container, 5 progress bar, 6 to 8 the zoom, location and track info includes, and 9 the
        // popup frame found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"layout_map_zoom"},
            new int[] {6},
            new int[] {R.layout.layout_map_zoom});
        sIncludes.setIncludes(3, 
            new String[] {"layout_map_location"},
            new int[] {7},
            new int[] {R.layout.layout_map_location});
        // The track info layout is included inside the container in slot 4, and its binding lands
        // in slot 8.
        sIncludes.setIncludes(4, 
            new String[] {"layout_track_info"},
            new int[] {8},
            new int[] {R.layout.layout_track_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gelios.wialoc.R.id.popup_fragment_m, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutMapZoomBinding mboundView2;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutMapLocationBinding mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutTrackInfoBinding mboundView41;
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    public FragmentMapTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the ten-entry slot array unpacked by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMapTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are watched: the trackUnit, track and trackProgress LiveData as ids 0
        // to 2, and the view model as id 3.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[3]
            , (com.selrivio.tracking.m.ui.widget.MyMapView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.locationFragment.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.selrivio.tracking.m.databinding.LayoutMapZoomBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.selrivio.tracking.m.databinding.LayoutMapLocationBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        // The track info container and the progress bar have no field in the base class, so they
        // are held here; of the two, only the progress bar is updated by executeBindings.
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.selrivio.tracking.m.databinding.LayoutTrackInfoBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.zoomFragment.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x20 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x20 alone is enough because every mask in executeBindings includes it; all three
     * includes are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own dirty bit is set or if any of the three included bindings has work
     * pending.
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
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 routes to setHandler, which takes a MapTrackFragment here, and id 15 to setViewModel;
     * any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.MapTrackFragment) variable);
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
     * Bit 0x10 appears only in mask 0x30, so a handler change re-sends the handler to the zoom and
     * location includes and reads no view-model property.
     */
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.MapTrackFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MapViewModel ViewModel) {
        // Moves the observer on local field 3 from any previous view model to this one before
        // storing it.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x29, 0x2a and 0x2c, so a new model causes all three LiveData
            // properties to be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 to 2 are the LiveData slots and 3 is the view model; unknown ids return false
     * and trigger no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrackUnit((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort>) object, fieldId);
            case 1 :
                return onChangeViewModelTrack((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary>) object, fieldId);
            case 2 :
                return onChangeViewModelTrackProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((MapViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit; the other callbacks follow the same rule with bits 0x2, 0x4
     * and 0x8.
     */
    private boolean onChangeViewModelTrackUnit(androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort> ViewModelTrackUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrack(androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary> ViewModelTrack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTrackProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MapViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so changes made during
        // this pass schedule another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.MapTrackFragment handler = mHandler;
        com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary viewModelTrackGetValue = null;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort> viewModelTrackUnit = null;
        com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort viewModelTrackUnitGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTrackProgress = null;
        MapViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary> viewModelTrack = null;
        boolean viewModelTrackProgressGetValue = false;
        java.lang.Boolean viewModelTrackProgressGetValue1 = null;
        int viewModelTrackProgressGetValueViewVISIBLEViewGONE = 0;

        // 0x2f is every source bit except the handler bit 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 is invalidate 0x20 plus view model 0x8 plus trackUnit 0x1; 0x2a and 0x2c below
            // swap in track 0x2 and trackProgress 0x4.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.trackUnit
                    viewModelTrackUnit = null;
                    if (viewModel != null) {
                        // read viewModel.trackUnit
                        viewModelTrackUnit = viewModel.getTrackUnit();
                    }
                    updateLiveDataRegistration(0, viewModelTrackUnit);


                    if (viewModelTrackUnit != null) {
                        // read viewModel.trackUnit.getValue()
                        viewModelTrackUnitGetValue = viewModelTrackUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel.track
                    viewModelTrack = null;
                    if (viewModel != null) {
                        // read viewModel.track
                        viewModelTrack = viewModel.getTrack();
                    }
                    updateLiveDataRegistration(1, viewModelTrack);


                    if (viewModelTrack != null) {
                        // read viewModel.track.getValue()
                        viewModelTrackGetValue = viewModelTrack.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel.trackProgress
                    viewModelTrackProgress = null;
                    if (viewModel != null) {
                        // read viewModel.trackProgress
                        viewModelTrackProgress = viewModel.getTrackProgress();
                    }
                    updateLiveDataRegistration(2, viewModelTrackProgress);


                    // A missing LiveData or a null value unboxes to false below, so the progress
                    // bar is GONE, not merely invisible, until the flag is true.
                    if (viewModelTrackProgress != null) {
                        // read viewModel.trackProgress.getValue()
                        viewModelTrackProgressGetValue1 = viewModelTrackProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.trackProgress.getValue())
                    viewModelTrackProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTrackProgressGetValue1);
                    if((dirtyFlags & 0x2cL) != 0) {
                        if(viewModelTrackProgressGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.trackProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelTrackProgressGetValueViewVISIBLEViewGONE = ((viewModelTrackProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A single read of the track summary feeds both the map and the track info include.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapTrack(this.mapView, viewModelTrackGetValue);
            this.mboundView41.setViewModel2(viewModelTrackGetValue);
        }
        // 0x30 covers a handler change or a full invalidate; the track info include does not
        // receive the handler.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setHandler(handler);
            this.mboundView3.setHandler(handler);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The track unit goes only to the track info include, through its first variable.
            this.mboundView41.setViewModel1(viewModelTrackUnitGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView5.setVisibility(viewModelTrackProgressGetValueViewVISIBLEViewGONE);
        }
        // Runs the included bindings after their setters, so the values just passed take effect in
        // this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView41);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.trackUnit
        flag 1 (0x2L): viewModel.track
        flag 2 (0x4L): viewModel.trackProgress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.trackProgress.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.trackProgress.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
