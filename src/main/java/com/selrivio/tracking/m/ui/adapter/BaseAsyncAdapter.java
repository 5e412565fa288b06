package com.selrivio.tracking.m.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paged adapter whose list updates reach it at the paged list's own positions.
 */
public abstract class BaseAsyncAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Reports to listUpdateCallback, so every change reaches the adapter at the same position.
     */
    private final AsyncPagedListDiffer<T> mDiffer;

    protected BaseAsyncAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {

        // Forwards to this adapter's notifyItem* methods.
        final AdapterListUpdateCallback adapterCallback = new AdapterListUpdateCallback(this);

        // Adapter positions are the paged list's indexes, as getItem and getItemCount read them.
        ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                adapterCallback.onInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                adapterCallback.onRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                adapterCallback.onMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                adapterCallback.onChanged(position, count, payload);
            }
        };

        AsyncDifferConfig<T> diffConfig =
                (new AsyncDifferConfig.Builder<T>(diffCallback)).build();
        mDiffer = new AsyncPagedListDiffer<T>(listUpdateCallback, diffConfig);
        mDiffer.addPagedListListener(new AsyncPagedListDiffer.PagedListListener<T>() {
            @Override
            public void onCurrentListChanged(@Nullable PagedList<T> previousList,
                    @Nullable PagedList<T> currentList) {
                BaseAsyncAdapter.this.onCurrentListChanged(currentList);
            }
        });
    }

    /**
     * Submit a new PagedList to present in this adapter.
     *
     * @param pagedList The new list to be presented.
     */
    public void submitList(PagedList<T> pagedList) {
        mDiffer.submitList(pagedList);
    }

    /**
     * Position is an index into the paged list, the adapter position notified above.
     */
    protected T getItem(int position) {
        return mDiffer.getItem(position);
    }

    @Override
    public int getItemCount() {
        // The size of the paged list alone, with no extra row added.
        return mDiffer.getItemCount();
    }

    /**
     * Returns the PagedList currently being displayed by the adapter.
     * <p>
     * This is not necessarily the most recent list passed to {@link #submitList(PagedList)},
     * because a diff is computed asynchronously between the new list and the current list before
     * updating the currentList value. May be null if no PagedList is being presented.
     *
     * @return The list currently being displayed.
     */
    @Nullable
    @SuppressWarnings("unused")
    public PagedList<T> getCurrentList() {
        return mDiffer.getCurrentList();
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param currentList new PagedList being displayed, maybe null to indicate empty
     * @see #getCurrentList()
     */
    @SuppressWarnings("WeakerAccess")
    public void onCurrentListChanged(@Nullable PagedList<T> currentList) {
    }

}
