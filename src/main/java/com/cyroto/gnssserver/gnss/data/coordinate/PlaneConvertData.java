/*
 * Carries the four plane-conversion values across binder calls as a Parcelable. Both methods write
 * and read dn, de, rotation and scale in one fixed order, which they must keep in step. The
 * no-argument constructor leaves all four at 0, which means no conversion; CREATOR starts from
 * that object and fills it through readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 四参数 of the plane conversion: north and east shifts in metres, rotation in arc seconds, scale in
 * ppm. All zero is no conversion.
 */
public class PlaneConvertData implements Parcelable {
    public double dn;
    public double de;
    public double rotation;
    /**
     * In ppm. With rotation 0, dn 1000, de -2000 and scale 10, a northing N becomes 1000 + N ×
     * 1.00001, as the coordinate test checks.
     */
    public double scale;

    public PlaneConvertData() {
    }

    public PlaneConvertData(double dn, double de, double rotation, double scale) {
        this.dn = dn;
        this.de = de;
        this.rotation = rotation;
        this.scale = scale;
    }

    public static final Creator<PlaneConvertData> CREATOR = new Creator<PlaneConvertData>() {
        @Override
        public PlaneConvertData createFromParcel(Parcel in) {
            PlaneConvertData data = new PlaneConvertData();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PlaneConvertData[] newArray(int size) {
            return new PlaneConvertData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dn);
        dest.writeDouble(de);
        dest.writeDouble(rotation);
        dest.writeDouble(scale);
    }

    public void readFromParcel(Parcel in) {
        dn = in.readDouble();
        de = in.readDouble();
        rotation = in.readDouble();
        scale = in.readDouble();
    }
}
