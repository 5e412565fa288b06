/*
 * Keeps a time range (timeFrom, timeTo, in seconds) plus the preset that produced it, for bound
 * views. setFastInterval turns a preset into bounds; the day presets use local midnight, and the
 * other presets count back from now. The setters store values in LiveData and notify bindings. The
 * constructor selects INTERVAL_TODAY, so the range is set from the start.
 */
package com.selrivio.engine.view_model.view_model;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import java.util.TimeZone;

public abstract class BaseTimeIntervalViewModel extends BaseViewModel{
    public static final int INTERVAL_TODAY = 0;
    public static final int INTERVAL_YESTERDAY = 1;
    public static final int INTERVAL_3DAY = 2;
    public static final int INTERVAL_WEEK = 3;
    private static final int SECONDS_IN_DAY = 24 * 60 * 60;

    private final MutableLiveData<Integer> fastIntervalLive = new MutableLiveData<>();
    private final MutableLiveData<Long> timeFromLive = new MutableLiveData<>();
    private final MutableLiveData<Long> timeToLive = new MutableLiveData<>();

    public BaseTimeIntervalViewModel() {
        setFastInterval(INTERVAL_TODAY,true);
    }

    @Bindable
    public Integer getFastInterval() {
        return fastIntervalLive.getValue();
    }

    /**
     * When state is false, nothing changes.
     */
    public void setFastInterval(Integer time,boolean state) {
        if(!state) return;

        // Seconds since the epoch; every bound below is in seconds.
        long timeCurrent= System.currentTimeMillis()/1000;

        // getOffset includes the daylight saving shift in effect at the current moment, so the
        // day boundaries follow local midnight.
        long offsetMillis = TimeZone.getDefault().getOffset(timeCurrent*1000);
        // начало текущих суток по местному времени (без учета смещения)
        long timeDayStart = (timeCurrent + offsetMillis/1000)/SECONDS_IN_DAY*SECONDS_IN_DAY;

        // With timeCurrent 90000 and an offset of 10800 s, timeDayStart is 86400. TODAY then spans
        // 75600 to 161940, which is local midnight to 23:59. YESTERDAY spans 75600 - 86400 to
        // 75540.
        switch (time) {
            case INTERVAL_TODAY:
                setTimeFrom(timeDayStart-offsetMillis/1000);
                setTimeTo(timeDayStart + SECONDS_IN_DAY - 60-offsetMillis/1000);
                break;
            case INTERVAL_YESTERDAY:
                setTimeFrom(timeDayStart -SECONDS_IN_DAY-offsetMillis/1000);
                setTimeTo(timeDayStart - 60-offsetMillis/1000);
                break;
            case INTERVAL_3DAY:
                // These are rolling windows that end now, not day-aligned ones. An unknown preset
                // leaves the times unchanged, though it is still stored.
                setTimeFrom(timeCurrent - SECONDS_IN_DAY*3);
                setTimeTo(timeCurrent);
                break;
            case  INTERVAL_WEEK:
                setTimeFrom(timeCurrent - SECONDS_IN_DAY*7);
                setTimeTo(timeCurrent);
                break;
        }
        // Tells bound views to reread both bounds after the switch.
        notifyPropertyChanged(com.selrivio.engine.BR.timeFrom);
        notifyPropertyChanged(com.selrivio.engine.BR.timeTo);
        fastIntervalLive.setValue(time);
    }

    @Bindable
    public Long getTimeFrom() {
        return timeFromLive.getValue();
    }

    public void setTimeFrom(long timeFrom) {
        timeFromLive.setValue(timeFrom);
        notifyPropertyChanged(com.selrivio.engine.BR.timeFrom);
    }

    @Bindable
    public Long getTimeTo() {
        return timeToLive.getValue();
    }

    public void setTimeTo(long timeTo) {
        timeToLive.setValue(timeTo);
        notifyPropertyChanged(com.selrivio.engine.BR.timeTo);
    }
}
