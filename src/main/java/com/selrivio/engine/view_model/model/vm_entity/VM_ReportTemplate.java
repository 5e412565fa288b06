/*
 * Carries one report template between screens as a Parcelable, with equals and hashCode over all
 * four fields and a DIFF_CALLBACK for list updates. Parcel writing and reading follow the same
 * fixed order: profile, origin, name, resource. The item check leaves out the name, while the
 * contents check uses equals.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Parcelable list entry for a report template of one profile, returned by the template picker.
 * originId is the template's server id, resourceId the resource that holds it.
 */
public class VM_ReportTemplate implements Parcelable {
    /**
     * A primitive long, so it is 0 when unset and needs no null handling anywhere in this class.
     */
    long profileId;
    String originId;
    String name;
    String resourceId;

    public VM_ReportTemplate() {
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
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

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There are no presence flags here, because Parcel.writeString accepts null and readString
     * returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.profileId);
        dest.writeString(this.originId);
        dest.writeString(this.name);
        dest.writeString(this.resourceId);
    }

    /**
     * Must read in the same order as writeToParcel; any change to one side must be matched on the
     * other.
     */
    protected VM_ReportTemplate(Parcel in) {
        this.profileId = in.readLong();
        this.originId = in.readString();
        this.name = in.readString();
        this.resourceId = in.readString();
    }

    public static final Parcelable.Creator<VM_ReportTemplate> CREATOR = new Parcelable.Creator<VM_ReportTemplate>() {
        @Override
        public VM_ReportTemplate createFromParcel(Parcel source) {
            return new VM_ReportTemplate(source);
        }

        @Override
        public VM_ReportTemplate[] newArray(int size) {
            return new VM_ReportTemplate[size];
        }
    };

    /**
     * Two null strings count as equal field by field, and the class must match exactly, so a
     * subclass instance is never equal to this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VM_ReportTemplate that = (VM_ReportTemplate) o;

        if (profileId != that.profileId) return false;
        if (originId != null ? !originId.equals(that.originId) : that.originId != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return resourceId != null ? resourceId.equals(that.resourceId) : that.resourceId == null;
    }

    @Override
    public int hashCode() {
        // Folds the long into an int by xoring its two halves. For example, profileId 4294967298
        // (2^32+2) gives 4294967298 ^ 1 = 4294967299, which becomes 3 as an int. Each string field
        // is then mixed in with a factor of 31, the same fields equals compares.
        int result = (int) (profileId ^ (profileId >>> 32));
        result = 31 * result + (originId != null ? originId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (resourceId != null ? resourceId.hashCode() : 0);
        return result;
    }

    /**
     * Rows are the same template when profile, server id and resource match; contents compare every
     * field.
     */
    public static final DiffUtil.ItemCallback<VM_ReportTemplate> DIFF_CALLBACK = new DiffUtil.ItemCallback<VM_ReportTemplate>() {
        @Override
        public boolean areItemsTheSame(@NonNull VM_ReportTemplate oldItem, @NonNull VM_ReportTemplate newItem) {
            // Leaves out the name, so a renamed template is treated as the same row and redrawn
            // instead of being removed and added.
            return oldItem.profileId == newItem.profileId
                    && (oldItem.originId != null ? oldItem.originId.equals(newItem.originId) : newItem.originId == null)
                    && (oldItem.resourceId != null ? oldItem.resourceId.equals(newItem.resourceId) : newItem.resourceId == null);
        }

        @Override
        public boolean areContentsTheSame(@NonNull VM_ReportTemplate oldItem, @NonNull VM_ReportTemplate newItem) {
            // Delegates to equals, so a change in any field, name included, marks the row as
            // changed.
            return oldItem.equals(newItem);
        }
    };
}
