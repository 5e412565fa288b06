/*
 * Lists report templates page by page through the paging library, using the caller's item callback
 * to diff pages. The click callback is handed to each row's binding as its handler when the row is
 * created. Rows are then rebound with the template at their position.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemReportTemplateBinding;

public class ReportTemplatePagedAdapter extends PagedListAdapter<VM_ReportTemplate, ReportTemplatePagedAdapter.ListHolder> {

    private ItemClickCallback mOnClickCallback;

    public interface ItemClickCallback {
        void onItemClick(VM_ReportTemplate report);
    }

    public ReportTemplatePagedAdapter(@NonNull DiffUtil.ItemCallback<VM_ReportTemplate> diffCallback, ItemClickCallback mOnClickCallback) {
        super(diffCallback);
        this.mOnClickCallback = mOnClickCallback;
    }

    public static class ListHolder extends RecyclerView.ViewHolder {

        ListItemReportTemplateBinding binding;

        private ListHolder(ListItemReportTemplateBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        private void bind(VM_ReportTemplate report) {
            binding.setItem(report);
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemReportTemplateBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_report_template,
                parent, false);
        // Set once per holder at creation, since the same callback serves every row and is fixed
        // in the constructor.
        itemBinding.setHandler(mOnClickCallback);
        return new ListHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        // getItem can return null for a placeholder whose page has not loaded yet, and bind passes
        // that null to the binding.
        holder.bind(getItem(position));
    }
}
