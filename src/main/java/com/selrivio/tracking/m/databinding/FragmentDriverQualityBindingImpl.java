/*
 * Concrete binding that keeps the driver-quality screen in step with its view model and handler.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits, reads only the values they cover and writes only the
 * views they touch. The bits are 0x1 for progress, 0x2 for isExecuteEnable, 0x4 for the view
 * model, 0x8 for the handler and 0x10 for a full invalidation. Three included layouts are nested
 * bindings that get the handler, lifecycle owner and, for two of them, the view model, and they
 * run after this binding's own views.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selrivio.tracking.m.R;

public class FragmentDriverQualityBindingImpl extends FragmentDriverQualityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots. The LinearLayout in slot 1 hosts the three included layouts, whose
        // bindings land in slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[]{"layout_date_selector", "layout_object_selector", "layout_driv_qual_params"},
                new int[]{4, 5, 6},
                new int[]{R.layout.layout_date_selector, R.layout.layout_object_selector,
                        R.layout.layout_driv_qual_params});
        // No view is looked up by id alone, so every referenced view comes from the tag-based
        // mapping.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LayoutDateSelectorBinding mboundView11;
    @NonNull
    private final LayoutObjectSelectorBinding mboundView12;
    @NonNull
    private final LayoutDrivQualParamsBinding mboundView13;
    /**
     * Created on the first bind with a non-null handler and then reused, with only its target
     * fragment swapped.
     */
    @Nullable
    private OnClickListenerImpl mHandlerCreateTrackAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set so nothing reads as clean before the constructor's invalidateAll
     * sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentDriverQualityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the inflated hierarchy and returns the views and included bindings as
        // an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDriverQualityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 is the execute button and slot 3 the progress overlay. The 3 passed here is the
        // number of observable slots that onFieldChange handles.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
        );
        // Removes the binding markers the layout left in these views' tags now that the views are
        // mapped.
        this.executeButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutDateSelectorBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutObjectSelectorBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (LayoutDrivQualParamsBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.progress.setTag(null);
        // Marks the root view with this binding so that it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask in executeBindings, so the next pass rebinds
            // everything.
            mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own dirty flags, so each one has to be invalidated
        // separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is pending work if this binding or any of its three includes still has dirty
            // bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 carries the handler and id 15 the view model. Any other id returns false,
        // so the caller knows the variable was not taken here.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.DriverQualityFragment) variable);
        } else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.DriverQualityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.DriverQualityFragment Handler) {
        // A null handler is accepted; executeBindings then leaves the button with no click
        // listener.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.DriverQualityViewModel ViewModel) {
        // Slot 2 now observes the new view model instead of the previous one, so its change
        // notifications come back through onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the progress LiveData, 1 the isExecuteEnable
        // LiveData and 2 the view model. An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsExecuteEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.DriverQualityViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgress(
            androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // fieldId 0 means the whole observed object changed; any specific property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsExecuteEnable(
            androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsExecuteEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(
            com.selrivio.engine.view_model.view_model.DriverQualityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while views
            // are being written set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelProgressGet = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        com.selrivio.tracking.m.ui.fragment.DriverQualityFragment handler = mHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExecuteEnable = null;
        java.lang.Boolean viewModelIsExecuteEnableGet = null;
        com.selrivio.engine.view_model.view_model.DriverQualityViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet = false;
        android.view.View.OnClickListener handlerCreateTrackAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsExecuteEnableGet = false;

        // 0x18 means the handler changed or everything was invalidated. For example, setHandler
        // alone leaves 0x8, which matches here and at the later handler block but misses 0x17, so
        // the LiveData values are not read again.
        if ((dirtyFlags & 0x18L) != 0) {
            // read handler.createTrack(android.view.View)
            if (handler != null) {
                // read handler::createTrack
                handlerCreateTrackAndroidViewViewOnClickListener = (((mHandlerCreateTrackAndroidViewViewOnClickListener == null) ? (mHandlerCreateTrackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerCreateTrackAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // 0x17 covers every bit except the handler's, so any view-model or LiveData change enters
        // this block.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Moves slot 0 onto the current progress LiveData and drops the old one; a
                    // null view model registers null and stops observing.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGet = viewModelProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGet);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // progress value hides the overlay with View.GONE.
                if ((dirtyFlags & 0x15L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                viewModelProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x16 means isExecuteEnable, the view model or everything changed. A null value
            // unboxes to false and disables the button.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExecuteEnable
                        viewModelIsExecuteEnable = viewModel.getIsExecuteEnable();
                    }
                    updateLiveDataRegistration(1, viewModelIsExecuteEnable);


                    if (viewModelIsExecuteEnable != null) {
                        // read viewModel.isExecuteEnable.getValue()
                        viewModelIsExecuteEnableGet = viewModelIsExecuteEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExecuteEnable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsExecuteEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExecuteEnableGet);
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // With a null handler the listener is null and clicks do nothing; otherwise the single
            // OnClickListenerImpl is reused with the new fragment.
            this.executeButton.setOnClickListener(handlerCreateTrackAndroidViewViewOnClickListener);
            this.mboundView11.setHandler(handler);
            this.mboundView12.setHandler(handler);
            // The parameters include receives only the handler; its view model is not set here.
            this.mboundView13.setHandler(handler);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.executeButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsExecuteEnableGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        // 0x14 means the view model changed or everything was invalidated, so only a new view
        // model reaches the date and object selectors.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
        }
        // Runs each include's own pending bindings right after this binding's, whether or not this
        // pass changed anything for them.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selrivio.tracking.m.ui.fragment.DriverQualityFragment value;

        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.DriverQualityFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's createTrack.
            this.value.createTrack(arg0);
        }
    }
}
