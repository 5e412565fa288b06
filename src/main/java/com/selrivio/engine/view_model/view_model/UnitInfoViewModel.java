/*
 * Keeps the state for a screen that shows one unit and sends commands to it. The constructor loads
 * the unit's details once, startUpdate can poll them on a timer, and executeCommand sends the text
 * held in commandTemplate and commandExtra. Each Model Flowable is observed on the main thread and
 * feeds LiveData that the view observes: progress, the item, and one-shot results and errors. The
 * command-enable flag is derived from commandTemplate and sendingInProgress. The initial load and
 * the timer share updateDisposable, so stopUpdate cancels whichever of the two was stored last.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.ModelPreferences;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class UnitInfoViewModel extends BaseViewModel {

    /**
     * Starts as an already-disposed handle, so it is not null before the constructor assigns the
     * initial load.
     */
    Disposable updateDisposable = Disposables.disposed();

    /**
     * item
     * command text filed
     * command execute enable
     * isSending
     */
    private final MutableLiveData<VM_UnitInfo> item = new MutableLiveData<>();
    private final MutableLiveData<String> commandTemplate = new MutableLiveData<>();
    private final MutableLiveData<String> commandExtra = new MutableLiveData<>();
    /**
     * Starts false because a null value makes isIdle false in the enable check, which would block
     * every command until one had been sent.
     */
    private final MediatorLiveData<Boolean> sendingInProgress = new MediatorLiveData<Boolean>(){{
        setValue(false);
    }};
    /**
     * Collects every command subscription so that onCleared can cancel any that are still running.
     */
    private CompositeDisposable commandQuery = new CompositeDisposable();

    /**
     * True only when no command is being sent and the template is non-empty. For example, template
     * "X" while idle gives true, the same template during a send gives false, and an empty
     * template gives false. MediatorLiveData forwards its source changes only while it has an
     * active observer.
     */
    private final MediatorLiveData<Boolean> isCommandExecuteEnable = new MediatorLiveData<>();
    {
        // Both observers ignore their argument and recompute from the current values of both
        // sources, so whichever source changes, the result is the same.
        isCommandExecuteEnable.addSource(commandTemplate, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                final boolean isIdle = sendingInProgress.getValue() != null && !sendingInProgress.getValue();
                final boolean isValid = commandTemplate.getValue() != null && !commandTemplate.getValue().isEmpty();

                isCommandExecuteEnable.setValue(isIdle && isValid);
            }
        });
        isCommandExecuteEnable.addSource(sendingInProgress, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                final boolean isIdle = sendingInProgress.getValue() != null && !sendingInProgress.getValue();
                final boolean isValid = commandTemplate.getValue() != null && !commandTemplate.getValue().isEmpty();

                isCommandExecuteEnable.setValue(isIdle && isValid);
            }
        });
    }

    /**
     * Starts false; WithProgress sets it to true when the initial load subscribes.
     */
    private final MutableLiveData<Boolean> progress = new MutableLiveData<Boolean>(){{
        setValue(false);
    }};
    private final MutableLiveData<Boolean> showParams = new MutableLiveData<>();
    private final SingleLiveData<Boolean> actionCommandResult = new SingleLiveData<>();
    private final SingleLiveData<Throwable> requestError = new SingleLiveData<>();

    /**
     * Supplies the profile and origin ids for every Model call.
     */
    VM_UnitShort mitem;

    /**
     * The subscription starts at once. Each loaded item receives the inherited useMetricSystem
     * flag before it is published, and a failure is sent to requestError as a one-shot event.
     */
    public UnitInfoViewModel(VM_UnitShort item) {
        this.mitem = item;
        /**
         * 1. get item by object id
         * 2. emmit item in item live data
         */
        updateDisposable = Model.getInstance().updateUnit(mitem.getProfileId(), mitem.getOriginId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<VM_UnitInfo>())
                .subscribe(new Consumer<VM_UnitInfo>() {
                    @Override
                    public void accept(VM_UnitInfo vm_unitInfo) throws Exception {
                        vm_unitInfo.setMetric(UnitInfoViewModel.this.useMetricSystem);
                        UnitInfoViewModel.this.item.setValue(vm_unitInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestError.setValue(throwable);
                    }
                });
        // Read once here, so a later change to the preference does not reach an existing instance.
        showParams.setValue(ModelPreferences.getInstance().getIsUnitParamsOn());
    }

    /**
     * Does nothing unless auto refresh is on. The first tick waits one full interval, so an
     * interval of 30 gives refreshes at 30 s, 60 s and so on. LATEST drops ticks that arrive while
     * a request is still running. Because concatMap starts the next request only after the
     * previous one completes, requests never overlap, and one that never completes stalls every
     * later refresh.
     */
    public void startUpdate(){
        /**
         *  1. get update timer interval from preferences
         *          - if interval is off, then don't start timer
         *  2. start timer
         *  3. emit item in item live data
         */
        if (ModelPreferences.getInstance().getAutoRefresh()){
            long interval = ModelPreferences.getInstance().getRefreshInterval();
            updateDisposable =  Observable.interval(interval, interval, TimeUnit.SECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .concatMap(new Function<Long, Publisher<VM_UnitInfo>>() {
                        @Override
                        public Publisher<VM_UnitInfo> apply(Long aLong) throws Exception {
                            // a failed refresh is skipped, the timer keeps running
                            return Model.getInstance().updateUnit(mitem.getProfileId(), mitem.getOriginId())
                                    .onErrorResumeNext(Flowable.<VM_UnitInfo>empty());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VM_UnitInfo>() {
                        @Override
                        public void accept(VM_UnitInfo vm_unitInfo) throws Exception {
                            if (vm_unitInfo != null) {
                                vm_unitInfo.setMetric(UnitInfoViewModel.this.useMetricSystem);
                                item.setValue(vm_unitInfo);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Disposes whatever updateDisposable currently holds; a second call does nothing because the
     * handle is already disposed.
     */
    public void stopUpdate(){
        /**
         * 1. stop timer request
         */
        if (updateDisposable != null){
            if (!updateDisposable.isDisposed())
                updateDisposable.dispose();
        }
    }


    public LiveData<VM_UnitInfo> getItem() {
        return item;
    }

    public MutableLiveData<String> getCommandTemplate() {
        return commandTemplate;
    }

    public MutableLiveData<String> getCommandExtra() {
        return commandExtra;
    }

    /**
     * Reads the template and extra values at the moment of the call. Setting sendingInProgress to
     * true on subscribe disables execution through the mediator until completion or error sets it
     * back to false. Each value the Flowable emits goes to actionCommandResult as a one-shot
     * event.
     */
    public void executeCommand() {
        Disposable disposable = Model.getInstance().executeCommand(mitem.getProfileId(), mitem.getOriginId(), commandTemplate.getValue(), commandExtra.getValue())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        sendingInProgress.setValue(true);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        sendingInProgress.setValue(false);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        actionCommandResult.setValue(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendingInProgress.setValue(false);
                        requestError.setValue(throwable);
                    }
                });
        // Once onCleared has disposed the composite, any disposable added to it afterwards is
        // disposed immediately.
        commandQuery.add(disposable);
    }

    public LiveData<Boolean> isCommandExecuteEnable() {
        return isCommandExecuteEnable;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Boolean> getShowParams() {
        return showParams;
    }

    public LiveData<Boolean> getActionCommandResult() {
        return actionCommandResult;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (!commandQuery.isDisposed())
            commandQuery.dispose();
    }

    /**
     * Unlike WithProgress, also clears progress on every item. The indicator therefore hides once
     * the first value arrives, even if the stream stays open.
     */
    private class WithProgressForFirst<T> implements FlowableTransformer<T, T>{
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream
                    .doOnNext(new Consumer<T>() {
                        @Override
                        public void accept(T t) throws Exception {
                            progress.setValue(false);
                        }
                    })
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

    /**
     * Keeps progress true from subscription until completion or error; items emitted in between do
     * not change it.
     */
    private class WithProgress<T> implements FlowableTransformer<T, T>{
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
