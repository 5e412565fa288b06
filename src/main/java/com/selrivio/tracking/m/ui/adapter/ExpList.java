package com.selrivio.tracking.m.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.example.adapter.ExpListPos;
import com.selrivio.tracking.m.ui.adapter.BaseExpAsyncAdapter.ItemWrapper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Flattens groups and expanded children into one row list. For groups of 3 and 2 children with
 * only the first expanded, the rows are header 0, three children and header 1, so size() is 5.
 */
public class ExpList<H, U> {

    /**
     * getItemCount sets how many child rows a group takes. getItems must emit at least that many
     * items, or the missing children are never bound.
     */
    interface DataSource<H, U> {

        Flowable<List<H>> getGroups(String filter);

        Flowable<List<U>> getItems(H group, String filter);

        int getItemCount(H item);
    }

    final DataSource<H, U> mDataSource;
    String mFilter = "";

    /**
     * Any change to the groups or the expanded set must call setListSizeInValid, or size() returns
     * a stale count.
     */
    boolean listSizeValid = false;

    /**
     * Holds group indexes into grouplist, not flattened positions.
     */
    public HashSet<Integer> expandedGroupIndexes = new HashSet<>();
    ArrayList<ItemWrapper<H>> grouplist = new ArrayList<>();
    /**
     * Child counts captured in setGroups. Row lookups use these, not fresh getItemCount calls.
     */
    ArrayList<Integer> groupListSize = new ArrayList<>();
    int visibleSize = 0;
    ListUpdateCallback updListener;
    Disposable dispGroup;
    ExpCollapseListener mListener;


    public ExpList(DataSource<H, U> ds, ListUpdateCallback callback, ExpCollapseListener listener) {
        mDataSource = ds;
        updListener = callback;
        mListener = listener;
    }

    public void attach() {
        fetchInitData();
    }

    public void detach() {
        if (null != dispGroup){
            if (!dispGroup.isDisposed()){
                dispGroup.dispose();
            }
        }
    }

    /**
     * Only stored here. It takes effect on the next group fetch (attach) and on the next child
     * load.
     */
    public void setFilter(String filter) {
        mFilter = filter;
    }

    private void setGroups(@NonNull List<ItemWrapper<H>> groups) {
        int oldSize = size();
        grouplist.clear();
        grouplist.addAll(groups);

        groupListSize.clear();
        for (ItemWrapper<H> item : grouplist) {
            int count = mDataSource.getItemCount(item.value);
            groupListSize.add(count);
        }

        setListSizeInValid();
        int newSize = size();
        updListener.onChanged(0, Math.min(oldSize, newSize), null);
        if (newSize > oldSize) {
            updListener.onInserted(oldSize, newSize - oldSize);
        } else if (oldSize > newSize) {
            updListener.onRemoved(newSize, oldSize - newSize);
        }
    }

    boolean toggleGroup(int pos) {
        ExpListPos elPos = getUnflattenedPosition(pos);
        boolean result = isExpanded(elPos);
        if (result) {
            collapseGroup(elPos);
        } else {
            expandGroup(elPos);
        }
        // Returns the previous state, so true means the group has just collapsed.
        return result;
    }

    public void setListSizeInValid() {
        listSizeValid = false;
    }

    private void collapseGroup(ExpListPos elPos) {
        expandedGroupIndexes.remove(elPos.groupPos);
        H item = grouplist.get(elPos.groupPos).value;

        int size = mDataSource.getItemCount(item);
        updListener.onRemoved(headerFlatPos(elPos.groupPos) + 1, size);
        setListSizeInValid();
    }

    private void expandGroup(@NonNull ExpListPos elPos) {
        expandedGroupIndexes.add(elPos.groupPos);
        H item = grouplist.get(elPos.groupPos).value;

        int size = mDataSource.getItemCount(item);
        updListener.onInserted(headerFlatPos(elPos.groupPos) + 1, size);
        setListSizeInValid();
    }

    private int headerFlatPos(int groupIndex) {
        int pos = 0;
        for (int i = 0; i < groupIndex; i++) {
            pos += visibleItemsInGroup(i);
        }
        return pos;
    }

    private int visibleItemsInGroup(int groupIndex) {
        if (isExpanded(groupIndex)) {
            // The children plus the heading.
            return groupListSize.get(groupIndex) + 1;
        } else {
            return 1; // the heading is always visible
        }
    }

    public boolean isExpanded(int index) {
        return expandedGroupIndexes.contains(index);
    }

    private boolean isExpanded(ExpListPos elPos) {
        return isExpanded(elPos.groupPos);
    }

    /**
     * ExpList is a flattened abstraction on top of the {@link ExpList.DataSource}
     * which takes a flattened index and resolves it to an unflattened position in your data set.
     *
     * @param flPos a flattened list position, the kind you'd expect in a normal list.
     * @return an unflattened (i.e. hierarchical) list position, which can be unpacked into the list of groups, and the list of items within that group.
     * @throws RuntimeException if flPos is past the last visible item
     */
    @NonNull
    ExpListPos getUnflattenedPosition(int flPos) {

        // what We are essentially doing here is counting all the visible items (e.g. where exp category is expanded),
        // skipping through category-wise and when we careen over the boundary, then we know we are in the right category
        // and the offset tells us which item within the category.
        int remainingItemPos = flPos; // counts down
        // Linear in the number of groups on every lookup. With groups of 3 (expanded) and 2
        // (collapsed): flPos 2 gives child 1 of group 0, flPos 4 gives the header of group 1, and
        // flPos 5 throws.
        for (int categoryPos = 0; categoryPos < grouplist.size(); categoryPos++) {

            // number of visible rows for this group
            int visibleCount = visibleItemsInGroup(categoryPos);

            // Checked before the count comparison, so a remainder of 0 is always a header.
            if (remainingItemPos == 0) {
                // remainingItemPos == 0, implies, position of group header
                return ExpListPos.obtain(ItemWrapper.GROUP, categoryPos, -1, flPos);
            }

            if (remainingItemPos < visibleCount) {
                // remainingItemPos (after 0) represents pos within groupPos's children
                return ExpListPos.obtain(ItemWrapper.CHILD, categoryPos, remainingItemPos - 1, flPos);
            }

            // exclude this group and try the next one
            remainingItemPos -= visibleCount;
        }
        throw new RuntimeException("Unknown state");
    }

    /**
     * Cached until setListSizeInValid is called.
     */
    public int size() {
        if (listSizeValid) {
            return visibleSize;
        } else {
            int sum = 0;
            int c = 0;
            for (int i = 0; i < grouplist.size(); i++) {
                // One header row per group, whether or not it is expanded.
                c++;
                if (isExpanded(i)) {
                    sum += groupListSize.get(i);
                }
            }
            visibleSize = c + sum;
            return visibleSize;
        }
    }

    public int getItemViewType(int flPos) {
        return getUnflattenedPosition(flPos).type;
    }


    void fetchInitData() {
            // Each attach replaces dispGroup. Results are delivered on the main thread because
            // setGroups changes the lists and notifies the adapter. On an error the current groups
            // stay as they are.
            dispGroup =
                    mDataSource.getGroups(mFilter)
                            .map(new Function<List<H>, List<ItemWrapper<H>>>() {
                                @Override
                                public List<ItemWrapper<H>> apply(List<H> items) throws Exception {
                                    List<ItemWrapper<H>> hils = new ArrayList<>();
                                    for (H hvm : items) {
                                        hils.add(new ItemWrapper<>(ItemWrapper.GROUP, hvm));
                                    }
                                    return hils;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<ItemWrapper<H>>>() {
                                @Override
                                public void accept(List<ItemWrapper<H>> hils) throws Exception {
                                    setGroups(hils);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
    }

    H getExpandableGroup(ExpListPos pos) {
        return grouplist.get(pos.groupPos).value;
    }

    /**
     * Emits again every time the data source emits for this group.
     */
    Flowable<U> getExpandableChild(@NonNull H group, @NonNull ExpListPos listPos) {
        return mDataSource.getItems(group, mFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new AppendOnlyLinkedArrayList.NonThrowingPredicate<List<U>>() {
                    @Override
                    public boolean test(List<U> items) {
                        // possible stale data. childPos > items count
                        return items.size() > listPos.childPos;
                    }
                })
                .map(new Function<List<U>, U>() {
                    @Override
                    public U apply(List<U> items) throws Exception {
                        return items.get(listPos.childPos);
                    }
                });
    }


}
