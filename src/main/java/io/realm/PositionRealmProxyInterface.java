package io.realm;


/**
 * Written by hand in the style of the interface that Realm's annotation processor generates for
 * ru.rallerel.gelios.tracker.core.model.Position (no processor runs in this build).
 */
public interface PositionRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$altitude();
    public void realmSet$altitude(double value);
    public float realmGet$speed();
    public void realmSet$speed(float value);
    public float realmGet$bearing();
    public void realmSet$bearing(float value);
    public boolean realmGet$isSend();
    public void realmSet$isSend(boolean value);
    public String realmGet$provider();
    public void realmSet$provider(String value);
}
