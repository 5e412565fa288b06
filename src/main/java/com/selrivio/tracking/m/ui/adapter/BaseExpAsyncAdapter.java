/*
 * Adapts an expandable list of groups and their children to a RecyclerView, leaving position
 * bookkeeping to ExpList. ExpList maps each flat position to a group or child position and reports
 * size changes through an AdapterListUpdateCallback on this adapter. Group rows bind at once,
 * while each child row subscribes to a Flowable that loads its item; bindTasks keeps at most one
 * live load per holder. init must run first, attaching fetches the groups, tapping a header
 * toggles that group, and detaching disposes every subscription.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.ChildVH;
import com.example.adapter.ExpListPos;
import com.example.adapter.GroupVH;
import com.example.adapter.TestGroupClickListner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.reactivestreams.Subscription;

public abstract class BaseExpAsyncAdapter<T, C, VH_G extends GroupVH, VH_C extends ChildVH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TestGroupClickListner, ExpCollapseListener {


    /**
     * mList is set only here, so init must run before the adapter is attached or asked for its
     * count or positions.
     */
    void init (ExpList.DataSource<T,C> dataSource, AsyncListDiffer<ItemWrapper> differ){
        AdapterListUpdateCallback listener = new AdapterListUpdateCallback(this);
        mList = new ExpList<>(dataSource, listener, this);
    }

    /**
     * Keyed by holder, holding the child load bound to it most recently, so a reused holder can
     * cancel its earlier load.
     */
    HashMap<RecyclerView.ViewHolder, Disposable> bindTasks = new HashMap<>(20);

    private ExpList mList;


    /**
     * The CHILD and GROUP constants also serve as view types, since ExpList builds each ExpListPos
     * type from them and getItemViewType returns it.
     */
    public static class ItemWrapper<I> {
        public static final int CHILD = 1;
        public static final int GROUP = 2;
        public int type = CHILD;
        public I value;

        public ItemWrapper(int type, I item) {
            this.type = type;
            value = item;
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemWrapper.CHILD:
                return onCreateChildViewHolder(parent, viewType);
            case ItemWrapper.GROUP:
                VH_G holder = onCreateGroupViewHolder(parent, viewType);
                // Registering this adapter routes header taps to onGroupClick, which toggles
                // expansion.
                holder.setOnGroupClickListener(this);
                return holder;
        }
        // Reached for any view type other than CHILD or GROUP.
        throw new IllegalArgumentException("viewType is not valid");
    }

    public abstract VH_G onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract VH_C onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Both row types need the group, so it is resolved before the switch, even for child rows.
        ExpListPos pos = mList.getUnflattenedPosition(position);
        T group = (T) mList.getExpandableGroup(pos);

        switch (pos.type) {
            case ItemWrapper.GROUP:
                onBindGroupViewHolder((VH_G) holder, position, group);
                break;
            case ItemWrapper.CHILD:
                // cancel a pending bind for a recycled holder
                Disposable task = bindTasks.get(holder);
                if (null != task) {
                    if (!task.isDisposed()) {
                        task.dispose();
                    }
                }
                // The load emits on the main thread and drops lists shorter than childPos; each
                // later list the source emits rebinds the row until the task is disposed.
                task = mList.getExpandableChild(group, pos)
                        .doOnSubscribe(new Consumer<Subscription>() {
                            @Override
                            public void accept(Subscription subscription) throws Exception {
                            }
                        })
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object child) throws Exception {
                                    onBindChildViewHolder((VH_C) holder, position, group, (C) child, pos.childPos);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
                bindTasks.put(holder, task);

                break;
        }
    }

    public abstract void onBindGroupViewHolder(@NonNull final VH_G holder, final int position, T group);

    public abstract void onBindChildViewHolder(@NonNull final VH_C holder, final int position, T group, C child, int childPos);

    @Override
    public int getItemViewType(int position) {
        return mList.getUnflattenedPosition(position).type;
    }

    private TestGroupClickListner groupClickListener;

    public void setOnGroupClickListener(TestGroupClickListner listener){
        groupClickListener = listener;
    }

    /**
     * Notifies the outside listener first, then toggles. The return value is whether the group was
     * expanded before the tap, so tapping a collapsed group returns false and inserts its children
     * after the header.
     */
    @Override
    public boolean onGroupClick(int position) {
        if (null != groupClickListener){
            groupClickListener.onGroupClick(position);
        }

        return mList.toggleGroup(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only stores the filter; it applies to the next group fetch on attach and to later child
     * loads.
     */
    public void setFilter(String filter) {
        mList.setFilter(filter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Starts the group fetch; the result reaches setGroups on the main thread, which notifies
        // this adapter.
        mList.attach();
    }
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mList.detach();
        // Every pending child load is cancelled and the map emptied, so no holder keeps a live
        // subscription after detach.
        for (Disposable task : bindTasks.values()) {
            task.dispose();
        }
        bindTasks.clear();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        disposeBindTask(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        disposeBindTask(holder);
        return super.onFailedToRecycleView(holder);
    }

    /**
     * Removing the entry as well as disposing it keeps the map from holding recycled holders.
     */
    private void disposeBindTask(RecyclerView.ViewHolder holder) {
        Disposable task = bindTasks.remove(holder);
        if (null != task) {
            task.dispose();
        }
    }

    /**
     * Empty implementations; ExpList holds this adapter as its collapse listener.
     */
    @Override
    public void onGroupExpanded(int groupPosition, int itemsCount) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition, int itemsCount) {

    }
}
