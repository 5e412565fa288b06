package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a VM_UnitInfo into layout_unit_info_main: name, last message time, speed, satellites,
 * coordinates, address and the two phones. viewModel.isMetric() chooses between the kilometre and
 * mile speed formats, as in the unit list. The handler is stored but used by no expression.
 */
public class LayoutUnitInfoMainBindingImpl extends LayoutUnitInfoMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is reached through its tag, so no id-only views exist.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public LayoutUnitInfoMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 is the root, then name, time, speed, satellites, coordinates, address, phone
        // and phone2 in binding_1 to binding_8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutUnitInfoMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: VM_UnitInfo is a plain object, so a new item arrives only through
        // setViewModel.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-pass flag. It satisfies the 0x3 tests, so every view is set
                // even before setViewModel is called.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.UnitInfoFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.UnitInfoFragment Handler) {
        // No expression reads the handler, so setting it schedules no rebind.
        this.mHandler = Handler;
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo viewModel = mViewModel;
        // viewModel.name
        java.lang.String viewModelName = null;
        // viewModel.msgTime
        java.lang.Long viewModelMsgTime = null;
        // viewModel.msgTime, unboxed
        long viewModelMsgTimeUnboxed = 0;
        // viewModel.speed
        java.lang.Float viewModelSpeed = null;
        // viewModel.isMetric()
        boolean viewModelIsMetric = false;
        // speed text in miles
        java.lang.String speedTextMl = null;
        // speed text in kilometres
        java.lang.String speedTextKm = null;
        // speed text shown in mboundView3
        java.lang.String speedText = null;
        // viewModel.satellites
        java.lang.Integer viewModelSatellites = null;
        // @string/unit_info_satellites_format
        java.lang.String satellitesText = null;
        // viewModel.lat
        java.lang.Double viewModelLat = null;
        // viewModel.lon
        java.lang.Double viewModelLon = null;
        // @string/unit_info_coordinates_format
        java.lang.String coordinatesText = null;
        // viewModel.address
        java.lang.String viewModelAddress = null;
        int textBindingUtilsVisibilityIfInitViewModelAddress = 0;
        // viewModel.phone
        java.lang.String viewModelPhone = null;
        int textBindingUtilsVisibilityIfInitViewModelPhone = 0;
        // viewModel.phone2
        java.lang.String viewModelPhone2 = null;
        int textBindingUtilsVisibilityIfInitViewModelPhone2 = 0;

        // 0x3 means the view model changed or this is the initial pass. With a null view model
        // viewModelIsMetric stays false, so the miles branch is taken.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.msgTime
                viewModelMsgTime = viewModel.getMsgTime();
                // read viewModel.speed
                viewModelSpeed = viewModel.getSpeed();
                // read viewModel.isMetric()
                viewModelIsMetric = viewModel.isMetric();
                // read viewModel.satellites
                viewModelSatellites = viewModel.getSatellites();
                // read viewModel.lat
                viewModelLat = viewModel.getLat();
                // read viewModel.lon
                viewModelLon = viewModel.getLon();
                // read viewModel.address
                viewModelAddress = viewModel.getAddress();
                // read viewModel.phone
                viewModelPhone = viewModel.getPhone();
                // read viewModel.phone2
                viewModelPhone2 = viewModel.getPhone2();
            }
            // 0x8 and 0x4 are set only on the local copy, so only the needed format string is
            // built in this pass.
            if(viewModelIsMetric) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // A null time becomes 0, which setTimeInUnitList shows as "-".
            viewModelMsgTimeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMsgTime);
            // A null satellites count, latitude or longitude is formatted as "null".
            satellitesText = mboundView4.getResources().getString(com.selrivio.tracking.m.R.string.unit_info_satellites_format, viewModelSatellites);
            coordinatesText = mboundView5.getResources().getString(com.selrivio.tracking.m.R.string.unit_info_coordinates_format, viewModelLat, viewModelLon);
            // Null or empty address and phones hide their views.
            textBindingUtilsVisibilityIfInitViewModelAddress = com.selrivio.tracking.m.ui.bindings.TextBindingUtils.visibilityIfInit(viewModelAddress);
            textBindingUtilsVisibilityIfInitViewModelPhone = com.selrivio.tracking.m.ui.bindings.TextBindingUtils.visibilityIfInit(viewModelPhone);
            textBindingUtilsVisibilityIfInitViewModelPhone2 = com.selrivio.tracking.m.ui.bindings.TextBindingUtils.visibilityIfInit(viewModelPhone2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null speed unboxes to 0. Math.round on a float gives the nearest int.
            int roundedSpeed = Math.round(androidx.databinding.ViewDataBinding.safeUnbox(viewModelSpeed));

            if ((dirtyFlags & 0x4L) != 0) {
                    speedTextMl = mboundView3.getResources().getString(com.selrivio.tracking.m.R.string.object_list_speed_format_ml, roundedSpeed);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                    speedTextKm = mboundView3.getResources().getString(com.selrivio.tracking.m.R.string.object_list_speed_format_km, roundedSpeed);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the format chosen above was built. The other string is null and is never picked
            // here.
            speedText = viewModelIsMetric ? speedTextKm : speedTextMl;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
            com.selrivio.tracking.m.ui.bindings.TextBindingUtils.setTimeInUnitList(this.mboundView2, viewModelMsgTimeUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, speedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, satellitesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, coordinatesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAddress);
            this.mboundView6.setVisibility(textBindingUtilsVisibilityIfInitViewModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelPhone);
            this.mboundView7.setVisibility(textBindingUtilsVisibilityIfInitViewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPhone2);
            this.mboundView8.setVisibility(textBindingUtilsVisibilityIfInitViewModelPhone2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): !viewModel.isMetric()
        flag 3 (0x8L): viewModel.isMetric()
    flag mapping end*/
}
