/*
 * Fills the track-info views from two plain values: the unit's name goes into the title, and the
 * track summary supplies the movement time and a mileage string. No observable slots are
 * registered, so views change only when a setter or invalidateAll runs. executeBindings picks the
 * mileage text by setting extra branch bits in a local copy of the dirty flags. Depending on null
 * checks and isMetric(), it chooses an empty string, a kilometre template or a second template.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gelios.wialoc.R;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;

public class LayoutTrackInfoBindingImpl extends LayoutTrackInfoBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Views located by id: the content layout in slot 4 and the two titles in slots 5 and 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.track_info_content, 4);
    sViewsWithIds.put(com.selrivio.tracking.m.R.id.move_time_title, 5);
    sViewsWithIds.put(com.selrivio.tracking.m.R.id.mileage_title, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutTrackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout holds 7 views, root included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutTrackInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, matching onFieldChange, which always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the markers mapBindings used to locate these views.
    this.mileageValue.setTag(null);
    this.moveTimeValue.setTag(null);
    this.trackInfoTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 falls in both the 0x5 and 0x6 masks, so both the summary-driven and the
      // title-driven blocks rerun.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 17 sets the summary and 16 sets the unit; any other id returns false.
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel2((VM_TrackSummary) variable);
    }
    else if (16 == variableId) {
      setViewModel1((VM_UnitShort) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel2(
      @Nullable VM_TrackSummary ViewModel2) {
    this.mViewModel2 = ViewModel2;
    synchronized(this) {
      // Bit 0x1 refreshes mileage and time, not the title.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setViewModel1(
      @Nullable VM_UnitShort ViewModel1) {
    this.mViewModel1 = ViewModel1;
    synchronized(this) {
      // Bit 0x2 refreshes only the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Branch bits 0x8 to 0x100 are set only in the local dirtyFlags copy. They steer later blocks
   * within this pass and are never stored back.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    long viewModel2TotalTime = 0;
    java.lang.Double viewModel2TotalDistance = null;
    java.lang.String viewModel1Name = null;
    com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort viewModel1 = mViewModel1;
    boolean viewModel2TotalDistanceJavaLangObjectNull = false;
    boolean viewModel2IsMetric = false;
    java.lang.String viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistance = null;
    boolean viewModel2JavaLangObjectNull = false;
    boolean viewModel2JavaLangObjectNullViewModel2TotalDistanceJavaLangObjectNull = false;
    com.selrivio.engine.view_model.model.vm_entity.VM_TrackSummary viewModel2 = mViewModel2;
    java.lang.String viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateMlMileageValueViewModel2TotalDistance = null;

    if ((dirtyFlags & 0x5L) != 0) {



      // totalTime stays 0 when no summary is set.
      if (viewModel2 != null) {
        // read viewModel2.totalTime
        viewModel2TotalTime = viewModel2.getTotalTime();
      }
      // read viewModel2 == null
      viewModel2JavaLangObjectNull = (viewModel2) == (null);
      // Chooses the "summary present" bit 0x20 or the "summary null" bit 0x40.
      if ((dirtyFlags & 0x5L) != 0) {
        if(viewModel2JavaLangObjectNull) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewModel1 != null) {
            // read viewModel1.name
            viewModel1Name = viewModel1.getName();
        }
    }
    // totalDistance is read only when a summary exists; otherwise it stays null.
    if ((dirtyFlags & 0x20L) != 0) {

        if (viewModel2 != null) {
            // read viewModel2.totalDistance
            viewModel2TotalDistance = viewModel2.getTotalDistance();
        }


        // read viewModel2.totalDistance == null
        viewModel2TotalDistanceJavaLangObjectNull = (viewModel2TotalDistance) == (null);
    }
    // An absent summary or absent distance sends the mileage to the empty string (0x10); otherwise
    // the text is formatted (0x8).
    if ((dirtyFlags & 0x5L) != 0) {

        // read (viewModel2 == null) || (viewModel2.totalDistance == null)
        viewModel2JavaLangObjectNullViewModel2TotalDistanceJavaLangObjectNull = ((viewModel2JavaLangObjectNull) || (viewModel2TotalDistanceJavaLangObjectNull));
        if((dirtyFlags & 0x5L) != 0) {
            if(viewModel2JavaLangObjectNullViewModel2TotalDistanceJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }
    // isMetric is read only when a distance exists, and selects 0x100 for the kilometre template
    // or 0x80 for the other one.
    if ((dirtyFlags & 0x8L) != 0) {



        if (viewModel2 != null) {
            // read viewModel2.isMetric()
            viewModel2IsMetric = viewModel2.isMetric();
        }
        if((dirtyFlags & 0x8L) != 0) {
            if(viewModel2IsMetric) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }

        // Fetches the distance for whichever template was chosen.
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel2.totalDistance
                    viewModel2TotalDistance = viewModel2.getTotalDistance();
                }
        }
        // Example: a summary with distance 12.5 and isMetric true sets bits 0x1, 0x20, 0x8 and
        // 0x100, so the kilometre template is formatted with 12.5.
        if ((dirtyFlags & 0x100L) != 0) {
            // read mileageValue.getResources()
            viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistance = mileageValue.getResources().getString(com.selrivio.tracking.m.R.string.tracks_info_mileage_template_km, viewModel2TotalDistance);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read mileageValue.getResources()
            viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateMlMileageValueViewModel2TotalDistance = mileageValue.getResources().getString(com.selrivio.tracking.m.R.string.tracks_info_mileage_template_ml, viewModel2TotalDistance);
        }


    if ((dirtyFlags & 0x8L) != 0) {

        // When not metric, the other template's result moves into the variable used below, so a
        // single variable carries the chosen text.
        if(!viewModel2IsMetric) {
                viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistance = viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateMlMileageValueViewModel2TotalDistance;
        }
    }
    java.lang.String viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistanceInt = null;
    if ((dirtyFlags & 0x5L) != 0) {

        // A null summary or null distance overrides any template with the empty string resource.
        if(viewModel2JavaLangObjectNullViewModel2TotalDistanceJavaLangObjectNull) {
                viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistance = mileageValue.getResources().getString(com.selrivio.tracking.m.R.string.empty);
        }
        viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistanceInt = viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistance;
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mileageValue, viewModel2TotalDistanceMileageValueAndroidStringTracksInfoMileageTemplateKmMileageValueViewModel2TotalDistanceInt);
        // The time goes through TextBindingUtils.setTime, which receives 0 when no summary is set.
        com.selrivio.tracking.m.ui.bindings.TextBindingUtils.setTime(this.moveTimeValue, viewModel2TotalTime);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The title is null when no unit is set.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackInfoTitle, viewModel1Name);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel2
      flag 1 (0x2L): viewModel1
      flag 2 (0x4L): null
      flag 3 (0x8L): (viewModel2 == null) || (viewModel2.totalDistance == null) is false
      flag 4 (0x10L): (viewModel2 == null) || (viewModel2.totalDistance == null) is true
      flag 5 (0x20L): viewModel2 == null is false
      flag 6 (0x40L): viewModel2 == null is true
      flag 7 (0x80L): !viewModel2.isMetric()
      flag 8 (0x100L): viewModel2.isMetric()
  flag mapping end*/
}
