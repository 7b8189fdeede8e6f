/*
 * Carries an ellipsoid's semi-major axis and inverse flattening across binder calls as a
 * Parcelable, writing and reading the two doubles in the same order. CREATOR builds an empty
 * object and fills it with readFromParcel. The same method lets a proxy refill the caller's
 * object, which is how a rejected setDstEllipse hands back the ellipsoid the service holds.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 椭球参数: semi-major axis (m) and inverse flattening.
 */
public class ElpseData implements Parcelable {
    public double semiMajorAxis;
    /**
     * Stored as the inverse, so 298.257222101 means a flattening of 1/298.257222101.
     */
    public double inverseFlattening;

    public ElpseData() {
    }

    public ElpseData(double semiMajorAxis, double inverseFlattening) {
        this.semiMajorAxis = semiMajorAxis;
        this.inverseFlattening = inverseFlattening;
    }

    public static final Creator<ElpseData> CREATOR = new Creator<ElpseData>() {
        @Override
        public ElpseData createFromParcel(Parcel in) {
            ElpseData data = new ElpseData();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public ElpseData[] newArray(int size) {
            return new ElpseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(semiMajorAxis);
        dest.writeDouble(inverseFlattening);
    }

    public void readFromParcel(Parcel in) {
        semiMajorAxis = in.readDouble();
        inverseFlattening = in.readDouble();
    }
}
