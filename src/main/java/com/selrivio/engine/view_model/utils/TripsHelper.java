/*
 * Derives movement from a list of messages. getTrips scans a range of indexes and turns each run
 * of speeds above ParkSpeed into a Trip with start and end indexes and times. getInMotionTime adds
 * up the time between consecutive moving samples and drops implausible position jumps.
 * correctTrips and calkDist post-process a trip list by merging short gaps, filtering short trips
 * or summing durations.
 */
package com.selrivio.engine.view_model.utils;

import android.location.Location;

import com.selrivio.engine.view_model.model.vm_entity.VM_Message;

import java.util.ArrayList;
import java.util.List;

public class TripsHelper {

    /**
     * Gaps between trips shorter than this are merged by correctTrips.
     */
    private static final long MIN_PARKING_TIME = 60 * 2;
    /**
     * A speed strictly above this counts as moving; a speed of 1.0 or below counts as standing.
     */
    private static float ParkSpeed = 1.0f;

    public enum Status {
        stay, move
    }

    /**
     * This is an inner class, so it can only be created through a TripsHelper instance.
     */
    public class Trip {
        public int startMovIndex;
        /**
         * The message index at which the trip ended.
         */
        public int indx;
        public long startMovTime;
        public long endMovTime;

        public Trip(int startMovIndex, int indx, long startMovTime, long endMovTime) {
            this.startMovIndex = startMovIndex;
            this.indx = indx;
            this.startMovTime = startMovTime;
            this.endMovTime = endMovTime;
        }

        @Override
        public String toString() {
            return "Trip{" +
                    "startMovIndex=" + startMovIndex +
                    ", indx=" + indx +
                    ", startMovTime=" + startMovTime +
                    ", endMovTime=" + endMovTime +
                    '}';
        }
    }

    private List<VM_Message> messages;

    public TripsHelper(List<VM_Message> messages) {
        this.messages = messages;
    }

    /**
     * Covers every message, from index 0 to size - 1.
     */
    public ArrayList<Trip> getTrips() {
        return getTrips(0, messages.size() - 1);
    }

    /**
     * The range is clamped to the list, and an empty list returns an empty result. The loop stops
     * before index to, so only indexes from through to - 1 are examined.
     */
    public ArrayList<Trip> getTrips(int from, int to) {
        ArrayList<Trip> list = new ArrayList<>();
        if (messages.size() == 0) return list;

        from = Math.max(0, from);
        to = Math.min(messages.size() - 1, to);

        Status currStatus;
        VM_Message currmsg = messages.get(from);
        currStatus = Status.stay;
        long startMovTime = 0;
        int startMovIndex = 0;
        int i;
        // Each change from standing to moving records the start; each change from moving to
        // standing closes a Trip at the current index.
        for (i = from; i < to; i++) {
            currmsg = messages.get(i);
            if (currmsg.getSpeed() > ParkSpeed) {
                if (currStatus == Status.stay) {
                    startMovTime = currmsg.getTime();
                    startMovIndex = i;
                }
                currStatus = Status.move;
            } else {
                if (currStatus == Status.move) {
                    VM_Message endMsg = currmsg;
                    // The trip ends at the first slow message, so its end time is that message's
                    // time.
                    list.add(new Trip(startMovIndex, i, startMovTime, endMsg.getTime()));
                    startMovTime = 0;
                    startMovIndex = 0;
                }
                currStatus = Status.stay;
            }
        }
        // A run still moving when the loop ends is closed with the last examined message's time.
        if (currStatus == Status.move) {
            VM_Message endMsg = currmsg;
            list.add(new Trip(startMovIndex, i, startMovTime, endMsg.getTime()));
        }

        return list;
    }

    /**
     * Sums endMovTime - startMovTime over all trips; for example, trips of 100 and 250 give 350.
     */
    private long calkDist(ArrayList<Trip> trips) {
        long ttime = 0;
        for (Trip trip : trips) {
            ttime += (trip.endMovTime - trip.startMovTime);
        }

        return ttime;
    }


    /**
     * Returns 0 for an empty list. Otherwise the first message only supplies a previous position,
     * and each later one is weighed against its predecessor.
     */
    public long getInMotionTime() {
        if (messages.isEmpty()) return 0;

        Location prevL;
        Location currL = null;
        // A moving first message starts the motion time, though it is not counted below.
        boolean isInMotion = (messages.get(0).getSpeed() > ParkSpeed);
        long motionTimeStart = isInMotion ? messages.get(0).getTime() : -1;
        long motionTimeLong = 0;

        for (VM_Message message : messages) {
            prevL = currL;
            currL = new Location("");
            currL.setLatitude(message.getLat());
            currL.setLongitude(message.getLon());
            currL.setTime(message.getTime());

            // первая точка и скачки со скоростью больше 50 не учитываются
            if (prevL == null) continue;
            // The speed is the distance in metres divided by the getTime difference. With float
            // division, a zero time step gives Infinity or NaN.
            float dist = prevL.distanceTo(currL);
            long timeSpent = message.getTime() - prevL.getTime();
            double speed = dist / timeSpent;

            // This is written as !(speed <= 50) so that NaN, which fails every comparison, is
            // skipped along with jumps above 50. A skipped sample leaves motionTimeStart
            // unchanged, so the next accepted moving sample counts the whole gap.
            if (!(speed <= 50)) continue;

            if (message.getSpeed() > ParkSpeed) {
                isInMotion = true;
                if (motionTimeStart == -1) motionTimeStart = message.getTime();
                // For moving samples at times 100 and 110, this adds 10 and moves the start to
                // 110.
                motionTimeLong += (message.getTime() - motionTimeStart);
                motionTimeStart = message.getTime();
            } else {
                // The interval up to the first slow sample still counts as motion; after it,
                // timing stops until the next moving sample.
                if (isInMotion) {
                    motionTimeLong += (message.getTime() - motionTimeStart);
                }
                motionTimeStart = -1;
                isInMotion = false;
            }
        }

        return motionTimeLong;
    }

    /**
     * In stay mode, adjacent trips are merged when the stand between them is shorter than
     * MIN_PARKING_TIME. In any other mode, only trips longer than 120 are kept.
     */
    private ArrayList<Trip> correctTrips(ArrayList<Trip> trips, Status status) {
        ArrayList<Trip> corrTrips = new ArrayList<>();

        Trip prevT = null;
        if (status == Status.stay) {
            for (Trip trip : trips) {
                if (prevT != null) {
                    // For example, a trip ending at 1000 and the next starting at 1090 leave a 90
                    // gap, below 120, so one trip now spans from the first start to the second
                    // end.
                    if (trip.startMovTime - prevT.endMovTime < MIN_PARKING_TIME) {
                        prevT = new Trip(prevT.startMovIndex, trip.indx, prevT.startMovTime, trip.endMovTime);
                    } else {
                        corrTrips.add(prevT);
                        prevT = trip;
                    }
                } else {
                    prevT = trip;
                }
            }
            if (prevT != null) {
                corrTrips.add(prevT);
            }
        } else {
            for (Trip trip : trips) {
                // A trip lasting exactly 120 is dropped.
                if (trip.endMovTime - trip.startMovTime > 60 * 2) {
                    corrTrips.add(trip);
                }
            }
        }
        return corrTrips;
    }
}
