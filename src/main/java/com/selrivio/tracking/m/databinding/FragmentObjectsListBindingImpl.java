/*
 * Keeps the list in step with the view model through a three-bit dirty mask. setViewModel moves
 * observation to the new view model and marks bit 0x1, and onFieldChange marks 0x1 for any
 * property change or 0x2 for searchFilter; each then schedules a rebind. executeBindings takes and
 * clears the mask under the lock, then, if any of the three bits is set, rereads the filter and
 * passes it to the list. The constructor's invalidateAll sets 0x4, so a first pass runs before any
 * view model exists.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;

/**
 * Binds fragment_objects_list to an ObjectsViewModel. The search filter string goes to the list
 * through RecyclerBindingUtils.setRecyclerViewPropertiesF, which hands it to ObjectsAdapter.
 */
public class FragmentObjectsListBindingImpl extends FragmentObjectsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression are listed here, so mapBindings stores list_refresh
        // in slot 2 next to the root in slot 0 and the bound list in slot 1.
        sViewsWithIds.put(R.id.list_refresh, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentObjectsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, list and refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentObjectsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which setViewModel fills through updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag that mapBindings used to find the view.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because every test in
                // executeBindings masks with 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so a binding is pending from creation until its first
            // pass.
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
            setViewModel((com.selrivio.engine.view_model.view_model.ObjectsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller the id belongs to no variable of this layout.
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.ObjectsViewModel ViewModel) {
        // Stops observing the previous view model and observes this one in slot 0; its changes
        // come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot.
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.ObjectsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.ObjectsViewModel ViewModel, int fieldId) {
        // 0 is the id for "all properties", 11 the id of searchFilter
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true makes the base class schedule a rebind.
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids of the view model change nothing here, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the mask is cleared under the lock before reading, a change arriving during
            // this pass sets fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchFilter = null;
        com.selrivio.engine.view_model.view_model.ObjectsViewModel viewModel = mViewModel;

        // Example: a searchFilter change sets 0x2, and 0x2 & 0x7 is non-zero, so the filter is
        // reread; each of the three bits leads to the same work.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the filter stays null, and null is what reaches the list.
                if (viewModel != null) {
                    // read viewModel.searchFilter
                    viewModelSearchFilter = viewModel.getSearchFilter();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called on every qualifying pass, even when the filter text is unchanged.
            com.selrivio.tracking.m.ui.bindings.RecyclerBindingUtils.setRecyclerViewPropertiesF(this.listView, viewModelSearchFilter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.searchFilter
        flag 2 (0x4L): null
    flag mapping end*/
}
