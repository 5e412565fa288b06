/*
 * Connects the fragment_pick_report_template layout to a PickReportTemplateViewModel so that the
 * RecyclerView shows the paged VM_ReportTemplate list held in the view model's itemsList LiveData.
 * Changes enter through setViewModel and through notices on slot 1 (view model) or slot 0
 * (LiveData), each setting a bit in mDirtyFlags and requesting a rebind. executeBindings takes the
 * bits, reads itemsList again, re-registers the LiveData and passes its value to
 * RecyclerBindingUtils.setRecyclerViewPropertiesR. The SwipeRefreshLayout is found by id and
 * stored in the superclass, but no binding code updates it.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelios.wialoc.R;

public class FragmentPickReportTemplateBindingImpl extends FragmentPickReportTemplateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * list_refresh has no binding tag, so this id-to-index table lets mapBindings put it at index
     * 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_refresh, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPickReportTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: index 0 root RelativeLayout, index 1 RecyclerView, index 2
        // SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPickReportTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observed slots, one for the view model and one for its itemsList LiveData.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Tags are cleared only on the views found by tag; the refresh layout was found by id.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs once both views are stored, so the first bind happens even without a view model and
        // hands the helper null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices, because executeBindings acts on any of the three bits in
                // the same way; this also replaces the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is left; there are no child bindings to ask.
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
            // A non-matching id is reported as not set and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel ViewModel) {
        // Moves the slot 1 listener to the new view model before storing it; passing null removes
        // it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know that its viewModel property changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is on slot indexes from registration, not on property ids.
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
                    // Returning true marks the binding dirty so the base class schedules a rebind;
                    // other ids are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel ViewModel, int fieldId) {
        // Only the all-properties notice marks the view model dirty; a notice for a single named
        // property has no effect here.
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
        // Taking and clearing the flags in one locked step means changes during the update start a
        // new pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate>> viewModelItemsList = null;
        androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate> androidxPagingPagedListComGeolonEngineViewModelModelVm_entityVM_ReportTemplateViewModelItemsListValue = null;
        com.selrivio.engine.view_model.view_model.PickReportTemplateViewModel viewModel = mViewModel;

        // For example, after construction the flags are 0x4, and 0x4 & 0x7 = 4, so even a null
        // view model goes through this read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsList
                    viewModelItemsList = viewModel.getItemsList();
                }
                // Called on each pass so slot 0 follows the current LiveData; with null the
                // previous LiveData stops being observed.
                updateLiveDataRegistration(0, viewModelItemsList);


                if (viewModelItemsList != null) {
                    // read viewModel.itemsList.getValue()
                    androidxPagingPagedListComGeolonEngineViewModelModelVm_entityVM_ReportTemplateViewModelItemsListValue = viewModelItemsList.getValue();
                }
        }
        // Null reaches the helper when the view model or LiveData is missing or the LiveData holds
        // no value.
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
