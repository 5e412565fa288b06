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

/**
 * Binds a VM_UnitShort into the selectable row: the list_item_unit expressions plus the selection
 * mark, whose level is 1 for a selected unit and 0 otherwise.
 */
public class ListItemUnitSelectableBindingImpl extends ListItemUnitSelectableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // listItemContainer and progress have ids but no expressions. They take slots 7 and 8,
        // after the tagged views 0 to 6.
        sViewsWithIds.put(R.id.list_item_container, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemUnitSelectableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 the root, 1 unitSelected, 2 unitIcon, 3 unitIconStatus, 4 to 6 textView1 to
        // textView3, 7 listItemContainer and 8 progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemUnitSelectableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.unitIcon.setTag(null);
        this.unitIconStatus.setTag(null);
        this.unitSelected.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies every 0x3 test, so a full invalidation rebinds every view.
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
        // 9 is the "item" variable id. Other ids return false.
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
        // item.selected
        boolean itemSelected = false;
        // speed text in miles
        java.lang.String speedTextMl = null;
        // speed text in kilometres
        java.lang.String speedTextKm = null;
        // speed text shown in textView2
        java.lang.String speedText = null;

        // With a null item, itemIsMetric and itemSelected stay false: the miles format is taken
        // and the mark shows level 0.
        if ((dirtyFlags & 0x3L) != 0) {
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
                // read item.selected
                itemSelected = item.getSelected();
            }
            if(itemIsMetric) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // read safeUnbox(item.lastMessageTime)
            itemLastMessageTimeUnboxed = ViewDataBinding.safeUnbox(itemLastMessageTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read Math.round(safeUnbox(item.speed))
            int roundedSpeed = Math.round(ViewDataBinding.safeUnbox(itemSpeed));

            if ((dirtyFlags & 0x4L) != 0) {
                    speedTextMl = textView2.getResources().getString(R.string.object_list_speed_format_ml, roundedSpeed);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                    speedTextKm = textView2.getResources().getString(R.string.object_list_speed_format_km, roundedSpeed);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.isMetric() ? getString(object_list_speed_format_km) : getString(object_list_speed_format_ml)
            speedText = itemIsMetric ? speedTextKm : speedTextMl;

            TextViewBindingAdapter.setText(this.textView1, itemName);
            TextViewBindingAdapter.setText(this.textView2, speedText);
            TextBindingUtils.setTimeInUnitList(this.textView3, itemLastMessageTimeUnboxed);
            ImageBindingUtils.setImage(this.unitIcon, itemIcon);
            ImageBindingUtils.setTime(this.unitIcon, itemLastMessageTime);
            ImageBindingUtils.setLevel(this.unitIconStatus, itemSpeed);
            // The boolean overload gives level 1 for a selected unit and 0 otherwise.
            ImageBindingUtils.setLevel(this.unitSelected, itemSelected);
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
