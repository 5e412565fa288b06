/*
 * Connects the fragment_pick_groups_of_units layout to a PickGroupsOfUnitViewModel, feeding the
 * RecyclerView the paged GroupOfUnitShort list held in the view model's itemsList LiveData.
 * setViewModel and change notices from the view model (slot 1) or the LiveData (slot 0) set bits
 * in mDirtyFlags and request a rebind. executeBindings then swaps the flags out, reads itemsList
 * again, re-subscribes to it and passes its current value to
 * RecyclerBindingUtils.setRecyclerViewPropertiesD. The SwipeRefreshLayout is located by id and
 * handed to the superclass but never updated here.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelios.wialoc.R;

public class FragmentPickGroupsOfUnitsBindingImpl extends FragmentPickGroupsOfUnitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list_refresh id to index 2, so mapBindings can place that untagged view in slot 2
     * of its result array.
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

    public FragmentPickGroupsOfUnitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 entries: 0 the root RelativeLayout, 1 the RecyclerView, 2 the
        // SwipeRefreshLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPickGroupsOfUnitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots; the third array entry is a view, not a slot.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Only tagged views have their markers cleared; the refresh layout was found by id and
        // keeps its tag.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step of construction, so the first bind runs with a null view model and pushes a
        // null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value; a single bit is enough since
                // any low bit causes a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a rebind is still owed.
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
            setViewModel((com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel) variable);
        }
        else {
            // Ids other than the view model's are refused and leave the binding as it was.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel ViewModel) {
        // Rehooks slot 1 onto the new view model before it is stored, dropping the listener on the
        // previous one; null removes it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the changed viewModel property to observers of this binding.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given at registration: 0 is the itemsList LiveData and 1 the view
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsList((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort>>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemsList(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort>> ViewModelItemsList, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // true makes the base class schedule a rebind; false for other ids leaves
                    // things as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel ViewModel, int fieldId) {
        // Only an all-properties notice counts, so a change to a single named property of the view
        // model does not rebind this layout.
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
        // Swapping the flags out under the lock keeps changes made during the update for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort>> viewModelItemsList = null;
        androidx.paging.PagedList<com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort> javaLangObjectViewModelItemsListValue = null;
        com.selrivio.engine.view_model.view_model.PickGroupsOfUnitViewModel viewModel = mViewModel;

        // Any of the three bits leads to the same full read; for example setViewModel sets 0x2,
        // and 0x2 & 0x7 = 2 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsList
                    viewModelItemsList = viewModel.getItemsList();
                }
                // Re-registering each time keeps slot 0 on the LiveData the current view model
                // returns, and null detaches the previous one.
                updateLiveDataRegistration(0, viewModelItemsList);


                if (viewModelItemsList != null) {
                    // read viewModel.itemsList.getValue()
                    javaLangObjectViewModelItemsListValue = viewModelItemsList.getValue();
                }
        }
        // A missing view model, a missing LiveData or an unset value all pass null to the helper.
        if ((dirtyFlags & 0x7L) != 0) {

            com.selrivio.tracking.m.ui.bindings.RecyclerBindingUtils.setRecyclerViewPropertiesD(this.listView, javaLangObjectViewModelItemsListValue);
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
