/*
 * Checks two track calculators on short, hand-built message lists starting at T0. StopsHelper
 * needs calculate before its stop and parking lists are read; TripsHelper's in-motion time is read
 * directly. The cases cover a stay that runs to the last message, a message reached too fast that
 * is skipped, and a track whose first message is already moving.
 */
package com.selrivio.engine.view_model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrivio.engine.view_model.model.vm_entity.VM_Message;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackHelpersTest {
    private static final long T0 = 1_700_000_000L;

    /**
     * Course and the remaining constructor values are zero; only position, time and speed matter
     * to these helpers.
     */
    private static VM_Message message(double lat, double lon, long time, float speed) {
        VM_Message message = new VM_Message(lat, lon, 0, time, 0f, 0);
        message.setSpeed(speed);
        return message;
    }

    @Test
    public void aStayAtTheEndOfTheTrackLastsUntilTheLastMessage() {
        // The unit stops at T0+100 and stays at the same point until T0+500; the stay of 400
        // seconds is reported as one parking, not as a stop.
        StopsHelper helper = new StopsHelper(Arrays.asList(
                message(0, 0, T0, 10),
                message(0, 0.001, T0 + 100, 0),
                message(0, 0.001, T0 + 200, 0),
                message(0, 0.001, T0 + 500, 0)), 60, 300);
        helper.calculate();

        assertTrue(helper.getStops().isEmpty());
        assertEquals(1, helper.getParking().size());
        assertEquals(T0 + 100, helper.getParking().get(0).getBeginStopTime());
        // The parking ends at the last message's time, T0+500, even though no moving message
        // follows it.
        assertEquals(T0 + 500, helper.getParking().get(0).getEndStopTime());
    }

    @Test
    public void timeInMotionSkipsMessagesReachedFasterThan50MetersPerSecond() {
        // The third message jumps one degree of latitude, about 111 km, in 10 seconds, far above
        // 50 m/s, so it is skipped; counting runs from T0 to T0+300, giving 300 seconds.
        TripsHelper helper = new TripsHelper(Arrays.asList(
                message(0, 0, T0, 10),
                message(0, 0.001, T0 + 100, 10),
                message(1, 0.001, T0 + 110, 0),
                message(0, 0.002, T0 + 200, 10),
                message(0, 0.003, T0 + 300, 0)));

        assertEquals(300, helper.getInMotionTime());
    }

    @Test
    public void timeInMotionStartsAtAMovingFirstMessage() {
        // The first message already has speed 30, so motion counts from T0 until the stop at
        // T0+60, giving 60 seconds.
        TripsHelper helper = new TripsHelper(Arrays.asList(
                message(0, 0, T0, 30),
                message(0, 0.001, T0 + 60, 0),
                message(0, 0.001, T0 + 180, 0)));

        assertEquals(60, helper.getInMotionTime());
    }
}
