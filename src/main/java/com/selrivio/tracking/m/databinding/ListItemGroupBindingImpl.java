/*
 * Binds a plain group row to a GroupOfUnitShort item and forwards row clicks to an
 * ItemClickCallback. The two setters set separate bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings takes and clears the bits, sets the name text when the item
 * changed or a full refresh is pending, and installs the click listener only on a full refresh.
 * The listener calls back into _internalCallbackOnClick, which reads the current handler and item
 * at click time.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the listener interface so that mCallback25 can route clicks back into this object.
 */
public class ListItemGroupBindingImpl extends ListItemGroupBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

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
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public ListItemGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        // The listener is created before this call because the full pass scheduled here installs
        // it on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; 0x1 and 0x2 belong to the handler and the item.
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
        // Id 3 goes to setHandler and id 9 to setItem, the same ids each setter reports; anything
        // else returns false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter.ItemClickCallback) variable);
        }
        else if (9 == variableId) {
            setItem((com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter.ItemClickCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 alone changes no view during the pass, since the listener reads mHandler only
            // when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 marks the item as changed so that the name is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter call during the update triggers
            // another pass.
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter.ItemClickCallback handler = mHandler;
        com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort item = mItem;
        java.lang.String itemName = null;

        // Mask 0x6 covers an item change or a full refresh; a null item leaves the name null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                }
        }
        // The listener is a fixed object, so it is installed only on a full refresh, not after
        // each setter call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler
        com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter.ItemClickCallback handler = mHandler;
        // item
        com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort item = mItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // sourceId is not checked because this binding has a single callback, created with id 1.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // item may be null here and is passed on as it is.
            handler.onItemClick(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
