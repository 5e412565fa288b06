/*
 * Loads a driving-quality mark and chart data for one profile, unit and time range. The
 * constructor starts the request at once. WithProgress toggles progress around it, and the result
 * either fills drivingMark and chartData or posts the failure to requestError. onCleared disposes
 * the request if it is still running.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.vm_entity.VM_DrivingQuality;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DriverQualityChartViewModel extends BaseViewModel {
    /**
     * Starts as Unknown until a result arrives.
     */
    private final MutableLiveData<QualityMark> drivingMark = new MutableLiveData<>();
    private final MutableLiveData<List<VM_DrivingQuality>> chartData ;
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Throwable> requestError;

    /**
     * Starts disposed, so the check in onCleared holds even if the request is never assigned.
     */
    private Disposable requestDisposable;

    /**
     * Initial values are set before executeChart so observers see defaults while loading.
     */
    public DriverQualityChartViewModel(long profileId, String startUnitId, long timeFrom, long timeTo, int masSpeed) {
        drivingMark.setValue(QualityMark.Unknown);

        chartData = new MediatorLiveData<>();
        chartData.setValue(new ArrayList<>());

        progress = new MutableLiveData<>();
        progress.setValue(false);

        requestError = new SingleLiveData<>();
        requestDisposable = Disposables.disposed();

        executeChart(profileId, startUnitId,timeFrom,timeTo,masSpeed);
    }

    public enum QualityMark {
        Unknown,
        Good,
        Normal,
        Bad
    }

    public LiveData<QualityMark> getDrivingMark() {
        return drivingMark;
    }

    public LiveData<List<VM_DrivingQuality>> getChartData() {
        return chartData;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    /**
     * Progress turns on when the request is subscribed and off on completion or error.
     */
    private class WithProgress<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable subscription) throws Exception {
                            DriverQualityChartViewModel.this.progress.setValue(true);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            DriverQualityChartViewModel.this.progress.setValue(false);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            DriverQualityChartViewModel.this.progress.setValue(false);
                        }
                    });
        }
    }

    private void executeChart(long profileId, String startUnitId, long timeFrom,long timeTo,int masSpeed) {
        // Because observeOn comes before compose, the completion, error and result callbacks run
        // on the main thread, as setValue requires.
        requestDisposable = Model.getInstance()
                .getDrivingQuality(profileId,startUnitId,timeFrom,timeTo,masSpeed)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new WithProgress<>())
                .subscribe(new Consumer<Pair<Integer, List<VM_DrivingQuality>>>() {
                    @Override
                    public void accept(Pair<Integer, List<VM_DrivingQuality>> pair) throws Exception {
                        QualityMark mark = QualityMark.Unknown;
                        // A null mark becomes 0. Codes 1, 2 and 3 map to Good, Normal and Bad; any
                        // other code stays Unknown.
                        int markNumber = pair.first != null ? pair.first : 0;
                        switch (markNumber) {
                            case 1:
                                mark = QualityMark.Good;
                                break;
                            case 2:
                                mark = QualityMark.Normal;
                                break;
                            case 3:
                                mark = QualityMark.Bad;
                                break;
                        }
                        // Each result replaces both the mark and the chart list.
                        drivingMark.setValue(mark);
                        chartData.setValue(pair.second);
                    }
                }, new Consumer<Throwable>() {
                    // The error is posted to requestError, and WithProgress has already turned
                    // progress off.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        requestError.setValue(throwable);
                    }
                });
    }

    /**
     * Stops a running request so no callback touches this view model after it is cleared.
     */
    @Override
    protected void onCleared() {
        if (!requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        super.onCleared();
    }
}
