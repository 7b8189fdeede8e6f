package com.cyroto.gnssserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;

import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.locationtech.proj4j.proj.TransverseMercatorProjection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the GNSS server's coordinate service (another program, not to be had here). Its
 * binder acts like one from another process: it has no local interface, so an app's asInterface
 * takes the Proxy and every call crosses Parcels through ICoordinate.Stub. The transformations
 * are real: B, L, H on the source ellipsoid, geocentric, the seven-parameter (Bursa-Wolf, coordinate
 * frame) conversion, B, L, H on the destination ellipsoid, the transverse Mercator / Gauss
 * projection on that ellipsoid raised by the projection height, then the four-parameter plane
 * conversion; and back.
 */
public class CoordinateService extends Service {

    private static final double SECOND = Math.PI / 180 / 3600;

    private final ICoordinate.Stub stub = new CoordinateStub();

    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> {
                    // Unlike an android.os.Binder made by an AIDL Stub, whose constructor attaches
                    // the stub so queryLocalInterface returns it and asInterface skips the
                    // Parcels, this binder answers null for every descriptor.
                    if (method.getName().equals("queryLocalInterface")) {
                        return null;
                    }
                    try {
                        return method.invoke(stub, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    static class CoordinateStub extends ICoordinate.Stub {
        private ElpseData srcEllipse;
        private ElpseData dstEllipse;
        private ProjectionData projection;
        private ElpsConvertData elpsConvert;
        private PlaneConvertData planeConvert;

        CoordinateStub() {
            init();
        }

        /** WGS84 on both sides, no conversions, and a Gauss projection on meridian 0 with false easting 500 km. */
        @Override
        public synchronized boolean init() {
            srcEllipse = new ElpseData(6378137.0, 298.257223563);
            dstEllipse = new ElpseData(6378137.0, 298.257223563);
            projection = new ProjectionData(0, 0, 1, 0, 500000, 0);
            elpsConvert = new ElpsConvertData();
            planeConvert = new PlaneConvertData();
            return true;
        }

        /** Writes what the service holds into the caller's parcelable, so that a rejected one comes back as held. */
        private static boolean reject(Parcelable held, Parcelable arg) {
            if (arg != null) {
                Parcel parcel = Parcel.obtain();
                held.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                if (arg instanceof ElpseData) {
                    ((ElpseData) arg).readFromParcel(parcel);
                } else if (arg instanceof ProjectionData) {
                    ((ProjectionData) arg).readFromParcel(parcel);
                } else if (arg instanceof ElpsConvertData) {
                    ((ElpsConvertData) arg).readFromParcel(parcel);
                } else {
                    ((PlaneConvertData) arg).readFromParcel(parcel);
                }
                parcel.recycle();
            }
            return false;
        }

        private static boolean usable(ElpseData elpse) {
            return elpse != null && elpse.semiMajorAxis > 0 && elpse.inverseFlattening > 1;
        }

        @Override
        public synchronized boolean setSrcEllipse(ElpseData elpse) {
            if (!usable(elpse)) {
                return reject(srcEllipse, elpse);
            }
            srcEllipse = elpse;
            return true;
        }

        @Override
        public synchronized boolean setDstEllipse(ElpseData elpse) {
            if (!usable(elpse)) {
                return reject(dstEllipse, elpse);
            }
            dstEllipse = elpse;
            return true;
        }

        @Override
        public synchronized boolean setProjection(ProjectionData data) {
            if (data == null || !(data.scale > 0) || !(Math.abs(data.originLatitude) < 90)
                    || !(Math.abs(data.centralMeridian) <= 180) || !(data.projectionHeight > -dstEllipse.semiMajorAxis / 2)) {
                return reject(projection, data);
            }
            projection = data;
            return true;
        }

        @Override
        public synchronized boolean setElpsConvert(ElpsConvertData data) {
            if (data == null || !(1 + data.scale * 1e-6 > 0)) {
                return reject(elpsConvert, data);
            }
            elpsConvert = data;
            return true;
        }

        @Override
        public synchronized boolean setPlaneConvert(PlaneConvertData data) {
            if (data == null || !(1 + data.scale * 1e-6 > 0)) {
                return reject(planeConvert, data);
            }
            planeConvert = data;
            return true;
        }

        private static Ellipsoid ellipsoid(ElpseData elpse, double raise) {
            return new Ellipsoid("local", elpse.semiMajorAxis + raise, 0, elpse.inverseFlattening, "local");
        }

        private TransverseMercatorProjection gauss() {
            ProjectionData p = projection;
            return new TransverseMercatorProjection(ellipsoid(dstEllipse, p.projectionHeight),
                    Math.toRadians(p.centralMeridian), Math.toRadians(p.originLatitude),
                    p.scale, p.falseEasting, p.falseNorthing);
        }

        /** Bursa-Wolf, coordinate frame rotation; inverse solves the same relation for the source. */
        private double[] bursaWolf(double[] xyz, boolean inverse) {
            ElpsConvertData c = elpsConvert;
            double rx = c.rx * SECOND, ry = c.ry * SECOND, rz = c.rz * SECOND, k = 1 + c.scale * 1e-6;
            if (!inverse) {
                double x = xyz[0], y = xyz[1], z = xyz[2];
                return new double[]{c.dx + k * (x + rz * y - ry * z), c.dy + k * (-rz * x + y + rx * z),
                        c.dz + k * (ry * x - rx * y + z)};
            }
            double u = (xyz[0] - c.dx) / k, v = (xyz[1] - c.dy) / k, w = (xyz[2] - c.dz) / k;
            double[] p = {u, v, w};
            for (int i = 0; i < 5; i++) {
                p = new double[]{u - rz * p[1] + ry * p[2], v + rz * p[0] - rx * p[2], w - ry * p[0] + rx * p[1]};
            }
            return p;
        }

        private static double[] toGeocentric(ElpseData elpse, double b, double l, double h) {
            ProjCoordinate p = new ProjCoordinate(Math.toRadians(l), Math.toRadians(b), h);
            new GeocentricConverter(ellipsoid(elpse, 0)).convertGeodeticToGeocentric(p);
            return new double[]{p.x, p.y, p.z};
        }

        private static ProjCoordinate toGeodetic(ElpseData elpse, double[] xyz) {
            ProjCoordinate p = new ProjCoordinate(xyz[0], xyz[1], xyz[2]);
            new GeocentricConverter(ellipsoid(elpse, 0)).convertGeocentricToGeodeticIter(p);
            return p;
        }

        /** B, L (degrees), H (metres) to N, E, H (metres), written into localNeh. */
        @Override
        public synchronized int transformSrcBlhToLocalNeh(double[] wgs84blh, double[] localNeh) {
            if (wgs84blh == null || localNeh == null || wgs84blh.length < 3 || localNeh.length < 3) {
                return -1;
            }
            double[] xyz = bursaWolf(toGeocentric(srcEllipse, wgs84blh[0], wgs84blh[1], wgs84blh[2]), false);
            ProjCoordinate blh = toGeodetic(dstEllipse, xyz);
            ProjCoordinate en = gauss().project(new ProjCoordinate(Math.toDegrees(blh.x), Math.toDegrees(blh.y)),
                    new ProjCoordinate());
            PlaneConvertData c = planeConvert;
            double k = 1 + c.scale * 1e-6, sin = Math.sin(c.rotation * SECOND), cos = Math.cos(c.rotation * SECOND);
            localNeh[0] = c.dn + k * (en.y * cos - en.x * sin);
            localNeh[1] = c.de + k * (en.y * sin + en.x * cos);
            localNeh[2] = blh.z;
            return 0;
        }

        /** N, E, H (metres) back to B, L (degrees), H (metres), written into wgs84blh. */
        @Override
        public synchronized int transformLocalNehToSrcBlh(double[] localNeh, double[] wgs84blh) {
            if (wgs84blh == null || localNeh == null || wgs84blh.length < 3 || localNeh.length < 3) {
                return -1;
            }
            PlaneConvertData c = planeConvert;
            double k = 1 + c.scale * 1e-6, sin = Math.sin(c.rotation * SECOND), cos = Math.cos(c.rotation * SECOND);
            double n = (localNeh[0] - c.dn) / k, e = (localNeh[1] - c.de) / k;
            ProjCoordinate bl = gauss().inverseProject(new ProjCoordinate(e * cos - n * sin, n * cos + e * sin),
                    new ProjCoordinate());
            double[] xyz = bursaWolf(toGeocentric(dstEllipse, bl.y, bl.x, localNeh[2]), true);
            ProjCoordinate blh = toGeodetic(srcEllipse, xyz);
            wgs84blh[0] = Math.toDegrees(blh.y);
            wgs84blh[1] = Math.toDegrees(blh.x);
            wgs84blh[2] = blh.z;
            return 0;
        }
    }
}
