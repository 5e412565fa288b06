/*
 * Binds a report template row: the template's name goes into textView2, and a click on the root
 * LinearLayout calls the handler's onItemClick with the current item. Setters record which
 * variable changed as a bit in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the views that depend on them. The click
 * listener is created once in the constructor and attached only on the full rebind that
 * invalidateAll schedules. It reads mHandler and mItem at click time rather than capturing them.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;

public class ListItemReportTemplateBindingImpl extends ListItemReportTemplateBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings fills a two-slot array: index 0 is the root LinearLayout and index 1 the
     * TextView.
     */
    public ListItemReportTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemReportTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that attaches the click listener; since executeBindings tests 0x6
                // for the text, a full rebind also refreshes the name.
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
        // Id 3 is handler and 9 is item; any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter.ItemClickCallback) variable);
        }
        else if (9 == variableId) {
            setItem((VM_ReportTemplate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter.ItemClickCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler; no view depends on it, because the handler is only read
            // at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable VM_ReportTemplate Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item and is part of the 0x6 mask that rereads the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during the bind sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter.ItemClickCallback handler = mHandler;
        // item
        VM_ReportTemplate item = mItem;
        // item.name
        java.lang.String itemName = null;

        // Example: after setItem alone dirtyFlags is 0x2, so 0x2 & 0x6 is nonzero and the name is
        // read, while 0x2 & 0x4 is zero and the listener is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves itemName null, and that null is what the text view receives.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter.ItemClickCallback handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item
        VM_ReportTemplate item = mItem;



        // A null handler makes the click do nothing, while a null item is still passed on to the
        // handler.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
