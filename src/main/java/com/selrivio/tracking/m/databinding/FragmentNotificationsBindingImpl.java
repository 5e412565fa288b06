/*
 * Shows a view model's paged notifications in the list, using an int mask of dirty flags guarded
 * by this binding's lock. setViewModel observes the view model in slot 1, and each executeBindings
 * pass re-points slot 0 at the view model's current notifications LiveData. A change in either
 * slot marks a flag and asks for a rebind. The next executeBindings pass copies and clears the
 * mask, then hands the current PagedList, or null, to RecyclerBindingUtils.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;

/**
 * Binds fragment_notifications to a NotificationViewModel. The RecyclerView follows the view
 * model's paged notifications LiveData; the progress LiveData is observed by the fragment itself.
 */
public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // list_refresh is found by id into slot 2. The list and root come from tags in slots 1 and
        // 0, giving three slots in total.
        sViewsWithIds.put(R.id.list_refresh, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills three slots from the inflated views. The private constructor then casts
     * each slot to its view type.
     */
    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is the notifications LiveData and 1 is the view model.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the lookup tags after mapping keeps them off the finished views.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts from the 0x4 flag, so the first pass binds the list even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending flags. Nothing is lost, because 0x4 alone
                // passes the 0x7 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((com.selrivio.engine.view_model.view_model.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.NotificationViewModel ViewModel) {
        // Slot 1 now tracks the new view model and the old one is released. A null argument simply
        // drops the registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn that viewModel changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot that fired. Any slot other than 0 or 1 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotificationsPaged((androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.view_model.NotificationViewModel.Notif>>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.NotificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotificationsPaged(androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.view_model.NotificationViewModel.Notif>> ViewModelNotificationsPaged, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // The LiveData emitted, so the next pass re-reads its current value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.NotificationViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change raised during the pass
            // then sets a fresh flag and another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<androidx.paging.PagedList<com.selrivio.engine.view_model.view_model.NotificationViewModel.Notif>> viewModelNotificationsPaged = null;
        androidx.paging.PagedList<com.selrivio.engine.view_model.view_model.NotificationViewModel.Notif> viewModelNotificationsPagedGetValue = null;
        com.selrivio.engine.view_model.view_model.NotificationViewModel viewModel = mViewModel;

        // 0x7 covers all three flags, so any change rebuilds the list. For example, flags 0x2
        // after setViewModel give 0x2 & 0x7 = 2, which is not 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.notificationsPaged
                    viewModelNotificationsPaged = viewModel.getNotificationsPaged();
                }
                // Slot 0 follows whichever LiveData the current view model returns, or is cleared
                // when there is none. Data binding observes a LiveData only after a lifecycle
                // owner has been set on the binding.
                updateLiveDataRegistration(0, viewModelNotificationsPaged);


                if (viewModelNotificationsPaged != null) {
                    // read viewModel.notificationsPaged.getValue()
                    viewModelNotificationsPagedGetValue = viewModelNotificationsPaged.getValue();
                }
        }
        // Uses the same test as the read step above, so the list is set only in a pass where the
        // value was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            // setRecyclerViewProperties passes null on to the adapter as well.
            com.selrivio.tracking.m.ui.bindings.RecyclerBindingUtils.setRecyclerViewProperties(this.listView, viewModelNotificationsPagedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notificationsPaged
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
