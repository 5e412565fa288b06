/*
 * Concrete binding for fragment_tracks that links TracksViewModel LiveData and a TracksFragment
 * handler to the button, the progress container and three included sub-layout bindings. Setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under a lock, reads just the values whose bits are set, and pushes
 * them to the views and includes. Changing the view model re-registers observers on its progress
 * and isExecuteEnable LiveData. Invalidation, lifecycle owner and pending-binding checks are
 * forwarded to each include.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class FragmentTracksBindingImpl extends FragmentTracksBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array passed to mapBindings; setIncludes on view index 1
        // places the three included layouts into slots 4, 5 and 6, which the constructor casts to
        // their binding types.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_date_selector", "layout_object_selector", "layout_track_stops_params"},
            new int[] {4, 5, 6},
            new int[] {com.selrivio.tracking.m.R.layout.layout_date_selector, com.selrivio.tracking.m.R.layout.layout_object_selector, com.selrivio.tracking.m.R.layout.layout_track_stops_params});
        // Null means no views are looked up by ID; every needed view is found through its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LayoutDateSelectorBinding mboundView11;
    @Nullable
    private final LayoutObjectSelectorBinding mboundView12;
    @Nullable
    private final LayoutTrackStopsParamsBinding mboundView13;
    // listeners
    private OnClickListenerImpl mHandlerCreateTrackAndroidViewViewOnClickListener;

    public FragmentTracksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 7-slot array: 0 the root, 1 the linear
        // layout, 2 the button, 3 the progress container, and 4 to 6 the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTracksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the progress LiveData, 1 for the isExecuteEnable
        // LiveData, 2 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the binding marker tag that mapBindings used to find this view, so the tag is
        // free once lookup is done.
        this.executeButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutDateSelectorBinding) bindings[4];
        // Registers the include as contained in this binding, so the include's rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutObjectSelectorBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (LayoutTrackStopsParamsBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.progress.setTag(null);
        // Stores this binding on the root view so that a later lookup from the view finds it
        // instead of binding again.
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any earlier bits; 0x10 is part of every
                // mask tested in executeBindings (0x18, 0x17, 0x16, 0x15, 0x14), so every branch
                // runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any dirty bit or any of the three includes still has work
        // queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the ids 3 and 15 are known here; any other id returns false, which tells callers
        // the variable does not belong to this layout.
        boolean variableSet = true;
        // 3: handler
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.TracksFragment) variable);
        }
        // 15: viewModel
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.TracksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.TracksFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 feeds the 0x18 mask, which rebuilds the click listener and forwards the
            // handler to the includes.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.TracksViewModel ViewModel) {
        // Slot 2 drops its observer on the previous view model and observes the new one, so its
        // notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs outside observers of this binding, and requestRebind
        // schedules executeBindings to apply bit 0x4.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the includes' LiveData observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot set up in executeBindings and setViewModel;
        // returning true marks the binding for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsExecuteEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.TracksViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // A LiveData value change arrives with fieldId 0; any other id is ignored and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsExecuteEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsExecuteEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.TracksViewModel ViewModel, int fieldId) {
        // Only an all-properties notification (id 0) marks the view model dirty; notifications for
        // a specific property are ignored here.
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
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits and cause another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressVisibility = 0;
        com.selrivio.tracking.m.ui.fragment.TracksFragment handler = mHandler;
        java.lang.Boolean viewModelProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExecuteEnable = null;
        java.lang.Boolean viewModelIsExecuteEnableGetValue = null;
        boolean viewModelIsExecuteEnableGetValueJavaLangBooleanFalse = false;
        android.view.View.OnClickListener handlerCreateTrackAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        com.selrivio.engine.view_model.view_model.TracksViewModel viewModel = mViewModel;

        // 0x18 covers a handler change (0x8) or a full invalidation (0x10).
        if ((dirtyFlags & 0x18L) != 0) {



                // A null handler leaves the listener null, so the button's click listener is
                // cleared below.
                if (handler != null) {
                    // read handler::createTrack
                    handlerCreateTrackAndroidViewViewOnClickListener = (((mHandlerCreateTrackAndroidViewViewOnClickListener == null) ? (mHandlerCreateTrackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCreateTrackAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // 0x17 covers progress, isExecuteEnable, the view model, or a full invalidation; the inner
        // checks narrow this to each LiveData.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Re-registers slot 0 with the current LiveData, or with null when there is no
                    // view model, which drops the old observer.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // read safeUnbox(viewModel.progress.getValue())
                    boolean viewModelProgressGetValueJavaLangBooleanFalse = false;
                    // safeUnbox maps null to false, so a missing view model or an unset value
                    // hides the progress container.
                    viewModelProgressGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelProgressGetValueJavaLangBooleanFalse) {
                            // Records which side of the visibility choice was taken: 0x40 for
                            // true, 0x20 for false.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressVisibility = viewModelProgressGetValueJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExecuteEnable
                        viewModelIsExecuteEnable = viewModel.getIsExecuteEnable();
                    }
                    updateLiveDataRegistration(1, viewModelIsExecuteEnable);


                    if (viewModelIsExecuteEnable != null) {
                        // read viewModel.isExecuteEnable.getValue()
                        viewModelIsExecuteEnableGetValue = viewModelIsExecuteEnable.getValue();
                    }


                    // read safeUnbox(viewModel.isExecuteEnable.getValue())
                    viewModelIsExecuteEnableGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExecuteEnableGetValue);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.executeButton.setEnabled(viewModelIsExecuteEnableGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.executeButton.setOnClickListener(handlerCreateTrackAndroidViewViewOnClickListener);
            // All three includes receive the handler, but only the date and object selectors
            // receive the view model below.
            this.mboundView11.setHandler(handler);
            this.mboundView12.setHandler(handler);
            this.mboundView13.setHandler(handler);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.progress.setVisibility(viewModelProgressVisibility);
        }
        // Runs each include's pending bindings after the parent has pushed the handler and view
        // model into them.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.TracksFragment value;
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.TracksFragment value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is installed only after setValue
            // received a non-null handler.
            this.value.createTrack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.isExecuteEnable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
