/*
 * Binds the track-settings layout. The constructor builds an eight-slot view array from the root,
 * hands those views to LayoutTrackParamsBinding, and the first rebind attaches one progress
 * callback to the seek bar. Moving the seek bar calls _internalCallbackOnProgressChanged, which
 * passes the new progress to whichever SettingsActivityFragment is the handler at that moment. The
 * handler is never written into a view, so setHandler only sets a flag and asks for a rebind. The
 * listener is attached only under the 0x2 flag, which invalidateAll sets.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelios.wialoc.R;

public class LayoutTrackParamsBindingImpl extends LayoutTrackParamsBinding implements com.selrivio.tracking.m.generated.callback.OnProgressChanged.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fills bindings slots 2 to 7 by view id. Slot 0 is the root, and slot 1 has no entry
        // here, so mapBindings finds that view by its binding tag before the constructor casts it
        // to the seek bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trackWidthText, 2);
        sViewsWithIds.put(R.id.color_button_group, 3);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.color_blue_button, 4);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.color_brown_button, 5);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.color_red_button, 6);
        sViewsWithIds.put(com.selrivio.tracking.m.R.id.color_yellow_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback12;

    public LayoutTrackParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the highest slot used (7) plus one. The private constructor reads
        // bindings[0] to bindings[7] directly, so this count and the id table must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutTrackParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a fixed widget type. If the layout changes a view's class,
        // construction fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only after mapBindings has placed the views.
        this.mboundView0.setTag(null);
        this.trackWidthView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.selrivio.tracking.m.generated.callback.OnProgressChanged(this, 1);
        // Sets the flags so that the first executeBindings attaches the seek-bar listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x2 alone runs the only work executeBindings has, so
                // there is no need to keep the handler bit.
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
        // Only variable id 3, the handler, is accepted. Any other id returns false, which tells
        // the caller this layout has no such variable.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 only schedules a rebind, and executeBindings does nothing for it. The
            // callback reads mHandler when progress changes, so a new handler takes effect without
            // reattaching the listener.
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
        // The flags are copied and reset under the lock. A flag set while this pass runs is kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the progress callback is set. The start-touch, stop-touch and inverse listeners
            // are passed as null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.trackWidthView, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback12, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // handler
        com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // With no handler, as before setHandler or after setHandler(null), a progress event is
        // dropped. Example: a drag to progress 12 with a handler set calls setTrackWidth(12). The
        // fromUser flag in callbackArg_2 is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.setTrackWidth(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
