/*
 * Declares two no-argument callbacks, zoomIn and zoomOut, for implementers to supply.
 */
package com.selrivio.tracking.m.ui.fragment;

public interface ZoomMapHandler {
    void zoomOut();
    void zoomIn();
}
