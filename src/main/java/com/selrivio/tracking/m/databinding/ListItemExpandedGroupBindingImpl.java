package com.selrivio.tracking.m.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

/**
 * Binds a GroupOfUnitFull to a group header row: the name and a formatted unit count. Dirty bits:
 * 0x1 means the item changed, 0x2 means a full rebind.
 */
public class ListItemExpandedGroupBindingImpl extends ListItemExpandedGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textView1 and ivGroup have ids but no expressions. They take slots 3 and 4, so
        // mapBindings must size the array to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView1, 3);
        sViewsWithIds.put(R.id.ivGroup, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ListItemExpandedGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root, 1 textView2, 2 the count text, 3 textView1 and 4 ivGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemExpandedGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass flag. It satisfies the 0x3 test, so every view is set
                // even before setItem is called.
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
        // 9 is the variable id for "item"
        if (9 == variableId) {
            setItem((com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView2AndroidStringObjectsFormatItemUnitsCount = null;
        java.lang.String itemName = null;
        com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull item = mItem;
        java.lang.Long itemUnitsCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, name and count stay null. The objects_format string then
                // receives a null argument.
                if (item != null) {
                    // read item.unitsCount
                    itemUnitsCount = item.getUnitsCount();
                    // read item.name
                    itemName = item.getName();
                }


                // read @android:string/objects_format
                mboundView2AndroidStringObjectsFormatItemUnitsCount = mboundView2.getResources().getString(R.string.objects_format, itemUnitsCount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringObjectsFormatItemUnitsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
