/*
 * A parcelable view model for a zone entry: a profile id, an origin id, a name and a selection
 * flag, all nullable. writeToParcel writes each field as a presence byte (0 or 1) followed by the
 * value only when present, and the Parcel constructor reads them back in the same order. Equality
 * and hash codes cover all four fields, so two entries match only when each field matches, nulls
 * included.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VM_ZoneShort implements Parcelable {
    Long profileId;
    String originId;
    String name;
    Boolean selected;

    public VM_ZoneShort() {
    }

    /**
     * Builds an entry whose only set field is profileId = -1; every other field stays null.
     */
    public static VM_ZoneShort createListViewStub() {
        VM_ZoneShort vmzs = new VM_ZoneShort();
        vmzs.setProfileId(-1L);
        return vmzs;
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

    /**
     * A null flag reads as false, but equals still tells null and false apart.
     */
    public boolean getSelected() {
        return selected!=null?selected:false;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order and presence bytes must stay in step with the Parcel constructor. For example, a
     * null name writes the single byte 0; a set name writes 1 and then the string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (profileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.profileId);
        }
        if (originId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.originId);
        }
        if (name == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.name);
        }
        if (selected == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte((byte) (this.selected ? 1 : 0));
        }
    }

    /**
     * Reads the presence byte first and reads a value only when that byte is 1, so an absent field
     * stays null instead of taking a default.
     */
    protected VM_ZoneShort(Parcel in) {
        if (in.readByte() == 1) {
            this.profileId = in.readLong();
        }
        if (in.readByte() == 1) {
            this.originId = in.readString();
        }
        if (in.readByte() == 1) {
            this.name = in.readString();
        }
        if (in.readByte() == 1) {
            this.selected = in.readByte() > 0;
        }
    }

    /**
     * Parcelable requires this static field to rebuild instances; it passes the source to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<VM_ZoneShort> CREATOR = new Parcelable.Creator<VM_ZoneShort>() {
        @Override
        public VM_ZoneShort createFromParcel(Parcel source) {
            return new VM_ZoneShort(source);
        }

        @Override
        public VM_ZoneShort[] newArray(int size) {
            return new VM_ZoneShort[size];
        }
    };

    /**
     * Each field is compared null-aware, so two null ids are equal, while a null id and a set id
     * are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VM_ZoneShort that = (VM_ZoneShort) o;

        if (profileId != null ? !profileId.equals(that.profileId) : that.profileId != null)
            return false;
        if (originId != null ? !originId.equals(that.originId) : that.originId != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return selected != null ? selected.equals(that.selected) : that.selected == null;
    }

    /**
     * Combines the same four fields as equals, with 31 as the multiplier and 0 for null, so equal
     * objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = profileId != null ? profileId.hashCode() : 0;
        result = 31 * result + (originId != null ? originId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (selected != null ? selected.hashCode() : 0);
        return result;
    }
}
