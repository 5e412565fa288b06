/*
 * Binds the unit-info fragment layout: a root RelativeLayout holding a LinearLayout with three
 * buttons and five included section layouts, plus a view exposed as progress. Setters and LiveData
 * observers only record what changed as bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into views and included
 * bindings. The view model's item value feeds four sections (the driver section gets only its
 * driver part), showParams shows or hides the params section, and progress toggles the progress
 * view. The handler fragment backs all three buttons and is handed to every section, and the
 * included bindings share the lifecycle owner and are executed at the end of each pass.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentUnitInfoBindingImpl extends FragmentUnitInfoBinding  {

    /**
     * Describes the five included layouts; mapBindings uses it to create their bindings inside
     * view slot 1 and store them in binding slots 6 to 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no view is looked up by id alone; every bound view is taken from its slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match the slot count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Parent slot 1 (the LinearLayout) receives the includes in this order, so layout names,
        // slot numbers and layout ids must stay aligned position by position.
        sIncludes.setIncludes(1, 
            new String[] {"layout_unit_info_main", "layout_unit_info_driver", "layout_unit_info_sensors", "layout_unit_info_params", "layout_unit_info_commands"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {com.selrivio.tracking.m.R.layout.layout_unit_info_main, com.selrivio.tracking.m.R.layout.layout_unit_info_driver, com.selrivio.tracking.m.R.layout.layout_unit_info_sensors, com.selrivio.tracking.m.R.layout.layout_unit_info_params,
                com.selrivio.tracking.m.R.layout.layout_unit_info_commands});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child bindings for the included sections; invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings each forward to all five of them.
     */
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoMainBinding mboundView6;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoDriverBinding mboundView7;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoSensorsBinding mboundView8;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoParamsBinding mboundView9;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoCommandsBinding mboundView10;
    /**
     * Buttons wired to the handler: slot 2 to goToTrack, slot 3 to goToReport, slot 4 to
     * goToDriverQuality.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // cached click listeners and dirty flags
    private OnClickListenerImpl mHandlerGoToReportAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use with a non-null handler and then reused, with
     * setValue swapping the fragment it calls into.
     */
    private OnClickListenerImpl1 mHandlerGoToDriverQualityAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerGoToTrackAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's final invalidateAll replaces this with the
     * invalidate-all bit 0x20 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into an 11-slot array (0 to 10), building the included
     * bindings from sIncludes, and hands it to the private constructor.
     */
    public FragmentUnitInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUnitInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, ids 0 to 3 as dispatched in onFieldChange;
        // slot 5 becomes the progress view.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag releases the marker mapBindings used to find this view in the layout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoMainBinding) bindings[6];
        // Links the child to this binding so a rebind requested by the child is routed through
        // this one.
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoDriverBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoSensorsBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoParamsBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoCommandsBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.progress.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending partial bits can be dropped because 0x20 is
                // part of every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views are fully rebound when this pass
        // executes them.
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; after that, any child with pending work
            // also counts, so a quiet parent with a dirty section still reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so callers can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 3 is the handler variable id, 15 the viewModel variable id
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.UnitInfoFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.UnitInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.UnitInfoFragment Handler) {
        // The handler is not observed, so unlike setViewModel there is no registration; bit 0x10
        // alone drives the listener and section-handler updates.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.UnitInfoViewModel ViewModel) {
        // Observes the view model as local field 2, replacing any previous registration; passing
        // null drops it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every data mask, since item, progress, showParams and the commands
            // section all hang off the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding so the LiveData they observe follows the
        // same lifecycle; without an owner, LiveData changes are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 item, 1 progress, 2 view model, 3
        // showParams; a true result tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.UnitInfoViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelShowParams((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks the item dirty; any other id returns false so
     * nothing is rebound.
     */
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo> ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeViewModelItem, setting bit 0x2.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x4 for change notifications from the view model itself.
     */
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.UnitInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, setting bit 0x8.
     */
    private boolean onChangeViewModelShowParams(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowParams, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo viewModelItemValue = null;
        com.selrivio.tracking.m.ui.fragment.UnitInfoFragment handler = mHandler;
        int showParamsViewModelShowParamsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowParams = null;
        com.selrivio.engine.view_model.view_model.UnitInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo> viewModelItem = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        boolean viewModelProgressSafeUnbox = false;
        java.lang.Boolean viewModelProgressViewModelProgressGetValue = null;
        android.view.View.OnClickListener handlerGoToReportAndroidViewViewOnClickListener = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener handlerGoToDriverQualityAndroidViewViewOnClickListener = null;
        com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo.VM_Driver viewModelItemDriver = null;
        boolean viewModelShowParamsSafeUnbox = false;
        java.lang.Boolean viewModelShowParamsViewModelShowParamsGetValue = null;
        android.view.View.OnClickListener handlerGoToTrackAndroidViewViewOnClickListener = null;

        // Mask 0x30 is handler or invalidate-all. With a null handler the three listener locals
        // stay null, so the buttons below lose their click listeners.
        if ((dirtyFlags & 0x30L) != 0) {



                if (handler != null) {
                    // read handler::goToReport
                    handlerGoToReportAndroidViewViewOnClickListener = (((mHandlerGoToReportAndroidViewViewOnClickListener == null) ? (mHandlerGoToReportAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerGoToReportAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToDriverQuality
                    handlerGoToDriverQualityAndroidViewViewOnClickListener = (((mHandlerGoToDriverQualityAndroidViewViewOnClickListener == null) ? (mHandlerGoToDriverQualityAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerGoToDriverQualityAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::goToTrack
                    handlerGoToTrackAndroidViewViewOnClickListener = (((mHandlerGoToTrackAndroidViewViewOnClickListener == null) ? (mHandlerGoToTrackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerGoToTrackAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Mask 0x2f covers every view-model-derived bit plus invalidate-all; each inner block then
        // narrows to the source it reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x25 is item, view model or invalidate-all. Worked case: a new item value raises
            // only 0x1, so this block runs while the progress (0x26) and showParams (0x2c) blocks
            // are skipped.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getItem()
                        viewModelItem = viewModel.getItem();
                    }
                    // Re-registers slot 0 on the current LiveData, which may be a different object
                    // after the view model changed; null here stops observing.
                    updateLiveDataRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.getItem().getValue()
                        viewModelItemValue = viewModelItem.getValue();
                    }


                    // If the view model, its LiveData or the value is null, the driver stays null
                    // and the driver section receives null.
                    if (viewModelItemValue != null) {
                        // read viewModel.getItem().getValue().getDriver()
                        viewModelItemDriver = viewModelItemValue.getDriver();
                    }
            }
            // 0x26 is progress, view model or invalidate-all.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgress()
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.getProgress().getValue()
                        viewModelProgressViewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // safeUnbox maps a null Boolean to false, so a missing progress value hides
                    // the progress view.
                    viewModelProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressViewModelProgressGetValue);
                if((dirtyFlags & 0x26L) != 0) {
                    if(viewModelProgressSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.getProgress().getValue() ? View.VISIBLE : View.GONE
                viewModelProgressViewVISIBLEViewGONE = ((viewModelProgressSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x2c is showParams, view model or invalidate-all; as with progress, null counts as
            // false.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowParams()
                        viewModelShowParams = viewModel.getShowParams();
                    }
                    updateLiveDataRegistration(3, viewModelShowParams);


                    if (viewModelShowParams != null) {
                        // read viewModel.getShowParams().getValue()
                        viewModelShowParamsViewModelShowParamsGetValue = viewModelShowParams.getValue();
                    }


                    viewModelShowParamsSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowParamsViewModelShowParamsGetValue);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelShowParamsSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.getShowParams().getValue() ? View.VISIBLE : View.GONE
                showParamsViewModelShowParamsViewVISIBLEViewGONE = ((viewModelShowParamsSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Main, driver, sensors and params sections get the item value (the driver section only
        // its driver part); the commands section is bound separately to the view model itself.
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView6.setViewModel(viewModelItemValue);
            this.mboundView7.setViewModel(viewModelItemDriver);
            this.mboundView8.setViewModel(viewModelItemValue);
            this.mboundView9.setViewModel(viewModelItemValue);
        }
        // Every section gets the handler; each button gets the cached listener for its handler
        // method, or null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView6.setHandler(handler);
            this.mboundView7.setHandler(handler);
            this.mboundView8.setHandler(handler);
            this.mboundView9.setHandler(handler);
            this.mboundView10.setHandler(handler);
            this.mboundView2.setOnClickListener(handlerGoToTrackAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerGoToReportAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerGoToDriverQualityAndroidViewViewOnClickListener);
        }
        // Hides the whole params section root unless showParams is true.
        if ((dirtyFlags & 0x2cL) != 0) {

            this.mboundView9.getRoot().setVisibility(showParamsViewModelShowParamsViewVISIBLEViewGONE);
        }
        // 0x24 omits the item bit, so item updates alone do not rebind the commands section's view
        // model.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mboundView10.setViewModel(viewModel);
        }
        // Worked case: progress goes from true to false; onFieldChange sets 0x2, only the 0x2f and
        // 0x26 blocks run, and this line sets GONE.
        if ((dirtyFlags & 0x26L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        // Runs each child's pending bindings now, after their variables were set above, so the
        // sections update in the same pass as this layout.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
    }
    /**
     * Forwards a click to the fragment's goToReport with the clicked view; setValue returns null
     * for a null fragment so callers get a null listener instead of one with nothing to call.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value;
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToReport(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, forwarding to goToDriverQuality.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value;
        public OnClickListenerImpl1 setValue(com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToDriverQuality(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, forwarding to goToTrack.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value;
        public OnClickListenerImpl2 setValue(com.selrivio.tracking.m.ui.fragment.UnitInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToTrack(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.showParams
        flag 4 (0x10L): handler
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.progress is false, View.GONE
        flag 7 (0x80L): viewModel.progress is true, View.VISIBLE
        flag 8 (0x100L): viewModel.showParams is false, View.GONE
        flag 9 (0x200L): viewModel.showParams is true, View.VISIBLE
    flag mapping end*/
}
