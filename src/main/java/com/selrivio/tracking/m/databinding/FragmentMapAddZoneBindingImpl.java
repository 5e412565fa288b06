/*
 * Keeps the add-zone map views in step with a MapAddZoneViewModel and a MapAddZoneFragment through
 * a bit set of dirty flags. Setters and LiveData change callbacks only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock and redoes just the
 * branches whose masks hit them. Each of the five LiveData values read from the view model is
 * registered as an observed local field, so a change to it returns through onFieldChange as one
 * bit. Handler bits rebuild the two button click listeners, which forward to the fragment's
 * setCenterAccept and setCenterCancel.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gelios.wialoc.R;

public class FragmentMapAddZoneBindingImpl extends FragmentMapAddZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 5 to 8 are found by id, while slots
        // 0 to 4 are the views whose tags the constructor sets to null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.centerScreenPoint, 5);
        sViewsWithIds.put(R.id.button_container, 6);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.popup_fragment_container, 7);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.fragment_m, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mHandlerSetCenterCancelAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created once and reused on later rebinds; setValue only swaps the
     * fragment they call.
     */
    @Nullable
    private OnClickListenerImpl1 mHandlerSetCenterAcceptAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills nine slots, 0 to 8, which the private constructor casts
     * to their view types.
     */
    public FragmentMapAddZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMapAddZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching ids 0 to 5 in onFieldChange. Slot
        // order follows the base constructor's parameters, e.g. slot 3 is the accept button, slot
        // 2 the cancel button and slot 1 the map view.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.selrivio.tracking.m.ui.widget.AddZoneMapView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.acceptButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Sets flag 0x80 so the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs because 0x80 alone satisfies every mask tested in
                // executeBindings (0xc0, 0xbf, 0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so earlier bits add
                // nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one from a setter whose rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for a known id; false tells the caller the variable does not belong to
        // this layout and was ignored.
        boolean variableSet = true;
        // variable ids: 3 = handler, 15 = viewModel
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is tested only by the 0xc0 branches, so a handler change rebuilds the click
     * listeners and rereads no LiveData.
     */
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel) {
        // Registers the new view model as local field 5, replacing what that slot held, so its
        // whole-object changes (field id 0) reach onChangeViewModel. Bit 0x20 is in all five
        // LiveData masks, so every LiveData is fetched and reregistered from the new model on the
        // next pass.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // to 4 are the LiveData registered in executeBindings, 5 is the view model. An unknown
        // slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelObjects((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>>) object, fieldId);
            case 2 :
                return onChangeViewModelZonePoints((androidx.lifecycle.LiveData<java.lang.Double[]>) object, fieldId);
            case 3 :
                return onChangeViewModelZones((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; returning true reports it so a rebind follows, and bit
     * 0x1 then passes only the 0xa1 branch, refreshing the progress overlay alone.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2; the next pass passes only the 0xa2 branch and hands the new list
     * to setMapObjects.
     */
    private boolean onChangeViewModelObjects(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>> ViewModelObjects, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the 0xa4 branch, which feeds the points array to bindNewZoneSize.
     */
    private boolean onChangeViewModelZonePoints(androidx.lifecycle.LiveData<java.lang.Double[]> ViewModelZonePoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only the 0xa8 branch, which passes the zone list to setMapZones.
     */
    private boolean onChangeViewModelZones(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>> ViewModelZones, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only the 0xb0 branch, which passes the name string to bindNewZoneCenter.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a whole-object change rereads and reregisters all five
     * LiveData.
     */
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set while this pass runs stay for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        // Both variables are read once, so the whole pass works with one handler and one view
        // model even if a setter runs meanwhile.
        com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment handler = mHandler;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.Double[] viewModelZonePointsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Double[]> viewModelZonePoints = null;
        android.view.View.OnClickListener handlerSetCenterCancelAndroidViewViewOnClickListener = null;
        java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap> viewModelObjectsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.dao.GroupUnitDao.UnitForMap>> viewModelObjects = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone>> viewModelZones = null;
        android.view.View.OnClickListener handlerSetCenterAcceptAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelProgressGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;
        java.util.List<com.selrivio.engine.view_model.model.entity.GeoZone> viewModelZonesGetValue = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;

        // Runs on a handler change or a full invalidate. When handler is null both listener locals
        // stay null, and the buttons lose their listeners below.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (handler != null) {
                    // read handler::setCenterCancel
                    handlerSetCenterCancelAndroidViewViewOnClickListener = (((mHandlerSetCenterCancelAndroidViewViewOnClickListener == null) ? (mHandlerSetCenterCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerSetCenterCancelAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::setCenterAccept
                    handlerSetCenterAcceptAndroidViewViewOnClickListener = (((mHandlerSetCenterAcceptAndroidViewViewOnClickListener == null) ? (mHandlerSetCenterAcceptAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerSetCenterAcceptAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0xbf is every bit except the handler bit 0x40, so a handler-only change skips all view
        // model reads.
        if ((dirtyFlags & 0xbfL) != 0) {


                // Taken for a progress change (0x1), a new view model (0x20) or a full invalidate
                // (0x80). Example: a value of true gives View.VISIBLE; false, a null value, a null
                // LiveData or a null view model all unbox to false and give View.GONE.
                if ((dirtyFlags & 0xa1L) != 0) {

                        // read viewModel.getProgress()
                        viewModelProgress = null;
                        if ((dirtyFlags & 0xa1L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.getProgress()
                                viewModelProgress = viewModel.getProgress();
                            }
                        }

                        // Moves the slot 0 observer to the current progress LiveData, so its later
                        // changes arrive in onFieldChange as localFieldId 0.
                        updateLiveDataRegistration(0, viewModelProgress);


                        // read viewModel.getProgress().getValue()
                        viewModelProgressGetValue = (viewModelProgress != null) ? viewModelProgress.getValue() : null;

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // With a null view model the list stays null and setMapObjects receives null.
                if ((dirtyFlags & 0xa2L) != 0) {

                        // read viewModel.getObjects()
                        viewModelObjects = null;
                        if ((dirtyFlags & 0xa2L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.getObjects()
                                viewModelObjects = viewModel.getObjects();
                            }
                        }

                        // Slot 1 ties later changes of this LiveData to onChangeViewModelObjects.
                        updateLiveDataRegistration(1, viewModelObjects);


                        // read viewModel.getObjects().getValue()
                        viewModelObjectsGetValue = (viewModelObjects != null) ? viewModelObjects.getValue() : null;
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        // read viewModel.getZonePoints()
                        viewModelZonePoints = null;
                        if ((dirtyFlags & 0xa4L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.getZonePoints()
                                viewModelZonePoints = viewModel.getZonePoints();
                            }
                        }

                        // Slot 2 ties later changes of the points LiveData to
                        // onChangeViewModelZonePoints.
                        updateLiveDataRegistration(2, viewModelZonePoints);


                        // read viewModel.getZonePoints().getValue()
                        viewModelZonePointsGetValue = (viewModelZonePoints != null) ? viewModelZonePoints.getValue() : null;
                }
                if ((dirtyFlags & 0xa8L) != 0) {

                        // read viewModel.getZones()
                        viewModelZones = null;
                        if ((dirtyFlags & 0xa8L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.getZones()
                                viewModelZones = viewModel.getZones();
                            }
                        }

                        // Slot 3 ties later changes of the zone list to onChangeViewModelZones.
                        updateLiveDataRegistration(3, viewModelZones);


                        // read viewModel.getZones().getValue()
                        viewModelZonesGetValue = (viewModelZones != null) ? viewModelZones.getValue() : null;
                }
                if ((dirtyFlags & 0xb0L) != 0) {

                        // read viewModel.getName()
                        viewModelName = null;
                        if ((dirtyFlags & 0xb0L) != 0) {

                            if (viewModel != null) {
                                // read viewModel.getName()
                                viewModelName = viewModel.getName();
                            }
                        }

                        // Slot 4 ties later changes of the name to onChangeViewModelName.
                        updateLiveDataRegistration(4, viewModelName);


                        // read viewModel.getName().getValue()
                        viewModelNameGetValue = (viewModelName != null) ? viewModelName.getValue() : null;
                }
        }
        // Uses the same mask as the listener creation above, so the values set are the ones just
        // computed, or null.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.acceptButton.setOnClickListener(handlerSetCenterAcceptAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(handlerSetCenterCancelAndroidViewViewOnClickListener);
        }
        // Each view update tests the same mask as the read that produced its value, so a null
        // value here means a null view model, LiveData or content, never a skipped read.
        if ((dirtyFlags & 0xa2L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapObjects(this.mapView, viewModelObjectsGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            com.selrivio.tracking.m.ui.bindings.MapBindingUtils.setMapZones(this.mapView, viewModelZonesGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            com.selrivio.tracking.m.ui.widget.AddZoneMapView.bindNewZoneCenter(this.mapView, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            com.selrivio.tracking.m.ui.widget.AddZoneMapView.bindNewZoneSize(this.mapView, viewModelZonePointsGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment value;
        /**
         * Returns null for a null fragment so the result can go straight to setOnClickListener and
         * clear it; here it is only called with a non-null handler.
         */
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's cancel handler; the accept stub below
            // does the same with setCenterAccept.
            this.value.setCenterCancel(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment value;
        public OnClickListenerImpl1 setValue(com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setCenterAccept(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.objects
        flag 2 (0x4L): viewModel.zonePoints
        flag 3 (0x8L): viewModel.zones
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): handler
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getProgress().getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
