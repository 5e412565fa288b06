/*
 * Keeps the date selector views in step with a time interval view model and routes user input back
 * out. The view model is observed as local field 0. Its property notifications, and the setters
 * for handler and view model, set bits in mDirtyFlags and request a rebind; executeBindings then
 * clears the bits and updates only the views those bits cover. Clicks on the four from/to buttons
 * go to the handler with the current start or finish time. Changes in the quick-interval radio
 * buttons go to the view model as an interval code plus the checked state. Listeners are attached
 * only in a pass that follows invalidateAll, which the constructor calls.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selrivio.tracking.m.R;

public class LayoutDateSelectorBindingImpl extends LayoutDateSelectorBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener, com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The radio group is located by its resource id and placed in slot 9 of the bindings array
        // that the constructor reads.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fast_button_group, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The click callbacks carry source ids 5 to 8 and the checked-change callbacks ids 1 to 4;
     * each callback hands its id back to the matching _internalCallback method, whose switch picks
     * the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    /**
     * Collects the 10 views of the layout into an array: slot 0 is the root LinearLayout, 1 to 4
     * the today, yesterday, three-day and week buttons, 5 to 8 the from/to date and time buttons,
     * and 9 the radio group.
     */
    public LayoutDateSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDateSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, reserves one observed object slot, which setViewModel uses; the
        // casts assign array slots to fields, for example slot 1 to fastTodayButton and slot 8 to
        // toTimeButton.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        this.fast3DaysButton.setTag(null);
        this.fastTodayButton.setTag(null);
        this.fastWeekButton.setTag(null);
        this.fastYesterdayButton.setTag("viewModel.INTERVAL_YESTERDAY");
        this.fromDateButton.setTag(null);
        this.fromTimeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toDateButton.setTag(null);
        this.toTimeButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback4 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback10 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 5);
        mCallback5 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback3 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only flag 0x20, which every mask in executeBindings includes, so the next pass
     * recomputes all texts and checked states and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change is recorded but not yet applied by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its id; any other id returns false, so the caller can tell the
     * variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: handler, 15: viewModel
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.TimeIntervalPicker) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 is not tested in executeBindings, so a new handler changes no view; the handler is
     * read only when a button is clicked.
     */
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.TimeIntervalPicker Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel ViewModel) {
        // updateRegistration moves observation from the previous view model to this one, so that
        // its property changes arrive through onFieldChange; flag 0x1 then refreshes every bound
        // text and checked state.
        updateRegistration(0, (com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel) ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Local field 0 is the observed view model; any other slot is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the view model's property id to a dirty bit and returns true when a rebind is needed;
     * an unlisted property returns false and leaves the views unchanged. For example, a timeFrom
     * change sets 0x8, and the next pass refreshes only the two from buttons.
     */
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel ViewModel, int fieldId) {
        // 0: whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 2: fastInterval
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 13: timeFrom
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 14: timeTo
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while the views are
        // being updated set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.TimeIntervalPicker handler = mHandler;
        com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
        java.lang.String toTimeText = null;
        java.lang.String toDateText = null;
        java.lang.String fromTimeText = null;
        java.lang.String fromDateText = null;
        boolean viewModelIntervalToday = false;
        boolean viewModelIntervalYesterday = false;
        boolean viewModelInterval3Days = false;
        boolean viewModelIntervalWeek = false;

        // 0x3d covers the view model, its three properties and full invalidation; a pass with only
        // the handler bit 0x2 skips all computation.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Runs for a new view model, a timeTo change or full invalidation. A null view
                // model or timeTo unboxes to 0, so both buttons format 0 ms; a timeTo of 90
                // becomes 90000 ms.
                if ((dirtyFlags & 0x31L) != 0) {
                    // viewModel.timeTo is in seconds, the formats expect milliseconds
                    long timeToMillis = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTimeTo() : null) * 1000L;
                    toTimeText = this.toTimeButton.getResources().getString(R.string.reports_time_interval_format, java.lang.Long.valueOf(timeToMillis));
                    toDateText = this.toDateButton.getResources().getString(R.string.reports_date_interval_format, java.lang.Long.valueOf(timeToMillis));
                }

                // Turns the interval code into one checked flag per button: 0 today, 1 yesterday,
                // 2 three days, 3 week. A null view model unboxes to 0 and checks today, and any
                // other code leaves all four unchecked.
                if ((dirtyFlags & 0x25L) != 0) {
                    // read safeUnbox(viewModel.fastInterval)
                    int fastInterval = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getFastInterval() : null);
                    viewModelIntervalToday = fastInterval == 0;
                    viewModelIntervalYesterday = fastInterval == 1;
                    viewModelInterval3Days = fastInterval == 2;
                    viewModelIntervalWeek = fastInterval == 3;
                }

                // Same as the timeTo block but for the from buttons, triggered by 0x8 instead of
                // 0x10.
                if ((dirtyFlags & 0x29L) != 0) {
                    // viewModel.timeFrom is in seconds, the formats expect milliseconds
                    long timeFromMillis = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getTimeFrom() : null) * 1000L;
                    fromTimeText = this.fromTimeButton.getResources().getString(R.string.reports_time_interval_format, java.lang.Long.valueOf(timeFromMillis));
                    fromDateText = this.fromDateButton.getResources().getString(R.string.reports_date_interval_format, java.lang.Long.valueOf(timeFromMillis));
                }
        }
        // Checked states are written under the same mask that computed them, so the false defaults
        // are never applied on passes that skipped that computation.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fast3DaysButton, viewModelInterval3Days);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fastTodayButton, viewModelIntervalToday);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fastWeekButton, viewModelIntervalWeek);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fastYesterdayButton, viewModelIntervalYesterday);
        }
        // Listeners depend on no variable, so they are attached only when invalidateAll has set
        // 0x20; the inverse binding listener is null because checked state goes back to the view
        // model through the callbacks.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fast3DaysButton, mCallback5, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fastTodayButton, mCallback3, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fastWeekButton, mCallback6, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fastYesterdayButton, mCallback4, (androidx.databinding.InverseBindingListener)null);
            this.fromDateButton.setOnClickListener(mCallback7);
            this.fromTimeButton.setOnClickListener(mCallback8);
            this.toDateButton.setOnClickListener(mCallback9);
            this.toTimeButton.setOnClickListener(mCallback10);
        }
        // Written under 0x29, the mask that computed these texts, so a timeTo change leaves the
        // from texts untouched.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromDateButton, (java.lang.CharSequence)fromDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromTimeButton, (java.lang.CharSequence)fromTimeText);
        }
        // Written under 0x31, so only timeTo, a new view model or full invalidation replaces the
        // to texts.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toDateButton, (java.lang.CharSequence)toDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toTimeButton, (java.lang.CharSequence)toTimeText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.fragment.TimeIntervalPicker handler = mHandler;
        // viewModel
        com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
        // A click is dropped unless both handler and view model are set. Ids 5 and 6 come from the
        // from date and time buttons and pass timeFrom; ids 7 and 8 come from the to buttons and
        // pass timeTo.
        if (handler == null || viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 5: {
                handler.startDateClicked(viewModel.getTimeFrom());
                break;
            }
            case 6: {
                handler.startTimeClicked(viewModel.getTimeFrom());
                break;
            }
            case 7: {
                handler.finishDateClicked(viewModel.getTimeTo());
                break;
            }
            case 8: {
                handler.finishTimeClicked(viewModel.getTimeTo());
                break;
            }
        }
    }
    /**
     * Each case writes its button's interval code into the view model along with the new checked
     * state, so both checking and unchecking are reported; nothing happens without a view model.
     * Ids and codes differ: id 1 gives 0, id 2 gives 1, id 3 gives 2, id 4 gives 3.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // 3 days
                    viewModel.setFastInterval(2, callbackArg_1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // today
                    viewModel.setFastInterval(0, callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // yesterday
                    viewModel.setFastInterval(1, callbackArg_1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.selrivio.engine.view_model.view_model.BaseTimeIntervalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // week
                    viewModel.setFastInterval(3, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): viewModel.fastInterval
        flag 3 (0x8L): viewModel.timeFrom
        flag 4 (0x10L): viewModel.timeTo
        flag 5 (0x20L): null
    flag mapping end*/
}
