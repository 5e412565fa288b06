/*
 * Shows GroupOfUnitShort items from a PagedList in data-bound list_item_group rows.
 * PagedListAdapter diffs each submitted page list with the given item callback. Each row's binding
 * receives the shared click callback once, when the holder is created, and binding a position only
 * swaps the item.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemGroupBinding;

public class GroupsOfUnitPagedAdapter extends PagedListAdapter<GroupOfUnitShort, GroupsOfUnitPagedAdapter.GroupHolder> {

    private ItemClickCallback mOnClickCallback;

    public GroupsOfUnitPagedAdapter(@NonNull DiffUtil.ItemCallback<GroupOfUnitShort> diffCallback, ItemClickCallback clickCallback) {
        super(diffCallback);
        mOnClickCallback = clickCallback;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListItemGroupBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_group, parent, false
        );
        // The handler is the same for every row, so it is set once per holder rather than on each
        // bind.
        binding.setHandler(mOnClickCallback);

        return new GroupHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        // getItem returns null for a placeholder that has not loaded yet, and that null is bound
        // as the item.
        holder.bind(getItem(position));
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {

        ListItemGroupBinding binding;

        private GroupHolder(@NonNull ListItemGroupBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bind(GroupOfUnitShort item){
            binding.setItem(item);
            // Applies the binding immediately, so the row shows the new item before it is measured
            // rather than on the next frame.
            binding.executePendingBindings();
        }
    }

    /**
     * Called by the row layout's handler with the item that was tapped.
     */
    public interface ItemClickCallback {
        void onItemClick(GroupOfUnitShort item);
    }
}
