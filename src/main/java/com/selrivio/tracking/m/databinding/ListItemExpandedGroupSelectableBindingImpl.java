/*
 * Binds one expanded-group row to a GroupOfUnitFull item. The row shows the item's name, a count
 * line formatted from its units count, and an image whose level encodes how many units are
 * selected. setItem and invalidateAll set bits in mDirtyFlags under the object's lock and request
 * a rebind. executeBindings then takes and clears those bits, reads the item once, derives the
 * text and the level, and pushes them into the views. No observable fields are watched, so only
 * setter calls lead to updates.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

public class ListItemExpandedGroupSelectableBindingImpl extends ListItemExpandedGroupSelectableBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but are not written by executeBindings are located through this
        // table: textView1 goes to slot 4 and ivGroup to slot 5 of the bindings array, matching
        // the casts passed to the parent constructor.
        sViewsWithIds.put(R.id.textView1, 4);
        sViewsWithIds.put(R.id.ivGroup, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    public ListItemExpandedGroupSelectableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a six-slot array. Slots 0 to 3 hold the
        // root, the selection image, the name text and the count text, as the casts in the private
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemExpandedGroupSelectableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView2.setTag(null);
        this.unitSelected.setTag(null);
        // setRootTag links the root view back to this binding after the tags on the individual
        // views are cleared.
        setRootTag(root);
        // Schedules a first full pass so every view is filled even before setItem is called. With
        // no item the name is null and the level becomes 1, since both counts are null and compare
        // equal.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. It is assigned, not ORed, which drops any
                // earlier bits, since a full pass covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so it sees bits set from other
        // threads.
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
        // Id 9 is the id setItem reports through notifyPropertyChanged. Any other id leaves state
        // untouched and returns false, so the caller can tell the variable does not belong to this
        // layout.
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
            // Bit 0x1 marks the item as changed; executeBindings tests it together with 0x2
            // through the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setItem that arrives while the views
            // are being updated sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetResourcesGetStringObjectsFormatUnitsCount0 = null;
        int levelVal = 0;
        java.lang.String ItemName = null;
        boolean isAllObjectsSelected = false;
        java.lang.Long ItemUnitsSelected1 = null;
        boolean levelValItemUnitsDiff01 = false;
        com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull item = mItem;
        java.lang.Long itemUnitsCount = null;

        // Bits 0x10, 0x20, 0x8 and 0x4 are recorded only in the local copy, to note which branch
        // of the level expression was taken; they are not written back to mDirtyFlags.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getUnitsCount()
                    itemUnitsCount = item.getUnitsCount();
                    // read item.getName()
                    ItemName = item.getName();
                    // read item.getUnitsSelected()
                    ItemUnitsSelected1 = item.getUnitsSelected();
                }


                // read getString(R.string.objects_format, item.unitsCount)
                javaLangStringGetResourcesGetStringObjectsFormatUnitsCount0 = mboundView3.getResources().getString(R.string.objects_format, itemUnitsCount);
                // read (item.unitsCount == item.unitsSelected), comparing the boxed values
                isAllObjectsSelected = ((itemUnitsCount) == null ? (ItemUnitsSelected1) == null : itemUnitsCount.equals(ItemUnitsSelected1));
            // The counts are compared with equals on boxed Longs, so a count of 5 and a selection
            // of 5 mean all selected. Two nulls, which a null item yields, also mean all selected
            // and set 0x20.
            if((dirtyFlags & 0x3L) != 0) {
                if(isAllObjectsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The zero-selected test is needed only when not all units are selected. safeUnbox turns a
        // null selected count into 0, so a count of 5 with a null selection lands in the zero
        // branch.
        if ((dirtyFlags & 0x10L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(item.unitsSelected) == 0
                levelValItemUnitsDiff01 = ViewDataBinding.safeUnbox(ItemUnitsSelected1) == 0L;
            if((dirtyFlags & 0x10L) != 0) {
                if(levelValItemUnitsDiff01) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read (item.unitsCount == item.unitsSelected) ? 1 : (safeUnbox(item.unitsSelected) == 0 ? 0 : 2)
            levelVal = ((isAllObjectsSelected) ? (1) : (((levelValItemUnitsDiff01) ? (0) : (2))));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringGetResourcesGetStringObjectsFormatUnitsCount0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, ItemName);
            // ImageBindingUtils.setLevel receives the 0, 1 or 2 chosen above for the selection
            // image.
            com.selrivio.tracking.m.ui.bindings.ImageBindingUtils.setLevel(this.unitSelected, levelVal);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given zero local observable fields, so no field
        // change can require a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
