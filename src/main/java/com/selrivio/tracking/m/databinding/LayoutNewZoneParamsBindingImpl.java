/*
 * Two-way binds the new-zone form to a MapAddZoneViewModel: a text field to name, a spinner to
 * size, and a text view to profileName, whose clicks go to the fragment's selectGroup. From model
 * to view, onFieldChange turns a change in an observed slot into a dirty bit. executeBindings then
 * reads only the LiveData whose bits are set and pushes those values into the views. From view to
 * model, three InverseBindingListener objects write each view's current value back into its
 * LiveData. Slots 0 to 2 watch profileName, size and name, and slot 3 watches the view model.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;

public class LayoutNewZoneParamsBindingImpl extends LayoutNewZoneParamsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts views with these ids in slots 4 to 6, after the tagged views in slots 0
        // to 3. The constructor passes those slots to the superclass as title, c1 and c2.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.c1, 5);
        sViewsWithIds.put(R.id.c2, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatSpinner mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mHandlerSelectGroupAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;



            // The field's text is written into viewModel.name only when both the view model and
            // its name LiveData exist. Otherwise the edit stays in the view alone.
            viewModelNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNameJavaLangObjectNull) {




                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when the spinner reports a change. SpinnerBindingUtils.captureSelectedVsalue returns
     * the selection as an int, which is boxed into viewModel.size under the same two null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView2selectedZoneSizeValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.size.value
            //         is viewModel.size.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = com.selrivio.tracking.m.ui.bindings.SpinnerBindingUtils.captureSelectedVsalue(mboundView2);
            // localize variables for thread safety
            // viewModel.size
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSize = null;
            // viewModel.size != null
            boolean viewModelSizeJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;



            viewModelSizeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSizeJavaLangObjectNull) {




                viewModelSize = viewModel.getSize();

                viewModelSizeJavaLangObjectNull = (viewModelSize) != (null);
                if (viewModelSizeJavaLangObjectNull) {




                    viewModelSize.setValue(((int) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same write-back for the profile-name text view, into viewModel.profileName.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName.value
            //         is viewModel.profileName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.profileName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileName = null;
            // viewModel.profileName != null
            boolean viewModelProfileNameJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;



            viewModelProfileNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelProfileNameJavaLangObjectNull) {




                viewModelProfileName = viewModel.getProfileName();

                viewModelProfileNameJavaLangObjectNull = (viewModelProfileName) != (null);
                if (viewModelProfileNameJavaLangObjectNull) {




                    viewModelProfileName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.profileName
        flag 1 (0x2L): viewModel.size
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end*/

    public LayoutNewZoneParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the RelativeLayout root, 1 the name field, 2 the spinner, 3 the
        // profile-name view, and 4 to 6 are title, c1 and c2 per sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutNewZoneParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local field slots, one for each case 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatSpinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with 0x20. Every mask executeBindings tests includes 0x20,
        // so the first pass reads every value, installs the text watchers and sets the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 goes to setHandler and id 15 to setViewModel. Any other id returns false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x30, so a new handler re-evaluates just the click
            // listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel) {
        // Watches the new view model in slot 3, so its own changes reach onChangeViewModel and set
        // 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside masks 0x29, 0x2a and 0x2c. A new view model therefore re-reads all
            // three LiveData fields and re-registers slots 0 to 2 against the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets one dirty bit: 0 sets 0x1 (profileName), 1 sets 0x2 (size), 2 sets 0x4
        // (name) and 3 sets 0x8 (the view model). A true result tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.MapAddZoneViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProfileName, int fieldId) {
        // Only fieldId 0 marks the flag. Any other id returns false and leaves the mask alone. The
        // three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.MapAddZoneViewModel ViewModel, int fieldId) {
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
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProfileNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSize = null;
        java.lang.Integer viewModelSizeValue = null;
        com.selrivio.engine.view_model.view_model.MapAddZoneViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment handler = mHandler;
        java.lang.String viewModelNameValue = null;
        OnClickListenerImpl handlerJavaLangObjectNullHandlerSelectGroupAndroidViewView = null;
        boolean handlerJavaLangObjectNull = false;

        // Mask 0x30 means the handler changed or a full rebind is due. For example,
        // setHandler(null) sets 0x10, the null check fails, the listener local stays null, and the
        // last step clears the click listener.
        if ((dirtyFlags & 0x30L) != 0) {

                // handler != null

                handlerJavaLangObjectNull = (handler) != (null);
            // One OnClickListenerImpl is created on first need and reused. Later passes only swap
            // the fragment it forwards to.
            if (handlerJavaLangObjectNull) {
                // read handler::selectGroup
                handlerJavaLangObjectNullHandlerSelectGroupAndroidViewView = (((mHandlerSelectGroupAndroidViewViewOnClickListener == null) ? (mHandlerSelectGroupAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerSelectGroupAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // 0x2f is every bit except the handler's 0x10, so a handler-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 covers a full rebind, a new view model or a profileName change. For example, a
            // profileName change sets 0x1, which meets 0x29 but not 0x2a or 0x2c. Only that value
            // is read, and only mboundView3's text is set.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.profileName
                    viewModelProfileName = null;
                if (viewModel != null) {
                    // read viewModel.profileName
                    viewModelProfileName = viewModel.getProfileName();
                }
                // Points slot 0 at whichever profileName LiveData the current view model yields,
                // before its value is read, so later changes reach onChangeViewModelProfileName.
                updateLiveDataRegistration(0, viewModelProfileName);


                if (viewModelProfileName != null) {
                    // read viewModel.profileName.value
                    viewModelProfileNameValue = viewModelProfileName.getValue();
                }
            }
            // 0x2a covers a full rebind, a new view model or a size change. Slot 1 is re-pointed
            // the same way.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel.size
                    viewModelSize = null;
                if (viewModel != null) {
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                }
                updateLiveDataRegistration(1, viewModelSize);


                if (viewModelSize != null) {
                    // read viewModel.size.value
                    viewModelSizeValue = viewModelSize.getValue();
                }
            }
            // 0x2c covers a full rebind, a new view model or a name change. Slot 2 is re-pointed
            // the same way.
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel.name
                    viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.value
                    viewModelNameValue = viewModelName.getValue();
                }
            }
        }
        // The writes use the same masks as the reads, so a view is updated only when its value was
        // re-read above.
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNameValue);
        }
        // The text watchers carrying the inverse listeners are installed only on a full rebind,
        // not on later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The spinner helper gets both the current size and the inverse listener, which it
            // needs to report user selections back into viewModel.size.
            com.selrivio.tracking.m.ui.bindings.SpinnerBindingUtils.bindSpinnerData(this.mboundView2, viewModelSizeValue, mboundView2selectedZoneSizeValueAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelProfileNameValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The listener may be null, in which case the text view's click listener is cleared.
            this.mboundView3.setOnClickListener(handlerJavaLangObjectNullHandlerSelectGroupAndroidViewView);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to. It is replaced each time the handler bits
         * trigger a rebind.
         */
        private com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment value;
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.NewZoneParamsFragment value) {
            this.value = value;
            // For a null fragment this returns null rather than this instance, so the view gets no
            // listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view on to the fragment's selectGroup.
            this.value.selectGroup(arg0); 
        }
    }
}
