/*
 * Shows notifications in a RecyclerView through BaseAsyncAdapter, which is given the DiffUtil
 * callback and supplies items by position. Each row is a data-bound list_item_notification layout
 * whose textView2 text switches between collapsed and expanded on tap.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.engine.view_model.view_model.NotificationViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemNotificationBinding;

public class NotificationsPagedAdapter extends BaseAsyncAdapter<NotificationViewModel.Notif, NotificationsPagedAdapter.NotificationHolder> {

    private RecyclerView mRecyclerView;

    public NotificationsPagedAdapter(DiffUtil.ItemCallback<NotificationViewModel.Notif> callback) {
        super(callback);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Holds the RecyclerView only while attached; on detach it is cleared before the super
        // call.
        mRecyclerView = recyclerView;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }


    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToParent false, since RecyclerView adds the row itself.
        ListItemNotificationBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.list_item_notification, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public static class NotificationHolder extends RecyclerView.ViewHolder {
        ListItemNotificationBinding binding;

        public NotificationHolder(ListItemNotificationBinding itemBinding) {
            super(itemBinding.getRoot());

            // The handler reads binding only when clicked, and the constructor has assigned it
            // below by then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (binding.textView2.isEllipsized())
                        binding.textView2.expand();
                    else binding.textView2.collapse();
                }
            });
            binding = itemBinding;
        }

        public void bind(NotificationViewModel.Notif item) {
            binding.setItem(item);
            // Collapsing on each bind resets any expansion left over from the item this recycled
            // holder showed before; executePendingBindings applies the new item at once rather
            // than on the next frame.
            binding.textView2.collapse();
            binding.executePendingBindings();
        }
    }
}
