/*
 * Connects a layout made of a RelativeLayout root and a RecyclerView to a
 * PickReportTemplateViewModel, so the RecyclerView receives the paged list held in the view
 * model's itemsList LiveData. Setting the view model, or a change reported by the view model or by
 * that LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, reads itemsList again, re-subscribes to it and passes its current value to
 * RecyclerBindingUtils.setRecyclerViewPropertiesR. Two observed slots are used, slot 1 for the
 * view model and slot 0 for its itemsList LiveData, and every flag update happens under this
 * object's lock.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPickCommandTemplateBindingImpl extends FragmentPickCommandTemplateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPickCommandTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views: index 0 is the root RelativeLayout and index 1 is
        // the RecyclerView, which the superclass stores as listView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPickCommandTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed slots, matching the indexes 0 and 1 used by
        // updateLiveDataRegistration and updateRegistration below.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the tag removes the marker mapBindings used to locate the view, now that a
        // field holds it.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after both views are stored, so the first binding pass runs even if no view
        // model is ever set and then passes a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because executeBindings treats any of the three low
                // bits the same way; it also replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this layout has no child bindings that would also
            // need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the binding id of viewModel
        if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and reports false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel ViewModel) {
        // Moves the slot 1 listener from the previous view model to the new one, or drops it when
        // null is passed, so onFieldChange case 1 only hears from the current object.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that its viewModel property changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given at registration, not a property id, so 0 means the
        // LiveData and 1 the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsList((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate>>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsList(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate>> ViewModelItemsList, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class the binding is now dirty; any other
                    // fieldId returns false and schedules nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel ViewModel, int fieldId) {
        // Only the all-properties notification marks the view model dirty; a notice about one
        // named property is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a change arriving while the views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate>> viewModelItemsList = null;
        androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate> androidxPagingPagedListComGeolonEngineViewModelModelVm_entityVM_ReportTemplateViewModelItemsListValue = null;
        com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three flags; for example a LiveData change alone gives 0x1 & 0x7 =
        // 1, so the view model and list are read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsList
                    viewModelItemsList = viewModel.getItemsList();
                }
                // Runs on every pass so slot 0 follows whichever LiveData the current view model
                // returns; passing null detaches the old one.
                updateLiveDataRegistration(0, viewModelItemsList);


                if (viewModelItemsList != null) {
                    // read viewModel.itemsList.getValue()
                    androidxPagingPagedListComGeolonEngineViewModelModelVm_entityVM_ReportTemplateViewModelItemsListValue = viewModelItemsList.getValue();
                }
        }
        // A null view model, a null LiveData, or a LiveData with no value yet all reach the
        // RecyclerView helper as null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.selrivio.tracking.m.ui.bindings.RecyclerBindingUtils.setRecyclerViewPropertiesR(this.listView, androidxPagingPagedListComGeolonEngineViewModelModelVm_entityVM_ReportTemplateViewModelItemsListValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemsList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
