/*
 * Carries a transverse Mercator projection's six values across binder calls as a Parcelable.
 * writeToParcel and readFromParcel move them in the order centralMeridian, originLatitude, scale,
 * falseNorthing, falseEasting, projectionHeight. The six-argument constructor takes them in the
 * same order, so new ProjectionData(117, 0, 1, 0, 500000, 0) has central meridian 117, scale
 * factor 1 and false easting 500000. readFromParcel is public so that a caller's object can be
 * refilled in place when the service writes it back.
 */
package com.cyroto.gnssserver.gnss.data.coordinate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投影参数 of a transverse Mercator / Gauss projection: central meridian and origin latitude in
 * degrees, scale factor, false northing and easting in metres, and the projection height in metres
 * (the height of the projection surface above the ellipsoid).
 */
public class ProjectionData implements Parcelable {
    public double centralMeridian;
    public double originLatitude;
    /**
     * A plain factor, not ppm: 1 leaves distances on the central meridian unchanged, and
     * setProjection refuses 0.
     */
    public double scale;
    public double falseNorthing;
    public double falseEasting;
    public double projectionHeight;

    public ProjectionData() {
    }

    public ProjectionData(double centralMeridian, double originLatitude, double scale,
                          double falseNorthing, double falseEasting, double projectionHeight) {
        this.centralMeridian = centralMeridian;
        this.originLatitude = originLatitude;
        this.scale = scale;
        this.falseNorthing = falseNorthing;
        this.falseEasting = falseEasting;
        this.projectionHeight = projectionHeight;
    }

    public static final Creator<ProjectionData> CREATOR = new Creator<ProjectionData>() {
        @Override
        public ProjectionData createFromParcel(Parcel in) {
            ProjectionData data = new ProjectionData();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public ProjectionData[] newArray(int size) {
            return new ProjectionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(centralMeridian);
        dest.writeDouble(originLatitude);
        dest.writeDouble(scale);
        dest.writeDouble(falseNorthing);
        dest.writeDouble(falseEasting);
        dest.writeDouble(projectionHeight);
    }

    public void readFromParcel(Parcel in) {
        centralMeridian = in.readDouble();
        originLatitude = in.readDouble();
        scale = in.readDouble();
        falseNorthing = in.readDouble();
        falseEasting = in.readDouble();
        projectionHeight = in.readDouble();
    }
}
