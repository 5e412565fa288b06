/*
 * Holds one target unit in LiveData and derives two values from it through MediatorLiveData
 * sources, the display name and an execute-enabled flag, both recomputed whenever the target
 * changes. It also exposes a progress flag and one-shot login, password and request error
 * channels. The constructor wires both mediators to targetUnitLiveData before applying any initial
 * target.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class TracksViewModel extends BaseTimeIntervalViewModel implements TargetObjectVM {
    private final MutableLiveData<VM_UnitShort> targetUnitLiveData;
    private final MediatorLiveData<String> targetName = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Boolean> loginError;
    private final SingleLiveData<Boolean> passError;
    private final SingleLiveData<Throwable> requestError;
    private final MediatorLiveData<Boolean> isExecuteEnable;

    public TracksViewModel(VM_UnitShort targetUnit) {

        this.targetUnitLiveData = new MutableLiveData<>();
        targetName.addSource(targetUnitLiveData, new Observer<VM_UnitShort>() {
            @Override
            public void onChanged(VM_UnitShort unitForList) {
                // getName maps a null target to an empty string; like any MediatorLiveData, this
                // only runs while targetName has active observers.
                targetName.setValue(getName());
            }
        });
        progress = new MutableLiveData<>();
        progress.setValue(false);
        loginError = new SingleLiveData<>();
        passError = new SingleLiveData<>();
        requestError = new SingleLiveData<>();

        isExecuteEnable = new MediatorLiveData<>();

        isExecuteEnable.addSource(targetUnitLiveData, new Observer<VM_UnitShort>() {
            @Override
            public void onChanged(VM_UnitShort unitForList) {
                // Becomes true whenever a non-null target is set and false when it is cleared.
                isExecuteEnable.setValue(
                        targetUnitLiveData.getValue() != null
                                && targetUnitLiveData.getValue() != null);
            }
        });

        // With no initial target, targetUnitLiveData never gets a value, so neither mediator emits
        // until setTarget is called.
        if (targetUnit != null) {
            setTarget(targetUnit);
        }
    }

    public LiveData<VM_UnitShort> getTargetUnit() {

        return targetUnitLiveData;
    }

    @Override
    public void setTarget(VM_UnitShort item) {

        // setValue must be called on the main thread; both mediators recompute from this value.
        targetUnitLiveData.setValue(item);
    }

    @Override
    public LiveData<String> getTargetName() {
        return targetName;
    }

    private String getName() {

        // Reads the current value twice; both reads happen on the main thread, where the value is
        // set.
        return targetUnitLiveData.getValue() != null
                ? targetUnitLiveData.getValue().getName() : "";
    }

    public LiveData<Boolean> getProgress() {

        return progress;
    }

    public LiveData<Boolean> getLoginError() {

        return loginError;
    }

    public LiveData<Boolean> getPassError() {

        return passError;
    }

    public LiveData<Throwable> getRequestError() {

        return requestError;
    }

    public LiveData<Boolean> getIsExecuteEnable() {

        return isExecuteEnable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Same progress pattern as in SelectZonesViewModel: true on subscribe, false on completion or
     * error.
     */
    private class WithProgress<T> implements FlowableTransformer<T, T> {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {

            return upstream
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            progress.setValue(true);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            progress.setValue(false);

                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            progress.setValue(false);
                        }
                    });

        }

    }
}
