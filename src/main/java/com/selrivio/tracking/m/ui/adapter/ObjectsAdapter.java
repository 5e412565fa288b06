/*
 * Shows groups and their units as one flat RecyclerView list, in which each group is a header row
 * and an expanded group is followed by one row per loaded unit. Group lists come from the data
 * source's group stream for the current filter, and unit lists come from a per-group stream opened
 * on expand. Both are diffed with DiffUtil and turned into flat-position notifications. The flat
 * layout is derived on demand from shared state keyed by group identifier: the expanded set, the
 * loaded unit lists and the unit subscriptions. Group and account streams start on attach, and
 * every stream is disposed on detach.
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
import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.MsAccountManagerImpl;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.view_model.ObjectsViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupBinding;
import com.selrivio.tracking.m.databinding.ListItemUnitBinding;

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

public class ObjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TestGroupClickListner {

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders: header rows are 2, unit rows 1.
     */
    private final int TYPE_GROUP = 2;
    private final int TYPE_CHILD = 1;

    /**
     * Filter passed to both the group query and each group's unit query; it starts empty.
     */
    private String mFilter = "";
    /**
     * Maps an account id to a "login (dns)" label and is replaced whole on each account emission;
     * labels are shown only when it holds more than one entry.
     */
    private HashMap<Long, String> profileName = new HashMap<>();

    /**
     * Starts as an already-disposed handle, so the isDisposed check on detach holds before any
     * subscription exists.
     */
    private Disposable profileChangedDisposable = Disposables.disposed();
    /**
     * Source that provides a collection of groups and items
     */
    private ObjectsViewModel.ObjectSource2 mDataSource;

    /**
     * Group list from which all flat positions are computed; it stays the previous list while a
     * group diff is dispatched and is replaced only afterwards.
     */
    private List<GroupOfUnitFull> mGroupDataList = new ArrayList<>();
    private List<GroupOfUnitFull> newGroupList = new ArrayList<>();
    /**
     * Also starts disposed, so the first startGroupObserve finds nothing to dispose.
     */
    private Disposable groupObserver = Disposables.disposed();

    /**
     * Variable used for keeping current expanded groups in runtime
     */
    private HashSet<String> expandedGroupIndexes = new HashSet<>();

    /**
     * Unit subscription per group identifier. Detach only disposes these entries, so attach can
     * find the same groups here and resubscribe them; collapse and setFilter remove entries.
     */
    private HashMap<String, Disposable> observeUnitByGroupDisposable = new HashMap<>(20);
    /**
     * Last unit list received per group identifier. An expanded group shows unit rows only once it
     * has an entry here; until then it is a single header row.
     */
    private HashMap<String, List<VM_UnitShort>> loadedUnitByGroup = new HashMap<>(20);

    private ItemClickListener mListener;
    private RecyclerView mRecyclerView;

    /**
     * @param dataSource source that provides a collection of groups and items
     */
    public ObjectsAdapter(ObjectsViewModel.ObjectSource2 dataSource, ItemClickListener listener) {
        // No query starts here; the data source is first read on attach or in setFilter.
        mDataSource = dataSource;
        mListener = listener;
    }

    /**
     * Restarts the group stream with the new filter and drops every expansion, unit subscription
     * and loaded list, so all groups become closed header rows; notifyDataSetChanged is needed
     * because the row count changes without per-row notifications.
     */
    public void setFilter(String filterString) {
        mFilter = filterString;

        if (mDataSource != null) {
            startGroupObserve(mDataSource.getGroups(mFilter));
        }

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
        super.onAttachedToRecyclerView(recyclerView);
        // Reopens the group stream for the current filter, since detach disposed the previous one.
        startGroupObserve(mDataSource.getGroups(mFilter));
        mRecyclerView = recyclerView;

        // Resubscribes units of groups that had a subscription before the last detach, matched
        // against the group list still held from then; the loaded lists were kept, so each new
        // emission is diffed against them.
        for (String identifier : observeUnitByGroupDisposable.keySet()) {
            for (GroupOfUnitFull g : mGroupDataList) {
                if (identifier.equals(g.getIdentifier())) {
                    observerUnitInGroup(g);
                }
            }
        }


        // Builds the account label map; on a stream error the current map is returned, so labels
        // stay as they were.
        profileChangedDisposable =
            MsAccountManagerImpl.getInstance()
                .getAccounts()
                .map((Function<List<Account>, HashMap<Long, String>>) accounts -> {
                    HashMap<Long, String> names = new HashMap<Long, String>();
                    for (Account acc : accounts) {
                        String name = acc.getServerLogin() + " (" + acc.getDns() + ")";
                        names.put(acc.getId(), name);
                    }
                    return names;
                })
                .onErrorReturn(throwable -> profileName)
                .subscribe((HashMap<Long, String> nameById) -> {
                    profileName = nameById;
                }, (Throwable throwable) -> {
                });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unit disposables are disposed but left in their map, which attach reads to resubscribe.
        stopGroupObserve();
        mRecyclerView = null;

        for (Disposable d : observeUnitByGroupDisposable.values()) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }

        if (!profileChangedDisposable.isDisposed()) {
            profileChangedDisposable.dispose();
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    private void startGroupObserve(Flowable<List<GroupOfUnitFull>> flowable) {
        // Only one group stream is active at a time, so a filter change replaces the subscription
        // instead of adding one.
        if (!groupObserver.isDisposed()) groupObserver.dispose();

        groupObserver = flowable
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unitShortList -> {
                    // Kept in a field while the diff runs; it becomes mGroupDataList only after
                    // dispatch.
                    newGroupList = unitShortList;

                    // Without moves the updates arrive from the last position to the first, so
                    // the groups before each one are still those of the previous list. A moved
                    // group is removed with its units and inserted again, closed.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new GroupDiffCallback(mGroupDataList, newGroupList), false);

                    result.dispatchUpdatesTo(new ListUpdateCallback() {
                        @Override
                        public void onInserted(int groupPos, int count){
                            // New groups are closed, one row each, so they take the rows from
                            // the first one's position on.
                            notifyItemRangeInserted(toFlatGroupPosition(groupPos), count);
                        }

                        @Override
                        public void onRemoved(int groupPos, int count) {
                            // Walks from the last removed group back to the first, collapsing each
                            // one (removing its unit rows) before removing its header. Example:
                            // group 0 closed, group 1 open with three units, group 2 closed and
                            // groups 1 and 2 removed: row 5 is removed first, then rows 2 to 4,
                            // then header row 1.
                            for (int i=count-1; i>=0; i-=1) {
                                int pos = toFlatGroupPosition(groupPos + i);
                                collapse(groupPos + i, pos);
                                notifyItemRemoved(pos);
                            }
                        }

                        @Override
                        public void onMoved(int fromGroupPos, int toGroupPos) {
                            int fromPos = toFlatGroupPosition(fromGroupPos);
                            int toPos = toFlatGroupPosition(toGroupPos);
                            notifyItemMoved(fromPos, toPos);
                        }

                        @Override
                        public void onChanged(int groupPos, int count, Object payload) {
                            // The payload passes through unchanged; it is the Bundle built by
                            // GroupDiffCallback.getChangePayload.
                            int pos = toFlatGroupPosition(groupPos);
                            notifyItemRangeChanged(pos, count, payload);
                        }
                    });

                    // Replaced only after dispatch, because every callback above computes flat
                    // positions from the old list.
                    mGroupDataList = newGroupList;
                }, throwable -> {});
    }

    private void stopGroupObserve() {
        if (!groupObserver.isDisposed()) groupObserver.dispose();
    }

    @Override
    public int getItemViewType(int pos) {
        // TYPE_GROUP for a header row and TYPE_CHILD for a unit row, as worked out by unflattening
        // the position.
        ExpListPos r = getUnflattenedPosition(pos);
        return r.type;
    }

    /**
     * Returns the group that owns a flat row; for a unit row, that is the group whose header comes
     * before it.
     */
    private GroupOfUnitFull getGroup(int pos) {
        int groupPos = toGroupListPosition(pos);
        return mGroupDataList.get(groupPos);
    }

    /**
     * Falls back to a stub unit when the group has no loaded list or the child index is past its
     * end; ChildHolder.bind shows a progress view for stubs.
     */
    private VM_UnitShort getUnit(GroupOfUnitFull group, int pos) {
        List<VM_UnitShort> units = loadedUnitByGroup.get(group.getIdentifier());

        int itemPos = getUnflattenedPosition(pos).childPos;
        if (units != null && units.size() > itemPos) {
            return units.get(itemPos);
        }

        return VM_UnitShort.createListViewStub();
    }

    @Override
    public int getItemCount() {
        // Total rows are the last group's header position plus its visible rows. Example: groups
        // showing 3, 1 and 2 rows give toFlatGroupPosition(2) = 4, plus 2, so 6 rows; an empty
        // list gives 0.
        int groupCount = mGroupDataList.size();
        int last = groupCount - 1;

        if (last < 0) {
            return 0;
        }

        return toFlatGroupPosition(last) + numberOfVisibleItemsInGroup(last);
    }

    /**
     *
     * @param pos группа (обычная позиция)
     * @return размер группы с учетом открытой группы и ее элементов
     */
    private int numberOfVisibleItemsInGroup(int pos) {
        // Indexes past the list and expanded groups with nothing loaded yet both count as one row.
        if (pos < mGroupDataList.size()) {
            GroupOfUnitFull g = mGroupDataList.get(pos);

            if (expandedGroupIndexes.contains(g.getIdentifier())) {
                List<VM_UnitShort> list = loadedUnitByGroup.get(g.getIdentifier());
                if (list != null) {
                    return list.size() + 1;
                }
            }
        }

        return 1;
    }

    private int toFlatGroupPosition(int grIndex) {
        // Sums the visible rows of every group before grIndex, so group 0 is at flat 0; each call
        // walks all preceding groups.
        int allItms = 0;
        if (grIndex > 0) {
            for (int i = 0; i < grIndex; i++) {
                allItms = allItms + this.numberOfVisibleItemsInGroup(i);
            }
        }
        return allItms;
    }

    private int toGroupListPosition(int pos) {
        return getUnflattenedPosition(pos).groupPos;
    }

    /**
     * Subtracts each group's visible row count until the remainder falls inside a group: remainder
     * 0 is its header, otherwise the child index is the remainder minus 1. With group sizes 3, 1
     * and 2, flat 5 leaves 2 after group 0 and 1 after group 1, so it is group 2, child 0. Headers
     * get child -1; positions at or past the row count reach the exception.
     */
    private ExpListPos getUnflattenedPosition(int flatPos) {
        int valueOfInt = flatPos;
        for (int i = 0; i < mGroupDataList.size(); i++) {
            int groupSize = numberOfVisibleItemsInGroup(i);

            if (valueOfInt == 0) {
                return ExpListPos.obtain(TYPE_GROUP, i, -1, flatPos);
            } else if (valueOfInt >= groupSize) {
                valueOfInt = valueOfInt - groupSize;
            } else {
                int child = valueOfInt - 1;
                return ExpListPos.obtain(TYPE_CHILD, i, child, flatPos);
            }
        }
        // Не должны сюда попадать
        throw new RuntimeException("Unknown state");
    }

    /**
     * Clears the group's subscription, expansion flag and loaded units, then notifies removal of
     * the unit rows after the header at flatPos. The list is dropped before notifying, so the item
     * count already excludes those rows; a group with nothing loaded showed no unit rows, so
     * nothing is removed.
     */
    private void collapse(int groupPos, int flatPos) {
        GroupOfUnitFull g = mGroupDataList.get(groupPos);

        if (observeUnitByGroupDisposable.containsKey(g.getIdentifier())) {
            observeUnitByGroupDisposable.get(g.getIdentifier()).dispose();
        }

        observeUnitByGroupDisposable.remove(g.getIdentifier());
        expandedGroupIndexes.remove(g.getIdentifier());
        List<VM_UnitShort> units = loadedUnitByGroup.get(g.getIdentifier());

        if (units != null) {
            loadedUnitByGroup.remove(g.getIdentifier());
            notifyItemRangeRemoved(flatPos + 1, units.size());
        }
    }

    /**
     * Only marks the group open and subscribes; no rows appear until the first unit list arrives,
     * because until then the group counts as one row.
     */
    private void expand(int groupPos, int flatPos) {
        GroupOfUnitFull g = mGroupDataList.get(groupPos);
        expandedGroupIndexes.add(g.getIdentifier());
        observerUnitInGroup(g);
    }

    /**
     * Подписывается на элементы группы и переносит изменения в плоский список
     */
    private void observerUnitInGroup(GroupOfUnitFull g) {
        // Any earlier subscription for the group is disposed first, so at most one unit stream per
        // group delivers updates.
        if (observeUnitByGroupDisposable.containsKey(g.getIdentifier())) {
            observeUnitByGroupDisposable.get(g.getIdentifier()).dispose();
        }

        // The unit diff is computed inside map, on the main thread, against the list loaded so far,
        // which the previous result has stored by then. On the first load that list is empty, so
        // every unit is an insertion.
        Disposable d = mDataSource.getItems(g.getProfileId(), g.getOriginId(), mFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .map((List<VM_UnitShort> vm_UnitShorts) -> {
                List<VM_UnitShort> currentList = loadedUnitByGroup.get(g.getIdentifier());

                currentList = currentList == null ? new ArrayList<>() : currentList;

                return new Pair<>(DiffUtil.calculateDiff(new UnitDiffCallback(currentList, vm_UnitShorts)), vm_UnitShorts);
            })
            .subscribe((Pair<DiffUtil.DiffResult, List<VM_UnitShort>> diff) -> {
                // Found by identifier: each group list emitted holds new objects.
                int groupPos = -1;
                for (int i = 0; i < mGroupDataList.size(); i++) {
                    if (mGroupDataList.get(i).getIdentifier().equals(g.getIdentifier())) groupPos = i;
                }

                // Results for a group that is no longer open are dropped without touching rows or
                // the loaded list.
                if (!expandedGroupIndexes.contains(g.getIdentifier())) return;

                // Unit rows start right after the group's header; with the header at flat 4, unit
                // diff position 0 maps to flat 5.
                final int firstPos = toFlatGroupPosition(groupPos)  +  1;

                diff.first.dispatchUpdatesTo(new ListUpdateCallback() {
                    @Override
                    public void onInserted(int position, int count){
                        notifyItemRangeInserted(firstPos + position, count);
                    }

                    @Override
                    public void onRemoved(int position, int count) {
                        notifyItemRangeRemoved(firstPos + position, count);
                    }

                    @Override
                    public void onMoved(int fromPosition, int toPosition) {
                        notifyItemMoved(firstPos + fromPosition, firstPos + toPosition);
                    }

                    @Override
                    public void onChanged(int position, int count, Object payload) {
                        int pos = position + firstPos;
                        notifyItemRangeChanged(pos, count, payload);
                    }
                });

                // Stored after dispatch, so the next emission is diffed against this list and
                // getItemCount now counts the new rows.
                loadedUnitByGroup.put(g.getIdentifier(), diff.second);
            });

        // Replaces the handle disposed above; collapse, setFilter and detach find it under the
        // group identifier.
        observeUnitByGroupDisposable.put(g.getIdentifier(), d);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupOfUnitFull group = getGroup(position);
        String profName = null;

        // A profile label is shown only when there is more than one account, and only on the first
        // row of a run of same-profile groups: position 0, or a row whose previous row belongs to
        // another profile. A unit row's previous row is always in its own group, so a unit row
        // never gets a label.
        if (profileName.size() > 1) {
            if (position == 0) {
                profName = profileName.get(group.getProfileId());
            } else if (getGroup(position-1).getProfileId().longValue() != group.getProfileId().longValue()) {
                profName = profileName.get(group.getProfileId());
            }
        }

        switch (getItemViewType(position)) {
            case TYPE_GROUP:
                onBindGroupViewHolder((GroupHolder) holder, position, group, profName);
                break;
            case TYPE_CHILD:
                onBindChildViewHolder((ChildHolder) holder, position, group, getUnit(group, position),0);
                break;
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // Toggles the group that owns the clicked flat row, using its identifier, and always
        // returns false.
        int groupPos = toGroupListPosition(flatPos);
        GroupOfUnitFull group = mGroupDataList.get(groupPos);

        if (expandedGroupIndexes.contains(group.getIdentifier())) {
            collapse(groupPos, flatPos);
        } else {
            expand(groupPos, flatPos);
        }

        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GROUP:
                GroupHolder vh = onCreateGroupViewHolder(parent, viewType);
                // Header holders get this adapter as their TestGroupClickListner, whose
                // onGroupClick toggles expansion.
                vh.setOnGroupClickListener(this);
                return vh;
            case TYPE_CHILD:
                return onCreateChildViewHolder(parent, viewType);
            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemExpandedGroupBinding binding = DataBindingUtil.inflate(
            inflater, R.layout.list_item_expanded_group, parent, false);
        return new GroupHolder(binding);
    }

    public ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemUnitBinding binding =
            DataBindingUtil.inflate(
                inflater, R.layout.list_item_unit, parent, false);
        // Unit row clicks are forwarded to the listener given to the constructor.
        return new ChildHolder(binding, new Consumer<VM_UnitShort>() {
            @Override
            public void accept(VM_UnitShort vmus) throws Exception {
                mListener.onItemClicked(vmus);
            }
        });
    }

    public void onBindGroupViewHolder(GroupHolder vh, int flatPos, GroupOfUnitFull group, String name) {
        vh.bind(group, name);
    }

    public void onBindChildViewHolder(ChildHolder vh, int flatPos, GroupOfUnitFull group, VM_UnitShort unit, int childIndexInGroup) {
        vh.bind(unit);
    }

    public static class GroupHolder extends GroupVH {
        ListItemExpandedGroupBinding binding;

        public GroupHolder(ListItemExpandedGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(GroupOfUnitFull group, String profName) {
            // Both branches set the label's visibility, since a recycled row may still show the
            // label of an earlier group.
            binding.setItem(group);

            if (profName != null) {
                binding.textView1.setText(profName);
                binding.textView1.setVisibility(View.VISIBLE);
            } else {
                binding.textView1.setVisibility(View.GONE);
            }

            // Applies the new item at once instead of waiting for the next frame.
            binding.executePendingBindings();
        }
    }

    public static class ChildHolder extends ChildVH {
        ListItemUnitBinding binding;

        public ChildHolder(ListItemUnitBinding binding, Consumer<VM_UnitShort> selectCallback) {
            super(binding.getRoot());
            this.binding = binding;

            // Clicks on stub rows are ignored; only a real unit reaches the callback.
            binding.getRoot().setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VM_UnitShort item = binding.getItem();
                    try {
                        if (item.isNotStub()) {
                            selectCallback.accept(item);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        public void bind(VM_UnitShort unit) {
            // Null or stub units show the progress view and leave the bound item as it was.
            if (unit == null || !unit.isNotStub()) {
                binding.progress.setVisibility(View.VISIBLE);
            } else {
                binding.progress.setVisibility(View.GONE);
                binding.setItem(unit);
                binding.executePendingBindings();
            }
        }
    }

    /**
     * Two groups are the same item when their profile id and origin id match, and unchanged when
     * equals holds.
     */
    static class GroupDiffCallback extends DiffUtil.Callback{

        public static String KEY_UNIT_COUNT_NEW = "c1";
        public static String KEY_UNIT_COUNT_OLD = "c2";

        List<GroupOfUnitFull> oldGroupList = new ArrayList<GroupOfUnitFull>();
        List<GroupOfUnitFull> newGroupList = new ArrayList<GroupOfUnitFull>();

        public GroupDiffCallback(List<GroupOfUnitFull> oldGroupList, List<GroupOfUnitFull> newGroupList) {
            this.newGroupList = newGroupList;
            this.oldGroupList = oldGroupList;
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
            GroupOfUnitFull newGroup = newGroupList.get(newItemPosition);
            GroupOfUnitFull oldGroup = oldGroupList.get(oldItemPosition);

            return newGroup.getProfileId().longValue() == oldGroup.getProfileId().longValue()
                && newGroup.getOriginId().equals(oldGroup.getOriginId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            GroupOfUnitFull newGroup = newGroupList.get(newItemPosition);
            GroupOfUnitFull oldGroup = oldGroupList.get(oldItemPosition);

            // The Bundle carries the new and old unit counts under the two keys only when the
            // count changed, and is empty otherwise.
            Bundle b = new Bundle();

            if (newGroup.getUnitsCount().intValue() != oldGroup.getUnitsCount().intValue()) {
                b.putInt(KEY_UNIT_COUNT_NEW, newGroup.getUnitsCount().intValue());
                b.putInt(KEY_UNIT_COUNT_OLD, oldGroup.getUnitsCount().intValue());
            }

            return b;
        }
    }

    /**
     * Diffs a group's unit lists using the same profile id and origin id identity as groups; it
     * runs with move detection on by default.
     */
    static class UnitDiffCallback extends DiffUtil.Callback {

        List<VM_UnitShort> oldGroupList = new ArrayList<VM_UnitShort>();
        List<VM_UnitShort> newGroupList = new ArrayList<VM_UnitShort>();

        public UnitDiffCallback(List<VM_UnitShort> oldGroupList, List<VM_UnitShort> newGroupList) {
            this.newGroupList = newGroupList;
            this.oldGroupList = oldGroupList;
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
            VM_UnitShort newUnit = newGroupList.get(newItemPosition);
            VM_UnitShort oldUnit = oldGroupList.get(oldItemPosition);

            // An old stub matches any new unit, so a stub being replaced is reported as a change
            // in place instead of a removal and an insertion.
            if (!oldUnit.isNotStub()) return true;

            return newUnit.getProfileId().longValue() == oldUnit.getProfileId().longValue()
                && newUnit.getOriginId().equals(oldUnit.getOriginId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));
        }
    }

    /**
     * Receives the unit of a clicked unit row; stubs never reach it.
     */
    public interface ItemClickListener {
        void onItemClicked(VM_UnitShort item);
    }
}
