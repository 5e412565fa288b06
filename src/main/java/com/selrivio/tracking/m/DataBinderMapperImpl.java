/*
 * Maps layout ids and view tag strings to the binding classes that wrap inflated views, as the
 * androidx DataBinderMapper contract asks. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. A switch on that constant then checks the
 * root view's tag against the expected "layout/<name>_0" string, and a match constructs the
 * matching *BindingImpl. getLayoutId runs the other way, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a Br id into a property name through
 * InnerBrLookup. Every table is static, filled once in a static initializer and only read after
 * that, so instances hold no state of their own.
 */
package com.selrivio.tracking.m;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.databinding.FragmentDriverQualityBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentDrivingQualityChartBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentLoginBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentMapAddZoneBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentMapBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentMapTrackBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentNewZoneParamsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentNotificationsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentObjectsListBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentPickCommandTemplateBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentPickGroupsOfUnitsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentPickReportTemplateBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentPickUnitBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentReportsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentSelectMapUnitsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentSelectMapZonesBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentSettingsBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentTracksBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentUnitInfoBindingImpl;
import com.selrivio.tracking.m.databinding.FragmentUnitInfoShortBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutDateSelectorBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutDrivQualParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutMapLocationBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutMapZoomBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutNewZoneParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutObjectGroupSelectorBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutObjectSelectorBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutReportParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutTrackInfoBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutTrackParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutTrackStopsParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoCommandsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoDriverBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoMainBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoParamsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoSensorsBindingImpl;
import com.selrivio.tracking.m.databinding.LayoutUnitInfoShortMainBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupSelectableBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemExpandedGroupZoneSelectableBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemGroupBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemNotificationBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemReportTemplateBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemSensorBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemUnitBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemUnitSelectableBindingImpl;
import com.selrivio.tracking.m.databinding.ListItemZoneSelectableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers binding lookups for 47 layouts, the ones listed in both lookup tables and in the first
 * getDataBinder switch. Any layout id outside that set gets null from both getDataBinder methods,
 * and any unknown tag gets 0 from getLayoutId. Adding a layout means touching four places that
 * must agree: a new constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case with its tag
 * string, and an InnerLayoutIdLookup entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run without gaps from 1 to 47 and must stay strictly positive.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not ours", so a
   * constant of 0 could never be reached. Each number must also be unique, or two switch cases
   * would clash and the code would not compile.
   */
  private static final int LAYOUT_FRAGMENTDRIVERQUALITY = 1;

  private static final int LAYOUT_FRAGMENTDRIVINGQUALITYCHART = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTMAP = 4;

  private static final int LAYOUT_FRAGMENTMAPADDZONE = 5;

  private static final int LAYOUT_FRAGMENTMAPTRACK = 6;

  private static final int LAYOUT_FRAGMENTNEWZONEPARAMS = 7;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 8;

  private static final int LAYOUT_FRAGMENTOBJECTSLIST = 9;

  private static final int LAYOUT_FRAGMENTPICKCOMMANDTEMPLATE = 10;

  private static final int LAYOUT_FRAGMENTPICKGROUPSOFUNITS = 11;

  private static final int LAYOUT_FRAGMENTPICKREPORTTEMPLATE = 12;

  private static final int LAYOUT_FRAGMENTPICKUNIT = 13;

  private static final int LAYOUT_FRAGMENTREPORTS = 14;

  private static final int LAYOUT_FRAGMENTSELECTMAPUNITS = 15;

  private static final int LAYOUT_FRAGMENTSELECTMAPZONES = 16;

  private static final int LAYOUT_FRAGMENTSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTTRACKS = 18;

  private static final int LAYOUT_FRAGMENTUNITINFO = 19;

  private static final int LAYOUT_FRAGMENTUNITINFOSHORT = 20;

  private static final int LAYOUT_LAYOUTDATESELECTOR = 21;

  private static final int LAYOUT_LAYOUTDRIVQUALPARAMS = 22;

  private static final int LAYOUT_LAYOUTMAPLOCATION = 23;

  private static final int LAYOUT_LAYOUTMAPZOOM = 24;

  private static final int LAYOUT_LAYOUTNEWZONEPARAMS = 25;

  private static final int LAYOUT_LAYOUTOBJECTGROUPSELECTOR = 26;

  private static final int LAYOUT_LAYOUTOBJECTSELECTOR = 27;

  private static final int LAYOUT_LAYOUTREPORTPARAMS = 28;

  private static final int LAYOUT_LAYOUTTRACKINFO = 29;

  private static final int LAYOUT_LAYOUTTRACKPARAMS = 30;

  private static final int LAYOUT_LAYOUTTRACKSTOPSPARAMS = 31;

  private static final int LAYOUT_LAYOUTUNITINFOCOMMANDS = 32;

  private static final int LAYOUT_LAYOUTUNITINFODRIVER = 33;

  private static final int LAYOUT_LAYOUTUNITINFOMAIN = 34;

  private static final int LAYOUT_LAYOUTUNITINFOPARAMS = 35;

  private static final int LAYOUT_LAYOUTUNITINFOSENSORS = 36;

  private static final int LAYOUT_LAYOUTUNITINFOSHORTMAIN = 37;

  private static final int LAYOUT_LISTITEMEXPANDEDGROUP = 38;

  private static final int LAYOUT_LISTITEMEXPANDEDGROUPSELECTABLE = 39;

  private static final int LAYOUT_LISTITEMEXPANDEDGROUPZONESELECTABLE = 40;

  private static final int LAYOUT_LISTITEMGROUP = 41;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 42;

  private static final int LAYOUT_LISTITEMREPORTTEMPLATE = 43;

  private static final int LAYOUT_LISTITEMSENSOR = 44;

  private static final int LAYOUT_LISTITEMUNIT = 45;

  private static final int LAYOUT_LISTITEMUNITSELECTABLE = 46;

  private static final int LAYOUT_LISTITEMZONESELECTABLE = 47;

  /**
   * Translates an outside layout id into the dense 1..47 numbering the switches use.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup costs about
   * six comparisons for 47 keys. The initial capacity of 47 matches the number of put calls below,
   * so filling it never has to grow the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one layout id with its own constant. If two layout ids were mapped to the
    // same constant, both would land in the same switch case, and one of them would then always
    // fail the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_driver_quality, LAYOUT_FRAGMENTDRIVERQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_driving_quality_chart, LAYOUT_FRAGMENTDRIVINGQUALITYCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_map_add_zone, LAYOUT_FRAGMENTMAPADDZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_map_track, LAYOUT_FRAGMENTMAPTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_new_zone_params, LAYOUT_FRAGMENTNEWZONEPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_objects_list, LAYOUT_FRAGMENTOBJECTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_pick_command_template, LAYOUT_FRAGMENTPICKCOMMANDTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_pick_groups_of_units, LAYOUT_FRAGMENTPICKGROUPSOFUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_pick_report_template, LAYOUT_FRAGMENTPICKREPORTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_pick_unit, LAYOUT_FRAGMENTPICKUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_select_map_units, LAYOUT_FRAGMENTSELECTMAPUNITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_select_map_zones, LAYOUT_FRAGMENTSELECTMAPZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_tracks, LAYOUT_FRAGMENTTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_unit_info, LAYOUT_FRAGMENTUNITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.fragment_unit_info_short, LAYOUT_FRAGMENTUNITINFOSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_date_selector, LAYOUT_LAYOUTDATESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_driv_qual_params, LAYOUT_LAYOUTDRIVQUALPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_map_location, LAYOUT_LAYOUTMAPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_map_zoom, LAYOUT_LAYOUTMAPZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_new_zone_params, LAYOUT_LAYOUTNEWZONEPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_object_group_selector, LAYOUT_LAYOUTOBJECTGROUPSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_object_selector, LAYOUT_LAYOUTOBJECTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_report_params, LAYOUT_LAYOUTREPORTPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_track_info, LAYOUT_LAYOUTTRACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_track_params, LAYOUT_LAYOUTTRACKPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_track_stops_params, LAYOUT_LAYOUTTRACKSTOPSPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_commands, LAYOUT_LAYOUTUNITINFOCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_driver, LAYOUT_LAYOUTUNITINFODRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_main, LAYOUT_LAYOUTUNITINFOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_params, LAYOUT_LAYOUTUNITINFOPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_sensors, LAYOUT_LAYOUTUNITINFOSENSORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.layout_unit_info_short_main, LAYOUT_LAYOUTUNITINFOSHORTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_expanded_group, LAYOUT_LISTITEMEXPANDEDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_expanded_group_selectable, LAYOUT_LISTITEMEXPANDEDGROUPSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_expanded_group_zone_selectable, LAYOUT_LISTITEMEXPANDEDGROUPZONESELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_group, LAYOUT_LISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_report_template, LAYOUT_LISTITEMREPORTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_sensor, LAYOUT_LISTITEMSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_unit, LAYOUT_LISTITEMUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_unit_selectable, LAYOUT_LISTITEMUNITSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selrivio.tracking.m.R.layout.list_item_zone_selectable, LAYOUT_LISTITEMZONESELECTABLE);
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view. The id goes through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view's tag is checked, and the matching *BindingImpl is
   * constructed with the component and the view. A layout this mapper does not know returns null
   * rather than throwing, which leaves the id to other mappers. A known layout with a missing or
   * wrong tag throws, so a mismatch between layout id and inflated view surfaces at once and is
   * never silently unbound.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the SparseIntArray default. For example, R.layout.fragment_login
    // gives 3, while any id not put in the static block gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids this mapper registered reach the tag checks. The tag rule does not apply to views
    // from layouts owned elsewhere.
    if(localizedLayoutId > 0) {
      // The root tag is the only proof of which layout the view was inflated from. It is read once
      // and compared in every case below.
      final Object tag = view.getTag();
      // A null tag fails before the switch. This keeps the error message distinct from the
      // wrong-tag IllegalArgumentException raised inside each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. Every value INTERNAL_LAYOUT_ID_LOOKUP can return is
      // 1..47 and has a case, so it cannot fall through to the final return null after a
      // successful lookup.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. It compares the tag with the literal
        // "layout/<layout name>_0" and, on an exact match, returns a new binding. Otherwise it
        // throws with the tag that was received. Writing the literal first in equals also copes
        // with tags that are not Strings, because equals on a String returns false for any
        // non-String argument.
        case  LAYOUT_FRAGMENTDRIVERQUALITY: {
          if ("layout/fragment_driver_quality_0".equals(tag)) {
            return new FragmentDriverQualityBindingImpl(component, view);
          }
          // The message repeats the received tag so a log shows which layout the view actually
          // came from. Control never leaves a case block without either returning or throwing.
          throw new IllegalArgumentException("The tag for fragment_driver_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRIVINGQUALITYCHART: {
          if ("layout/fragment_driving_quality_chart_0".equals(tag)) {
            return new FragmentDrivingQualityChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_driving_quality_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPADDZONE: {
          if ("layout/fragment_map_add_zone_0".equals(tag)) {
            return new FragmentMapAddZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_add_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPTRACK: {
          if ("layout/fragment_map_track_0".equals(tag)) {
            return new FragmentMapTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWZONEPARAMS: {
          if ("layout/fragment_new_zone_params_0".equals(tag)) {
            return new FragmentNewZoneParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_zone_params is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBJECTSLIST: {
          if ("layout/fragment_objects_list_0".equals(tag)) {
            return new FragmentObjectsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_objects_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKCOMMANDTEMPLATE: {
          if ("layout/fragment_pick_command_template_0".equals(tag)) {
            return new FragmentPickCommandTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_command_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKGROUPSOFUNITS: {
          if ("layout/fragment_pick_groups_of_units_0".equals(tag)) {
            return new FragmentPickGroupsOfUnitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_groups_of_units is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKREPORTTEMPLATE: {
          if ("layout/fragment_pick_report_template_0".equals(tag)) {
            return new FragmentPickReportTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_report_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUNIT: {
          if ("layout/fragment_pick_unit_0".equals(tag)) {
            return new FragmentPickUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if ("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMAPUNITS: {
          if ("layout/fragment_select_map_units_0".equals(tag)) {
            return new FragmentSelectMapUnitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_map_units is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMAPZONES: {
          if ("layout/fragment_select_map_zones_0".equals(tag)) {
            return new FragmentSelectMapZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_map_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKS: {
          if ("layout/fragment_tracks_0".equals(tag)) {
            return new FragmentTracksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITINFO: {
          if ("layout/fragment_unit_info_0".equals(tag)) {
            return new FragmentUnitInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_info is invalid. Received: " + tag);
        }
        // The comparison is exact equality, not a prefix test, so "layout/fragment_unit_info_0"
        // cannot satisfy this case and "layout/fragment_unit_info_short_0" cannot satisfy the
        // previous one, even though one name starts with the other.
        case  LAYOUT_FRAGMENTUNITINFOSHORT: {
          if ("layout/fragment_unit_info_short_0".equals(tag)) {
            return new FragmentUnitInfoShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_info_short is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDATESELECTOR: {
          if ("layout/layout_date_selector_0".equals(tag)) {
            return new LayoutDateSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_date_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRIVQUALPARAMS: {
          if ("layout/layout_driv_qual_params_0".equals(tag)) {
            return new LayoutDrivQualParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_driv_qual_params is invalid. Received: " + tag);
        }
        // layout_map_location's binding constructor takes an array of views, so the single view is
        // wrapped in a one-element array here. The View[] overload of getDataBinder handles the
        // same layout when several root views are passed.
        case  LAYOUT_LAYOUTMAPLOCATION: {
          if ("layout/layout_map_location_0".equals(tag)) {
            return new LayoutMapLocationBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_map_location is invalid. Received: " + tag);
        }
        // Same as layout_map_location: the single root view is wrapped in a one-element array, and
        // the View[] overload covers the multi-view call.
        case  LAYOUT_LAYOUTMAPZOOM: {
          if ("layout/layout_map_zoom_0".equals(tag)) {
            return new LayoutMapZoomBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_map_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWZONEPARAMS: {
          if ("layout/layout_new_zone_params_0".equals(tag)) {
            return new LayoutNewZoneParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_zone_params is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOBJECTGROUPSELECTOR: {
          if ("layout/layout_object_group_selector_0".equals(tag)) {
            return new LayoutObjectGroupSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_object_group_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOBJECTSELECTOR: {
          if ("layout/layout_object_selector_0".equals(tag)) {
            return new LayoutObjectSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_object_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTPARAMS: {
          if ("layout/layout_report_params_0".equals(tag)) {
            return new LayoutReportParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_params is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKINFO: {
          if ("layout/layout_track_info_0".equals(tag)) {
            return new LayoutTrackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKPARAMS: {
          if ("layout/layout_track_params_0".equals(tag)) {
            return new LayoutTrackParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_params is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRACKSTOPSPARAMS: {
          if ("layout/layout_track_stops_params_0".equals(tag)) {
            return new LayoutTrackStopsParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_track_stops_params is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFOCOMMANDS: {
          if ("layout/layout_unit_info_commands_0".equals(tag)) {
            return new LayoutUnitInfoCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFODRIVER: {
          if ("layout/layout_unit_info_driver_0".equals(tag)) {
            return new LayoutUnitInfoDriverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFOMAIN: {
          if ("layout/layout_unit_info_main_0".equals(tag)) {
            return new LayoutUnitInfoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFOPARAMS: {
          if ("layout/layout_unit_info_params_0".equals(tag)) {
            return new LayoutUnitInfoParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_params is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFOSENSORS: {
          if ("layout/layout_unit_info_sensors_0".equals(tag)) {
            return new LayoutUnitInfoSensorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_sensors is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITINFOSHORTMAIN: {
          if ("layout/layout_unit_info_short_main_0".equals(tag)) {
            return new LayoutUnitInfoShortMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_info_short_main is invalid. Received: " + tag);
        }
        // The three expanded-group layouts have overlapping name prefixes. Because each check is
        // an exact equals, a tag like "layout/list_item_expanded_group_selectable_0" only matches
        // the case for that exact layout.
        case  LAYOUT_LISTITEMEXPANDEDGROUP: {
          if ("layout/list_item_expanded_group_0".equals(tag)) {
            return new ListItemExpandedGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_expanded_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXPANDEDGROUPSELECTABLE: {
          if ("layout/list_item_expanded_group_selectable_0".equals(tag)) {
            return new ListItemExpandedGroupSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_expanded_group_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEXPANDEDGROUPZONESELECTABLE: {
          if ("layout/list_item_expanded_group_zone_selectable_0".equals(tag)) {
            return new ListItemExpandedGroupZoneSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_expanded_group_zone_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGROUP: {
          if ("layout/list_item_group_0".equals(tag)) {
            return new ListItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if ("layout/list_item_notification_0".equals(tag)) {
            return new ListItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREPORTTEMPLATE: {
          if ("layout/list_item_report_template_0".equals(tag)) {
            return new ListItemReportTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_report_template is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSENSOR: {
          if ("layout/list_item_sensor_0".equals(tag)) {
            return new ListItemSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUNIT: {
          if ("layout/list_item_unit_0".equals(tag)) {
            return new ListItemUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUNITSELECTABLE: {
          if ("layout/list_item_unit_selectable_0".equals(tag)) {
            return new ListItemUnitSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_unit_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMZONESELECTABLE: {
          if ("layout/list_item_zone_selectable_0".equals(tag)) {
            return new ListItemZoneSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_zone_selectable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is unknown to INTERNAL_LAYOUT_ID_LOOKUP. A known id with a bad tag
    // always throws before this point.
    return null;
  }

  /**
   * Builds bindings for layouts passed as several root views. Only layout_map_location and
   * layout_map_zoom are handled. Every other id returns null, including the 45 layouts the
   * single-view overload accepts, so those must go through the View overload. The whole array is
   * handed to the binding constructor, but only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This avoids the index error that
    // views[0] would raise further down.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view overload, so an id must be registered there even for
    // layouts only ever used through this overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the layout. The tags on views[1] and later are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A null tag on the first view throws with the same message as the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      // With only two cases, any other registered constant falls out of the switch silently and
      // reaches return null instead of throwing. For example, fragment_login's constant 3 with a
      // valid tag still yields null here.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTMAPLOCATION: {
          if ("layout/layout_map_location_0".equals(tag)) {
            return new LayoutMapLocationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_map_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAPZOOM: {
          if ("layout/layout_map_zoom_0".equals(tag)) {
            return new LayoutMapZoomBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_map_zoom is invalid. Received: " + tag);
        }
      }
    }
    // Returned both for ids unknown to the table and for known ids that have no multi-view case.
    return null;
  }

  /**
   * Reverses the tag check: maps a tag string such as "layout/fragment_login_0" to the layout id
   * R.layout.fragment_login. A tag that is not exactly one of the 47 keys, for instance
   * "layout/fragment_login_1", gives 0. Callers can read 0 as "not found" only if no registered
   * layout id is itself 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap itself accepts a null key, so this explicit check is what fixes the result for a
    // null tag at 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The map is therefore built on
    // the first call here and not when DataBinderMapperImpl is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before the value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a Br id into its property name through InnerBrLookup. Ids 0 to 17 are filled, so 0 gives
   * "_all" and 17 gives "viewModel2". SparseArray.get returns null for any other id, and that null
   * is passed through unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, the holder class is initialized on first use, so the first call
    // here fills the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the other mappers whose layouts and Br ids are looked up alongside this one. Each call
   * builds a new list with new mapper instances, so callers own what they receive.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Covers the base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second mapper from another package of the program. Its layouts are answered by that
    // mapper, not by the switches here, which is why they need no entries in this class.
    result.add(new com.selrivio.engine.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for Br ids. As a nested static class, it is initialized only when
   * convertBrIdToString first touches sKeys, so the table costs nothing until a name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 18 equals the number of entries put below, ids 0 through 17.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is paired with "_all", and the rest of the names follow in alphabetical order with
      // ids rising by one. A new name inserted in the middle would shift every id after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "dataSource");
      sKeys.put(2, "fastInterval");
      sKeys.put(3, "handler");
      sKeys.put(4, "isAutoRefresh");
      sKeys.put(5, "isNotificationsOn");
      sKeys.put(6, "isParamsOn");
      sKeys.put(7, "isTargetGroup");
      sKeys.put(8, "isUseMetric");
      sKeys.put(9, "item");
      sKeys.put(10, "refreshTime");
      sKeys.put(11, "searchFilter");
      sKeys.put(12, "selectedServer");
      sKeys.put(13, "timeFrom");
      sKeys.put(14, "timeTo");
      sKeys.put(15, "viewModel");
      // Three numbered variants sit at consecutive ids 15, 16 and 17, and each is looked up as its
      // own distinct name.
      sKeys.put(16, "viewModel1");
      sKeys.put(17, "viewModel2");
    }
  }

  /**
   * Holds the reverse of the per-case tag checks: each key is the exact tag string a case in
   * getDataBinder expects, and each value is the layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
   * that case. The two tables must list the same 47 layouts. A layout present in only one of them
   * would be bindable from its id but not findable from its tag, or the other way round.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 47 rounds up to 64
     * buckets with a resize threshold of 48. The 47 entries below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every key has the form "layout/<layout name>_0", byte for byte the same string the
      // matching getDataBinder case compares against. A change to one string must be made in both
      // places.
      sKeys.put("layout/fragment_driver_quality_0", com.selrivio.tracking.m.R.layout.fragment_driver_quality);
      sKeys.put("layout/fragment_driving_quality_chart_0", com.selrivio.tracking.m.R.layout.fragment_driving_quality_chart);
      sKeys.put("layout/fragment_login_0", com.selrivio.tracking.m.R.layout.fragment_login);
      sKeys.put("layout/fragment_map_0", com.selrivio.tracking.m.R.layout.fragment_map);
      sKeys.put("layout/fragment_map_add_zone_0", com.selrivio.tracking.m.R.layout.fragment_map_add_zone);
      sKeys.put("layout/fragment_map_track_0", com.selrivio.tracking.m.R.layout.fragment_map_track);
      sKeys.put("layout/fragment_new_zone_params_0", com.selrivio.tracking.m.R.layout.fragment_new_zone_params);
      sKeys.put("layout/fragment_notifications_0", com.selrivio.tracking.m.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_objects_list_0", com.selrivio.tracking.m.R.layout.fragment_objects_list);
      sKeys.put("layout/fragment_pick_command_template_0", com.selrivio.tracking.m.R.layout.fragment_pick_command_template);
      sKeys.put("layout/fragment_pick_groups_of_units_0", com.selrivio.tracking.m.R.layout.fragment_pick_groups_of_units);
      sKeys.put("layout/fragment_pick_report_template_0", com.selrivio.tracking.m.R.layout.fragment_pick_report_template);
      sKeys.put("layout/fragment_pick_unit_0", com.selrivio.tracking.m.R.layout.fragment_pick_unit);
      sKeys.put("layout/fragment_reports_0", com.selrivio.tracking.m.R.layout.fragment_reports);
      sKeys.put("layout/fragment_select_map_units_0", com.selrivio.tracking.m.R.layout.fragment_select_map_units);
      sKeys.put("layout/fragment_select_map_zones_0", com.selrivio.tracking.m.R.layout.fragment_select_map_zones);
      sKeys.put("layout/fragment_settings_0", com.selrivio.tracking.m.R.layout.fragment_settings);
      sKeys.put("layout/fragment_tracks_0", com.selrivio.tracking.m.R.layout.fragment_tracks);
      sKeys.put("layout/fragment_unit_info_0", com.selrivio.tracking.m.R.layout.fragment_unit_info);
      sKeys.put("layout/fragment_unit_info_short_0", com.selrivio.tracking.m.R.layout.fragment_unit_info_short);
      sKeys.put("layout/layout_date_selector_0", com.selrivio.tracking.m.R.layout.layout_date_selector);
      sKeys.put("layout/layout_driv_qual_params_0", com.selrivio.tracking.m.R.layout.layout_driv_qual_params);
      sKeys.put("layout/layout_map_location_0", com.selrivio.tracking.m.R.layout.layout_map_location);
      sKeys.put("layout/layout_map_zoom_0", com.selrivio.tracking.m.R.layout.layout_map_zoom);
      sKeys.put("layout/layout_new_zone_params_0", com.selrivio.tracking.m.R.layout.layout_new_zone_params);
      sKeys.put("layout/layout_object_group_selector_0", com.selrivio.tracking.m.R.layout.layout_object_group_selector);
      sKeys.put("layout/layout_object_selector_0", com.selrivio.tracking.m.R.layout.layout_object_selector);
      sKeys.put("layout/layout_report_params_0", com.selrivio.tracking.m.R.layout.layout_report_params);
      sKeys.put("layout/layout_track_info_0", com.selrivio.tracking.m.R.layout.layout_track_info);
      sKeys.put("layout/layout_track_params_0", com.selrivio.tracking.m.R.layout.layout_track_params);
      sKeys.put("layout/layout_track_stops_params_0", com.selrivio.tracking.m.R.layout.layout_track_stops_params);
      sKeys.put("layout/layout_unit_info_commands_0", com.selrivio.tracking.m.R.layout.layout_unit_info_commands);
      sKeys.put("layout/layout_unit_info_driver_0", com.selrivio.tracking.m.R.layout.layout_unit_info_driver);
      sKeys.put("layout/layout_unit_info_main_0", com.selrivio.tracking.m.R.layout.layout_unit_info_main);
      sKeys.put("layout/layout_unit_info_params_0", com.selrivio.tracking.m.R.layout.layout_unit_info_params);
      sKeys.put("layout/layout_unit_info_sensors_0", com.selrivio.tracking.m.R.layout.layout_unit_info_sensors);
      sKeys.put("layout/layout_unit_info_short_main_0", com.selrivio.tracking.m.R.layout.layout_unit_info_short_main);
      sKeys.put("layout/list_item_expanded_group_0", com.selrivio.tracking.m.R.layout.list_item_expanded_group);
      sKeys.put("layout/list_item_expanded_group_selectable_0", com.selrivio.tracking.m.R.layout.list_item_expanded_group_selectable);
      sKeys.put("layout/list_item_expanded_group_zone_selectable_0", com.selrivio.tracking.m.R.layout.list_item_expanded_group_zone_selectable);
      sKeys.put("layout/list_item_group_0", com.selrivio.tracking.m.R.layout.list_item_group);
      sKeys.put("layout/list_item_notification_0", com.selrivio.tracking.m.R.layout.list_item_notification);
      sKeys.put("layout/list_item_report_template_0", com.selrivio.tracking.m.R.layout.list_item_report_template);
      sKeys.put("layout/list_item_sensor_0", com.selrivio.tracking.m.R.layout.list_item_sensor);
      sKeys.put("layout/list_item_unit_0", com.selrivio.tracking.m.R.layout.list_item_unit);
      sKeys.put("layout/list_item_unit_selectable_0", com.selrivio.tracking.m.R.layout.list_item_unit_selectable);
      // Last of the 47 entries, matching constant 47, LAYOUT_LISTITEMZONESELECTABLE, in the other
      // table.
      sKeys.put("layout/list_item_zone_selectable_0", com.selrivio.tracking.m.R.layout.list_item_zone_selectable);
    }
  }
}
