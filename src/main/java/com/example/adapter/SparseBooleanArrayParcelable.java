/*
 * Makes a SparseBooleanArray Parcelable so its key/value pairs can cross a Parcel. writeToParcel
 * writes the size, then the keys array, then the values array; CREATOR reads them back in that
 * same order and puts each pair into a new instance, so both sides must keep that layout.
 */
package com.example.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

public class SparseBooleanArrayParcelable extends SparseBooleanArray implements Parcelable {
    public SparseBooleanArrayParcelable() {
        super();
    }

    /**
     * Copies each pair from source in index order; later changes to source are not seen here.
     */
    public SparseBooleanArrayParcelable(SparseBooleanArray source) {
        for (int i = 0; i < source.size(); i++) {
            this.put(source.keyAt(i), source.valueAt(i));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int keys[] = new int[this.size()];
        boolean values[] = new boolean[this.size()];
        for (int i = 0; i < this.size(); i++) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }
        dest.writeInt(this.size());
        dest.writeIntArray(keys);
        dest.writeBooleanArray(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Parcelable.Creator<SparseBooleanArrayParcelable> CREATOR
            = new Parcelable.Creator<SparseBooleanArrayParcelable>() {
        @Override
        public SparseBooleanArrayParcelable createFromParcel(Parcel source) {
            SparseBooleanArrayParcelable sba = new SparseBooleanArrayParcelable();
            // The size read first fixes both array lengths, which must match what was written or
            // the array reads fail.
            int size = source.readInt();
            int[] keys = new int[size];
            boolean[] values = new boolean[size];
            source.readIntArray(keys);
            source.readBooleanArray(values);
            for (int i = 0; i < size; i++) {
                sba.put(keys[i], values[i]);
            }
            return sba;
        }

        @Override
        public SparseBooleanArrayParcelable[] newArray(int size) {
            return new SparseBooleanArrayParcelable[size];
        }
    };
}
