/*
 * Holds the unit a driver-quality screen targets and derives screen state from it. The unit lives
 * in targetUnitLiveData. Two mediators follow it: targetName republishes the unit's name, or an
 * empty string when there is no unit, and isExecuteEnable is true while a unit is set. The
 * constructor wires both mediators before it applies the optional initial unit, so that first
 * value reaches them too. WithProgress is a stream transformer that turns progress on at
 * subscription and off on completion or error.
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

public class DriverQualityViewModel extends BaseTimeIntervalViewModel implements TargetObjectVM {

    /**
     * Single source of truth for the target. Both mediators derive from it, and setTarget writes
     * it.
     */
    private final MutableLiveData<VM_UnitShort> targetUnitLiveData = new MutableLiveData<>();
    /**
     * Recomputed from the current unit on every target change instead of from the value passed to
     * the observer, so a null unit gives "".
     */
    private final MediatorLiveData<String> targetName = new MediatorLiveData<>();

    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Boolean> loginError;
    private final SingleLiveData<Boolean> passError;
    private final SingleLiveData<Throwable> requestError;
    private final MediatorLiveData<Boolean> isExecuteEnable;

    public DriverQualityViewModel(VM_UnitShort initUnit){
        // Sources are registered before setTarget below, so an initial unit also drives targetName
        // and isExecuteEnable once they are observed.
        targetName.addSource(targetUnitLiveData, new Observer<VM_UnitShort>() {
            @Override
            public void onChanged(VM_UnitShort unitForList) {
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
            public void onChanged(VM_UnitShort vm_unitShort) {
                // True exactly when a unit is set. For example, setTarget(null) makes it false.
                isExecuteEnable.setValue(targetUnitLiveData.getValue() != null && targetUnitLiveData.getValue() != null);
            }
        });
        if(initUnit != null) {
            setTarget(initUnit);
        }
    }

    public LiveData<VM_UnitShort> getTargetUnit(){
        return targetUnitLiveData;
    }

    @Override
    public void setTarget(VM_UnitShort item){
        targetUnitLiveData.setValue(item);
    }
    @Override
    public LiveData<String> getTargetName(){
        return targetName;
    }

    /**
     * Falls back to an empty string so targetName never carries null.
     */
    private String getName(){
        return targetUnitLiveData.getValue() != null ? targetUnitLiveData.getValue().getName() : "";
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
     * Wraps a Flowable so progress is true from subscription until completion or error.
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
                    .doOnComplete(new io.reactivex.functions.Action() {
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
