/*
 * Connects the driver quality layout to its handler: moving the maximum speed seek bar passes the
 * new progress to the handler's setDriverMaxSpeed. No observable object is watched, so the only
 * dirty bits come from setHandler and invalidateAll. Only the invalidateAll bit leads to a view
 * update, which installs the progress listener. The handler is read at callback time, so a
 * replaced handler takes effect on the next seek bar move without a rebind.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelios.wialoc.R;

public class LayoutDrivQualParamsBindingImpl extends LayoutDrivQualParamsBinding implements com.selrivio.tracking.m.generated.callback.OnProgressChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view is located by resource id into slot 2; slot 0 is the root layout and slot
        // 1 the seek bar.
        sViewsWithIds.put(R.id.trackWidthText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback11;

    public LayoutDrivQualParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDrivQualParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.maxSpeedView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.selrivio.tracking.m.generated.callback.OnProgressChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the one flag executeBindings tests, and it installs the seek bar listener.
            mDirtyFlags = 0x2L;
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
        // 3: handler
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.DriverQualityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1, which executeBindings never tests, so the rebind requested here updates no
     * view.
     */
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.DriverQualityFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Always false, because this binding registers no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.DriverQualityFragment handler = mHandler;

        if ((dirtyFlags & 0x2L) != 0) {

            // Only the progress callback is set; the start and stop tracking listeners and the
            // inverse listener are null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.maxSpeedView, ((androidx.databinding.adapters.SeekBarBindingAdapter. OnStartTrackingTouch)null), ((androidx.databinding.adapters.SeekBarBindingAdapter. OnStopTrackingTouch)null), mCallback11, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.fragment.DriverQualityFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Progress is forwarded only when a handler is present. The fromUser flag is not checked,
        // so progress set in code reaches the handler too; a seek bar moved to 80 calls
        // setDriverMaxSpeed(80).
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.setDriverMaxSpeed(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
