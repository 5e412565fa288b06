/*
 * Declares two no-argument callbacks, getTargetGroup and getTargetUnit, for implementers to
 * supply.
 */
package com.selrivio.tracking.m.ui.fragment;

public interface TargetPicker {
    void getTargetGroup();
    void getTargetUnit();
}
