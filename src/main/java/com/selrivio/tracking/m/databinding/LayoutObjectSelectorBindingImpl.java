/*
 * Binds one button to a TargetObjectVM and a TargetPicker. The only view state is the button text,
 * taken from the view model's targetName LiveData. That LiveData is the only observed field, so
 * property changes on the view model itself reach the view only through setViewModel. Setters and
 * LiveData changes set bits in mDirtyFlags, and executeBindings reads and clears them, attaching
 * the click listener on a full pass and refreshing the text when bit 0x1, 0x4 or 0x8 is set.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.generated.callback.OnClickListener;

public class LayoutObjectSelectorBindingImpl extends LayoutObjectSelectorBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id alone; both binding slots come from binding tags in the
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutObjectSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: index 0 is the root LinearLayout and index 1 is the select button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutObjectSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is for the targetName LiveData; the view model itself
        // is never registered.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectTargetButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Sets 0x8 over the all-ones starting value, so the first pass both attaches the click
        // listener and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.TargetPicker) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.TargetObjectVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.TargetPicker Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 is in no mask in executeBindings, so setting a handler alone refreshes nothing;
            // clicks read mHandler when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.TargetObjectVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so a new view model rereads targetName and resets the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTargetName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetName, int fieldId) {
        // Only fieldId 0 marks the LiveData as changed, and the true result lets the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.selrivio.tracking.m.ui.fragment.TargetPicker handler = mHandler;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetName = null;
        com.selrivio.engine.view_model.view_model.TargetObjectVM viewModel = mViewModel;
        java.lang.String viewModelTargetNameGetValue = null;

        // 0xd combines the LiveData bit 0x1, the view model bit 0x4 and the full-pass bit 0x8. For
        // example, after setViewModel the flags are 0x4: 0x4 & 0xd is nonzero, so targetName is
        // reread and the text reset, while 0x4 & 0x8 is zero, so the listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                        // read viewModel != null ? viewModel.targetName : null
                        viewModelTargetName = (viewModel != null) ? viewModel.getTargetName() : null;

                        // Moves the slot-0 observer to the current LiveData, or removes it when
                        // the view model or its LiveData is null.
                        updateLiveDataRegistration(0, viewModelTargetName);


                        if (viewModelTargetName != null) {
                            // read viewModel.targetName.getValue()
                            viewModelTargetNameGetValue = viewModelTargetName.getValue();
                        }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.selectTargetButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model, LiveData or value gives a null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTargetButton, viewModelTargetNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.fragment.TargetPicker handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // No view model is consulted here: any click with a handler bound calls getTargetUnit, and
        // its result is not used.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.getTargetUnit();
        }
    }
}
