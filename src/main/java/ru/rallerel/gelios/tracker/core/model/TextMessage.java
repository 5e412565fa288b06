/*
 * Holds one message that Realm can persist and Android can pass in a Parcel, keyed by its time.
 * ClientController uses the time as the request id when sending. For photos it reads path as the
 * image file and passes text into each part header. Getters and setters go through the
 * realmGet$/realmSet$ accessors, and the constructors first inject the Realm object context when
 * the instance is a RealmObjectProxy.
 */
package ru.rallerel.gelios.tracker.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.TextMessageRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class TextMessage extends RealmObject implements Parcelable, TextMessageRealmProxyInterface {

    /**
     * Primary key. ClientController also uses it as the id it waits on for an answer.
     */
    @PrimaryKey
    private long time;
    private String text;
    private String path;
    private boolean delivered;
    private String type;

    /**
     * Leaves every field at its Java default: time 0, strings null and delivered false.
     */
    public TextMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public String getText() {
        return realmGet$text();
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public boolean isDelivered() {
        return realmGet$delivered();
    }

    public void setDelivered(boolean delivered) {
        realmSet$delivered(delivered);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Reads in the order writeToParcel writes. Any nonzero byte counts as delivered.
     */
    protected TextMessage(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTime(in.readLong());
        setText(in.readString());
        setPath(in.readString());
        setDelivered(in.readByte() != 0);
        setType(in.readString());
    }

    /**
     * The strings may be null; Parcel.writeString accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$time());
        dest.writeString(realmGet$text());
        dest.writeString(realmGet$path());
        dest.writeByte((byte) (realmGet$delivered() ? 1 : 0));
        dest.writeString(realmGet$type());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Factory that the platform uses to rebuild messages through the protected Parcel constructor.
     */
    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public String toString() {
        return "TextMessage{" +
                "time=" + realmGet$time() +
                ", text='" + realmGet$text() + '\'' +
                ", path='" + realmGet$path() + '\'' +
                ", delivered=" + realmGet$delivered() +
                ", type='" + realmGet$type() + '\'' +
                '}';
    }

    /**
     * Accessors behind the public getters and setters. They touch the fields of this class
     * directly.
     */
    @Override
    public boolean realmGet$delivered() {
        return delivered;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$delivered(boolean delivered) {
        this.delivered = delivered;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
