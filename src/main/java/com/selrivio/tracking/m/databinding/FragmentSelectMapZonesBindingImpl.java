/*
 * Binds the select-map-zones screen's list and button to a fragment handler and a zones view
 * model. The constructor collects the inflated views, wraps the button in a click callback and
 * schedules a full rebind. Setters and view-model change notifications set bits in mDirtyFlags
 * under the object lock. executeBindings takes and clears those bits in one step, then passes the
 * view model's search filter to the list and, on a full rebind, attaches the click listener. A
 * click comes back through _internalCallbackOnClick and calls the handler's createNew.
 */
package com.selrivio.tracking.m.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.generated.callback.OnClickListener;

/**
 * Implements the callback listener so the button's wrapped click listener can call back into this
 * binding with its source id.
 */
public class FragmentSelectMapZonesBindingImpl extends FragmentSelectMapZonesBinding implements com.selrivio.tracking.m.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expressions are found by id and given fixed slots in the bindings
        // array: the footer at slot 3 and the list-refresh view at slot 4. Slots 0 to 2 hold the
        // tagged views bound below.
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(com.gelios.wialoc.R.id.list_refresh, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private OnClickListener mCallback24;

    public FragmentSelectMapZonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 5 views indexed by
        // those slot numbers. The private constructor then casts each one by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMapZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, slot 0, which setViewModel fills
        // with the view model.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.selrivio.tracking.m.generated.callback.OnClickListener(this, 1);
        // The callback created just above returns source id 1 on a click, and with a single
        // callback that id is ignored. Invalidating here starts the dirty flags at the full-rebind
        // bit, so the first executeBindings both attaches the click listener and pushes the
        // initial search filter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones starting value of
                // mDirtyFlags. The full-rebind bit 0x8 is in every mask tested in executeBindings,
                // so it alone covers every update.
                mDirtyFlags = 0x8L;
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
        // variable id 3 is the handler, 15 the view model
        if (3 == variableId) {
            setHandler((com.selrivio.tracking.m.ui.fragment.SelectMapZonesFragment) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.selrivio.engine.view_model.view_model.SelectZonesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.selrivio.tracking.m.ui.fragment.SelectMapZonesFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2. The click callback reads mHandler when
            // the click happens, so a new handler applies from the next click on.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selrivio.engine.view_model.view_model.SelectZonesViewModel ViewModel) {
        // Moves change observation from any previous view model to this one, so its property
        // notifications reach onFieldChange with local field id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.selrivio.engine.view_model.view_model.SelectZonesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrivio.engine.view_model.view_model.SelectZonesViewModel ViewModel, int fieldId) {
        // field 0: whole view model, field 11: searchFilter
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    // A searchFilter change only needs the list refreshed, so it sets its own bit
                    // 0x4 rather than the whole-model bit 0x1.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change that arrives while
        // bindings run sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrivio.tracking.m.ui.fragment.SelectMapZonesFragment Handler = mHandler;
        com.selrivio.engine.view_model.view_model.SelectZonesViewModel ViewModel = mViewModel;
        java.lang.String viewModelSearchFilter = null;

        // Mask 0xd is 0x1 | 0x4 | 0x8, meaning a new view model, a searchFilter change or a full
        // rebind. With a null view model the filter stays null, and null is still passed to the
        // list.
        if ((dirtyFlags & 0xdL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.searchFilter
                    viewModelSearchFilter = ViewModel.getSearchFilter();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.selrivio.tracking.m.ui.bindings.RecyclerBindingUtils.setRecyclerViewPropertiesF(this.listView, viewModelSearchFilter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Handler
        com.selrivio.tracking.m.ui.fragment.SelectMapZonesFragment Handler = mHandler;
        // Handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler was copied into a local first, so a concurrent setHandler(null) cannot clear
        // it between this check and the call. A click with no handler set does nothing.
        handlerJavaLangObjectNull = (Handler) != (null);
        if (handlerJavaLangObjectNull) {



            Handler.createNew();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
