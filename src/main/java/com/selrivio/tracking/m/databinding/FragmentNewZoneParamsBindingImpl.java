package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.selrivio.tracking.m.generated.callback.OnClickListener;

/**
 * The new-zone panel: the included layout_new_zone_params form receives the handler and the view
 * model, and the create button is enabled by viewModel.createEnabled and calls viewModel.addZone().
 */
public class FragmentNewZoneParamsBindingImpl extends FragmentNewZoneParamsBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 view slots: 0 root, 1 linear layout, 2 button, 3 the included form.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, and its root tag maps to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_new_zone_params"},
            new int[] {3},
            new int[] {com.selrivio.tracking.m.R.layout.layout_new_zone_params});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final LayoutNewZoneParamsBinding mboundView11;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private OnClickListener mCallback28;

    public FragmentNewZoneParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNewZoneParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 is the createEnabled LiveData, 1 is the view model.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutNewZoneParamsBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask in executeBindings (0xb, 0xa, 0xc, 0x8).
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty state.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handler and id 15 is the view model. Other ids return false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only the include reads the handler (0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel) {
        // Slot 1 must match case 1 in onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of 0xb and 0xa: createEnabled is read and re-registered, and the include
            // gets the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include needs the owner too, or its LiveData bindings never observe.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCreateEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCreateEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCreateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCreateEnabled = null;
        java.lang.Boolean viewModelCreateEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCreateEnabledGetValue = false;
        com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment handler = mHandler;
        com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.createEnabled
                    viewModelCreateEnabled = viewModel.getCreateEnabled();
                }
                // Runs even with a null LiveData, so a LiveData of an earlier view model stops
                // being observed.
                updateLiveDataRegistration(0, viewModelCreateEnabled);


                if (viewModelCreateEnabled != null) {
                    // read viewModel.createEnabled.getValue()
                    viewModelCreateEnabledGetValue = viewModelCreateEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.createEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCreateEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCreateEnabledGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView11.setHandler(handler);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView11.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null value unboxes to false, so the button stays disabled until createEnabled is
            // true.
            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCreateEnabledGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback28);
        }
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before a view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.addZone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.createEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
