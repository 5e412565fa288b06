/*
 * Declares four callbacks for the start and finish date and time, each given a Long selection.
 */
package com.selrivio.tracking.m.ui.fragment;

public interface TimeIntervalPicker {
    void startDateClicked(Long selection);
    void startTimeClicked(Long selection);
    void finishDateClicked(Long selection);
    void finishTimeClicked(Long selection);
}
