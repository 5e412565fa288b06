/*
 * Concrete binding that fills the driving-quality chart screen from a DriverQualityChartViewModel.
 * setViewModel and the three observed LiveData (progress, drivingMark, chartData) only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads again just the values those bits
 * cover and writes just the views they affect. The bits are 0x1 for progress, 0x2 for the driving
 * mark, 0x4 for chart data, 0x8 for the view model and 0x10 for a full invalidation. Chart data
 * goes to both the chart and the first legend line, and the quality mark goes to an image and a
 * text view.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

public class FragmentDrivingQualityChartBindingImpl extends FragmentDrivingQualityChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two containers carry no binding expressions, so they are found by id and put in
        // slots 6 and 7 of the bindings array.
        sViewsWithIds.put(R.id.chart_header_container, 6);
        sViewsWithIds.put(R.id.chart_legend_container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentDrivingQualityChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 the mark image, 2 the mark text, 3 the chart, 4 the first
        // legend line, 5 the progress overlay, and 6 and 7 the containers found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDrivingQualityChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.github.mikephil.charting.charts.BarChart) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the binding markers the layout left in these views' tags now that the views are
        // mapped.
        this.chartLegendContainerLine1.setTag(null);
        this.chartView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progress.setTag(null);
        this.qualityMarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every mask in executeBindings, which forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Only variable id 15, the view model, is accepted; other ids return false.
        if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel ViewModel) {
        // Slot 3 now observes the new view model instead of the previous one, so its change
        // notifications arrive through onFieldChange.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are 0 for progress, 1 for the driving mark, 2 for chart data and 3 for the
        // view model. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDrivingMark((androidx.lifecycle.LiveData<com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel.QualityMark>) object, fieldId);
            case 2 :
                return onChangeViewModelChartData((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality>>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrivingMark(androidx.lifecycle.LiveData<com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel.QualityMark> ViewModelDrivingMark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartData(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality>> ViewModelChartData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps changes that arrive during the
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality> viewModelChartDataGet = null;
        java.lang.Boolean viewModelProgressGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet = false;
        int viewModelProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel.QualityMark> viewModelDrivingMark = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality>> viewModelChartData = null;
        com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel.QualityMark viewModelDrivingMarkGet = null;
        com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;

        // 0x1f is any change bit; with none set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Moves slot 0 onto the current progress LiveData; a null view model registers
                    // null and stops observing.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelProgressGet = viewModelProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGet);
                // safeUnbox maps null to false, so the overlay stays hidden unless progress holds
                // true.
                if ((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                viewModelProgressViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a means the driving mark, the view model or everything changed. Without a view
            // model the mark stays null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drivingMark
                        viewModelDrivingMark = viewModel.getDrivingMark();
                    }
                    updateLiveDataRegistration(1, viewModelDrivingMark);


                    if (viewModelDrivingMark != null) {
                        // read viewModel.drivingMark.getValue()
                        viewModelDrivingMarkGet = viewModelDrivingMark.getValue();
                    }
            }
            // 0x1c means chart data, the view model or everything changed. For example, a
            // chartData update sets 0x4, which matches 0x1c but not 0x19 or 0x1a, so only the
            // chart list is read again and pushed.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chartData
                        viewModelChartData = viewModel.getChartData();
                    }
                    updateLiveDataRegistration(2, viewModelChartData);


                    if (viewModelChartData != null) {
                        // read viewModel.chartData.getValue()
                        viewModelChartDataGet = viewModelChartData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same list, possibly null, goes to both the first legend line and the chart.
            com.selrivio.tracking.m.ui.bindings.ChartBindingUtils.setChartData(this.chartLegendContainerLine1, viewModelChartDataGet);
            com.selrivio.tracking.m.ui.bindings.ChartBindingUtils.setChartData(this.chartView, viewModelChartDataGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.progress.setVisibility(viewModelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The image and the text receive the same mark value, which may be null.
            com.selrivio.tracking.m.ui.bindings.ImageBindingUtils.setQualityMark(this.mboundView1, viewModelDrivingMarkGet);
            com.selrivio.tracking.m.ui.bindings.ChartBindingUtils.setQualityMark(this.qualityMarkText, viewModelDrivingMarkGet);
        }
    }
}
