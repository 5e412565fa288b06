/*
 * Declares the holder for one report template row: it keeps the row's text view, the bound report
 * template and a click handler, and offers static factories that inflate list_item_report_template
 * or wrap an existing view. The subclass implements setItem and setHandler, which store the values
 * into mItem and mHandler and schedule a rebind; the getters here just return those fields. Each
 * inflate or bind overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * sibling, so every path ends in inflateInternal or the superclass bind with the same layout id.
 */
package com.selrivio.tracking.m.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.ui.adapter.ReportTemplatePagedAdapter;

public abstract class ListItemReportTemplateBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView2;
    /**
     * Read by the binding when it rebinds; writing this field without setItem leaves the dirty
     * flags unset, so the text would not refresh.
     */
    @Bindable
    protected VM_ReportTemplate mItem;
    /**
     * Receives the current item when the row root is clicked; while it is null, clicks do nothing.
     */
    @Bindable
    protected ReportTemplatePagedAdapter.ItemClickCallback mHandler;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0.
     */
    protected ListItemReportTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView2 = textView2;
    }

    public abstract void setItem(@Nullable VM_ReportTemplate item);

    @Nullable
    public VM_ReportTemplate getItem() {
        return mItem;
    }

    public abstract void setHandler(@Nullable ReportTemplatePagedAdapter.ItemClickCallback handler);

    @Nullable
    public ReportTemplatePagedAdapter.ItemClickCallback getHandler() {
        return mHandler;
    }

    /**
     * attachToRoot true adds the new row to root at once; false uses root only for layout params.
     */
    @NonNull
    public static ListItemReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemReportTemplateBinding>inflateInternal(inflater, R.layout.list_item_report_template, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ListItemReportTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemReportTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ListItemReportTemplateBinding>inflateInternal(inflater, R.layout.list_item_report_template, null, false, component);
    }

    /**
     * Wraps a view already inflated from list_item_report_template instead of inflating a new one.
     */
    @NonNull
    public static ListItemReportTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemReportTemplateBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ListItemReportTemplateBinding)bind(component, view, R.layout.list_item_report_template);
    }
}
