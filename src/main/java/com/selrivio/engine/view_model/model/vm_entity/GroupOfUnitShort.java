/*
 * Carries a group's name, profile id and server id between screens as a Parcelable, and compares
 * list rows through DIFF_CALLBACK. Parcel writing and reading must keep the same field order. Rows
 * are the same item when profile and origin match.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Parcelable list entry for a unit group, returned by the group picker. Every field may be null,
 * and the parcel format records which ones are.
 */
public class GroupOfUnitShort implements Parcelable {
    String name;
    Long profileId;
    String originId;

    /**
     * Used when building entries in code; the fields are then set through the setters.
     */
    public GroupOfUnitShort() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is preceded by a presence byte: 0 means null and nothing follows, 1 means the
     * value follows. For example, name "A", a null profileId and originId "7" write 1, "A", 0, 1,
     * "7".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (name == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.name);
        }
        if (profileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeLong cannot carry null, which is why the presence byte is needed before a boxed
            // Long.
            dest.writeLong(this.profileId);
        }
        if (originId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(this.originId);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two steps on either side shifts
     * every later field. Any flag other than 1 leaves that field null.
     */
    protected GroupOfUnitShort(Parcel in) {
        if (in.readByte() == 1) {
            this.name = in.readString();
        }
        if (in.readByte() == 1) {
            this.profileId = in.readLong();
        }
        if (in.readByte() == 1) {
            this.originId = in.readString();
        }
    }

    /**
     * Android finds the unparcelling code through a public static field with exactly this name.
     */
    public static final Parcelable.Creator<GroupOfUnitShort> CREATOR = new Parcelable.Creator<GroupOfUnitShort>() {
        @Override
        public GroupOfUnitShort createFromParcel(Parcel source) {
            return new GroupOfUnitShort(source);
        }

        @Override
        public GroupOfUnitShort[] newArray(int size) {
            return new GroupOfUnitShort[size];
        }
    };

    /**
     * Rows are the same group when profile and origin id match; contents also compare the name.
     */
    public static final DiffUtil.ItemCallback<GroupOfUnitShort> DIFF_CALLBACK = new DiffUtil.ItemCallback<GroupOfUnitShort>() {
        @Override
        public boolean areItemsTheSame(@NonNull GroupOfUnitShort oldItem, @NonNull GroupOfUnitShort newItem) {
            // Objects.equals counts two nulls as equal, so two rows that both have a null profile
            // and a null origin are treated as the same item.
            return Objects.equals(oldItem.profileId, newItem.profileId) && Objects.equals(oldItem.originId, newItem.originId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull GroupOfUnitShort oldItem, @NonNull GroupOfUnitShort newItem) {
            // Checks identity first, so two different groups never count as having the same
            // contents.
            return areItemsTheSame(oldItem, newItem) && Objects.equals(oldItem.name, newItem.name);
        }
    };
}
