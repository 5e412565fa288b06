/*
 * Keeps the login layout's widgets in step with a LoginViewModel and sends sign-in clicks to a
 * LoginActivityFragment. Setters and change callbacks only OR bits into mDirtyFlags under a lock
 * and then ask for a rebind. executeBindings later takes and clears those bits, reads only the
 * view-model values whose bits are set, observes the LiveData it reads, and writes the results
 * into the widgets. Inverse listeners copy user edits in the text fields and the spinner back into
 * the view model. Each read copes with a null view model or null LiveData by falling back to null,
 * false or a default visibility.
 */
package com.selrivio.tracking.m.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.bindings.SpinnerBindingUtils;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views in slots 9 and 10 are looked up by resource id rather than by tag; they take
        // no bound values and only fill the loginForm and emailLoginForm fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_form, 9);
        sViewsWithIds.put(R.id.email_login_form, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 1 and 3 hold two TextInputLayouts whose visibility is driven together by
     * isOAuthServer.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    // variables
    @Nullable
    private OnClickListenerImpl mHandlerAttemptLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener dnsandroidTextAttrChanged = new InverseBindingListener() {
        // Runs through the text watcher attached to dns on the first full bind. It reads the
        // field's current text and stores it into viewModel.getDns(). When the view model or that
        // LiveData is null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.dns.value
            //         is viewModel.dns.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dns);
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.LoginViewModel viewModel = mViewModel;
            // viewModel.dns
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDns = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dns != null
            boolean viewModelDnsJavaLangObjectNull_1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDns = viewModel.getDns();

                viewModelDnsJavaLangObjectNull_1 = (viewModelDns) != (null);
                if (viewModelDnsJavaLangObjectNull_1) {

                    // setValue notifies the dns observer registered as local field 5, which marks
                    // 0x20 and rebinds. TextViewBindingAdapter.setText then finds identical text
                    // and leaves the widget alone, so the round trip does not loop.
                    viewModelDns.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same round trip as for dns, but for login: edits go into viewModel.getLogin(), whose
     * observer is local field 7 and bit 0x80.
     */
    private InverseBindingListener loginandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.login.value
            //         is viewModel.login.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(login);
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.login
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLogin = null;
            // viewModel.login != null
            boolean viewModelLoginJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLogin = viewModel.getLogin();

                viewModelLoginJavaLangObjectNull = (viewModelLogin) != (null);
                if (viewModelLoginJavaLangObjectNull) {

                    // LiveData.setValue must be called on the main thread, which is where the text
                    // watcher fires.
                    viewModelLogin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies password edits into viewModel.getPassword(), which is observed as local field 2 and
     * marks bit 0x4. Edits are dropped while the view model or its password LiveData is null.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel
            com.selrivio.engine.view_model.view_model.LoginViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull_1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull_1 = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull_1) {

                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the spinner's current choice through SpinnerBindingUtils.captureSelectedValue and
     * passes it to setSelectedServer. Only a non-null view model is needed, because the selection
     * is a plain property and not LiveData. If the view model then reports property 12,
     * onChangeViewModel marks 0x400 and the spinner is rebound.
     */
    private InverseBindingListener serversSpinerselectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedServer
            //         is viewModel.setSelectedServer((com.selrivio.engine.view_model.view_model.LoginViewModel.Server) callbackArg_0)
            com.selrivio.engine.view_model.view_model.LoginViewModel.Server callbackArg_0 = SpinnerBindingUtils.captureSelectedValue(serversSpiner);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.selrivio.engine.view_model.view_model.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setSelectedServer(((com.selrivio.engine.view_model.view_model.LoginViewModel.Server) (callbackArg_0)));
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree into an 11-slot array, indexes 0 to 10, which the
     * private constructor unpacks.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 9 reserves observable local fields 0 to 8 for onFieldChange. Each cast takes a
        // widget by slot: 6 is dns, 10 emailLoginForm, 7 the sign-in button, 2 login, 9 loginForm,
        // 4 password, 8 progress and 5 serversSpiner.
        super(bindingComponent, root, 9
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ScrollView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            );
        // Each bound view's tag is reset to null once mapped, because the tag was only used to
        // find the view.
        this.dns.setTag(null);
        this.emailSignInButton.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.password.setTag(null);
        this.progress.setTag(null);
        this.serversSpiner.setTag(null);
        // Records this binding on the root, so a later bind or DataBindingUtil.getBinding on the
        // same view returns this instance.
        setRootTag(root);
        // Schedules the first full bind; that pass is also the only one that attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is enough because every mask in executeBindings
                // includes 0x800, so the next pass recomputes every output and also runs the
                // watcher setup.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including a bit set while an earlier pass
            // was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // handler
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.LoginActivityFragment) variable);
        }
        // viewModel
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.LoginActivityFragment Handler) {
        // Stores the handler and marks 0x200, which drives only the click-listener block. The
        // handler itself is not observed, so changes made inside it are not tracked.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the variable changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.LoginViewModel ViewModel) {
        // Must come before the field is stored. It drops the listener on any previous view model
        // and observes the new one as local field 8, so that the new model's property changes
        // reach onChangeViewModel. Passing null just drops the old listener.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 appears in every view-model mask, so a new or null model reruns every read and
            // widget write that depends on it.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDnsHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelServers((androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.view_model.LoginViewModel.Server>>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOAuthServer((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDns((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCheckPasswordEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelLogin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // LiveData changes arrive with fieldId 0, which is why each LiveData handler accepts only
        // that id. Bit 0x1 reruns the progress read and the progress visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDnsHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelDnsHint, int fieldId) {
        // Bit 0x2 recomputes the hint shown on dns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x4 reruns only the password read and its setText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelServers(androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.view_model.LoginViewModel.Server>> ViewModelServers, int fieldId) {
        // Bit 0x8 refreshes the spinner's entries but not its selection, which is tied to 0x400.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOAuthServer(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOAuthServer, int fieldId) {
        // Bit 0x10 drives three outputs at once: the login hint and the visibility of mboundView1
        // and mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDns(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDns, int fieldId) {
        // Bit 0x20 pushes the dns text; an edit made through the dns inverse listener also lands
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckPasswordEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckPasswordEnable, int fieldId) {
        // Bit 0x40 reruns the enabled state of the sign-in button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLogin, int fieldId) {
        // Bit 0x80 pushes the login text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.LoginViewModel ViewModel, int fieldId) {
        // fieldId 0 means the view model reported a change to all of its properties, handled like
        // a new view model with 0x100. fieldId 12, the selected server, marks only 0x400. Any
        // other property id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // selectedServer
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. A skipped read block is matched by a skipped write
        // below under the same mask, so these defaults reach widgets only when the view model or a
        // LiveData is null.
        com.selrivio.engine.view_model.view_model.LoginViewModel.Server viewModelSelectedServer = null;
        com.selrivio.tracking.m.ui.fragment.LoginActivityFragment handler = mHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        java.lang.Boolean viewModelProgressValue = null;
        java.lang.String viewModelDnsHintValue = null;
        com.selrivio.engine.view_model.view_model.LoginViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCheckPasswordEnableValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordValue = null;
        boolean viewModelDnsHintJavaLangStringIsEmpty = false;
        java.lang.String viewModelIsOAuthServerLoginHint = null;
        java.lang.String viewModelLoginValue = null;
        boolean viewModelCheckPasswordEnableValue1 = false;
        boolean viewModelProgressInt8 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckPasswordEnable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDnsHint = null;
        java.lang.String viewModelDnsValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsOAuthServer = null;
        java.lang.Boolean viewModelIsOAuthServerValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLogin = null;
        java.lang.String dnsViewModelGetDnsHintValue = null;
        android.view.View.OnClickListener handlerAttemptLoginAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.util.List<com.selrivio.engine.view_model.view_model.LoginViewModel.Server>> viewModelServers = null;
        java.util.List<com.selrivio.engine.view_model.view_model.LoginViewModel.Server> viewModelServersValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDns = null;
        boolean viewModelIsOAuthServerBoolean = false;
        int viewModelIsOAuthServerVisibility = 0;
        int viewModelProgressInt8Int8 = 0;

        // 0xfff covers all twelve input bits; if none is set, there is nothing to read.
        if ((dirtyFlags & 0xfffL) != 0) {



                // Example: progress posts true, so the flags become 0x1, and 0x1 & 0x901 is
                // nonzero. The block reads true, unboxes it, and progress is set to VISIBLE. A
                // null view model or a null value unboxes to false, which gives GONE.
                if ((dirtyFlags & 0x901L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                    // Re-registers local field 0 on whatever LiveData was just read, moving the
                    // observer when the view model changed. A null argument removes the observer.
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.value
                        viewModelProgressValue = viewModelProgress.getValue();
                    }


                        // read safeUnbox(viewModel.progress.value)
                        viewModelProgressInt8 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressValue);
                    if((dirtyFlags & 0x901L) != 0) {
                        if(viewModelProgressInt8) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read safeUnbox(viewModel.progress.value) ? View.VISIBLE : View.GONE
                        viewModelProgressInt8Int8 = ((viewModelProgressInt8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Example hint values: "" gives the login_prompt_dns string. null makes the empty
                // check false, so dns.setHint(null) clears the hint. Any other text is used as is.
                if ((dirtyFlags & 0x902L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dnsHint
                            viewModelDnsHint = viewModel.getDnsHint();
                        }
                    // Registered before the value is read, so later posts to the hint reach
                    // onChangeViewModelDnsHint.
                    updateLiveDataRegistration(1, viewModelDnsHint);


                    if (viewModelDnsHint != null) {
                        // read viewModel.dnsHint.value
                        viewModelDnsHintValue = viewModelDnsHint.getValue();
                    }


                        // read viewModel.dnsHint.value.empty (a null hint counts as not empty)
                        viewModelDnsHintJavaLangStringIsEmpty = viewModelDnsHintValue != null ? viewModelDnsHintValue.isEmpty() : false;
                    if((dirtyFlags & 0x902L) != 0) {
                        if(viewModelDnsHintJavaLangStringIsEmpty) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read viewModel.dnsHint.value.empty ? @string/login_prompt_dns : viewModel.dnsHint.value
                        dnsViewModelGetDnsHintValue = ((viewModelDnsHintJavaLangStringIsEmpty) ? (this.dns.getResources().getString(R.string.login_prompt_dns)) : (viewModelDnsHintValue));
                }
                // The password text is read only when bit 0x4, the view model bit or a full
                // refresh is pending.
                if ((dirtyFlags & 0x904L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                    updateLiveDataRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.value
                        viewModelPasswordValue = viewModelPassword.getValue();
                    }
                }
                // 0xd00 is 0x400, 0x100 and 0x800 together. selectedServer is a plain getter, so
                // no observer is registered for it, and a refresh depends on property 12 reaching
                // onChangeViewModel.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedServer
                            viewModelSelectedServer = viewModel.getSelectedServer();
                        }
                }
                // The server list is handed on as read; a null LiveData or a null value gives
                // setEntries null.
                if ((dirtyFlags & 0x908L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.servers
                            viewModelServers = viewModel.getServers();
                        }
                    updateLiveDataRegistration(3, viewModelServers);


                    if (viewModelServers != null) {
                        // read viewModel.servers.value
                        viewModelServersValue = viewModelServers.getValue();
                    }
                }
                // Example: if isOAuthServer is true, mboundView1 and mboundView3 become GONE and
                // login gets the login_prompt_name hint. If it is false, null or missing, both
                // become VISIBLE and the hint is login_prompt_login.
                if ((dirtyFlags & 0x910L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isOAuthServer
                            viewModelIsOAuthServer = viewModel.getIsOAuthServer();
                        }
                    updateLiveDataRegistration(4, viewModelIsOAuthServer);


                    if (viewModelIsOAuthServer != null) {
                        // read viewModel.isOAuthServer.value
                        viewModelIsOAuthServerValue = viewModelIsOAuthServer.getValue();
                    }


                        // read safeUnbox(viewModel.isOAuthServer.value)
                        viewModelIsOAuthServerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOAuthServerValue);
                    if((dirtyFlags & 0x910L) != 0) {
                        if(viewModelIsOAuthServerBoolean) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x910L) != 0) {
                        if(viewModelIsOAuthServerBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read safeUnbox(viewModel.isOAuthServer.value) ? View.GONE : View.VISIBLE
                        viewModelIsOAuthServerVisibility = (viewModelIsOAuthServerBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        // read safeUnbox(viewModel.isOAuthServer.value) ? @string/login_prompt_name : @string/login_prompt_login
                        viewModelIsOAuthServerLoginHint = ((viewModelIsOAuthServerBoolean) ? (this.login.getResources().getString(R.string.login_prompt_name)) : (this.login.getResources().getString(R.string.login_prompt_login)));
                }
                // The dns text goes through the same null fallbacks as the other LiveData reads.
                if ((dirtyFlags & 0x920L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dns
                            viewModelDns = viewModel.getDns();
                        }
                    updateLiveDataRegistration(5, viewModelDns);


                    if (viewModelDns != null) {
                        // read viewModel.dns.value
                        viewModelDnsValue = viewModelDns.getValue();
                    }
                }
                // A null LiveData or null value unboxes to false, which leaves the sign-in button
                // disabled.
                if ((dirtyFlags & 0x940L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.checkPasswordEnable
                            viewModelCheckPasswordEnable = viewModel.getCheckPasswordEnable();
                        }
                    updateLiveDataRegistration(6, viewModelCheckPasswordEnable);


                    if (viewModelCheckPasswordEnable != null) {
                        // read viewModel.checkPasswordEnable.value
                        viewModelCheckPasswordEnableValue = viewModelCheckPasswordEnable.getValue();
                    }


                        // read safeUnbox(viewModel.checkPasswordEnable.value)
                        viewModelCheckPasswordEnableValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckPasswordEnableValue);
                }
                // The login text is read only under 0x980: its own bit, the view model bit or a
                // full refresh.
                if ((dirtyFlags & 0x980L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.login
                            viewModelLogin = viewModel.getLogin();
                        }
                    updateLiveDataRegistration(7, viewModelLogin);


                    if (viewModelLogin != null) {
                        // read viewModel.login.value
                        viewModelLoginValue = viewModelLogin.getValue();
                    }
                }

                // 0xa00 is the handler bit plus a full refresh. One OnClickListenerImpl is created
                // lazily and then reused, pointed at the current handler. With a null handler the
                // local stays null, so the button's listener is cleared below.
                if ((dirtyFlags & 0xa00L) != 0) {
                        if (handler != null) {
                            if (mHandlerAttemptLoginAndroidViewViewOnClickListener == null) {
                                mHandlerAttemptLoginAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            handlerAttemptLoginAndroidViewViewOnClickListener = mHandlerAttemptLoginAndroidViewViewOnClickListener.setValue(handler);
                        }
                }
        }
        // Widget writes come after all reads and use the same masks, so a widget is touched only
        // when one of its inputs was marked.
        if ((dirtyFlags & 0x940L) != 0) {

            this.emailSignInButton.setEnabled(viewModelCheckPasswordEnableValue1);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.emailSignInButton.setOnClickListener(handlerAttemptLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            this.dns.setHint(dnsViewModelGetDnsHintValue);
        }
        if ((dirtyFlags & 0x920L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dns, viewModelDnsValue);
        }
        // Watchers are attached only on a full refresh. The listener fields never change and read
        // mViewModel at edit time, so a later view model swap needs no new watchers.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dns, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dnsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.login, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        // The login hint and both layouts' visibility share bit 0x10 and are always written
        // together.
        if ((dirtyFlags & 0x910L) != 0) {

            this.login.setHint(viewModelIsOAuthServerLoginHint);
            this.mboundView1.setVisibility(viewModelIsOAuthServerVisibility);
            this.mboundView3.setVisibility(viewModelIsOAuthServerVisibility);
        }
        if ((dirtyFlags & 0x980L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.login, viewModelLoginValue);
        }
        if ((dirtyFlags & 0x904L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.progress.setVisibility(viewModelProgressInt8Int8);
        }
        // Runs before bindSpinnerData in the same pass, so when both are due, the selected value
        // is handed over after the entries are set.
        if ((dirtyFlags & 0x908L) != 0) {

            AbsSpinnerBindingAdapter.setEntries(this.serversSpiner, viewModelServersValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Receives the selected server and the inverse listener that writes the user's choice
            // back through setSelectedServer.
            com.selrivio.tracking.m.ui.bindings.SpinnerBindingUtils.bindSpinnerData(this.serversSpiner, viewModelSelectedServer, serversSpinerselectedValueAttrChanged);
        }
    }
    // callback impl
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; it is repointed by setValue on each handler
         * rebind.
         */
        private com.selrivio.tracking.m.ui.fragment.LoginActivityFragment value;
        public OnClickListenerImpl setValue(com.selrivio.tracking.m.ui.fragment.LoginActivityFragment value) {
            this.value = value;
            // Returns null instead of this for a null handler, so the caller installs no listener
            // rather than one whose onClick would dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's attemptLogin.
            this.value.attemptLogin(arg0); 
        }
    }

}
