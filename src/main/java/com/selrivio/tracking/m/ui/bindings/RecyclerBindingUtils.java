/*
 * Hands bound list and filter values to a RecyclerView's adapter, choosing by the adapter's
 * runtime type. When the adapter is of a different type the call does nothing, so one binding
 * attribute can sit on several lists. The paged lists are passed whole to submitList, and filters
 * go to setFilter.
 */
package com.selrivio.tracking.m.ui.bindings;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
import com.selrivio.engine.view_model.view_model.NotificationViewModel;
import com.selrivio.tracking.m.ui.adapter.GroupsOfUnitPagedAdapter;
import com.selrivio.tracking.m.ui.adapter.NotificationsPagedAdapter;
import com.selrivio.tracking.m.ui.adapter.ObjectsAdapter;
import com.selrivio.tracking.m.ui.adapter.ObjectsAdapter2;
import com.selrivio.tracking.m.ui.adapter.ObjectsZonesAdapter;
import com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter;

public class RecyclerBindingUtils {

    public static void setRecyclerViewProperties(RecyclerView recyclerView, PagedList<NotificationViewModel.Notif> pagedListNotifs) {
        // Unlike the other methods, this one does not filter out null and passes it through to
        // submitList.
        if (recyclerView.getAdapter() instanceof NotificationsPagedAdapter)
            ((NotificationsPagedAdapter) recyclerView.getAdapter()).submitList(pagedListNotifs);
    }

    /**
     * The filter goes to whichever of the three object adapters is attached, and a null filter
     * keeps the adapter's current filter.
     */
    public static void setRecyclerViewPropertiesF(RecyclerView recyclerView, String strFilter) {
        if (recyclerView.getAdapter() instanceof ObjectsAdapter && strFilter != null)
            ((ObjectsAdapter) recyclerView.getAdapter()).setFilter(strFilter);
        if (recyclerView.getAdapter() instanceof ObjectsAdapter2 && strFilter != null)
            ((ObjectsAdapter2) recyclerView.getAdapter()).setFilter(strFilter);
        if (recyclerView.getAdapter() instanceof ObjectsZonesAdapter && strFilter != null)
            ((ObjectsZonesAdapter) recyclerView.getAdapter()).setFilter(strFilter);
    }

    public static void setRecyclerViewPropertiesD(RecyclerView recyclerView, PagedList<GroupOfUnitShort> vmGroupOfUnit) {
        // A null paged list keeps whatever the adapter already shows.
        if (recyclerView.getAdapter() instanceof GroupsOfUnitPagedAdapter && vmGroupOfUnit != null)
            ((GroupsOfUnitPagedAdapter) recyclerView.getAdapter()).submitList(vmGroupOfUnit);
    }

    public static void setRecyclerViewPropertiesR(RecyclerView recyclerView, PagedList<VM_ReportTemplate> pagedList) {
        // A null paged list keeps whatever the adapter already shows.
        if (recyclerView.getAdapter() instanceof ReportTemplatePagedAdapter && pagedList != null)
            ((ReportTemplatePagedAdapter) recyclerView.getAdapter()).submitList(pagedList);
    }

}
