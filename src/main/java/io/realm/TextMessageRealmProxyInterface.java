package io.realm;


/**
 * Written by hand in the style of the interface that Realm's annotation processor generates for
 * ru.rallerel.gelios.tracker.core.model.TextMessage (no processor runs in this build).
 */
public interface TextMessageRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public boolean realmGet$delivered();
    public void realmSet$delivered(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
