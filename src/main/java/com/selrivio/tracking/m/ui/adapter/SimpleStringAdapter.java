/*
 * Shows a list of strings in a RecyclerView, inflating a caller-chosen row layout and writing each
 * string into one TextView inside it. Each ViewHolder listens for clicks on its whole row and
 * forwards the row's adapter position to the optional ItemClickListener held by the adapter. That
 * listener can be set or replaced at any time, because it is read only when a click arrives.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleStringAdapter extends RecyclerView.Adapter<SimpleStringAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so getItemCount, onBindViewHolder and
     * getItem all read the same live list.
     */
    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private int layoutId;
    private int textViewId;

    /**
     * layoutId is inflated once per created row, and textViewId must name a TextView inside that
     * layout, or myTextView stays null and binding fails.
     */
    public SimpleStringAdapter(Context context, List<String> data, int layoutId, int textViewId) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.layoutId = layoutId;
        this.textViewId = textViewId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(layoutId, parent, false);
        return new ViewHolder(view, textViewId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String item = mData.get(position);
        holder.myTextView.setText(item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;

        /**
         * The holder registers itself as the click listener of the entire row view, not just the
         * text.
         */
        ViewHolder(View itemView, int textViewId) {
            super(itemView);
            myTextView = itemView.findViewById(textViewId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until setClickListener has supplied a listener.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * The id is a list position, the same index passed to onItemClick.
     */
    public String getItem(int id) {
        return mData.get(id);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
