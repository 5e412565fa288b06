/*
 * Holds a child row view; adds nothing to RecyclerView's base holder.
 */
package com.example.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildVH extends RecyclerView.ViewHolder {

    public ChildVH(View itemView) {
        super(itemView);
    }
}
