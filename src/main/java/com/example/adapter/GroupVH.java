/*
 * Holds a group header row that handles its own clicks: the constructor registers itself on the
 * item view, and each click asks the set listener which state to show, then calls the empty expand
 * or collapse hooks.
 */
package com.example.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TestGroupClickListner listener;

    public GroupVH(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void expand(){
    }

    public void collapse() {
    }

    @Override
    public void onClick(View view) {
        // Clicks before a listener is set do nothing.
        if (listener != null){
            boolean isExpanded = listener.onGroupClick(getAdapterPosition());
            if (isExpanded){
                expand();
            }else{
                collapse();
            }
        }
    }

    public void setOnGroupClickListener(TestGroupClickListner listener){
        this.listener = listener;
    }
}
