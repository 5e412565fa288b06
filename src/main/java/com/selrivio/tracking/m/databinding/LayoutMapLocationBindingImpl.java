/*
 * Connects a layout holding one ImageButton, myLocation, to a LocationHandler. The constructor
 * maps the views, creates one click callback and asks for a full rebind. executeBindings then
 * attaches that callback once, on the full-rebind bit. A click passes through the callback into
 * _internalCallbackOnClick, which reads mHandler at that moment. So setHandler only has to store
 * the handler and flag it.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMapLocationBindingImpl extends LayoutMapLocationBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/

    public LayoutMapLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a two-slot array: slot 0 holds the root LinearLayout, and slot 1 holds
        // the ImageButton that the superclass exposes as myLocation.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private LayoutMapLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the number of observed local fields. Nothing is observed here, which is why
        // onFieldChange always returns false.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myLocation.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback1 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones mask (-1L) with 0x2 alone, so the first executeBindings
        // sees only the full-rebind bit and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 3 is accepted. Any other id changes nothing and returns false, so the
        // caller knows the value was not taken.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.LocationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.LocationHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings never tests bit 0x1, because the click callback reads mHandler
            // itself when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so bits set by another thread during
            // binding survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.LocationHandler handler = mHandler;
        // The listener is attached only on a full rebind (bit 0x2). A later setHandler, which sets
        // only 0x1, leaves it as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.myLocation.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.selrivio.tracking.m.ui.fragment.LocationHandler handler = mHandler;



        // mHandler is read once into a local. With a null handler the click does nothing. sourceId
        // is never checked because this binding has a single callback.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.showLocation();
        }
    }
}
