/*
 * Holds the state of a report request form: whether the target is a group or a single unit, the
 * chosen group and unit, the report format and the template. Mediator LiveData derive from these
 * the target name, whether a target is selected, the template name and whether execution is
 * enabled, and they recompute when any of their sources changes. Each target or mode change checks
 * the template against the target's profile id and clears the template on a mismatch, which in
 * turn disables execution. Group mode starts off, the format starts as PDF, and an optional
 * initial unit becomes the target.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selrivio.engine.BR;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class ReportViewModel extends BaseTimeIntervalViewModel
{

    /**
     * Report format codes stored in reportType; getReportTypeExtension maps each code to a file
     * extension.
     */
    public static final int REPORT_TYPE_PDF  = 0;
    public static final int REPORT_TYPE_XLS  = 1;
    public static final int REPORT_TYPE_HTML = 2;


    /**
     * Decides which of the group and unit values counts as the target; the other value is kept but
     * ignored.
     */
    private final MutableLiveData<Boolean>          isTargetGroupInternal   = new MutableLiveData<>();
    private final MutableLiveData<GroupOfUnitShort> targetGroupLiveData     = new MutableLiveData<>();
    private final MutableLiveData<VM_UnitShort>     targetUnitLiveData      = new MutableLiveData<>();
    /**
     * True when the value for the current mode is non-null. For example, group mode with no group
     * chosen gives false even when a unit is set.
     */
    private final MediatorLiveData<Boolean>         isTargetSelected        = new MediatorLiveData<>();
    private final MediatorLiveData<String>          targetName;
    private final MutableLiveData<Integer>          reportType;

    private final MutableLiveData<VM_ReportTemplate>        templateLiveData;
    private final MediatorLiveData<String>                  templateName;
    private final MutableLiveData<Boolean>         progress;
    private final SingleLiveData<Boolean>          loginError;
    private final SingleLiveData<Boolean>          passError;
    private final SingleLiveData<Throwable>        requestError;
    private final MediatorLiveData<Boolean>        isExecuteEnable;


    public ReportViewModel(@Nullable VM_UnitShort initUnit)
    {
        // All three target sources trigger the same recomputation, so a mode switch alone can
        // change the selection state and clear a template from another profile. A MediatorLiveData
        // runs its sources only while it is observed.
        isTargetSelected.addSource
        (
                isTargetGroupInternal,
                new Observer<Boolean>()
                {
                    @Override
                    public void onChanged(@Nullable Boolean group) {
                        isTargetSelected.setValue(getIsSelected());

                        checkTemplateProfileIdValid();
                    }
                }
        );

        isTargetSelected.addSource(targetGroupLiveData, new Observer<GroupOfUnitShort>()
        {
            @Override
            public void onChanged(@Nullable GroupOfUnitShort groupForList) {
                isTargetSelected.setValue(getIsSelected());

                checkTemplateProfileIdValid();
            }
        });

        isTargetSelected.addSource(targetUnitLiveData, new Observer<VM_UnitShort>()
        {
            @Override
            public void onChanged(@Nullable VM_UnitShort unitForList) {
                isTargetSelected.setValue(getIsSelected());

                checkTemplateProfileIdValid();
            }
        });

        // Recomputed from the same three sources, so the name follows both mode switches and
        // target changes.
        targetName = new MediatorLiveData<>();

        targetName.addSource(isTargetGroupInternal, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean group)
            {
                targetName.setValue(getName());
            }
        });

        targetName.addSource(targetGroupLiveData, new Observer<GroupOfUnitShort>()
        {
            @Override
            public void onChanged(@Nullable GroupOfUnitShort groupForList)
            {
                targetName.setValue(getName());
            }
        });

        targetName.addSource(targetUnitLiveData, new Observer<VM_UnitShort>()
        {
            @Override
            public void onChanged(@Nullable VM_UnitShort unitForList)
            {
                targetName.setValue(getName());
            }
        });

        // Set to PDF before first use, because the switch in getReportTypeExtension unboxes this
        // value and needs it to be non-null.
        reportType = new MutableLiveData<>();

        reportType.setValue(REPORT_TYPE_PDF);

        templateLiveData    = new MutableLiveData<>();
        templateName        = new MediatorLiveData<>();

        templateName.addSource(templateLiveData, new Observer<VM_ReportTemplate>()
        {
            @Override
            public void onChanged(@Nullable VM_ReportTemplate value)
            {
                // A cleared template shows as an empty name rather than null.
                templateName.setValue(value != null ? value.getName() : "");
            }
        });

        progress             = new MutableLiveData<>();
        loginError           = new SingleLiveData<>();
        passError            = new SingleLiveData<>();
        requestError         = new SingleLiveData<>();
        isExecuteEnable      = new MediatorLiveData<>();

        // Execution is enabled only when a template is set and the current target is selected.
        // Both sources run the same check, so a change in either one updates the result.
        isExecuteEnable.addSource(isTargetSelected, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean value)
            {
                if (isTargetSelected.getValue() != null && templateLiveData.getValue() != null)
                    isExecuteEnable.setValue(isTargetSelected.getValue());
                else
                    isExecuteEnable.setValue(false);
            }
        });

        isExecuteEnable.addSource(templateLiveData, new Observer<VM_ReportTemplate>()
        {
            @Override
            public void onChanged(@Nullable VM_ReportTemplate value)
            {
                if (isTargetSelected.getValue() != null && templateLiveData.getValue() != null)
                    isExecuteEnable.setValue(isTargetSelected.getValue());
                else
                    isExecuteEnable.setValue(false);
            }
        });

        // These initial values are set after all sources are wired. isTargetGroupInternal must be
        // non-null because getIsTargetGroup unboxes it.
        progress.setValue(false);
        isTargetGroupInternal.setValue(false);

        // Unit mode is active at this point, so the given unit immediately counts as the selected
        // target.
        if (initUnit != null)
            setTarget(initUnit);
    }


    @Bindable
    public boolean getIsTargetGroup()
    {
        // Never null here, because the constructor sets false and setIsTargetGroup takes a
        // primitive.
        return isTargetGroupInternal.getValue();
    }

    public void setIsTargetGroup(boolean state)
    {
        // The LiveData drives the mediators, and notifyPropertyChanged keeps the data-binding view
        // in step with it.
        isTargetGroupInternal.setValue(state);

        notifyPropertyChanged(BR.isTargetGroup);
    }

    public LiveData<GroupOfUnitShort> getTargetGroup()
    {
        return targetGroupLiveData;
    }

    public LiveData<VM_UnitShort> getTargetUnit()
    {
        return targetUnitLiveData;
    }

    /**
     * Does not switch the mode, so the group is the target only while group mode is on.
     */
    public void setTarget(@NonNull GroupOfUnitShort item)
    {
        targetGroupLiveData.setValue(item);
    }

    public void setTarget(@NonNull VM_UnitShort item)
    {
        targetUnitLiveData.setValue(item);
    }

    public LiveData<Boolean> getIsTargetSelected()
    {
        return isTargetSelected;
    }

    public LiveData<String> getTargetName()
    {
        return targetName;
    }

    /**
     * Returns the name of the target for the current mode. It returns an empty string when the
     * mode or that target is null.
     */
    private String getName()
    {
        return (isTargetGroupInternal.getValue() != null
            ? (isTargetGroupInternal.getValue()
                ? (targetGroupLiveData.getValue() != null ? targetGroupLiveData.getValue().getName() : "")
                : (targetUnitLiveData.getValue()  != null ? targetUnitLiveData.getValue().getName()  : ""))
            : "");
    }

    private boolean getIsSelected()
    {
        return
        (
            isTargetGroupInternal.getValue() != null
                ? (isTargetGroupInternal.getValue()
                    ? targetGroupLiveData.getValue() != null
                    : targetUnitLiveData.getValue()  != null)
                : false
        );
    }

    /**
     * Keeps the template tied to the target's profile. In unit mode, a unit of profile 5 with a
     * template of profile 7 clears the template, while a unit of profile 7 keeps it. With no
     * target for the current mode, the id stays -1 and any template is cleared.
     */
    private void checkTemplateProfileIdValid()
    {
        if (isTargetGroupInternal.getValue() != null)
        {
            long profileId = -1l;

            if (isTargetGroupInternal.getValue())
            {
                 if (targetGroupLiveData.getValue() != null) { profileId = targetGroupLiveData.getValue().getProfileId(); }
            }
            else
            {
                if (targetUnitLiveData.getValue() != null) { profileId = targetUnitLiveData.getValue().getProfileId(); }
            }
            
            // && binds tighter than ||, so a negative id clears the template whatever the
            // template's profile.
            if (profileId < 0 || templateLiveData.getValue() != null && templateLiveData.getValue().getProfileId() != profileId)
                templateLiveData.setValue(null);
        }
        else
            templateLiveData.setValue(null);
    }

    /**
     * Makes the same mode choice as getName but yields -1 when the target for the current mode is
     * missing.
     */
    public long getTargetProfileId()
    {
        return (getIsTargetGroup()
            ? (getTargetGroup().getValue() != null ? getTargetGroup().getValue().getProfileId() : -1l)
            : (getTargetUnit().getValue()  != null ? getTargetUnit().getValue().getProfileId()  : -1l));
    }


    public LiveData<Integer> getReportType()
    {
        return reportType;
    }

    /**
     * Any code outside the three constants falls back to "pdf".
     */
    public String getReportTypeExtension()
    {
        switch (reportType.getValue())
        {
        case REPORT_TYPE_PDF:
            return "pdf";

        case REPORT_TYPE_XLS:
            return "xlsx";

        case REPORT_TYPE_HTML:
            return "html";

        default:
            return "pdf";
        }
    }

    /**
     * Only the selecting call is applied and a deselecting call leaves the type as it is. Moving
     * from XLS to HTML ends on HTML whichever order the two calls arrive in.
     */
    public void setReportType(int value, boolean selectState)
    {
        if (!selectState) return;

        reportType.setValue(value);
    }


    public VM_ReportTemplate getTemplate()
    {
        return templateLiveData.getValue();
    }

    public LiveData<String> getTemplateName()
    {
        return templateName;
    }

    /**
     * The profile match is checked only when the target or mode changes, not when a template is
     * set.
     */
    public void setTemplate(@NonNull VM_ReportTemplate template)
    {
        templateLiveData.setValue(template);
    }


    public LiveData<Boolean> getProgress()
    {
        return progress;
    }

    public LiveData<Boolean> getLoginError()
    {
        return loginError;
    }

    public LiveData<Boolean> getPassError()
    {
        return passError;
    }

    public LiveData<Throwable> getRequestError()
    {
        return requestError;
    }

    public LiveData<Boolean> getIsExecuteEnable()
    {
        return isExecuteEnable;
    }


    @Override
    protected void onCleared()
    {
        super.onCleared();
    }


/** Helpers begin */

    private class WithProgress<T> implements FlowableTransformer<T, T>
    {

        @Override
        public Publisher<T> apply(Flowable<T> upstream)
        {
            return upstream.doOnSubscribe(new Consumer<Subscription>()
            {
                @Override
                public void accept(Subscription subscription) throws Exception
                {
                    progress.setValue(true);
                }

            })
            .doOnComplete(new Action()
            {
                @Override
                public void run() throws Exception
                {
                    progress.setValue(false);
                }

            })
            .doOnError(new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    progress.setValue(false);
                }
            });
        }
    }

/** Helpers end */
}
