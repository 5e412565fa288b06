/*
 * Carries a unit's list-row data between screens as nullable boxed fields. writeToParcel writes
 * them to a Parcel, and the protected constructor that CREATOR calls reads them back in the same
 * order. A stub row, marked by profileId -1, stands in for an unloaded unit, and isNotStub tells
 * it apart.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable list entry for a unit, passed between screens. Every field may be null, and the
 * parcel format records which ones are. metric tells the list how to show the speed and is not
 * parcelled.
 */
public class VM_UnitShort implements Parcelable {
    Long profileId;
    String originId;
    String name;
    Float speed;
    Long lastMessageTime;
    String icon;
    Boolean selected;
    /**
     * Not parcelled, so a copy rebuilt from a parcel always starts at true, whatever the sender
     * held.
     */
    boolean metric = true;

    public VM_UnitShort() {
    }

    /**
     * Placeholder row for a unit not loaded yet: only profileId is set, to -1.
     */
    public static VM_UnitShort createListViewStub() {
        VM_UnitShort vmus = new VM_UnitShort();
        vmus.setProfileId(-1L);
        return vmus;
    }

    public boolean isNotStub() {
        // A null id counts as a real row, and the null test comes first so a null Long is never
        // unboxed. The != compares numbers after unboxing, not references: -1 gives false and 7
        // gives true.
        return profileId == null || profileId != -1L;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * A selected value that was never set reads as false here.
     */
    public boolean getSelected() {
        return selected != null ? selected : false;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag so a null boxed value survives the trip, and writeString also
        // carries null. The seven writes must match the seven reads in the Parcel constructor one
        // for one, or every later field is read wrong.
        dest.writeValue(this.profileId);
        dest.writeString(this.originId);
        dest.writeString(this.name);
        dest.writeValue(this.speed);
        dest.writeValue(this.lastMessageTime);
        dest.writeString(this.icon);
        dest.writeValue(this.selected);
    }

    protected VM_UnitShort(Parcel in) {
        // Reads follow writeToParcel's order, and metric is not read, so it keeps its default.
        this.profileId = (Long) in.readValue(Long.class.getClassLoader());
        this.originId = in.readString();
        this.name = in.readString();
        this.speed = (Float) in.readValue(Float.class.getClassLoader());
        this.lastMessageTime = (Long) in.readValue(Long.class.getClassLoader());
        this.icon = in.readString();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<VM_UnitShort> CREATOR = new Parcelable.Creator<VM_UnitShort>() {
        @Override
        public VM_UnitShort createFromParcel(Parcel source) {
            return new VM_UnitShort(source);
        }

        @Override
        public VM_UnitShort[] newArray(int size) {
            // Elements start as null.
            return new VM_UnitShort[size];
        }
    };
}
