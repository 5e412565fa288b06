/*
 * Shows zone groups as an expandable RecyclerView list. Each group becomes one row, followed by
 * its zone rows when the group is open and its zones have loaded, and all of these rows form one
 * run of adapter positions. Group lists come from one Flowable per filter and are diffed on the
 * main thread against the list on screen. Each open group has its own zone subscription, keyed by
 * the group's profile id, and that subscription's diffs are shifted to the rows after the group
 * row. Row positions are recomputed from mGroupDataList and the id-keyed maps rather than stored.
 * Attaching starts the subscriptions, detaching disposes them, and setFilter restarts them with a
 * new filter.
 */
package com.selrivio.tracking.m.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.ChildVH;
import com.example.adapter.ExpListPos;
import com.example.adapter.GroupVH;
import com.example.adapter.TestGroupClickListner;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;
import com.selrivio.engine.view_model.view_model.SelectZonesViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupZoneSelectableBinding;
import com.selrivio.tracking.m.databinding.ListItemZoneSelectableBinding;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as its own group click listener: each group holder created in onCreateViewHolder reports
 * taps to onGroupClick, which opens or closes that group by profile id.
 */
public class ObjectsZonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TestGroupClickListner {

    /**
     * Passed to both the group query and every zone query; empty until setFilter is called.
     */
    private String mFilter = "";
    RecyclerView mRecyclerView;
    /**
     * Never null: the constructor replaces a null listener with the no-op STUB.
     */
    OnItemClicked mListener = OnItemClicked.STUB;
    /**
     * Groups currently on screen; every flat-position calculation walks this list, so it is
     * replaced only after a new list's diff has been dispatched.
     */
    List<GroupOfZonesFull> mGroupDataList = new ArrayList<>();
    /**
     * Latest emitted group list, held while it is diffed against mGroupDataList.
     */
    List<GroupOfZonesFull> newGroupList = new ArrayList<>();
    /**
     * Starts disposed so the first start or stop has nothing to cancel; at most one group
     * subscription is live, since startGroupObserve disposes the previous one.
     */
    Disposable groupObserver = Disposables.disposed();
    /**
     * Holds the profile ids of open groups, not list indexes, so a group stays open when its
     * position changes between emissions.
     */
    public HashSet<Long> expandedGroupIndexes = new HashSet<>();
    /**
     * Per-group zone subscriptions keyed by profile id. Detaching disposes them but keeps the
     * keys, which is how onAttachedToRecyclerView knows which groups to subscribe again.
     */
    HashMap<Long, Disposable> observeUnitByGroupDisposable = new HashMap<>(20);
    /**
     * Zone lists already shown under open groups; an open group with no entry here still takes
     * only its own row.
     */
    HashMap<Long, List<VM_ZoneShort>> loadedUnitByGroup = new HashMap<>(20);

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_GROUP = 2;
    private final int TYPE_CHILD = 1;

    /**
     * Source of the group and zone streams and target of the selection calls.
     */
    private SelectZonesViewModel.ObjectZoneSource mDataSource;

    public ObjectsZonesAdapter(SelectZonesViewModel.ObjectZoneSource objectZoneSource, OnItemClicked clicked) {
        super();
        mDataSource = objectZoneSource;
        mListener = (clicked == null) ? OnItemClicked.STUB : clicked;
    }

    /**
     * Unlike attaching, this also drops every open state, so after a filter change all groups are
     * shown closed. notifyDataSetChanged is needed because clearing the maps removes zone rows
     * without item-level notifications. mGroupDataList is left as it was, so the next group list
     * is diffed against the groups already on screen.
     */
    public void setFilter(String filter) {
        mFilter = filter;

        // перезапустить подписку на группы с новым фильтром
        if (mDataSource != null) {
            startGroupObserve(mDataSource.getGroups(filter));
        }

        // очистить все данные, остановить observes на disposing (чтоб данные с фильтрацие не приходили)
        expandedGroupIndexes.clear();
        for (Disposable d : observeUnitByGroupDisposable.values()) {
            d.dispose();
        }
        observeUnitByGroupDisposable.clear();
        loadedUnitByGroup.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Subscribes to the groups with the current filter. It then restarts the zone streams of
        // the groups that were open at detach time, matching them by profile id against
        // mGroupDataList, which still holds the last list shown.
        super.onAttachedToRecyclerView(recyclerView);
        // START DATA OBSERVE
        startGroupObserve(mDataSource.getGroups(mFilter));
        mRecyclerView = recyclerView;

        // ПОДПИСКА НА ЭЛЕМЕНТЫ ГРУПП (новые списки) id групп, которые собираемся подписывать
        for (Long expandedId : observeUnitByGroupDisposable.keySet()) {
            // find LOADED GROUP (вида Full)
            for (GroupOfZonesFull l : mGroupDataList) {
                // An id that is no longer in mGroupDataList gets no new subscription, and its
                // disposed entry stays in the map.
                if (expandedId.equals(l.getProfileId())) {
                    observerUnitInGroup(l);
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // STOP DATA OBSERVE
        stopGroupObserve();
        mRecyclerView = null;

        // Disposes without clearing this map, expandedGroupIndexes or loadedUnitByGroup, so open
        // groups and their zone rows remain when the adapter is attached again.
        for (Disposable d : observeUnitByGroupDisposable.values()) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Replaces any running group subscription so only the newest query updates the list. Each
     * emitted list is diffed with move detection off, and the updates are translated from group
     * indexes to flat rows before mGroupDataList takes the new list.
     */
    private void startGroupObserve(@NonNull Flowable<List<GroupOfZonesFull>> group) {
        if (!groupObserver.isDisposed()) {
            groupObserver.dispose();
        }

        groupObserver = group.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GroupOfZonesFull>>() {
                    @Override
                    public void accept(List<GroupOfZonesFull> list) throws Exception {
                        newGroupList = list;
                        // mGroupDataList is replaced only after this dispatch. Every callback
                        // below therefore translates group positions through the previous list and
                        // the previous expansion state. Without moves the updates arrive from the
                        // last position to the first, so the groups before each one are still those
                        // of the previous list; a moved group is removed with its children and
                        // inserted again, closed.
                        DiffUtil.calculateDiff(new GroupDiffCallback(mGroupDataList, newGroupList), false)
                                .dispatchUpdatesTo(new ListUpdateCallback() {
                                    @Override
                                    public void onInserted(int position, int count) {
                                        // New groups are closed, one row each, so they take the
                                        // rows from the first one's position on.
                                        notifyItemRangeInserted(toFlatGroupPosition(position), count);
                                    }

                                    @Override
                                    public void onRemoved(int position, int count) {

                                        // Removes the highest group first, so each
                                        // toFlatGroupPosition call sums only groups before pos,
                                        // which are all still present and unchanged. Example: A is
                                        // open with 2 zones and is followed by B and C, and 2
                                        // groups are removed from index 1. C is at flat 4 (3 + 1)
                                        // and is removed first, then B at flat 3.
                                        for (int i = count - 1; i >= 0; i--) {
                                            int pos = position + i;
                                            int flatPos = toFlatGroupPosition(pos);
                                            // Runs before notifyItemRemoved. collapse removes the
                                            // group's zone rows, which sit right after flatPos,
                                            // and clears the group's open flag and loaded list, so
                                            // the group row is the only row left to remove.
                                            collapse(pos, flatPos);
                                            notifyItemRemoved(flatPos);
                                        }
                                    }

                                    @Override
                                    public void onMoved(int fromPosition, int toPosition) {
                                        int flatFromPos = toFlatGroupPosition(fromPosition);
                                        int flatToPos = toFlatGroupPosition(toPosition);
                                        notifyItemMoved(flatFromPos, flatToPos);
                                    }

                                    @Override
                                    public void onChanged(int position, int count, Object payload) {
                                        // The payload is the Bundle from
                                        // GroupDiffCallback.getChangePayload. The payload-taking
                                        // onBindViewHolder is not overridden, so RecyclerView
                                        // rebinds the whole row through onBindViewHolder(holder,
                                        // position).
                                        int flatPos = toFlatGroupPosition(position);
                                        notifyItemRangeChanged(flatPos, count, payload);
                                    }
                                });

                        // Swapped only now, after every callback above has read the previous list.
                        mGroupDataList = newGroupList;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void stopGroupObserve() {
        if (!groupObserver.isDisposed()) {
            groupObserver.dispose();
        }
    }

    /**
     * Group rows map to TYPE_GROUP (2) and zone rows to TYPE_CHILD (1); throws for a position past
     * the last row.
     */
    @Override
    public int getItemViewType(int position) {
        return getUnflattenedPosition(position).type;
    }

    /**
     * For a zone row this returns the group that owns it, because the flat position resolves to
     * that group's index.
     */
    GroupOfZonesFull getGroup(int flatPosition) {
        int groupIndex = toGroupListPosition(flatPosition);
        return mGroupDataList.get(groupIndex);
    }

    /**
     * The zone index comes from the unflattened position (the remainder within the group minus the
     * group row).
     */
    VM_ZoneShort getUnit(GroupOfZonesFull group, int flatPosition) {
        Long groupId = group.getProfileId();
        List<VM_ZoneShort> childrenInGroup = loadedUnitByGroup.get(groupId);

        ExpListPos expGroupPos = getUnflattenedPosition(flatPosition);
        int unitIndex = expGroupPos.childPos;

        // When the group has no loaded list, or the list is shorter than the index, the row gets
        // VM_ZoneShort.createListViewStub() instead of failing.
        return (childrenInGroup != null && childrenInGroup.size() > unitIndex) ? childrenInGroup.get(unitIndex) : VM_ZoneShort.createListViewStub();
    }

    /**
     * Counts the rows of every group before groupPos, and returns 0 for zero or negative input.
     * Example: A is open with 3 loaded zones and B is closed. A starts at 0, B at 4, and a group
     * after B at 5.
     */
    int toFlatGroupPosition(int groupPos) {
        if (groupPos > 0) {
            int flatPos = 0;
            for (int i = 0; i < groupPos; i++) {
                flatPos += numberOfVisibleItemsInGroup(i);
            }
            return flatPos;
        } else {
            return 0;
        }
    }

    int toGroupListPosition(int flatPosition) {
        return getUnflattenedPosition(flatPosition).groupPos;
    }

    /**
     * Subtracts each group's row count until the remainder falls inside one group. A remainder of
     * 0 is the group row, and one smaller than the count is zone number remainder minus 1.
     * Example: A is open on 2 zones (3 rows) and B follows. Flat 2 gives A's zone 1, and flat 3
     * leaves 0 at B and gives B's group row.
     */
    private ExpListPos getUnflattenedPosition(int flatPosition) {
        int ffGroupIndex = flatPosition;

        for (int i = 0; i < mGroupDataList.size(); i++) {
            final int count = numberOfVisibleItemsInGroup(i);
            if (ffGroupIndex == 0) {
                return ExpListPos.obtain(TYPE_GROUP, i, -1, flatPosition);
            }
            if (ffGroupIndex < count) {
                return ExpListPos.obtain(TYPE_CHILD, i, ffGroupIndex - 1,
                        flatPosition);
            }
            ffGroupIndex -= count;
        }

        // Reached when flatPosition is at or past getItemCount(), which includes every position
        // while mGroupDataList is empty.
        throw new RuntimeException("Unknown state");
    }

    /**
     * Returns one row for the group. It adds the size of the loaded zone list only when the
     * group's profile id is open and a list has arrived. An index past the list counts as one row.
     */
    private int numberOfVisibleItemsInGroup(int groupIndex) {
        int res = 1;
        if (groupIndex < mGroupDataList.size()) {
            GroupOfZonesFull lItem = mGroupDataList.get(groupIndex);
            if (!expandedGroupIndexes.contains(lItem.getProfileId())) {
                return res;  // only the group itself
            }
        } else {
            return res;
        }

        List<VM_ZoneShort> loadedItems = loadedUnitByGroup.get(mGroupDataList.get(groupIndex).getProfileId());
        return (loadedItems == null) ? res : (res + loadedItems.size());
    }

    /**
     * Equals the sum of every group's rows: the last group's first row plus its own row count, or
     * 0 when there are no groups.
     */
    @Override
    public int getItemCount() {
        int lastGroupPosition = mGroupDataList.size() - 1;
        return (lastGroupPosition >= 0)
                ? (toFlatGroupPosition(lastGroupPosition) + numberOfVisibleItemsInGroup(lastGroupPosition))
                : 0;
    }

    /**
     * flatPosition must be the group's own row, since the zone rows are removed from the next row
     * on. The subscription, open flag and loaded list are all dropped, so reopening subscribes
     * again and diffs against an empty list.
     */
    private void collapse(int groupIndex, int flatPosition) {
        // clear Disposing
        GroupOfZonesFull l = mGroupDataList.get(groupIndex);
        if (observeUnitByGroupDisposable.containsKey(l.getProfileId())) {
            observeUnitByGroupDisposable.get(l.getProfileId()).dispose();
        }
        observeUnitByGroupDisposable.remove(l.getProfileId());
        // expanded index
        expandedGroupIndexes.remove(l.getProfileId());

        // child по индексу(элемент после родителя)
        List<VM_ZoneShort> lChilds = loadedUnitByGroup.get(l.getProfileId());
        // A group opened but still waiting for its first list has no loaded entry, so no rows are
        // removed for it.
        if (lChilds != null) {
            loadedUnitByGroup.remove(l.getProfileId());
            // delete list
            notifyItemRangeRemoved(flatPosition + 1, lChilds.size());
        }
    }

    /**
     * Only marks the group open and subscribes. No row is inserted here: the zone rows appear when
     * the first list arrives and is diffed against an empty one.
     */
    private void expand(int groupIndex, int flatPosition) {
        GroupOfZonesFull l = mGroupDataList.get(groupIndex);
        expandedGroupIndexes.add(l.getProfileId());

        observerUnitInGroup(l);
    }

    /**
     * Replaces any previous subscription for this group. The profile id is captured to find the
     * group again on each emission, because its index and flat position can change between
     * emissions.
     */
    void observerUnitInGroup(GroupOfZonesFull group) {

        if (observeUnitByGroupDisposable.containsKey(group.getProfileId())) {
            observeUnitByGroupDisposable.get(group.getProfileId()).dispose();
        }

        final GroupOfZonesFull l = group;
        Disposable unitObserver = mDataSource.getItems(group.getProfileId(), mFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<VM_ZoneShort>, Pair<DiffUtil.DiffResult, List<VM_ZoneShort>>>() {
                    @Override
                    public Pair<DiffUtil.DiffResult, List<VM_ZoneShort>> apply(List<VM_ZoneShort> newZoneList) throws Exception {
                        // The diff runs on the main thread, after the previous result has stored
                        // its list. When no list exists yet, it diffs against an empty one, so
                        // every child arrives as an insert.
                        List<VM_ZoneShort> opOldGroupList = loadedUnitByGroup.get(group.getProfileId());
                        if (opOldGroupList == null) {
                            opOldGroupList = new ArrayList<>();
                        }

                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UnitDiffCallback(opOldGroupList, newZoneList));
                        return new Pair<>(diffResult, newZoneList);
                    }
                })
                .subscribe(new Consumer<Pair<DiffUtil.DiffResult, List<VM_ZoneShort>>>() {
                    @Override
                    public void accept(Pair<DiffUtil.DiffResult, List<VM_ZoneShort>> resultListPair) throws Exception {
                        // если нет в списке расширенных снаружи, то обрываем
                        if (!expandedGroupIndexes.contains(l.getProfileId())) {
                            return;
                        }
                        // найти по id
                        int groupIndex = -1;
                        // The index is looked up again because the group list may have changed
                        // since the subscription started. A group no longer listed is skipped, and
                        // its zone list is not stored.
                        for (int i = 0; i < mGroupDataList.size(); i++) {
                            if (mGroupDataList.get(i).getProfileId().longValue() == l.getProfileId().longValue()) {
                                groupIndex = i;
                                break;
                            }
                        }
                        if (groupIndex < 0) {
                            return;
                        }

                        // The group's zone rows start right after its own row, so diff position 0
                        // maps to this offset. Example: a group at index 1 after an open group
                        // with 2 zones gets 3 + 1 = 4.
                        final int firstPosOffset = toFlatGroupPosition(groupIndex) + 1;
                        resultListPair.first.dispatchUpdatesTo(new ListUpdateCallback() {
                            @Override
                            public void onInserted(int position, int count) {
                                notifyItemRangeInserted(position + firstPosOffset, count);
                            }

                            @Override
                            public void onRemoved(int position, int count) {
                                notifyItemRangeRemoved(position + firstPosOffset, count);
                            }

                            @Override
                            public void onMoved(int fromPosition, int toPosition) {
                                notifyItemMoved(fromPosition + firstPosOffset, toPosition + firstPosOffset);
                            }

                            @Override
                            public void onChanged(int position, int count, Object payload) {
                                notifyItemRangeChanged(position + firstPosOffset, count, payload);
                            }
                        });

                        // Stored after dispatching, so the next emission's diff in map starts from
                        // the list now on screen. The early returns above leave no entry, so the
                        // first list after reopening is diffed from empty.
                        loadedUnitByGroup.put(l.getProfileId(), resultListPair.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // The key stays here until collapse or setFilter removes it; detaching only disposes the
        // value.
        observeUnitByGroupDisposable.put(group.getProfileId(), unitObserver);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both row types resolve their owning group. A zone row also looks up its zone by flat
        // position, and the holder is cast by the same view type that created it.
        final GroupOfZonesFull group = getGroup(position);
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_CHILD:
                onBindChildViewHolder((ChildHolder) holder, position, group, getUnit(group, position), 0);
                break;
            case TYPE_GROUP:
                onBindGroupViewHolder((GroupHolder) holder, position, group);
                break;
        }
    }

    /**
     * flatPosition must be a group row, because collapse removes the zone rows from flatPosition +
     * 1 on.
     */
    @Override
    public boolean onGroupClick(int flatPosition) {
        int groupIndex = toGroupListPosition(flatPosition);
        final GroupOfZonesFull group = mGroupDataList.get(groupIndex);
        // expand/collapse
        if (expandedGroupIndexes.contains(group.getProfileId())) {
            collapse(groupIndex, flatPosition);
        } else {
            expand(groupIndex, flatPosition);
        }

        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CHILD:
                return onCreateChildViewHolder(parent, viewType);
            case TYPE_GROUP:
                GroupHolder group = onCreateGroupViewHolder(parent, viewType);
                // Only group holders get this listener, so only group rows open and close.
                group.setOnGroupClickListener(this);
                return group;
        }
        throw new IllegalArgumentException("viewType is not valid");
    }

    public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_expanded_group_zone_selectable, parent, false),
                new Consumer<GroupOfZonesFull>() {
                    @Override
                    public void accept(GroupOfZonesFull vmObject) throws Exception {
                        // Asks the source to select the whole group unless every zone in it is
                        // already selected, in which case it deselects them all. For example, 3 of
                        // 5 selected sends true and 5 of 5 sends false. The adapter changes no row
                        // here; rows change only when a stream emits.
                        mDataSource.setGroupSelected(vmObject.getProfileId(), (vmObject.getUnitsSelected().intValue() != vmObject.getUnitsCount().intValue()), mFilter)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                });
    }

    /**
     * Zone rows get two actions: the unit_selected view toggles the zone's selection, and a tap on
     * the row's root goes to the outside listener.
     */
    public ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_zone_selectable, parent, false),
                new Consumer<VM_ZoneShort>() {
                    @Override
                    public void accept(VM_ZoneShort vmObject) throws Exception {
                        selectUnit(vmObject);
                    }
                },
                new Consumer<VM_ZoneShort>() {
                    @Override
                    public void accept(VM_ZoneShort vmObject) throws Exception {
                        mListener.onItemClicked(vmObject);
                    }
                });
    }

    private void selectUnit(VM_ZoneShort item) {
        // Sends the inverse of the zone's current selected flag and identifies the zone by profile
        // id and origin id together.
        mDataSource.setUnitSelected(item.getProfileId(), item.getOriginId(), !item.getSelected())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void onBindGroupViewHolder(GroupHolder holder, int flatPos, GroupOfZonesFull group) {
        holder.bind(group);
    }

    public void onBindChildViewHolder(ChildHolder holder, int flatPos, GroupOfZonesFull group, VM_ZoneShort unit, int childPosition) {
        holder.bind(unit);
    }

    public interface OnItemClicked {
        /**
         * No-op listener used when the constructor gets none.
         */
        OnItemClicked STUB = new OnItemClicked() {
            @Override
            public void onItemClicked(VM_ZoneShort vmObject) {

            }
        };

        void onItemClicked(VM_ZoneShort vmObject);
    }

    /**
     * Matches groups by profile id and compares their contents with equals. The change payload
     * carries the zone count when it differs.
     */
    static class GroupDiffCallback extends DiffUtil.Callback {

        /**
         * Bundle keys for the new and old zone count in the change payload.
         */
        public static String KEY_UNIT_COUNT_NEW = "c1";
        public static String KEY_UNIT_COUNT_OLD = "c2";

        List<GroupOfZonesFull> newGroupList = new ArrayList<>();
        List<GroupOfZonesFull> oldGroupList = new ArrayList<>();

        public GroupDiffCallback(List<GroupOfZonesFull> oldGroups, List<GroupOfZonesFull> newGroups) {
            this.newGroupList = newGroups;
            this.oldGroupList = oldGroups;
        }

        @Override
        public int getOldListSize() {
            return oldGroupList.size();
        }

        @Override
        public int getNewListSize() {
            return newGroupList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            GroupOfZonesFull newG = newGroupList.get(newItemPosition);
            GroupOfZonesFull oldG = oldGroupList.get(oldItemPosition);
            return (newG.getProfileId().longValue() == oldG.getProfileId().longValue());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            GroupOfZonesFull newG = newGroupList.get(newItemPosition);
            GroupOfZonesFull oldG = oldGroupList.get(oldItemPosition);

            // Returns an empty Bundle when the count is unchanged. Example: going from 4 to 6
            // zones gives c1 = 6 and c2 = 4.
            Bundle bPay = new Bundle();
            if (newG.getUnitsCount().intValue() != oldG.getUnitsCount().intValue()) {
                // unit count changed
                bPay.putInt(KEY_UNIT_COUNT_NEW, newG.getUnitsCount().intValue());
                bPay.putInt(KEY_UNIT_COUNT_OLD, oldG.getUnitsCount().intValue());
            }

            return bPay;
        }
    }

    /**
     * Two zones are the same item only when both profile id and origin id match, so the same
     * origin under another profile counts as a different zone.
     */
    static class UnitDiffCallback extends DiffUtil.Callback {

        List<VM_ZoneShort> newGroupList = new ArrayList<>();
        List<VM_ZoneShort> oldGroupList = new ArrayList<>();

        public UnitDiffCallback(List<VM_ZoneShort> oldEngines, List<VM_ZoneShort> newEngines) {
            this.newGroupList = newEngines;
            this.oldGroupList = oldEngines;
        }

        @Override
        public int getOldListSize() {
            return oldGroupList.size();
        }

        @Override
        public int getNewListSize() {
            return newGroupList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            VM_ZoneShort newG = newGroupList.get(newItemPosition);
            VM_ZoneShort oldG = oldGroupList.get(oldItemPosition);

            return (newG.getProfileId().longValue() == oldG.getProfileId().longValue() && newG.getOriginId().equals(oldG.getOriginId()));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));
        }
    }

    /**
     * A group row bound through data binding. Its unit_selected view passes the bound group to the
     * select callback and does nothing before a group is bound.
     */
    public static class GroupHolder extends GroupVH {

        ListItemExpandedGroupZoneSelectableBinding binding;

        public GroupHolder(ListItemExpandedGroupZoneSelectableBinding itemBinding, final Consumer<GroupOfZonesFull> selectCallback) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().findViewById(R.id.unit_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupOfZonesFull o = binding.getItem();
                    if (o != null) {
                        try {
                            selectCallback.accept(o);
                        } catch (Exception e) {
                            // error
                        }
                    }
                }
            });
        }

        public void bind(GroupOfZonesFull group) {
            binding.setItem(group);
            // Applies the binding at once, so the row shows the new group within this bind pass.
            binding.executePendingBindings();
        }
    }

    /**
     * A zone row whose unit_selected view and root view each pass the currently bound zone to
     * their own callback.
     */
    public static class ChildHolder extends ChildVH {

        ListItemZoneSelectableBinding binding;

        public ChildHolder(ListItemZoneSelectableBinding itemBinding, final Consumer<VM_ZoneShort> selectCallback, final Consumer<VM_ZoneShort> clickCallback) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().findViewById(R.id.unit_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final VM_ZoneShort o = binding.getItem();
                    try {
                        selectCallback.accept(o);
                    } catch (Exception e) {
                        // error
                    }
                }
            });
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final VM_ZoneShort o = binding.getItem();
                    try {
                        clickCallback.accept(o);
                    } catch (Exception e) {
                        // error
                    }
                }
            });
        }

        /**
         * A null zone shows the progress view and leaves the previously bound zone in place. A
         * non-null zone hides the progress view and is bound at once.
         */
        public void bind(VM_ZoneShort unit) {
            if (unit != null) {
                binding.progress.setVisibility(View.GONE);
                binding.setItem(unit);
                binding.executePendingBindings();
            } else {
                binding.progress.setVisibility(View.VISIBLE);
            }
        }
    }

}
