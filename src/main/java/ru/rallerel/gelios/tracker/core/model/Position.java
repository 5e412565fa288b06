/*
 * Holds one location fix that Realm can persist, that Android can pass in a Parcel, and that
 * converts to and from android.location.Location. Every public getter and setter goes through the
 * realmGet$/realmSet$ accessors, which here read and write the plain fields. When the instance is
 * a RealmObjectProxy, each constructor first calls realm$injectObjectContext so those accessors
 * can act on a managed object. Time is kept in whole seconds: formLocation divides the Location
 * milliseconds by 1000, and toLocation multiplies them back. The Parcel constructor must read
 * fields in the exact order that writeToParcel writes them.
 */
package ru.rallerel.gelios.tracker.core.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import io.realm.PositionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Position extends RealmObject implements Parcelable, PositionRealmProxyInterface {

    /**
     * Primary key. It holds seconds when the object comes from formLocation, so two fixes within
     * the same second share one key.
     */
    @PrimaryKey
    private long time;
    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float bearing;
    /**
     * Whether the fix has been sent. copy and the Parcel carry it, but formLocation and toLocation
     * do not.
     */
    private boolean isSend;
    private String provider;

    /**
     * Sets every field explicitly, including provider, so a fresh instance built here never has a
     * null provider.
     */
    public Position() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        setTime(0);
        setLatitude(0);
        setLongitude(0);
        setAltitude(0);
        setSpeed(0);
        setBearing(0.0f);
        setSend(false);
        setProvider("");
    }

    /**
     * Sets only the coordinates. Unlike the no-argument constructor, it leaves time, altitude,
     * speed and bearing at 0, isSend false and provider null.
     */
    public Position(double latitude, double longitude) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time){
        realmSet$time(time);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public double getAltitude() {
        return realmGet$altitude();
    }

    public void setAltitude(double altitude) {
        realmSet$altitude(altitude);
    }

    public float getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(float speed) {
        realmSet$speed(speed);
    }

    public float getBearing(){
        return realmGet$bearing();
    }

    public void setBearing(float bearing) {
        realmSet$bearing(bearing);
    }

    public boolean isSend() {
        return realmGet$isSend();
    }

    public void setSend(boolean send) {
        realmSet$isSend(send);
    }

    public String getProvider() {
        return realmGet$provider();
    }

    public void setProvider(String provider) {
        realmSet$provider(provider);
    }


    @Override
    public String toString() {
        return "Position{" +
                "time=" + realmGet$time() +
                ", latitude=" + realmGet$latitude() +
                ", longitude=" + realmGet$longitude() +
                ", altitude=" + realmGet$altitude() +
                ", speed=" + realmGet$speed() +
                ", bearing=" + realmGet$bearing() +
                ", isSend=" + realmGet$isSend() +
                ", provider=" + realmGet$provider() +
                '}';
    }

    /**
     * Builds the instance through the no-argument constructor, so isSend starts false. Example: a
     * Location time of 12,345 ms becomes 12 s, and an altitude of 123.6 m is rounded to 124 and
     * stored as 124.0.
     */
    public static Position formLocation(Location location) {
        Position position = new Position();
        position.setTime(location.getTime() / 1000);
        position.setLatitude(location.getLatitude());
        position.setLongitude(location.getLongitude());
        position.setAltitude(Math.round(location.getAltitude()));
        position.setSpeed(location.getSpeed());
        position.setBearing(location.getBearing());
        position.setProvider(location.getProvider());
        return position;
    }

    /**
     * Reverses formLocation but cannot restore the precision it dropped: 12 s becomes 12,000 ms,
     * not the original 12,345. setProvider below replaces the provider given to the Location
     * constructor, and isSend is not carried.
     */
    public static Location toLocation(Position position) {
        Location location = new Location("");
        location.setTime(position.getTime() * 1000);
        location.setLatitude(position.getLatitude());
        location.setLongitude(position.getLongitude());
        location.setAltitude(position.getAltitude());
        location.setSpeed(position.getSpeed());
        location.setBearing(position.getBearing());
        location.setProvider(position.getProvider());
        return location;
    }

    /**
     * Reads values in the order writeToParcel writes them; changing one side without the other
     * shifts every later field. isSend comes back true only for the byte 1.
     */
    protected Position(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTime(in.readLong());
        setLatitude(in.readDouble());
        setLongitude(in.readDouble());
        setAltitude(in.readDouble());
        setSpeed(in.readFloat());
        setBearing(in.readFloat());
        setSend(in.readByte() == 1);
        setProvider(in.readString());
    }

    /**
     * The fields go out as a fixed sequence with no tags, and isSend is written as a single byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$time());
        dest.writeDouble(realmGet$latitude());
        dest.writeDouble(realmGet$longitude());
        dest.writeDouble(realmGet$altitude());
        dest.writeFloat(realmGet$speed());
        dest.writeFloat(realmGet$bearing());
        dest.writeByte((byte) (realmGet$isSend() ? 1 : 0));
        dest.writeString(realmGet$provider());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies field by field into a new instance made by the no-argument constructor. The result is
     * a separate object from post with equal values, and it shares post's provider string.
     */
    public static Position copy(Position post){
        Position p = new Position();
        p.setTime(post.getTime());
        p.setLatitude(post.getLatitude());
        p.setLongitude(post.getLongitude());
        p.setAltitude(post.getAltitude());
        p.setSpeed(post.getSpeed());
        p.setBearing(post.getBearing());
        p.setSend(post.isSend());
        p.setProvider(post.getProvider());
        return p;
    }

    /**
     * Parcelable factory that the platform uses to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    /**
     * Accessors behind every getter and setter above. They read and write the fields of this class
     * directly.
     */
    @Override
    public double realmGet$altitude() {
        return altitude;
    }

    @Override
    public float realmGet$bearing() {
        return bearing;
    }

    @Override
    public boolean realmGet$isSend() {
        return isSend;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$provider() {
        return provider;
    }

    @Override
    public float realmGet$speed() {
        return speed;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$altitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public void realmSet$bearing(float bearing) {
        this.bearing = bearing;
    }

    @Override
    public void realmSet$isSend(boolean isSend) {
        this.isSend = isSend;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$provider(String provider) {
        this.provider = provider;
    }

    @Override
    public void realmSet$speed(float speed) {
        this.speed = speed;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

}
