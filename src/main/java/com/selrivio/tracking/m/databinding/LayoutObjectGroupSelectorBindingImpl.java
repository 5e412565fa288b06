/*
 * Keeps the group selector views in step with a ReportViewModel in both directions. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and refreshes just the views they cover: bit 0x10 attaches
 * the listeners, bits 0x1, 0x2 or 0x10 refresh the button text from targetName, and bits 0x2, 0x8
 * or 0x10 refresh both radio buttons from isTargetGroup. The checked listeners write the user's
 * choice back through setIsTargetGroup, and _internalCallbackOnClick routes a click on the select
 * button to the handler according to that same flag.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.selrivio.engine.view_model.view_model.ReportViewModel;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.generated.callback.OnClickListener;

public class LayoutObjectGroupSelectorBindingImpl extends LayoutObjectGroupSelectorBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the radio group is located by its id, at binding slot 4; the other four views come
        // from binding tags in the layout, giving 5 slots in all.
        sViewsWithIds.put(R.id.target_button_group, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    // Inverse Binding Event Handlers
    // writes the group button's checked state back to viewModel.targetGroup
    private InverseBindingListener targetGroupButtonandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the button's state at call time so it reflects the user's change; nothing is
            // written when no view model is bound.
            boolean checked = targetGroupButton.isChecked();
            ReportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setIsTargetGroup(checked);
            }
        }
    };
    // the object button being checked means the target is not a group
    private InverseBindingListener targetObjectButtonandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Checking the object button writes false, and unchecking it writes true. When the
            // radio group unchecks one button as the other is checked and both listeners fire,
            // they write the same value: checking the object button gives setIsTargetGroup(false)
            // from both.
            boolean checked = targetObjectButton.isChecked();
            ReportViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setIsTargetGroup(!checked);
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutObjectGroupSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 5 views: index 0 is the root LinearLayout, 1 and 2 are
        // the object and group radio buttons, 3 is the select button and 4 is the radio group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutObjectGroupSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields: slot 0 for the targetName LiveData and slot 1 for the
        // view model itself, matching the slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the views are mapped; the root gets the binding's own tag
        // through setRootTag.
        this.mboundView0.setTag(null);
        this.selectTargetButton.setTag(null);
        this.targetGroupButton.setTag(null);
        this.targetObjectButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x10, so the first executeBindings attaches the
        // listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit needed, since every refresh mask in executeBindings
                // includes it.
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
        // Ids 3 and 15 are the ids that setHandler and setViewModel pass to notifyPropertyChanged;
        // any other id sets nothing and returns false.
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.TargetPicker) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.TargetPicker Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks tested by executeBindings, so a new handler changes
            // no view; the click callback reads mHandler when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.ReportViewModel ViewModel) {
        // Moves the property observer at local slot 1 to the new view model so its notifications
        // reach onChangeViewModel; with a null view model nothing is observed there.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both refresh masks, so a new view model refreshes the text and both
            // radio buttons but does not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that the change matters, and it requests a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.ReportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTargetName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTargetName, int fieldId) {
        // For the LiveData slot, only fieldId 0 sets bit 0x1, which limits the next pass to the
        // button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.ReportViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model as changed, as setViewModel does. Property 7 sets
        // only 0x8, which refreshes the radio buttons and leaves the text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and is bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.TargetPicker handler = mHandler;
        boolean viewModelTargetGroup = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetName = null;
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;
        java.lang.String viewModelTargetNameGetValue = null;
        boolean viewModelTargetGroupInverse = false;

        // 0x1b is the union of the two read masks below, so nothing is read from the view model
        // when only the handler bit 0x4 is set.
        if ((dirtyFlags & 0x1bL) != 0) {



                if ((dirtyFlags & 0x13L) != 0) {

                        // read viewModel != null ? viewModel.targetName : null
                        viewModelTargetName = (viewModel != null) ? viewModel.getTargetName() : null;

                        // Registering again on each read moves the observer to whatever LiveData
                        // the view model returns now, or drops it when that is null.
                        updateLiveDataRegistration(0, viewModelTargetName);


                        if (viewModelTargetName != null) {
                            // read viewModel.targetName.getValue()
                            viewModelTargetNameGetValue = viewModelTargetName.getValue();
                        }
                }
                // With no view model the flag reads as false, so the group button shows unchecked
                // and the object button shows checked.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel != null ? viewModel.targetGroup : false
                        viewModelTargetGroup = (viewModel != null) ? viewModel.getIsTargetGroup() : false;
                    // read !(viewModel != null ? viewModel.targetGroup : false)
                    viewModelTargetGroupInverse = !(viewModelTargetGroup);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full pass. The checked listeners read mViewModel
            // when they fire, so a later setViewModel needs no reattachment.
            this.selectTargetButton.setOnClickListener(mCallback11);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.targetGroupButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, targetGroupButtonandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.targetObjectButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, targetObjectButtonandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null value, whether from a missing view model, a missing LiveData or a missing
            // value, is passed on as the button text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTargetButton, viewModelTargetNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.targetGroupButton, viewModelTargetGroup);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.targetObjectButton, viewModelTargetGroupInverse);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.selrivio.tracking.m.ui.fragment.TargetPicker handler = mHandler;
        // viewModel
        com.selrivio.engine.view_model.view_model.ReportViewModel viewModel = mViewModel;
        // viewModel.targetGroup
        boolean viewModelTargetGroup = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Nothing happens when no view model is bound, even if a handler is set. Otherwise
        // isTargetGroup chooses getTargetGroup when true and getTargetUnit when false, and the
        // handler's return values are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelTargetGroup = viewModel.getIsTargetGroup();

            if (viewModelTargetGroup) {



                    if (!((handler) == (null))) {
                        handler.getTargetGroup();
                    }
            }
            else {



                    if (!((handler) == (null))) {
                        handler.getTargetUnit();
                    }
            }
        }
    }
}
