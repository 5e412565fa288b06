/*
 * Fills a unit row from a VM_UnitShort: name into textView1, rounded speed in the kilometre or
 * mile format into textView2, last message time into textView3 and the unit icon, and speed into
 * the status icon's level. setItem marks bit 0x1 and requests a rebind; executeBindings takes the
 * bits, reads every item property once when bit 0x1 or 0x2 is set, then pushes all values to the
 * views together. The metric choice is kept as a temporary bit in the local dirtyFlags, so only
 * the string for the chosen unit is formatted.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.bindings.ImageBindingUtils;
import com.selrivio.tracking.m.ui.bindings.TextBindingUtils;

public class ListItemUnitBindingImpl extends ListItemUnitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only progress is found by id, in slot 6; the other views fill slots 1 to 5.
        sViewsWithIds.put(R.id.progress, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root in 0, icons in 1 and 2, texts in 3 to 5, progress in 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.unitIcon.setTag(null);
        this.unitIconStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask, so a full pass rereads
                // the item just as setItem does.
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
        // Only id 9, the item, is accepted; other ids return false.
        if (9 == variableId) {
            setItem((VM_UnitShort) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VM_UnitShort Item) {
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
        // Taking and clearing the flags under the lock lets a setItem that arrives mid-bind
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        VM_UnitShort item = mItem;
        // item.speed
        java.lang.Float itemSpeed = null;
        // item.lastMessageTime
        java.lang.Long itemLastMessageTime = null;
        // item.lastMessageTime, unboxed
        long itemLastMessageTimeUnboxed = 0;
        // item.name
        java.lang.String itemName = null;
        // item.icon
        java.lang.String itemIcon = null;
        // item.isMetric()
        boolean itemIsMetric = false;
        // speed text in miles
        java.lang.String speedTextMl = null;
        // speed text in kilometres
        java.lang.String speedTextKm = null;
        // speed text shown in textView2
        java.lang.String speedText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every value keeps its default: null texts, icon and speed, false
            // for metric and 0 for time.
            if (item != null) {
                // read item.speed
                itemSpeed = item.getSpeed();
                // read item.lastMessageTime
                itemLastMessageTime = item.getLastMessageTime();
                // read item.name
                itemName = item.getName();
                // read item.icon
                itemIcon = item.getIcon();
                // read item.isMetric()
                itemIsMetric = item.isMetric();
            }
            // Bits 0x8 and 0x4 exist only in this local copy; they tell the block below which
            // speed format to build.
            if(itemIsMetric) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // safeUnbox turns a null time into 0 for setTimeInUnitList, while setTime still gets
            // the boxed value and can see null.
            itemLastMessageTimeUnboxed = ViewDataBinding.safeUnbox(itemLastMessageTime);
        }
        // 0xc is 0x4 | 0x8, and one of them is set whenever the 0x3 block ran, so the speed text
        // is rebuilt on every item change.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null speed unboxes to 0; Math.round on a float gives an int, so 12.5 becomes 13
            // and 12.4 becomes 12.
            int roundedSpeed = Math.round(ViewDataBinding.safeUnbox(itemSpeed));

            if ((dirtyFlags & 0x4L) != 0) {
                    // Both formats receive the same rounded number; no unit conversion happens
                    // here.
                    speedTextMl = textView2.getResources().getString(R.string.object_list_speed_format_ml, roundedSpeed);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                    speedTextKm = textView2.getResources().getString(R.string.object_list_speed_format_km, roundedSpeed);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the string matching itemIsMetric was built; the other is still null.
            speedText = itemIsMetric ? speedTextKm : speedTextMl;

            TextViewBindingAdapter.setText(this.textView1, itemName);
            TextViewBindingAdapter.setText(this.textView2, speedText);
            // Gets the unboxed time, 0 when the item or its time is null.
            TextBindingUtils.setTimeInUnitList(this.textView3, itemLastMessageTimeUnboxed);
            ImageBindingUtils.setImage(this.unitIcon, itemIcon);
            // unitIcon is set by two adapters, first from the icon name and then from the boxed
            // last message time, on every item change.
            ImageBindingUtils.setTime(this.unitIcon, itemLastMessageTime);
            // The status icon level comes from the boxed speed, which may be null.
            ImageBindingUtils.setLevel(this.unitIconStatus, itemSpeed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.isMetric()
        flag 3 (0x8L): item.isMetric()
    flag mapping end*/
}
