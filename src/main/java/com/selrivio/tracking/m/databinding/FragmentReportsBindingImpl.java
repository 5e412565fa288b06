/*
 * Drives the reports screen from a ReportViewModel and a ReportsFragment handler. The progress
 * overlay is shown or hidden from the model's progress LiveData, and the execute button is enabled
 * from its isExecuteEnable LiveData. Button clicks go to the fragment's executeReport, and both
 * the model and the handler are forwarded to three included bindings. Every setter or observed
 * change ORs a bit into mDirtyFlags and requests a rebind; executeBindings later takes and clears
 * those bits and updates only the views whose masks match. Flag 0x10 is part of every mask, so
 * invalidateAll forces a full pass.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

public class FragmentReportsBindingImpl extends FragmentReportsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots in all; the three included layouts sit inside bound view
        // 1, the LinearLayout, and are stored at slots 4, 5 and 6 as child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_date_selector", "layout_object_group_selector", "layout_report_params"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_date_selector, R.layout.layout_object_group_selector, R.layout.layout_report_params});
        // No id-only views are collected, so only the tagged views in slots 0 to 3 and the
        // includes fill the array.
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
    private final LayoutObjectGroupSelectorBinding mboundView12;
    @NonNull
    private final LayoutReportParamsBinding mboundView13;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerExecuteReportAndroidViewViewOnClickListener;

    public FragmentReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the seven-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are registered: 0 for the progress LiveData, 1 for
        // isExecuteEnable, and 2 for the view model itself; array entries 2 and 3 are the button
        // and the progress container.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clearing the tags removes the binding markers now that each view is held in a field.
        this.executeButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutDateSelectorBinding) bindings[4];
        // Registers each include as contained by this binding, so the executeBindingsOn calls at
        // the end of executeBindings drive it.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutObjectGroupSelectorBinding) bindings[5];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (LayoutReportParamsBinding) bindings[6];
        setContainedBinding(this.mboundView13);
        this.progress.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-pass flag and schedules the first
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already satisfies every mask in
                // executeBindings, so older bits add nothing.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        // Each include is invalidated too, since this pass only pushes variables into them and
        // leaves their own views to their own flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any include still has unapplied changes.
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
        boolean variableSet = true;
        // Variable id 3 is the handler and 15 the view model; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.ReportsFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.ReportsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x8 only matches mask 0x18, so a new handler rewires the click listener and the
            // includes' handlers without re-reading any LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.ReportViewModel ViewModel) {
        // Moves observation of slot 2 to the new model, and null stops observing, so property
        // changes on the model arrive through onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches masks 0x15, 0x16 and 0x14, so both LiveData are re-read from the new
            // model and the model is pushed to the includes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The includes get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot a change came from; returning true makes the base class schedule
        // a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsExecuteEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // Only fieldId 0, a whole-object change, counts; a progress emission arrives with it and
        // sets bit 0x1 for the visibility update.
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
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.ReportViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsExecuteEnableGetValue = false;
        java.lang.Boolean viewModelProgressGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExecuteEnable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;
        com.selrivio.tracking.m.ui.fragment.ReportsFragment handler = mHandler;
        OnClickListenerImpl handlerExecuteReportAndroidViewViewOnClickListener = null;
        int viewModelProgressViewVISIBLEViewGONE = 0;

        // When the handler changed or this is a full pass, one listener instance is reused and
        // rebound to the current handler; with a null handler the listener stays null, so the
        // button loses its click action.
        if ((dirtyFlags & 0x18L) != 0) {
            if (handler != null) {
                // read handler::executeReport
                handlerExecuteReportAndroidViewViewOnClickListener = (((mHandlerExecuteReportAndroidViewViewOnClickListener == null) ? (mHandlerExecuteReportAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerExecuteReportAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {


            // Example: progress emits true and dirtyFlags is 0x1. Both 0x1 & 0x17 and 0x1 & 0x15
            // are nonzero, so progress is re-read and the overlay becomes VISIBLE. 0x1 & 0x16 is
            // zero, so the button state is left alone.
            if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.progress
                    viewModelProgress = viewModel != null ? viewModel.getProgress() : null;
                    // Re-registers slot 0 to the LiveData of the current model, dropping the one
                    // from any previous model.
                    updateLiveDataRegistration(0, viewModelProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                    viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelProgressGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelProgressViewVISIBLEViewGONE = ((viewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x16L) != 0) {

                    // read viewModel.isExecuteEnable
                    viewModelIsExecuteEnable = viewModel != null ? viewModel.getIsExecuteEnable() : null;
                    updateLiveDataRegistration(1, viewModelIsExecuteEnable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isExecuteEnable.getValue())
                    viewModelIsExecuteEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExecuteEnable != null ? viewModelIsExecuteEnable.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.executeButton.setEnabled(viewModelIsExecuteEnableGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.executeButton.setOnClickListener(handlerExecuteReportAndroidViewViewOnClickListener);
            // The handler and the model are passed to every include, which rebind with their own
            // flags in the executeBindingsOn calls below.
            this.mboundView11.setHandler(handler);
            this.mboundView12.setHandler(handler);
            this.mboundView13.setHandler(handler);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        // Runs the includes' pending bindings synchronously within this pass, so their views are
        // current when this method returns.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selrivio.tracking.m.ui.fragment.ReportsFragment value;
        /**
         * Returns null for a null handler, so the caller can assign the result directly as the
         * button's click listener.
         */
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.ReportsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's executeReport.
            this.value.executeReport(arg0); 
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
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
