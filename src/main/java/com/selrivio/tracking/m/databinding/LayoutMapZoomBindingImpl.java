/*
 * Connects the zoom layout's two buttons to a ZoomMapHandler. Construction maps three views,
 * builds one click callback per button with source ids 1 and 2, and asks for a full rebind.
 * executeBindings attaches both callbacks when that full-rebind bit is set. A click reaches
 * _internalCallbackOnClick with its source id, which selects zoomIn or zoomOut on whatever
 * mHandler holds at that moment. setHandler therefore only stores the handler and sets a bit that
 * binding never acts on.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutMapZoomBindingImpl extends LayoutMapZoomBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/

    public LayoutMapZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots: 0 is the root LinearLayout, 1 is mapZoomIn and 2 is mapZoomOut.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMapZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mapZoomIn.setTag(null);
        this.mapZoomOut.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback17 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial mask with the full-rebind bit 0x2 only.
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
        // Variable id 3 is the only id this binding takes. Any other id returns false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.ZoomMapHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.ZoomMapHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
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
            // Copying and clearing under the lock keeps bits that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.ZoomMapHandler handler = mHandler;
        // Both listeners are attached only on a full rebind. Bit 0x1 from setHandler does not
        // re-run this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mapZoomIn.setOnClickListener(mCallback17);
            this.mapZoomOut.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.selrivio.tracking.m.ui.fragment.ZoomMapHandler handler = mHandler;
        // handler.zoomIn()
        boolean handlerZoomInViewAndroidViewView = false;
        // handler.zoomOut()
        boolean handlerZoomOutViewAndroidViewView = false;



        // For example, a tap on mapZoomOut arrives with sourceId 2. If mHandler is non-null, only
        // the zoom-out flag becomes true and zoomOut runs once. With a null handler, or an id
        // other than 1 or 2, both flags stay false and nothing is called.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handlerZoomInViewAndroidViewView = true;
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handlerZoomOutViewAndroidViewView = true;
                }
                break;
            }
        }
        // The call is made after the switch, on the local copy of the handler read once at entry.
        if (handlerZoomInViewAndroidViewView) {
                handler.zoomIn();
        }
        if (handlerZoomOutViewAndroidViewView) {
                handler.zoomOut();
        }
    }
}
