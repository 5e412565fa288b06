/*
 * Shows a two-level RecyclerView list of unit groups, where each group row can be expanded to show
 * its units. Group lists and unit lists come from RxJava streams of the data source and are
 * delivered on the main thread. Each flat adapter position is derived from the current group list,
 * the set of expanded group identifiers and the unit lists already loaded for those groups.
 * DiffUtil results are turned into notifications at flat positions. Attaching to a RecyclerView
 * starts the group, unit and account subscriptions, and detaching disposes them. When more than
 * one account is known, the first group row of each profile also shows a profile label.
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
import com.selrivio.engine.view_model.view_model.SelectUnitsViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupSelectableBinding;
import com.selrivio.tracking.m.databinding.ListItemUnitSelectableBinding;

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

public class ObjectsAdapter2 extends RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> implements TestGroupClickListner {


    /**
     * Receives the unit whose row container was clicked, after the unit has been marked selected.
     * STUB is a no-op implementation that can be used as the default.
     */
    public interface OnItemClicked {
        OnItemClicked STUB = new OnItemClicked() {
            @Override
            public void onItemClicked(VM_UnitShort item) {

            }
        };

        void onItemClicked(VM_UnitShort item);


    }

    /**
     * Источник данных объектов
     */
    private SelectUnitsViewModel.ObjectSource2 mDataSource;
    /**
     * The last filter passed to setFilter. It is reused when the adapter re-subscribes on attach
     * and for every per-group unit query.
     */
    private String mFilter = "";
    /**
     * Starts as the no-op STUB and is replaced by the constructor argument.
     */
    OnItemClicked mListener = OnItemClicked.STUB;

    /**
     * Отслеживание изменения профилей
     */
    private RecyclerView mRecyclerView;
    /**
     * Starts already disposed, so the isDisposed checks on detach behave the same before the first
     * attach.
     */
    private Disposable profileChangedDisposable = Disposables.disposed();
    /**
     * Maps an account id to its "login (dns)" label. It is replaced as a whole on each account
     * emission and is read only when binding group rows.
     */
    private HashMap<Long, String> profileName = new HashMap<>();


    /**
     * Отображаемый список групп
     */
    List<GroupOfUnitFull> mGroupDataList = new ArrayList<GroupOfUnitFull>();

    /**
     * Новый список групп
     */
    List<GroupOfUnitFull> newGroupList = new ArrayList<>();

    /**
     * Наблюдатель групп
     */
    Disposable groupObserver = Disposables.disposed();


    /**
     * Идентификаторы раскрытых групп
     */
    public HashSet<String> expandedGroupIndexes = new HashSet<>();


    /**
     * Действующие подписки для загрузки объектов. Используется при свертке групп
     */
    HashMap<String, Disposable> observeUnitByGroupDisposable = new HashMap<String, Disposable>(20);
    /**
     * The last unit list received for each group identifier. For an expanded group, the presence
     * of an entry is what adds child rows to the flat list.
     */
    HashMap<String, List<VM_UnitShort>> loadedUnitByGroup = new HashMap<String, List<VM_UnitShort>>(20);


    /**
     * Subscribes to nothing here. Group observation starts in onAttachedToRecyclerView or
     * setFilter.
     */
    public ObjectsAdapter2(SelectUnitsViewModel.ObjectSource2 dataSource, OnItemClicked listener) {
        super();
        mDataSource = dataSource;
        mListener = listener;
    }

    public void setFilter(String filter) {
        mFilter = filter;

        // Replaces the group subscription with one for the new filter. The old subscription is
        // disposed inside startGroupObserve.
        if (mDataSource != null)
            startGroupObserve(mDataSource.getGroups(filter));

        // Collapses every group and drops all unit subscriptions and unit lists, because they were
        // queried with the old filter. The full refresh that follows makes the list show group
        // rows only.
        expandedGroupIndexes.clear();
        for (Disposable disposable : observeUnitByGroupDisposable.values())
            disposable.dispose();
        observeUnitByGroupDisposable.clear();
        loadedUnitByGroup.clear();
        notifyDataSetChanged();
    }


    /*
  Подключаемся/отключаем RecyclerView к адаперу
   */


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Group observation restarts on each attach because onDetachedFromRecyclerView disposes
        // it.
        startGroupObserve(mDataSource.getGroups(mFilter));
        mRecyclerView = recyclerView;
        // Detach disposes the unit subscriptions but keeps their keys, so the groups that were
        // being observed are re-subscribed here. A key is only matched against groups already in
        // mGroupDataList.
        for (String groupId : observeUnitByGroupDisposable.keySet()) {
            for (GroupOfUnitFull groupOfUnitFull : mGroupDataList) {
                if (groupId.equals(groupOfUnitFull.getIdentifier()))
                    observerUnitInGroup(groupOfUnitFull);
            }

        }


        // Rebuilds the profile label map whenever the account list changes. An error keeps the
        // previous map, and a failure in the subscriber is ignored.
        profileChangedDisposable = MsAccountManagerImpl.getInstance().getAccounts()
                .map(new Function<List<Account>, HashMap<Long, String>>() {
                    @Override
                    public HashMap<Long, String> apply(@NonNull List<Account> accounts) throws Exception {
                        // For example, login "op" and dns "host" give the label "op (host)".
                        String format = "%1$s (%2$s)";
                        HashMap<Long, String> l = new HashMap<>();
                        for (Account account : accounts) {
                            String str = String.format(format, account.getServerLogin(), account.getDns());
                            l.put(account.getId(), str);
                        }
                        return l;
                    }
                })
                .onErrorReturn(new Function<Throwable, HashMap<Long, String>>() {
                    @Override
                    public HashMap<Long, String> apply(@NonNull Throwable throwable) throws Exception {
                        // Falls back to the current map, so a failing account stream leaves the
                        // labels as they were.
                        return profileName;
                    }
                }).subscribe(new Consumer<HashMap<Long, String>>() {
                    @Override
                    public void accept(@NonNull HashMap<Long, String> accounts) throws Exception {
                        profileName = accounts;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });


    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
        // Clears the RecyclerView reference and stops every subscription the adapter started while
        // attached.
        stopGroupObserve();
        mRecyclerView = null;
        // The map entries stay, and onAttachedToRecyclerView uses them to resume these groups.
        for (Disposable disposable : observeUnitByGroupDisposable.values())
            if (!disposable.isDisposed())
                disposable.dispose();

        if (!profileChangedDisposable.isDisposed())
            profileChangedDisposable.dispose();

        super.onDetachedFromRecyclerView(view);
    }


    /*
    Основной код адаптера на RXJava начинается тут
     */


    /**
     * Запускает наблюдатель за группами.
     */
    private void startGroupObserve(@NonNull Flowable<List<GroupOfUnitFull>> groupObservable) {
        // Only one group subscription is live at a time. A new source replaces the previous one.
        if (!groupObserver.isDisposed())
            groupObserver.dispose();
        groupObserver = groupObservable.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GroupOfUnitFull>>() {
                    @Override
                    public void accept(@NonNull List<GroupOfUnitFull> groupOfUnits) throws Exception {
                        // Passing false to calculateDiff turns off move detection, so a reordered
                        // group is reported as a removal plus an insertion.
                        newGroupList = groupOfUnits;
                        DiffUtil
                                .calculateDiff(new GroupDiffCallback(mGroupDataList, newGroupList), false)
                                .dispatchUpdatesTo(
                                        new ListUpdateCallback() {
                                            @Override
                                            public void onInserted(int position, int count) {
                                                // New groups are closed, one row each, so they take
                                                // the rows from the first one's position on.
                                                notifyItemRangeInserted(toFlatGroupPosition(position), count);

                                            }

                                            @Override
                                            public void onRemoved(int position, int count) {
                                                // Removes rows one group at a time, starting from
                                                // the last. Removing a later group never shifts the
                                                // flat positions of the earlier groups in the range.
                                                // Each expanded group first has its child rows
                                                // removed by collapse, and then its group row is
                                                // removed.
                                                for (int i = count - 1; i >= 0; i--) {
                                                    int pos = toFlatGroupPosition(position + i);
                                                    /*Удаляем по одному, двигаясь с последнего.
                                                    Перед удалением сворачиваем раскрытую группу*/
                                                    collapse(position + i, pos);
                                                    notifyItemRemoved(pos);
                                                }
                                            }

                                            @Override
                                            public void onMoved(int fromPosition, int toPosition) {
                                                // Group-list positions are converted to flat
                                                // positions, so expanded groups before the moved
                                                // group are counted with their child rows.
                                                fromPosition = toFlatGroupPosition(fromPosition);
                                                toPosition = toFlatGroupPosition(toPosition);
                                                notifyItemMoved(fromPosition, toPosition);
                                            }

                                            @Override
                                            public void onChanged(int position, int count, Object payload) {
                                                // The count is applied unchanged from the converted
                                                // start position. The payload is the Bundle built by
                                                // GroupDiffCallback.getChangePayload.
                                                position = toFlatGroupPosition(position);
                                                notifyItemRangeChanged(position, count, payload);
                                            }
                                        }
                                );
                        // The new list becomes current only after dispatch. During dispatch,
                        // toFlatGroupPosition and collapse still read the previous list.
                        mGroupDataList = newGroupList;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });

    }

    private void stopGroupObserve() {
        if (!groupObserver.isDisposed())
            groupObserver.dispose();
    }

    @Override
    public int getItemViewType(int pos) {
        // Walks the groups on each call. The result is TYPE_GROUP or TYPE_CHILD, which
        // onCreateViewHolder switches on.
        int type = getUnflattenedPosition(pos).type;
        return type;
    }
    /*
      Вернуть группу внутри адаптера
     */

    GroupOfUnitFull getGroup(int pos) {
        // For a child row this gives the group that owns it, because the unflattened group index
        // is shared by a group row and its children.
        int groupPos = toGroupListPosition(pos);
        return mGroupDataList.get(groupPos);
    }

    /*
    Вернет юнита внутри группы на основе текущей позиции. Все данные о юните хранятся в loadedUnitByGroup
     */
    VM_UnitShort getUnit(GroupOfUnitFull group, int position) {
        List<VM_UnitShort> localUnits = loadedUnitByGroup.get(group.getIdentifier());
        // For a group row the child position is -1. getUnit is only called for child rows.
        int innerpos = getUnflattenedPosition(position).childPos;
        // When no list is loaded, or the index is past the loaded list, a stub is returned.
        // ChildHolder.bind shows a progress indicator for a stub.
        if (localUnits != null && localUnits.size() > innerpos)
            return localUnits.get(innerpos);
        else
            return VM_UnitShort.createListViewStub();

    }

    /*
    ПО логической позиции группы вернет позицию соответствующую адаптеру
     */

    int toFlatGroupPosition(int groupPosition) {
        // Sums the visible row count of every group before groupPosition. With group 0 expanded
        // and holding 2 loaded units, and group 1 collapsed, group 1 starts at flat position 3.
        // Indices past the list count one row each.
        int pos = 0;
        if (groupPosition > 0)
            for (int i = 0; i < groupPosition; i++)
                pos += (numberOfVisibleItemsInGroup(i));

        return pos;
    }

    /*
    ПО позиции внутри RecyclerView вернет логическую позицию группы
     */
    int toGroupListPosition(int flatPos) {
        // Only the group part of the unflattened position is used.
        ExpListPos expListPos = getUnflattenedPosition(flatPos);
        int pos = expListPos.groupPos;
        return pos;
    }


    /*
    Алгоритм преобразования позиции внутри RecyclerView в позицию группы/(дочернего элемента)
     */
    private ExpListPos getUnflattenedPosition(int flatPos) {
        // Subtracts each group's visible row count until the position falls inside a group. With
        // visible row counts 3 and 1, flat 0 is group 0, flat 2 is child 1 of group 0, and flat 3
        // reduces to 0 in group 1, which makes it that group's row.
        int innerPosition = flatPos;
        for (int groupPos = 0; groupPos < mGroupDataList.size(); groupPos++) {
            int groupSize = numberOfVisibleItemsInGroup(groupPos);

            // Offset 0 inside a group is always its group row, so a group row is found before its
            // children.
            if (innerPosition == 0) {
                return ExpListPos.obtain(TYPE_GROUP, groupPos,
                        -1, flatPos);
            }

            // Offset 1 is the first child, so one is subtracted to get the child index.
            if (innerPosition < groupSize) {
                return ExpListPos.obtain(TYPE_CHILD, groupPos,
                        innerPosition - 1, flatPos);
            }
            innerPosition -= groupSize;
        }
        // Reached only when flatPos is at or past the total row count, or is negative.
        throw new RuntimeException("Unknown state");
    }

    /*
    Вернет видиное количество дочерних элементов в групппе. Если группа раскрыта - то число дочерних элементов 1+...;
     */
    private int numberOfVisibleItemsInGroup(int groupPos) {
        // An expanded group counts as a single row until its first unit list arrives. The rows for
        // those units are added later, as insertions from the unit diff. An index outside the list
        // also counts as one row.
        if (groupPos < mGroupDataList.size()) {
            GroupOfUnitFull group = mGroupDataList.get(groupPos);
            if (expandedGroupIndexes.contains(group.getIdentifier())) {
                List<VM_UnitShort> units = loadedUnitByGroup.get(group.getIdentifier());
                if (units != null)
                    return 1 + units.size();
            }
        }
        return 1;
    }
    /*
    Равнозначно размеру списка
     */
    @Override
    public int getItemCount() {
        // The total equals the start of the last group plus that group's own rows. With visible
        // row counts 3 and 1, the total is 3 + 1 = 4. An empty group list gives 0.
        int lastGroupPosition = mGroupDataList.size() - 1;
        if (lastGroupPosition >= 0) {
            return toFlatGroupPosition(lastGroupPosition) + numberOfVisibleItemsInGroup(lastGroupPosition);
        } else {
            return 0;
        }
    }



    /*
    Сворачивание группы. Отключает наблюдатель за джочерними элементами группы + посылаем команду на их удаления

     */
    private void collapse(int groupIndex, int flatPos) {

        // flatPos must be the flat position of this group's row, because the child rows removed
        // start right after it.
        GroupOfUnitFull group = mGroupDataList.get(groupIndex);

        // Disposing the subscription first means no further unit diff can add rows for this group
        // after it is collapsed.
        if (observeUnitByGroupDisposable.containsKey(group.getIdentifier()))
            observeUnitByGroupDisposable.get(group.getIdentifier()).dispose();
        observeUnitByGroupDisposable.remove(group.getIdentifier());
        expandedGroupIndexes.remove(group.getIdentifier());
        List<VM_UnitShort> units = loadedUnitByGroup.get(group.getIdentifier());
        // Child rows are removed only if a unit list had been loaded, since an expanded group with
        // nothing loaded showed no child rows. For example, a group row at flat 3 with 2 units
        // removes positions 4 and 5.
        if (units != null) {
            loadedUnitByGroup.remove(group.getIdentifier());
            notifyItemRangeRemoved(flatPos + 1, units.size());
        }

    }

    private void expand(int groupIndex, int flatPos) {

        // Marks the group expanded before subscribing, because the subscriber drops emissions for
        // groups that are not expanded. No rows change until the first unit list arrives.
        GroupOfUnitFull group = mGroupDataList.get(groupIndex);
        expandedGroupIndexes.add(group.getIdentifier());
        observerUnitInGroup(group);


    }

    void observerUnitInGroup(final GroupOfUnitFull group) {

        // Replaces any earlier subscription for the same group, so each group has at most one live
        // unit stream.
        if (observeUnitByGroupDisposable.containsKey(group.getIdentifier()))
            observeUnitByGroupDisposable.get(group.getIdentifier()).dispose();

        // The diff below is computed after observeOn, so it runs on the main thread next to the
        // reads and writes of loadedUnitByGroup.
        Disposable disposable = mDataSource.getItems(group.getProfileId(), group.getOriginId(), mFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<VM_UnitShort>, Pair<DiffUtil.DiffResult, List<VM_UnitShort>>>() {
                    @Override
                    public Pair<DiffUtil.DiffResult, List<VM_UnitShort>> apply(@NonNull List<VM_UnitShort> units) throws Exception {
                        // The diff is computed against the list currently shown for this group. A
                        // group with nothing loaded yet is compared to an empty list, so every
                        // unit arrives as an insertion. This runs on the main thread.
                        List<VM_UnitShort> oldUnits = loadedUnitByGroup.get(group.getIdentifier());

                        if (oldUnits == null)
                            oldUnits = new ArrayList<>();

                        return new Pair<>(DiffUtil.calculateDiff(new UnitDiffCallback(oldUnits, units)), units);

                    }
                })
                .subscribe(new Consumer<Pair<DiffUtil.DiffResult, List<VM_UnitShort>>>() {
                    @Override
                    public void accept(@NonNull Pair<DiffUtil.DiffResult, List<VM_UnitShort>> resultListPair) throws Exception {


                        // The group may have been collapsed while the emission was queued. Its
                        // units are then neither shown nor stored.
                        if (!expandedGroupIndexes.contains(group.getIdentifier()))
                            return;


                        // The group's current index is found by profile id and origin id, because
                        // the group list may have been replaced since this subscription started.
                        // If it is missing, the emission is dropped.
                        int indexOfThisGroup = -1;
                        for (int i = 0; i < mGroupDataList.size(); i++) {
                            GroupOfUnitFull f = mGroupDataList.get(i);
                            if (f.getProfileId().longValue() == group.getProfileId().longValue() && f.getOriginId().equals(group.getOriginId())) {
                                indexOfThisGroup = i;
                                break;
                            }
                        }


                        if (indexOfThisGroup < 0) {
                            return;
                        }

                        // The first child row follows the group row. For a group row at flat 3,
                        // unit diff position 0 maps to flat 4.
                        int firstPosOffset = toFlatGroupPosition(indexOfThisGroup) + 1;


                        //разбираем на запчасти все что получили
                        resultListPair.first.dispatchUpdatesTo(
                                new ListUpdateCallback() {
                                    @Override
                                    public void onInserted(int position, int count) {
                                        // A group that had nothing loaded was diffed against an
                                        // empty list, so its whole list arrives here as one
                                        // insertion. For example, 2 units become an insertion of 2
                                        // rows at the offset.
                                        position += firstPosOffset;
                                        notifyItemRangeInserted(position, count);
                                    }

                                    @Override
                                    public void onRemoved(int position, int count) {
                                        position += firstPosOffset;
                                        notifyItemRangeRemoved(position, count);
                                    }

                                    @Override
                                    public void onMoved(int fromPosition, int toPosition) {
                                        fromPosition += firstPosOffset;
                                        toPosition += firstPosOffset;
                                        notifyItemMoved(fromPosition, toPosition);

                                    }

                                    @Override
                                    public void onChanged(int position, int count, Object payload) {
                                        position += firstPosOffset;
                                        notifyItemRangeChanged(position, count, payload);
                                    }
                                }
                        );

                        // The list is stored only after the notifications, so later position
                        // lookups and getItemCount include the new units.
                        loadedUnitByGroup.put(group.getIdentifier(), resultListPair.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });

        // The entry is kept until collapse, setFilter or a re-subscription replaces it.
        observeUnitByGroupDisposable.put(group.getIdentifier(), disposable);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For a child row, this is the group that owns the row.
        GroupOfUnitFull group = getGroup(position);
        String groupAppendixToBind = null;
        // A profile label is chosen only when more than one account is known. It is shown on the
        // first row, or when the row before belongs to a group of another profile. A row directly
        // after a child resolves to that child's group.
        if (profileName.size() > 1) {
            if (position == 0) {
                groupAppendixToBind = profileName.get(group.getProfileId());
            } else {
                // The label is computed for child rows as well, but only group rows use it.
                GroupOfUnitFull previousGroup = getGroup(position - 1);
                if (previousGroup.getProfileId().longValue() != group.getProfileId().longValue())
                    groupAppendixToBind = profileName.get(group.getProfileId());
            }
        }


        // The holder's class follows the view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_CHILD:
                onBindChildViewHolder((ChildHolder) holder, position, group, getUnit(group, position), 0);
                break;

            case TYPE_GROUP:
                onBindGroupViewHolder((GroupHolder) holder, position, group, groupAppendixToBind);
                break;
        }
    }


    /**
     * View type codes, returned by getItemViewType and switched on when holders are created.
     */
    private final int TYPE_GROUP = 2;
    private final int TYPE_CHILD = 1;

    @Override
    public boolean onGroupClick(int position) {
        // position is a flat adapter position. It is converted to a group index, and the same flat
        // position is passed on as the group row's position.
        int groupContainerPosition = toGroupListPosition(position);
        GroupOfUnitFull group = mGroupDataList.get(groupContainerPosition);
        if (expandedGroupIndexes.contains(group.getIdentifier()))
            collapse(groupContainerPosition, position);
        else
            expand(groupContainerPosition, position);
        // Always returns false, whether the group was expanded or collapsed.
        return false;
    }

    @NonNull
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_GROUP:

                GroupHolder holder = onCreateGroupViewHolder(parent, viewType);
                // Group rows send their clicks back to this adapter's onGroupClick.
                holder.setOnGroupClickListener(this);
                return holder;

            case TYPE_CHILD:
                return onCreateChildViewHolder(parent, viewType);
        }

        // Reached for any view type other than the two codes above.
        throw new IllegalArgumentException("viewType is not valid");
    }

    public ObjectsAdapter2.GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        ListItemExpandedGroupSelectableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_expanded_group_selectable, parent, false);
        return new ObjectsAdapter2.GroupHolder(binding, new Consumer<GroupOfUnitFull>() {
            @Override
            public void accept(@NonNull GroupOfUnitFull group) throws Exception {
                // The select-all flag is true when not every unit in the group is selected. For
                // example, 3 of 5 selected gives true, and 5 of 5 gives false. The outcome and any
                // error are ignored here.
                mDataSource.setGroupSelected(group.getProfileId(), group.getOriginId(), group.getUnitsSelected().intValue() != group.getUnitsCount().intValue(), mFilter)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {

                            }
                        });
            }
        });

    }


    public ObjectsAdapter2.ChildHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // A container click marks the unit selected and then notifies the listener. A click on the
        // select icon toggles the unit's selection.
        ListItemUnitSelectableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_unit_selectable, parent, false);
        return new ObjectsAdapter2.ChildHolder(binding,
                new Consumer<VM_UnitShort>() {
                    @Override
                    public void accept(@NonNull final VM_UnitShort unitShort) throws Exception {
                        // Always passes true, so a container click never deselects a unit.
                        mDataSource.setUnitSelected(unitShort.getProfileId(), unitShort.getOriginId(), true)

                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                                        // The listener is called only after the selection call
                                        // emits, on the main thread. It is not called if the call
                                        // fails.
                                        mListener.onItemClicked(unitShort);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {

                                    }
                                });
                    }
                },
                new Consumer<VM_UnitShort>() {
                    @Override
                    public void accept(@NonNull VM_UnitShort unitShort) throws Exception {
                        // Sends the opposite of the unit's current selected flag.
                        mDataSource.setUnitSelected(unitShort.getProfileId(), unitShort.getOriginId(), !unitShort.getSelected())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {

                                    }
                                });
                    }
                });
    }

    public void onBindGroupViewHolder(GroupHolder holder, int flatPosition, @NonNull GroupOfUnitFull group,
                                      @Nullable String groupAppendixToBind) {
        holder.bind(group, groupAppendixToBind);
    }

    public void onBindChildViewHolder(ChildHolder holder, int flatPosition, @NonNull GroupOfUnitFull group,
                                      @NonNull VM_UnitShort child, int childIndex) {
        // Only the unit is passed to the holder. The group and index arguments are not used when
        // binding.
        holder.bind(child);

    }


    /*
   Контейнер группы содержащий данные для отображения
    */

    public static class GroupHolder extends GroupVH {
        ListItemExpandedGroupSelectableBinding binding;

        /**
         * Clicking the select icon hands the currently bound group to selectCallback. The click
         * does nothing before a group is bound, and exceptions from the callback are swallowed.
         */
        public GroupHolder(ListItemExpandedGroupSelectableBinding b, Consumer<GroupOfUnitFull> selectCallback) {
            super(b.getRoot());
            binding = b;

            View imgAdd = b.getRoot().findViewById(R.id.unit_selected);
            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupOfUnitFull group = binding.getItem();
                    if (group != null)
                        try {
                            selectCallback.accept(group);
                        } catch (Exception e) {

                        }

                }
            });
        }

        /**
         * The label view is shown only when a label is given and hidden otherwise, so a recycled
         * row does not keep another group's label.
         */
        public void bind(GroupOfUnitFull group, @Nullable String bindAppendix) {
            binding.setItem(group);
            if (bindAppendix != null) {
                binding.textView1.setText(bindAppendix);
                binding.textView1.setVisibility(View.VISIBLE);
            } else {
                binding.textView1.setVisibility(View.GONE);
            }
            // Applies the new bindings immediately rather than waiting for the next frame.
            binding.executePendingBindings();

        }
    }


    /*
    Контейнер юнита, содержащий данные отображения юнита внутри группы
     */
    public static class ChildHolder extends ChildVH {

        ListItemUnitSelectableBinding binding;

        /**
         * Both click handlers read the unit from the binding at click time and ignore stubs.
         * Exceptions from the callbacks are swallowed.
         */
        public ChildHolder(ListItemUnitSelectableBinding b, Consumer<VM_UnitShort> clickCallback,
                           Consumer<VM_UnitShort> selectCallback) {
            super(b.getRoot());
            binding = b;
            View container = b.getRoot().findViewById(R.id.list_item_container);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VM_UnitShort unit = binding.getItem();
                    try {
                        if (unit.isNotStub())
                            clickCallback.accept(unit);
                    } catch (Exception ex) {
                    }
                }
            });
            View imgAdd = b.getRoot().findViewById(R.id.unit_selected);
            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VM_UnitShort unit = binding.getItem();
                    try {
                        if (unit.isNotStub())
                            selectCallback.accept(unit);
                    } catch (Exception ex) {
                    }


                }
            });
        }

        public void bind(VM_UnitShort unit) {
            // A null or stub unit shows the progress indicator and leaves the binding's item
            // unchanged.
            if (unit != null && unit.isNotStub()) {
                binding.progress.setVisibility(View.GONE);
                binding.setItem(unit);
                binding.executePendingBindings();
            } else {
                binding.progress.setVisibility(View.VISIBLE);

            }

        }
    }


    /**
     * Compares two unit lists for one group. A unit is identified by its profile id and origin id.
     */
    static class UnitDiffCallback extends DiffUtil.Callback {

        List<VM_UnitShort> newGroupList = new ArrayList<>();
        List<VM_UnitShort> oldGroupList = new ArrayList<>();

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

            // An old stub counts as the same item as any new unit, so DiffUtil can report the
            // placeholder as a content change instead of a removal plus an insertion.
            return
                    (!oldUnit.isNotStub() || (newUnit.getProfileId().longValue() == oldUnit.getProfileId().longValue() &&
                            newUnit.getOriginId().equals(oldUnit.getOriginId())));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Relies on VM_UnitShort.equals. When it returns false, the row is rebound.
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));

        }
    }

    /**
     * Compares two group lists. A group is identified by its profile id and origin id, and the
     * change payload records unit count changes.
     */
    static class GroupDiffCallback extends DiffUtil.Callback {
        /**
         * Bundle keys for the new and old unit counts in the change payload.
         */
        public static String KEY_UNIT_COUNT_NEW = "c1";
        public static String KEY_UNIT_COUNT_OLD = "c2";


        List<GroupOfUnitFull> newGroupList = new ArrayList<>();
        List<GroupOfUnitFull> oldGroupList = new ArrayList<>();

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

            GroupOfUnitFull newUnit = newGroupList.get(newItemPosition);
            GroupOfUnitFull oldUnit = oldGroupList.get(oldItemPosition);
            // The same identity is used by observerUnitInGroup to find a group again after the
            // group list has been replaced.
            return (newUnit.getProfileId().longValue() == oldUnit.getProfileId().longValue() &&
                    newUnit.getOriginId().equals(oldUnit.getOriginId()));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Relies on GroupOfUnitFull.equals. Any difference there produces a change
            // notification carrying the payload below.
            return newGroupList.get(newItemPosition).equals(oldGroupList.get(oldItemPosition));

        }


        @Override
        public Object getChangePayload(int oldPosition, int newPosition) {

            GroupOfUnitFull newUnit = newGroupList.get(newPosition);
            GroupOfUnitFull oldUnit = oldGroupList.get(oldPosition);
            Bundle diff = new Bundle();
            // Both counts are stored only when the unit count changed. For example, going from 4
            // units to 6 puts 6 under KEY_UNIT_COUNT_NEW and 4 under KEY_UNIT_COUNT_OLD.
            if (newUnit.getUnitsCount().intValue() != oldUnit.getUnitsCount().intValue()) {
                diff.putInt(KEY_UNIT_COUNT_NEW, newUnit.getUnitsCount().intValue());
                diff.putInt(KEY_UNIT_COUNT_OLD, oldUnit.getUnitsCount().intValue());
            }
            // An empty Bundle is returned when the count is unchanged, so every change carries a
            // non-null payload. This adapter has no payload-aware bind, so the library's default
            // full bind handles it.
            return diff;
        }
    }


}
