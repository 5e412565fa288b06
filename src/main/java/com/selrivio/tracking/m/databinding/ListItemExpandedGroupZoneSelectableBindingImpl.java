/*
 * Binds one zone-group row to a GroupOfZonesFull item. A single text view shows the name and the
 * units count through one format string, and an image's level encodes how many units are selected.
 * setItem and invalidateAll mark bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, reads the item once and writes the text and the
 * level.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selrivio.tracking.m.R;

public class ListItemExpandedGroupZoneSelectableBindingImpl extends ListItemExpandedGroupZoneSelectableBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because all three views this binding needs are found by mapBindings from the
        // layout, with no lookup by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemExpandedGroupZoneSelectableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, slot 1 the selection image and slot 2 the text, as the
        // casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemExpandedGroupZoneSelectableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        this.unitSelected.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views are filled even if setItem is never called.
        // With no item, the format string gets two nulls and the level becomes 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh and overwrites any bits set earlier.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the setters, so bits set from another thread are seen.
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
        // Only id 9, the one setItem reports, is accepted; any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setItem((com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 marks the item as changed; it and 0x2 are both tested through the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; a setItem during the update sets its bit again
            // and leads to another pass.
            mDirtyFlags = 0;
        }
        com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull item = mItem;
        boolean isAllObjectsSelected = false;
        java.lang.Long ItemUnitsSelected = null;
        boolean levelValItemUnitsCount1 = false;
        java.lang.Long ItemUnitsCount = null;
        java.lang.String ItemName = null;
        int levelVal = 0;
        java.lang.String javaLangStringGetResourcesGetStringObjectGroupListFormatN1ItemName1 = null;

        // The name and the units count feed one format string resolved from textView2's resources.
        // A change inside the item therefore shows only after setItem or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getUnitsCount()
                    ItemUnitsCount = item.getUnitsCount();
                    // read item.getName()
                    ItemName = item.getName();
                    // read item.getUnitsSelected()
                    ItemUnitsSelected = item.getUnitsSelected();
                }


                // read getString(R.string.object_list_group_format, item.name, item.unitsCount)
                javaLangStringGetResourcesGetStringObjectGroupListFormatN1ItemName1 = textView2.getResources().getString(R.string.object_list_group_format, ItemName, ItemUnitsCount);
                // read (item.unitsCount == item.unitsSelected), comparing the boxed values
                isAllObjectsSelected = ((ItemUnitsCount) == null ? (ItemUnitsSelected) == null : ItemUnitsCount.equals(ItemUnitsSelected));
            // 0x20 or 0x10 is recorded only in the local copy, to mark which branch of the level
            // expression applies.
            if((dirtyFlags & 0x3L) != 0) {
                if(isAllObjectsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // The zero-selected test runs only when the counts differ; safeUnbox maps a null selected
        // count to 0.
        if ((dirtyFlags & 0x10L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(item.unitsSelected) == 0
                levelValItemUnitsCount1 = androidx.databinding.ViewDataBinding.safeUnbox(ItemUnitsSelected) == 0L;
            if((dirtyFlags & 0x10L) != 0) {
                if(levelValItemUnitsCount1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // With a count of 4: a selection of 4 gives 1, a selection of 0 gives 0, a selection of 2
        // gives 2, and a null selection gives 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read (item.unitsCount == item.unitsSelected) ? 1 : (safeUnbox(item.unitsSelected) == 0 ? 0 : 2)
            levelVal = ((isAllObjectsSelected) ? (1) : (((levelValItemUnitsCount1) ? (0) : (2))));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, javaLangStringGetResourcesGetStringObjectGroupListFormatN1ItemName1);
            // The image receives level 0, 1 or 2 through ImageBindingUtils.setLevel.
            com.selrivio.tracking.m.ui.bindings.ImageBindingUtils.setLevel(this.unitSelected, levelVal);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the parent, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
