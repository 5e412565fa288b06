/*
 * Binds a report-parameters layout to a ReportViewModel and a ReportsFragment handler. The
 * selection button's text and enabled state follow the view model's templateName and
 * isTargetSelected LiveData, and three radio buttons mirror reportType. Setters and field-change
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose bits are set. User
 * input flows back through numbered callback objects: checked changes call setReportType on the
 * view model, and a click on the selection button asks the handler for a report template.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;

public class LayoutReportParamsBindingImpl extends LayoutReportParamsBinding implements com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener.Listener, com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding marker; the radio group lands in slot 5
     * of the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type_button_group, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback21;
    /**
     * Click listener with source id 1, attached to selectTargetButton; it routes clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Checked listener with source id 2, attached to typePdfButton; it reports report type 0.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback20;
    /**
     * Checked listener with source id 4, attached to typeHtmlButton; it reports report type 2.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback22;

    /**
     * mapBindings walks the root and collects the layout's 6 views into an array, which the
     * private constructor casts and hands to the parent.
     */
    public LayoutReportParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutReportParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: reportType, templateName and isTargetSelected
        // LiveData, plus the view model itself. These are ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.selectTargetButton.setTag(null);
        this.typeHtmlButton.setTag(null);
        this.typePdfButton.setTag(null);
        this.typeXlsButton.setTag(null);
        // Links the root view to this binding so a later lookup by view returns this instance.
        setRootTag(root);
        // listeners
        mCallback21 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 3);
        // Each wrapper calls back into this object with its source id, which picks the switch
        // case. Id 1 is the selection click; ids 2, 3 and 4 are checked changes that set report
        // type 0, 1 and 2.
        mCallback19 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback22 = new com.selrivio.tracking.m.generated.callback.OnCheckedChangeListener(this, 4);
        // Marks everything dirty so the first executeBindings reads every value and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than OR-ing them in. Because 0x40 is part of every mask
     * in executeBindings, each view and every listener is rebound on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work to do.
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
     * Dispatches by numeric variable id: 3 sets the handler and 15 sets the view model. Any other
     * id returns false so the caller knows the variable was not taken. A value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.ReportsFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.ReportsFragment Handler) {
        // Bit 0x10 drives no view update in executeBindings, because the handler is read only when
        // a click arrives. The bit still keeps hasPendingBindings true until the next pass.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.ReportViewModel viewModel) {
        // Slot 3 moves the change listener from the previous view model to this one, and null
        // unregisters it. Bit 0x8 is in every view-model mask, so each LiveData is looked up and
        // registered again.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by its slot to the matching method. A true
     * result tells the base class to schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReportType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTemplateName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTargetSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. Bit 0x1 rebinds the three radio buttons through mask
     * 0x49.
     */
    private boolean onChangeViewModelReportType(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelReportType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only refreshes the selection button's text, through mask 0x4a.
     */
    private boolean onChangeViewModelTemplateName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTemplateName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only refreshes the selection button's enabled state, through mask 0x4c.
     */
    private boolean onChangeViewModelIsTargetSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTargetSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed, which maps to 0x8 and re-reads all LiveData. fieldId
     * 2 maps to 0x20; any other property id returns false.
     */
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.ReportViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // fastInterval property of the view model
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit meanings: 0x1 reportType, 0x2 templateName, 0x4 isTargetSelected, 0x8 view model, 0x10
     * handler, 0x20 fastInterval, 0x40 full invalidate. Each block below ORs its own bit with 0x8
     * and 0x40; for example, 0x49 = 0x40 | 0x8 | 0x1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // updating sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelReportTypeGetValueInt = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelReportType = null;
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;
        boolean viewModelFastIntervalInt2 = false;
        boolean viewModelIsTargetSelectedGetValue = false;
        boolean viewModelFastIntervalInt1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTargetSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTemplateName = null;
        com.selrivio.tracking.m.ui.fragment.ReportsFragment handler = mHandler;
        java.lang.Boolean viewModelIsTargetSelectedGetValue1 = null;
        java.lang.Integer viewModelFastInterval = null;
        int viewModelFastIntervalInt = 0;
        java.lang.Integer viewModelReportTypeGetValue = null;
        java.lang.String viewModelTemplateNameGetValue = null;
        int viewModelReportTypeGetValueInt0 = 0;

        // 0x6f covers every bit except the handler's 0x10, so a handler-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportType
                        viewModelReportType = viewModel.getReportType();
                    }
                    // Registering the LiveData just read, or null, keeps slot 0 observing the
                    // current object, so a replaced LiveData no longer reports changes.
                    updateLiveDataRegistration(0, viewModelReportType);


                    // With no view model or a null value, safeUnbox yields 0, so the PDF button
                    // ends up checked.
                    if (viewModelReportType != null) {
                        // read viewModel.reportType.getValue()
                        viewModelReportTypeGetValue = viewModelReportType.getValue();
                    }


                    // read safeUnbox(viewModel.reportType.getValue())
                    viewModelReportTypeGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReportTypeGetValue);


                    // read safeUnbox(viewModel.reportType.getValue()) == 0
                    viewModelReportTypeGetValueInt = (viewModelReportTypeGetValueInt0) == (0);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.templateName
                        viewModelTemplateName = viewModel.getTemplateName();
                    }
                    updateLiveDataRegistration(1, viewModelTemplateName);


                    if (viewModelTemplateName != null) {
                        // read viewModel.templateName.getValue()
                        viewModelTemplateNameGetValue = viewModelTemplateName.getValue();
                    }
            }
            // 0x68 re-reads fastInterval when that property or the view model changes; a null
            // value unboxes to 0.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fastInterval
                        viewModelFastInterval = viewModel.getFastInterval();
                    }


                    // read safeUnbox(viewModel.fastInterval)
                    viewModelFastIntervalInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFastInterval);


                    // read safeUnbox(viewModel.fastInterval) == 2
                    viewModelFastIntervalInt2 = (viewModelFastIntervalInt) == (2);

                    // read safeUnbox(viewModel.fastInterval) == 1
                    viewModelFastIntervalInt1 = (viewModelFastIntervalInt) == (1);
            }
            // A missing LiveData or a null value unboxes to false, which disables the selection
            // button.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTargetSelected
                        viewModelIsTargetSelected = viewModel.getIsTargetSelected();
                    }
                    updateLiveDataRegistration(2, viewModelIsTargetSelected);


                    if (viewModelIsTargetSelected != null) {
                        // read viewModel.isTargetSelected.getValue()
                        viewModelIsTargetSelectedGetValue1 = viewModelIsTargetSelected.getValue();
                    }


                    // read safeUnbox(viewModel.isTargetSelected.getValue())
                    viewModelIsTargetSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTargetSelectedGetValue1);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4cL) != 0) {

            this.selectTargetButton.setEnabled(viewModelIsTargetSelectedGetValue);
        }
        // Runs only under 0x40, so listeners are attached once per invalidateAll rather than on
        // every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.selectTargetButton.setOnClickListener(mCallback19);
            // With a null inverse listener nothing is written back through two-way binding; the
            // checked callbacks are the only path from the buttons to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.typeHtmlButton, mCallback22, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.typePdfButton, mCallback20, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.typeXlsButton, mCallback21, (androidx.databinding.InverseBindingListener)null);
        }
        // The button text follows templateName and is null when there is no view model.
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTargetButton, viewModelTemplateNameGetValue);
        }
        // Example: reportType 1 gives html false (1 is not 2), xls true and pdf false; reportType
        // 2 checks only html.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.typeHtmlButton, (viewModelReportTypeGetValueInt0) == (2));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.typeXlsButton, (viewModelReportTypeGetValueInt0) == (1));
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // PDF uses the comparison with 0 computed above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.typePdfButton, viewModelReportTypeGetValueInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;



        // Each case passes the button's new checked state. Both check and uncheck events therefore
        // reach setReportType with that button's type number. The event is dropped when no view
        // model is set.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setReportType(0, callbackArg_1);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setReportType(1, callbackArg_1);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setReportType(2, callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.fragment.ReportsFragment handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;



        // The handler and view model are read when the click happens. If either is null the click
        // does nothing; otherwise the view model's target profile id goes to getReportTemplate.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((handlerJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {



                    handler.getReportTemplate(viewModel.getTargetProfileId());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
