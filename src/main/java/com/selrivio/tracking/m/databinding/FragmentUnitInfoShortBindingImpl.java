/*
 * Binds the short unit-info layout: a root RelativeLayout with a LinearLayout holding one button,
 * an included main section, and a progress bar. Setters and LiveData observers record changes as
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates
 * only what they select. The view model's item value is handed to the included section, its
 * progress value shows or hides the progress bar, and the handler fragment's goToDetails backs the
 * button. The included binding shares the lifecycle owner and is executed at the end of each pass.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentUnitInfoShortBindingImpl extends FragmentUnitInfoShortBinding  {

    /**
     * One included layout, created by mapBindings inside view slot 1 and stored at binding slot 4;
     * the three arrays must stay aligned.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no view is looked up by id alone; all bound views come from their slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_unit_info_short_main"},
            new int[] {4},
            new int[] {com.selrivio.tracking.m.R.layout.layout_unit_info_short_main});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutUnitInfoShortMainBinding mboundView4;
    @NonNull
    private final android.widget.Button mboundView2;
    // cached click listener and dirty flags
    private OnClickListenerImpl mHandlerGoToDetailsAndroidViewViewOnClickListener;
    /**
     * Every bit is set at first; the constructor's final invalidateAll replaces this with 0x10
     * alone.
     */
    private long mDirtyFlags = -1L;

    public FragmentUnitInfoShortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array (0 to 4): root, LinearLayout, button, progress bar,
        // included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUnitInfoShortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 item, 1 progress, 2 view model; slot 3 becomes the progress
        // bar.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.selrivio.tracking.m.databinding.LayoutUnitInfoShortMainBinding) bindings[4];
        // Links the child so a rebind it requests is routed through this binding.
        setContainedBinding(this.mboundView4);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so plain assignment already
                // selects all work.
                mDirtyFlags = 0x10L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included section also counts as pending here.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 3 is the handler variable id, 15 the viewModel variable id
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment) variable);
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
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment Handler) {
        // The handler is not observed; bit 0x8 only drives the button listener.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.UnitInfoViewModel ViewModel) {
        // Observes the view model as local field 2, so its own change notifications set bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included section gets the same owner, so its LiveData observations follow this
        // lifecycle.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only three local fields exist here; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.UnitInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the item dirty and asks for a rebind.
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
     * Same pattern, setting bit 0x2.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so changes arriving mid-pass are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo viewModelItemValue = null;
        com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment handler = mHandler;
        com.selrivio.engine.view_model.view_model.UnitInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo> viewModelItem = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        boolean viewModelProgressSafeUnbox = false;
        java.lang.Boolean viewModelProgressViewModelProgressGetValue = null;
        android.view.View.OnClickListener handlerGoToDetailsAndroidViewViewOnClickListener = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;

        // 0x18 is handler or invalidate-all. Worked case: setHandler with a new fragment raises
        // only 0x8; 0x8 & 0x17 is 0, so only this block and the listener assignment below run.
        if ((dirtyFlags & 0x18L) != 0) {



                // With a null handler the local listener stays null and the button's click
                // listener is cleared below.
                if (handler != null) {
                    // read handler::goToDetails
                    handlerGoToDetailsAndroidViewViewOnClickListener = (((mHandlerGoToDetailsAndroidViewViewOnClickListener == null) ? (mHandlerGoToDetailsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerGoToDetailsAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0x17 covers item, progress, view model and invalidate-all.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is item, view model or invalidate-all.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getItem()
                        viewModelItem = viewModel.getItem();
                    }
                    // Re-registers slot 0 on the current LiveData, which changes when the view
                    // model is replaced; null stops observing.
                    updateLiveDataRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.getItem().getValue()
                        viewModelItemValue = viewModelItem.getValue();
                    }
            }
            // 0x16 is progress, view model or invalidate-all.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getProgress()
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.getProgress().getValue()
                        viewModelProgressViewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // A null progress value unboxes to false, hiding the progress bar.
                    viewModelProgressSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressViewModelProgressGetValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelProgressSafeUnbox) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.getProgress().getValue() ? View.VISIBLE : View.GONE
                viewModelProgressViewVISIBLEViewGONE = ((viewModelProgressSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The included section gets the current item value, or null when the view model, its
            // LiveData or the value is missing.
            this.mboundView4.setViewModel(viewModelItemValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setOnClickListener(handlerGoToDetailsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        // Executes the included section's pending bindings now, after its view model was set
        // above.
        executeBindingsOn(mboundView4);
    }
    /**
     * Forwards a click to the fragment's goToDetails; setValue returns null for a null fragment,
     * so a null listener is used instead.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment value;
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.PopUpInfoUnitFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goToDetails(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.progress is false, View.GONE
        flag 6 (0x40L): viewModel.progress is true, View.VISIBLE
    flag mapping end*/
}
