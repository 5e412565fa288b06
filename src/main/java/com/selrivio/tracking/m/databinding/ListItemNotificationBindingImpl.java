/*
 * Binds a notification row to a NotificationViewModel.Notif. textView1 shows the item's time
 * through a format string, and textView2 shows its message. setItem sets a bit in mDirtyFlags
 * under the object's lock and requests a rebind. executeBindings takes and clears the bits, reads
 * the item once and writes both texts. No observable fields are tracked, so changes inside the
 * item appear only after setItem or invalidateAll.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selrivio.engine.view_model.view_model.NotificationViewModel;
import com.selrivio.tracking.m.R;

public class ListItemNotificationBindingImpl extends ListItemNotificationBinding {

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
    private final RelativeLayout mboundView0;

    public ListItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root RelativeLayout, 1 the time text and 2 the message text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.selrivio.tracking.m.ui.widget.EllipsizingTextVeiw) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so even with no item the time text is filled from 0 and the
        // message is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and replaces any bits already set.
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
        // Only id 9, the one setItem reports, is accepted; other ids return false.
        if (9 == variableId) {
            setItem((NotificationViewModel.Notif) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable NotificationViewModel.Notif Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 marks the item as changed; it is tested with 0x2 through the mask 0x3.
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
            // Snapshot and clear under the lock, so a setItem during the update leads to another
            // pass.
            mDirtyFlags = 0;
        }
        NotificationViewModel.Notif item = mItem;
        java.lang.String notificationsTimeFormatItemTime = null;
        long itemTime1000L = 0;
        long itemTime = 0;
        java.lang.String itemMessage = null;

        // The time is multiplied by 1000 before formatting; for example, a time of 60 reaches the
        // format string as 60000.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the time stays 0 and the message stays null, so the format
                // string still receives 0.
                if (item != null) {
                    // read item.getMessage()
                    itemMessage = item.getMessage();
                    // read item.getTime()
                    itemTime = item.getTime();
                }
                // read item.time * 1000L
                itemTime1000L = itemTime * 1000L;
                // read getString(R.string.notifications_time_format, item.time * 1000L)
                notificationsTimeFormatItemTime = textView1.getResources().getString(R.string.notifications_time_format, itemTime1000L);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textView1 gets the formatted time and textView2 the message unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, notificationsTimeFormatItemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemMessage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can require a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
