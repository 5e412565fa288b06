/*
 * Connects the unit command panel to a UnitInfoViewModel in both directions. It observes three
 * LiveData values of the view model: an enable flag for the text field and the execute button, a
 * command template shown on commandTemplate, and an extra string shown in the text field. An
 * inverse listener writes the text field back into that string as the user types. Each observed
 * change sets its own dirty bit, and executeBindings refreshes only the views that depend on that
 * bit. Clicks on the two buttons go through _internalCallbackOnClick, which reads the handler or
 * view model at click time.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class LayoutUnitInfoCommandsBindingImpl extends LayoutUnitInfoCommandsBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings places all four views by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    @Nullable
    private final android.widget.Button mboundView3;
    /**
     * Attached to mboundView3. Its sourceId 2 leads to viewModel.executeCommand().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Attached to commandTemplate. Its sourceId 1 leads to handler.getPickCommandTemplate().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public LayoutUnitInfoCommandsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutUnitInfoCommandsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, numbered as the localFieldId values that onFieldChange switches
        // on.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            );
        this.commandTemplate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        // Field initializers, including the inverse listener, have already run at this point, so
        // executeBindings can install mboundView2androidTextAttrChanged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the one-time setup flag. Every update mask in executeBindings includes
                // 0x20, so this single bit also re-reads every value.
                mDirtyFlags = 0x20L;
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
        // Variable 3 is the handler and 15 is the view model. Any other id returns false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.UnitInfoFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.UnitInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.UnitInfoFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x10 is in none of the masks in executeBindings, so the rebind it requests reads
            // nothing. The handler is used only when a click arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.UnitInfoViewModel ViewModel) {
        // Registers the new object as observed slot 1, replacing any earlier view model, so its
        // whole-object change notices arrive in onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in all three update masks. A new view model therefore re-reads and
            // re-registers all three LiveData values, moving observation off the old model's
            // values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration.
        // Returning true means a dirty bit was set and a rebind should follow. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCommandExecuteEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.UnitInfoViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelCommandExtra((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCommandTemplate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCommandExecuteEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCommandExecuteEnable, int fieldId) {
        // Only fieldId 0 counts as a change. Any other value is ignored and does not trigger a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.UnitInfoViewModel ViewModel, int fieldId) {
        // fieldId 0 is a whole-object change. Notices for single properties of the view model are
        // ignored here, because the LiveData slots cover the values this layout shows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommandExtra(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommandExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommandTemplate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCommandTemplate, int fieldId) {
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
            // Copy and reset happen under one lock, so a bit set while this pass runs survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommandExtraGetValue = null;
        com.selrivio.tracking.m.ui.fragment.UnitInfoFragment handler = mHandler;
        java.lang.String viewModelCommandTemplateGetValue = null;
        com.selrivio.engine.view_model.view_model.UnitInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCommandExecuteEnable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandExtra = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandTemplate = null;
        java.lang.Boolean viewModelIsCommandExecuteEnableGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCommandExecuteEnableGetValue = false;

        // 0x2f is every bit except the handler bit 0x10. A pass triggered only by setHandler skips
        // all reads and view updates.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x23 is setup, view model or isCommandExecuteEnable. Example: setViewModel sets 0x2,
            // and 0x2 & 0x23 is nonzero, so the enable state is read again.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCommandExecuteEnable
                        viewModelIsCommandExecuteEnable = viewModel.isCommandExecuteEnable();
                    }
                    // Registering inside this branch keeps slot 0 tied to the current model's
                    // LiveData. With no view model, null is passed, and the earlier observation is
                    // dropped.
                    updateLiveDataRegistration(0, viewModelIsCommandExecuteEnable);


                    // A missing LiveData or a null value leaves the Boolean null. safeUnbox turns
                    // null into false, so the field and the button stay disabled until the view
                    // model supplies true.
                    if (viewModelIsCommandExecuteEnable != null) {
                        // read viewModel.isCommandExecuteEnable.getValue()
                        viewModelIsCommandExecuteEnableGetValue = viewModelIsCommandExecuteEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCommandExecuteEnable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsCommandExecuteEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCommandExecuteEnableGetValue);
            }
            // 0x26 is setup, view model or commandExtra. A commandExtra emission sets only 0x4, so
            // only this read and the text-field update run, and the enable state is left alone.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandExtra
                        viewModelCommandExtra = viewModel.getCommandExtra();
                    }
                    // Slot 2 must match case 2 in onFieldChange, which sets 0x4.
                    updateLiveDataRegistration(2, viewModelCommandExtra);


                    if (viewModelCommandExtra != null) {
                        // read viewModel.commandExtra.getValue()
                        viewModelCommandExtraGetValue = viewModelCommandExtra.getValue();
                    }
            }
            // 0x2a is setup, view model or commandTemplate. A template change alone sets 0x8 and
            // refreshes just the button text.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandTemplate
                        viewModelCommandTemplate = viewModel.getCommandTemplate();
                    }
                    updateLiveDataRegistration(3, viewModelCommandTemplate);


                    if (viewModelCommandTemplate != null) {
                        // read viewModel.commandTemplate.getValue()
                        viewModelCommandTemplateGetValue = viewModelCommandTemplate.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The text is null when the view model or its template LiveData is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commandTemplate, viewModelCommandTemplateGetValue);
        }
        // Only invalidateAll sets 0x20, so the click listeners and the text watcher are attached
        // once per invalidation, not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.commandTemplate.setOnClickListener(mCallback13);
            // Only the after-change inverse listener is installed. It pushes each edit back into
            // commandExtra.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The text field and the execute button share one enable flag.
            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCommandExecuteEnableGetValue);
            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCommandExecuteEnableGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // When the user types, the inverse listener stores the text, commandExtra emits, 0x4
            // is set, and this line runs again with the same text. TextViewBindingAdapter.setText
            // leaves the view alone when the contents are unchanged, so the edit is not replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCommandExtraGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId comes from the callback objects built in the constructor: 1 for
        // commandTemplate, 2 for mboundView3.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.selrivio.tracking.m.ui.fragment.UnitInfoFragment handler = mHandler;



                // A click before setHandler, or after setHandler(null), does nothing.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.getPickCommandTemplate();
                }
                break;
            }
            case 2: {
                // viewModel
                com.selrivio.engine.view_model.view_model.UnitInfoViewModel viewModel = mViewModel;
                // With no view model the execute click is dropped. The button is also disabled in
                // that case, because safeUnbox yields false.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.executeCommand();
                }
                break;
            }
        }
    }
    /**
     * Runs after each text change in mboundView2 and copies the current text into the view model's
     * commandExtra.
     */
    private  InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.commandExtra.getValue()
            //         is viewModel.commandExtra.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.UnitInfoViewModel viewModel = mViewModel;
            // viewModel.commandExtra
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommandExtra = null;
            // viewModel.commandExtra != null
            boolean viewModelCommandExtraJavaLangObjectNull = false;




            // If the view model or its commandExtra is null, the typed text stays only in the view
            // and is not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCommandExtra = viewModel.getCommandExtra();

                viewModelCommandExtraJavaLangObjectNull = (viewModelCommandExtra) != (null);
                if (viewModelCommandExtraJavaLangObjectNull) {




                    // setValue delivers the value synchronously. That emission leads back into
                    // onChangeViewModelCommandExtra and a rebind of the same text.
                    viewModelCommandExtra.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCommandExecuteEnable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.commandExtra
        flag 3 (0x8L): viewModel.commandTemplate
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end*/
}
