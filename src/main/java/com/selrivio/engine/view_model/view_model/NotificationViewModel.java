/*
 * Shows paged notifications for one profile, or for every profile when no id is given, and lets
 * the screen start a server refresh of the last 31 days. init builds the paged list once from the
 * model's paging source and maps each entity to a Notif row. refreshNotificationsList runs
 * separately and only drives the progress flag and the error event, so new data has to reach the
 * list through the paging source, not through the request result. The single
 * updateNotificationsSubscription is shared by the refresh, its onSubscribe callback and
 * onCleared, so a new refresh always cancels the previous one.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;

import com.selrivio.engine.view_model.model.Model;
import com.selrivio.engine.view_model.model.entity.Notification;
import com.selrivio.engine.view_model.utils.SingleLiveData;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class NotificationViewModel extends BaseViewModel {

    /**
     * -1 means no profile was given, and refreshNotificationsList then asks for notifications of
     * every profile; a value of 0 or more selects that profile's request.
     */
    private long mProfileId = -1;
    private LiveData<PagedList<Notif>> notificationsPaged;
    /**
     * Starts as an already-disposed handle so the isDisposed checks work before the first refresh;
     * afterwards it holds the running update request.
     */
    Disposable updateNotificationsSubscription = Disposables.disposed();
    private final MutableLiveData<Boolean> progress;
    private final SingleLiveData<Throwable> requestError;


    public NotificationViewModel(Long profileId) {
        progress = new MutableLiveData<>();
        progress.setValue(false);
        requestError = new SingleLiveData<>();

        // A null profile id leaves mProfileId at -1.
        if(profileId != null) mProfileId = profileId;

        init();
    }

    private void init() {
        // Pages hold 20 rows, and the next page loads when the visible position is within 10 rows
        // of the loaded end; placeholders let the list report its full size before every row is
        // loaded.
        final PagedList.Config config = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(20).build();

        // Each Notification from the paging source is mapped to a Notif, so the list holds view
        // rows rather than model entities; the source receives -1 when no profile id was passed.
        notificationsPaged = new LivePagedListBuilder<>(Model.getInstance().
                getNotificationsPaging(mProfileId)
                .map(new Function<Notification, Notif>() {
                    @Override
                    public Notif apply(Notification input){
                        return new Notif(input);
                    }
                }), config)
                .setInitialLoadKey(0)
                .build();
    }

    public LiveData<PagedList<Notif>> getNotificationsPaged() {
        return notificationsPaged;
    }

    /**
     * Cancels any update still running, then asks the model to fetch the notification window; the
     * returned ids are not used, and only progress and requestError change.
     */
    public void refreshNotificationsList() {
        if (!updateNotificationsSubscription.isDisposed())
            updateNotificationsSubscription.dispose();

        // Both bounds are seconds since the epoch; 86400 * 31 = 2,678,400 seconds, so an endDate
        // of 1,700,000,000 gives a startDate of 1,697,321,600.
        long endDate = System.currentTimeMillis() / 1000;
        long startDate = endDate - 86400 * 31;

        Flowable<List<Long>> request;

        if(mProfileId >= 0) {
            request = Model.getInstance().updateNotifications(mProfileId, startDate, endDate);
        } else {
            request = Model.getInstance().updateNotifications(startDate, endDate);
        }

        // observeOn sits before WithProgress, so completion and errors reach its setValue calls on
        // the main thread, which setValue requires; the subscribe step runs on the calling thread.
        request.observeOn(AndroidSchedulers.mainThread()).compose(new WithProgress<List<Long>>()).toObservable().subscribe(new Observer<List<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the handle of this request so a later refresh or onCleared can cancel it.
                if (!updateNotificationsSubscription.isDisposed())
                    updateNotificationsSubscription.dispose();
                updateNotificationsSubscription = d;
            }

            @Override
            public void onNext(List<Long> data) {
            }

            @Override
            public void onError(Throwable e) {
                // progress is already false here, because WithProgress's doOnError runs upstream
                // of this observer.
                requestError.setValue(e);
            }

            @Override
            public void onComplete() {
            }

        });
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Throwable> getRequestError() {
        return requestError;
    }

    /**
     * Wraps a request so progress is true from subscription until it completes or fails.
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

    @Override
    protected void onCleared() {
        // Cancels an in-flight update so its callbacks do not write progress or requestError after
        // the ViewModel is cleared.
        if (!updateNotificationsSubscription.isDisposed())
            updateNotificationsSubscription.dispose();

        super.onCleared();
    }

    /**
     * The id has no setter, so a row keeps its identity while time and message can change.
     */
    public static class Notif {
        private long id;
        private long time;
        private String message;

        public Notif(Notification source) {
            id = source.getId();
            time = source.getTime();
            message = source.getMsg();
        }

        public Notif(long id, long time, String msg) {
            this.id = id;
            this.time = time;
            this.message = msg;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }

        /**
         * Compares id, time and message, counting two null messages as equal; DIFF_CALLBACK uses
         * this for its content check.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Notif notif = (Notif) o;

            if (id != notif.id) return false;
            if (time != notif.time) return false;
            return message != null ? message.equals(notif.message) : notif.message == null;
        }

        @Override
        public int hashCode() {
            // Each long is folded into 32 bits by XOR of its high and low halves, so id 1 gives 1;
            // then each field is mixed in with the multiplier 31. The same three fields as in
            // equals are used, so equal rows get equal hashes.
            int result = (int) (id ^ (id >>> 32));
            result = 31 * result + (int) (time ^ (time >>> 32));
            result = 31 * result + (message != null ? message.hashCode() : 0);
            return result;
        }

        /**
         * Rows are matched by id alone, then compared on all fields to decide whether to redraw; a
         * row whose id stays the same but whose message changed counts as the same item with
         * changed content.
         */
        public static DiffUtil.ItemCallback<Notif> DIFF_CALLBACK = new DiffUtil.ItemCallback<Notif>() {

            @Override
            public boolean areItemsTheSame(@NonNull Notif oldItem, @NonNull Notif newItem) {
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Notif oldItem, @NonNull Notif newItem) {
                return oldItem.equals(newItem);
            }
        };
    }
}
