/*
 * Map overlay that keeps a flat, ordered list of markers and forwards drawing and touch handling
 * to each of them in list order, with no grouping despite the class name. Markers are added one by
 * one, read back by index or as the live list, and removed all at once with clear. Drawing visits
 * the markers in list order, so a later marker is painted over an earlier one. Tap, long-press and
 * touch events go to the markers in the same order, and the first marker that reports the event
 * handled stops the loop.
 */
package com.selrivio.tracking.m.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Manages a list of {@link org.osmdroid.views.overlay.Marker} to display on the {@link MapView}.
 * @see org.osmdroid.views.overlay.Marker
 *
 */
public class ParkingMarkersClusterer extends Overlay {
    // ===========================================================
    // Fields
    // ===========================================================

    protected ArrayList<Marker> mItems = new ArrayList<Marker>();

    // ===========================================================
    // Constructors
    // ===========================================================

    public ParkingMarkersClusterer(Context ctx) {
        super(ctx);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public void add(final Marker item) {
        // Duplicates are kept, so a marker added twice is drawn twice and asked twice about each
        // event.
        mItems.add(item);
    }

    /**
     * Get an {@link org.osmdroid.views.overlay.Marker} from the list of items.
     *
     * @param position The index of the item to retrieve.
     * @return The item instance.
     *
     */
    public Marker getItem(final int position) {
        // Plain ArrayList access: an index outside 0 to size minus one throws
        // IndexOutOfBoundsException.
        return mItems.get(position);
    }

    /**
     * Get the list of all items.
     *
     * @return The item instances list.
     */
    public ArrayList<Marker> getItems() {
        // Returns the overlay's own list, not a copy, so adding to or removing from it changes
        // what is drawn and what receives events.
        return mItems;
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
        // The shadow flag is passed through unchanged; each marker decides what to draw for it.
        for (Marker item : mItems) {
            item.draw(canvas,mapView,shadow);
        }
    }

    /**
     * Taps go to markers in drawing order, so where markers overlap, the one painted underneath is
     * asked first. Returns false when no marker takes the tap, which leaves the event to other
     * overlays.
     */
    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event, final MapView mapView) {
        for (Marker item : mItems) {
            final boolean eventHandled = item.onSingleTapConfirmed(event, mapView);

            if (eventHandled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same first-handler-wins loop as the single tap, applied to long presses.
     */
    @Override
    public boolean onLongPress(final MotionEvent event, final MapView mapView) {
        for (Marker item : mItems) {
            final boolean eventHandled = item.onLongPress(event, mapView);

            if (eventHandled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every touch event is offered to the markers in list order until one of them consumes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        for (Marker item : mItems) {
            final boolean eventHandled = item.onTouchEvent(event, mapView);

            if (eventHandled) {
                return true;
            }
        }

        return false;
    }

    public void clear() {
        mItems.clear();
    }
}
