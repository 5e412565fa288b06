/*
 * Declares one no-argument callback, showLocation, for implementers to supply.
 */
package com.selrivio.tracking.m.ui.fragment;

public interface LocationHandler {
    void showLocation();
}
