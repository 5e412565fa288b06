/*
 * Holds the app's settings as a Kotpref singleton, where each delegated property reads and writes
 * one SharedPreferences entry under its key and falls back to its default when nothing is stored.
 * Kotpref must be initialised before this object is first touched, because the default for
 * trackColor reads context resources while the object is being built.
 */
package com.selrivio.tracking.m

import com.chibatching.kotpref.KotprefModel

object MainPrefs: KotprefModel() {

    var firebaseToken by stringPref()
    var loginHint by stringPref()

    /**
     * An explicit key stores the value under that string rather than the property name, so
     * renaming the property keeps values already saved, but changing the key string loses them.
     */
    var lastEnteredDns by stringPref(key = "defDns")
    var lastEnteredServer by stringPref(key = "defServer")

    var logLevel by stringPref(
            default = "all",
            key = "log_level"
    )

    var mapType by stringPref(key = "map_type")
    /**
     * The default is the first entry of the track_color_values array resource, so it changes if
     * that array is reordered.
     */
    var trackColor by intPref(
            default = context.resources.getIntArray(R.array.track_color_values).first(),
            key = "track_color")
    var trackWidth by intPref(
            default = 5,
            key = "track_width")
    var trackParking by booleanPref(
            default = true,
            key = "track_parking")
    var trackStops by booleanPref(
            default = true,
            key = "track_stops")
    var trackDirection by booleanPref(
            default = true,
            key = "track_direction")

    /**
     * With no key given, Kotpref stores the value under the property name, so renaming this
     * property drops the saved value.
     */
    var trafficSwitch by booleanPref(default = false)
    var drivingQualitySpeed by intPref(120, "driver_speed")

    var mapLastZoomLevel by floatPref(-1F, "map_last_zoom")
    var mapLastPositionLong by floatPref(0F, "map_last_long")
    var mapLastPositionLat by floatPref(0F, "map_last_lat")

    //Блок свойств трекера
    var trackerSwitchService by booleanPref(false, "tracker_switch_service")
    /**
     * Keys such as this one must stay spelled exactly as they are, or values written by installed
     * copies are no longer found.
     */
    var trackerOnline by booleanPref(false, "tracker_onlaine")
    var trackerSwitchBlackBox by booleanPref(false, "tracker_switch_blackbox")
    var trackerInterval by intPref(10, "tracker_interval")
    var trackerUid by stringPref("", "tracker_uid")
    var trackerServerType by stringPref("gelios_hosting", "tracker_server_type")
    var trackerIp by stringPref("203.0.113.10", "tracker_ip")
    var trackerPort by intPref(20101, "tracker__port")
    var trackerPosition by stringPref("", key = "last")

    var automaticUpdate by booleanPref(default = true, key = "automatic_update")
    var refreshInterval by intPref(20, "refresh_interval")
    var showMyPosition by booleanPref(false, "show_my_pos")
    var showPushNotify by booleanPref(true, "show_push_notify")
    var showUnitParams by booleanPref(true, "s_params")

    var showGeofencies by booleanPref(false)
    var showPois by booleanPref(false)


    var isMeasureMetricDefault by booleanPref(default = true, key = "metric")

    var selectAllUnits by booleanPref()
    var selectAllZones by booleanPref()

    /**
     * No default is given, so both flags read false until they are first written.
     */
    var firebaseTokenSended by booleanPref()
    var firebaseTokenCompleted by booleanPref()
}
