/*
 * Holds the seven ellipsoid conversion values as public fields and carries them across a binder
 * call as a Parcelable. writeToParcel and readFromParcel move the seven doubles in one fixed
 * order, dx through scale, so any new field must go at the same position in both methods. CREATOR
 * first calls the no-argument constructor and then fills the object with readFromParcel. That
 * constructor leaves every field at 0, which means no conversion.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 七参数 (Bursa-Wolf) from the source to the destination ellipsoid: shifts in metres, rotations in
 * arc seconds, scale in ppm. All zero is no conversion.
 */
public class ElpsConvertData implements Parcelable {
    public double dx;
    public double dy;
    public double dz;
    public double rx;
    public double ry;
    public double rz;
    /**
     * In ppm: 3.1 stands for 3.1e-6, and 0 leaves distances unscaled.
     */
    public double scale;

    public ElpsConvertData() {
    }

    public ElpsConvertData(double dx, double dy, double dz, double rx, double ry, double rz, double scale) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
        this.scale = scale;
    }

    public static final Creator<ElpsConvertData> CREATOR = new Creator<ElpsConvertData>() {
        @Override
        public ElpsConvertData createFromParcel(Parcel in) {
            ElpsConvertData data = new ElpsConvertData();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public ElpsConvertData[] newArray(int size) {
            return new ElpsConvertData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(dx);
        dest.writeDouble(dy);
        dest.writeDouble(dz);
        dest.writeDouble(rx);
        dest.writeDouble(ry);
        dest.writeDouble(rz);
        dest.writeDouble(scale);
    }

    /**
     * Public so that a caller's existing object can be refilled in place when the service hands
     * the parcel back, not only built new through CREATOR.
     */
    public void readFromParcel(Parcel in) {
        dx = in.readDouble();
        dy = in.readDouble();
        dz = in.readDouble();
        rx = in.readDouble();
        ry = in.readDouble();
        rz = in.readDouble();
        scale = in.readDouble();
    }
}
