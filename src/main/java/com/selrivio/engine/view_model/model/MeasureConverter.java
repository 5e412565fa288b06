package com.selrivio.engine.view_model.model;

/**
 * Converts between metric and imperial units: km/h and mph, feet and meters.
 */
public class MeasureConverter {

    private static final float MILES_PER_KM = 0.621371f;

    private static final float METERS_PER_FOOT = 0.3048f;

    /**
     * km/h to mph.
     */
    public static float toMiles(int kmh) {
        return kmh * MILES_PER_KM;
    }

    /**
     * mph to km/h.
     */
    public static float toMeters(int mph) {
        return mph / MILES_PER_KM;
    }

    public static float feetToMeters(int feet) {
        return feet * METERS_PER_FOOT;
    }
}
