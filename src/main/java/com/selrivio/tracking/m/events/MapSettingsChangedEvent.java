package com.selrivio.tracking.m.events;

/**
 * Posted on the EventBus by MapSettingFragment when a map setting changes: 0 map type, 1 traffic,
 * 2 geofences visibility. The map fragments re-read that setting from MainPrefs.
 */
public class MapSettingsChangedEvent {

    private final int changeType;

    public MapSettingsChangedEvent(int changeType) {
        this.changeType = changeType;
    }

    public int getChangeType() {
        return changeType;
    }
}
