/*
 * Splits a list of messages into stops and parkings by speed. calculate walks the messages,
 * opening an interval when speed drops to zero and closing it at the next moving message. It then
 * files each interval by length against the MIN and MAX limits. getStops and getParking return the
 * lists that calculate filled.
 */
package com.selrivio.engine.view_model.utils;

import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.engine.view_model.model.vm_entity.VM_TrackParkingPoint;

import java.util.ArrayList;
import java.util.List;

public class StopsHelper {

    public enum Status{
        stay, move
    }

    /**
     * These defaults are always overwritten by the constructor's limits.
     */
    private int MIN = 60;
    private int MAX = 300;
    private List<VM_Message> messages = new ArrayList<>();
    private ArrayList<VM_TrackParkingPoint> stopsPoints = new ArrayList<>();
    private ArrayList<VM_TrackParkingPoint> parkingPoints = new ArrayList<>();

    public StopsHelper(List<VM_Message> messages, int stopMinTime, int stopMaxTime) {
        MIN = stopMinTime;
        MAX = stopMaxTime;
        this.messages = messages;
    }

    /**
     * With fewer than two messages nothing is added, so both result lists stay empty.
     */
    public void calculate() {
        ArrayList<VM_TrackParkingPoint> bpoints = new ArrayList<>();

        if(messages.size() > 1) {
            Status currStatus;
            VM_Message currmsg = messages.get(0);
            if(currmsg.getSpeed() > 0) {
                currStatus = Status.move;
            } else {
                currStatus = Status.stay;
            }
            // When the list starts in motion, time stays 0, but it is reset before any interval is
            // recorded, because an interval only opens on a zero-speed message.
            long time = currStatus == Status.stay ? currmsg.getTime() : 0;

            for(int i = 1; i < messages.size(); i++) {
                currmsg = messages.get(i);
                float speed = currmsg.getSpeed();

            //есть остановка
            if(speed == 0 && currStatus == Status.move) {
               currStatus = Status.stay;
               time = currmsg.getTime();
            } else if(speed > 0 && currStatus == Status.stay) {
               currStatus = Status.move;
               // The point takes the position of the first moving message after the stop, spanning
               // from the stop's start to that message's time.
               bpoints.add(new VM_TrackParkingPoint(currmsg.getLat(), currmsg.getLon(), time, currmsg.getTime()));
               time = 0;
            }
            }
            // The closing interval ends at the last message's time, so a short final halt may fall
            // below MIN and be dropped.
            if(currStatus == Status.stay) {
                //конец поездки, запомним конец стоянки
                bpoints.add(new VM_TrackParkingPoint(currmsg.getLat(), currmsg.getLon(), time, currmsg.getTime()));
            }
            //берем нужные нам точки
            for(VM_TrackParkingPoint vptrp : bpoints) {
                //если остановка длительнее MAX - значит это стоянка
                if(vptrp.getEndStopTime() - vptrp.getBeginStopTime() > MAX) {
                    // With MIN 60 and MAX 300, a length of 400 is a parking and 200 is a stop.
                    // Exactly 300 counts as a stop, and exactly 60 fits neither list.
                    parkingPoints.add(vptrp);
                }
                //если время стоянки больше MIN, но не больше MAX - это остановка
                if(vptrp.getEndStopTime() - vptrp.getBeginStopTime() > MIN && vptrp.getEndStopTime() - vptrp.getBeginStopTime() <= MAX) {
                    stopsPoints.add(vptrp);
                }
            }
        }
    }

    /**
     * Empty until calculate has run.
     */
    public ArrayList<VM_TrackParkingPoint> getStops() {
        return stopsPoints;
    }

    public ArrayList<VM_TrackParkingPoint> getParking() {
        return parkingPoints;
    }
}
