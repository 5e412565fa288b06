/*
 * Connects the settings screen to a settings view model in both directions and hosts an included
 * track-parameters layout. View-model property notifications and the view model's progress
 * LiveData set bits in mDirtyFlags. executeBindings copies and clears those bits, reads only the
 * properties whose bits are set, and updates the switches, seek bar, interval text, radio group
 * and progress overlay. User edits travel back through five inverse-binding listeners that write
 * each widget's state into the view model. A click on the add-user button calls loginProfile. The
 * included binding receives the handler, the lifecycle owner and full invalidations, and it runs
 * after this binding's own updates.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.generated.callback.OnClickListener;
import com.selrivio.tracking.m.ui.bindings.RadioBindingUtils;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has sixteen view slots. The view in slot 2 contains an include of
        // layout_track_params, and the binding for that include goes in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"layout_track_params"},
            new int[] {10},
            new int[] {com.selrivio.tracking.m.R.layout.layout_track_params});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expressions are found by id and take slots 11 to 15. Slots 0 to 9 hold the
        // tagged views whose tags the constructor clears.
        sViewsWithIds.put(com.gelios.wialoc.R.id.users_container, 11);
        sViewsWithIds.put(R.id.metric_system_button, 12);
        sViewsWithIds.put(R.id.imperial_system_button, 13);
        sViewsWithIds.put(R.id.pref_refresh_interval, 14);
        sViewsWithIds.put(R.id.pref_refresh_interval_title, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.selrivio.tracking.m.databinding.LayoutTrackParamsBinding mboundView21;
    // listeners
    private OnClickListener mCallback23;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener prefAutoRefreshandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getIsAutoRefresh()
            //         is viewModel.setIsAutoRefresh((boolean) callbackArg_0)
            boolean callbackArg_0 = prefAutoRefresh.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // This is the inverse binding for the auto-refresh switch. It writes the switch's
                // checked state to the view model, and the change is dropped when no view model is
                // set.
                viewModel.setIsAutoRefresh(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same pattern for the notifications switch, feeding its checked state to
     * setIsNotificationsOn.
     */
    private androidx.databinding.InverseBindingListener prefNotificationandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getIsNotificationsOn()
            //         is viewModel.setIsNotificationsOn((boolean) callbackArg_0)
            boolean callbackArg_0 = prefNotification.isChecked();
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIsNotificationsOn(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Sends the seek bar's current progress to setRefreshTime. If the view model then notifies
     * refreshTime (field 10), bit 0x20 is set and the next pass rewrites the interval text.
     */
    private androidx.databinding.InverseBindingListener prefRefreshIntervalValueWidgetandroidProgressAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRefreshTime()
            //         is viewModel.setRefreshTime((int) callbackArg_0)
            int callbackArg_0 = prefRefreshIntervalValueWidget.getProgress();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRefreshTime(((int) (callbackArg_0)));
            }
        }
    };
    /**
     * Follows the same pattern for the show-parameters switch, feeding setIsParamsOn.
     */
    private androidx.databinding.InverseBindingListener prefShowParamsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getIsParamsOn()
            //         is viewModel.setIsParamsOn((boolean) callbackArg_0)
            boolean callbackArg_0 = prefShowParams.isChecked();
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIsParamsOn(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads the selection through RadioBindingUtils as a Boolean. Unlike the switch listeners, it
     * passes the boxed value on to setIsUseMetric without unboxing it.
     */
    private androidx.databinding.InverseBindingListener systemButtonGroupselectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getIsUseMetric()
            //         is viewModel.setIsUseMetric((java.lang.Boolean) callbackArg_0)
            java.lang.Boolean callbackArg_0 = RadioBindingUtils.captureSelectedBooleanValue(systemButtonGroup);
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setIsUseMetric(callbackArg_0);
            }
        }
    };

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 16 slots, and slot 10 receives the included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed slots: slot 0 for the progress LiveData and slot 1 for the view
        // model. The view arguments follow the superclass parameter order, so the slot numbers are
        // not in sequence; the imperial button is slot 13 and the metric button is slot 12.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.addUser.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.selrivio.tracking.m.databinding.LayoutTrackParamsBinding) bindings[10];
        // Marks the included binding as contained in this one, so requests to rebind it are routed
        // through this binding.
        setContainedBinding(this.mboundView21);
        this.prefAutoRefresh.setTag(null);
        this.prefNotification.setTag(null);
        this.prefRefreshIntervalValue.setTag(null);
        this.prefRefreshIntervalValueWidget.setTag(null);
        this.prefShowParams.setTag(null);
        this.progress.setTag(null);
        this.systemButtonGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x100, so the first pass attaches every listener, reads every property and
        // binds the included layout. The click callback created just above reports source id 1,
        // which the click handler ignores.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and appears in every mask in executeBindings. The
                // included binding is invalidated as well, so both layouts redraw in the same
                // pass.
                mDirtyFlags = 0x100L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included layout counts as pending for the whole screen.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the handler, 15 the view model
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Handler bit 0x4 is tested only by mask 0x104, which forwards the handler to the
            // included layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.SettingsViewModel ViewModel) {
        // Slot 1 follows the new view model, and replacing it stops observation of the old one.
        // Bit 0x2 is in mask 0x103, so the next pass also re-registers that model's progress
        // LiveData in slot 0.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding. LiveData used in a binding is observed only
        // once a lifecycle owner is set.
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the progress LiveData registered in executeBindings, so
                // the cast matches what was registered.
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any value change from the LiveData arrives as field 0 and sets bit 0x1, which recomputes
     * only the overlay visibility.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each notified property id to its own bit, so one change rereads only that property.
     * Field 0 means every property may have changed, so it sets the whole-model bit 0x2, which
     * every read mask includes.
     */
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // isUseMetric
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // isAutoRefresh
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // refreshTime
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // isParamsOn
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // isNotificationsOn
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.SettingsActivityFragment Handler = mHandler;
        com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsUseMetric = null;
        boolean viewModelIsNotificationsOn = false;
        boolean viewModelIsAutoRefresh = false;
        boolean viewModelIsParamsOn = false;
        java.lang.Integer viewModelRefreshTime = null;
        int viewModelRefreshTimeUnboxed = 0;
        java.lang.String refreshIntervalText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        java.lang.Boolean viewModelProgressGetValue = null;
        boolean viewModelProgressUnboxed = false;
        int progressVisibility = 0;

                // 0x1fb is every bit except the handler's 0x4, so a handler-only change skips all
                // view-model reads.
                if ((dirtyFlags & 0x1fbL) != 0) {


                        // Mask 0x103 covers the progress LiveData bit, the view-model bit and the
                        // full-rebind bit.
                        if ((dirtyFlags & 0x103L) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.progress
                                    viewModelProgress = viewModel.getProgress();
                                }
                                // Runs even when the view model or its progress is null. A
                                // replaced LiveData stops being observed, and the new one, if any,
                                // is watched in slot 0.
                                updateLiveDataRegistration(0, viewModelProgress);


                                // A missing or unset LiveData leaves the value null, and safeUnbox
                                // turns null into false. The overlay therefore stays GONE until
                                // progress holds true.
                                if (viewModelProgress != null) {
                                    // read viewModel.progress.getValue()
                                    viewModelProgressGetValue = viewModelProgress.getValue();
                                }


                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                                viewModelProgressUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
                            if((dirtyFlags & 0x103L) != 0) {
                                if(viewModelProgressUnboxed) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }


                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue()) ? View.VISIBLE : View.GONE
                                progressVisibility = ((viewModelProgressUnboxed) ? (View.VISIBLE) : (View.GONE));
                        }
                        // Each read below is gated by its own property bit plus 0x2 and 0x100. For
                        // example, a notification for isNotificationsOn sets 0x80, matches mask
                        // 0x182 and rereads only that value; a null view model yields false.
                        if ((dirtyFlags & 0x182L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNotificationsOn)
                                viewModelIsNotificationsOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsNotificationsOn() : null);
                        }
                        // Mask 0x112 adds the auto-refresh bit 0x10 to the view-model and
                        // full-rebind bits.
                        if ((dirtyFlags & 0x112L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAutoRefresh)
                                viewModelIsAutoRefresh = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsAutoRefresh() : null);
                        }
                        // isUseMetric stays a boxed Boolean, null when there is no view model, and
                        // is passed to the radio helper as it is.
                        if ((dirtyFlags & 0x10aL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.isUseMetric
                                    viewModelIsUseMetric = viewModel.getIsUseMetric();
                                }
                        }
                        if ((dirtyFlags & 0x142L) != 0) {

                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isParamsOn)
                                viewModelIsParamsOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsParamsOn() : null);
                        }
                        // Example: with refreshTime 15, the seek bar is set to 15 and the interval
                        // template is formatted with 15. With no view model, refreshTime is null,
                        // the seek bar gets 0 and the template is formatted with null.
                        if ((dirtyFlags & 0x122L) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.refreshTime
                                    viewModelRefreshTime = viewModel.getRefreshTime();
                                }


                                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.refreshTime)
                                viewModelRefreshTimeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshTime);
                                // read prefRefreshIntervalValue.getResources().getString(R.string.settings_time_interval_template, viewModel.refreshTime)
                                refreshIntervalText = prefRefreshIntervalValue.getResources().getString(R.string.settings_time_interval_template, viewModelRefreshTime);
                        }
                }

        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees once. The inverse listeners go in the attribute-changed argument, so user
        // edits flow back to the view model.
        if ((dirtyFlags & 0x100L) != 0) {

            this.addUser.setOnClickListener(mCallback23);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefAutoRefresh, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefAutoRefreshandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefNotification, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefNotificationandroidCheckedAttrChanged);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.prefRefreshIntervalValueWidget, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, prefRefreshIntervalValueWidgetandroidProgressAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.prefShowParams, (android.widget.CompoundButton.OnCheckedChangeListener)null, prefShowParamsandroidCheckedAttrChanged);
        }
        // The handler is not used by this layout's own views. It only reaches the included
        // track-parameters binding.
        if ((dirtyFlags & 0x104L) != 0) {

                this.mboundView21.setHandler(Handler);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefAutoRefresh, viewModelIsAutoRefresh);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefNotification, viewModelIsNotificationsOn);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The text and the seek bar position come from the same refreshTime read, so they
            // always change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prefRefreshIntervalValue, refreshIntervalText);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.prefRefreshIntervalValueWidget, viewModelRefreshTimeUnboxed);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.prefShowParams, viewModelIsParamsOn);
        }
        // Visibility is set whenever progress, the view model or a full rebind is dirty, even if
        // the value is unchanged.
        if ((dirtyFlags & 0x103L) != 0) {

            this.progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // The helper receives the inverse listener along with the value, so the group's
            // selection and its change callback are set in one call.
            com.selrivio.tracking.m.ui.bindings.RadioBindingUtils.bindRadioGroupSelectedBooleanValue(this.systemButtonGroup, viewModelIsUseMetric, systemButtonGroupselectedValueAttrChanged);
        }
        // Runs the included binding's pending work at the end of this pass, after this layout's
        // own views are updated.
        executeBindingsOn(mboundView21);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selrivio.engine.view_model.view_model.SettingsViewModel viewModel = mViewModel;



        // mViewModel was read once into a local, so it cannot become null between this check and
        // loginProfile. A click with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.loginProfile();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
