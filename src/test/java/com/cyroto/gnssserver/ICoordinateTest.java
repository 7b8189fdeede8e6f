/*
 * Checks CoordinateService through the same binder path an app uses. Before each test the service
 * is bound under Robolectric and an ICoordinate proxy is obtained, so every argument and result
 * passes through a Parcel. The tests cover what Stub.asInterface returns and how setters answer
 * and write back into their parcels. They also check one forward projection with a known answer,
 * and how the ellipsoid and plane conversions move a point and are undone on the way back.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ICoordinateTest {

    private ICoordinate coordinate;

    /** Binds the server's service the way an app does. */
    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, CoordinateService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.setupService(CoordinateService.class).onBind(new Intent()));
        app.bindService(new Intent().setComponent(name), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                coordinate = ICoordinate.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // onServiceConnected runs from the main looper, so coordinate stays null until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts the 0 success code, so a failing conversion stops the test here instead of returning
     * an array of zeros.
     */
    private double[] toNeh(double b, double l, double h) throws Exception {
        double[] neh = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(new double[]{b, l, h}, neh));
        return neh;
    }

    @Test
    public void asInterfaceGivesProxyForRemoteStubForLocal() {
        // The bound binder comes back as a proxy, not as the Stub itself, so calls really go
        // through a parcel.
        assertFalse(coordinate instanceof ICoordinate.Stub);
        ICoordinate.Stub stub = new CoordinateService.CoordinateStub();
        // A local Stub is returned as itself and null gives null; no proxy is made in either case.
        assertSame(stub, ICoordinate.Stub.asInterface(stub));
        assertNull(ICoordinate.Stub.asInterface(null));
    }

    @Test
    public void settersAnswerAndParcelsComeBackAsHeld() throws Exception {
        assertTrue(coordinate.init());
        ElpseData cgcs2000 = new ElpseData(6378137.0, 298.257222101);
        assertTrue(coordinate.setSrcEllipse(cgcs2000));
        // An accepted ellipsoid comes back unchanged in the caller's object.
        assertEquals(298.257222101, cgcs2000.inverseFlattening, 0);
        ElpseData bad = new ElpseData(-1, 298.3);
        // A negative semi-major axis is refused, and the proxy then overwrites bad with the
        // ellipsoid the service still holds, so the caller sees what stays in use.
        assertFalse(coordinate.setDstEllipse(bad));
        assertEquals(6378137.0, bad.semiMajorAxis, 0);
        assertEquals(298.257223563, bad.inverseFlattening, 0);
        ProjectionData flat = new ProjectionData(117, 0, 0, 0, 500000, 0);
        // A scale factor of 0 is refused, and flat is refilled with the projection already held:
        // scale 1 and central meridian 0, not the 117 that was asked for.
        assertFalse(coordinate.setProjection(flat));
        assertEquals(1, flat.scale, 0);
        assertEquals(0, flat.centralMeridian, 0);
        assertTrue(coordinate.setElpsConvert(new ElpsConvertData(1, 2, 3, 0.1, 0.2, 0.3, 1)));
        assertTrue(coordinate.setPlaneConvert(new PlaneConvertData(1, 2, 3, 4)));
        // Null parcels are answered with false, not an exception.
        assertFalse(coordinate.setSrcEllipse(null));
        assertFalse(coordinate.setPlaneConvert(null));
        // A BLH array with two values instead of three gives a non-zero error code.
        assertNotEquals(0, coordinate.transformSrcBlhToLocalNeh(new double[]{45, 117}, new double[3]));
    }

    @Test
    public void forwardOnTheCentralMeridianGivesTheMeridianArc() throws Exception {
        assertTrue(coordinate.setProjection(new ProjectionData(117, 0, 1, 0, 500000, 0)));
        // On the central meridian the easting is exactly the false easting, 500000. The northing
        // is the meridian arc length to 45 degrees, with scale 1 and no false northing. The height
        // of 12.5 passes through unchanged.
        assertArrayEquals(new double[]{4984944.378, 500000, 12.5}, toNeh(45, 117, 12.5), 1e-3);
    }

    @Test
    public void backwardReturnsThePointAndParametersMoveIt() throws Exception {
        // The reference point at B 0, L 0, H 0, converted with the parameters the service starts
        // with.
        double[] plain = toNeh(0, 0, 0);
        assertTrue(coordinate.setElpsConvert(new ElpsConvertData(10, 0, 0, 0, 0, 0, 0)));
        // On the equator at L 0 the X axis points up: a 10 m X shift lifts the point by 10 m.
        assertArrayEquals(new double[]{plain[0], plain[1], 10}, toNeh(0, 0, 0), 1e-6);
        // All-zero seven parameters switch the ellipsoid conversion off again, so the plane part
        // is checked on its own.
        assertTrue(coordinate.setElpsConvert(new ElpsConvertData()));
        assertTrue(coordinate.setPlaneConvert(new PlaneConvertData(1000, -2000, 0, 10)));
        double[] moved = toNeh(0, 0, 0);
        // A plane scale of 10 ppm gives a factor of 1 + 1e-5, and rotation 0 leaves only the
        // shift: northing = 1000 + plain north × 1.00001 and easting = -2000 + plain east ×
        // 1.00001.
        assertEquals(1000 + plain[0] * (1 + 1e-5), moved[0], 1e-6);
        assertEquals(-2000 + plain[1] * (1 + 1e-5), moved[1], 1e-6);

        // With every parameter set to a non-trivial value, the backward transform must undo the
        // forward one: latitude and longitude within 1e-8 degrees, and height within a millimetre.
        assertTrue(coordinate.setDstEllipse(new ElpseData(6378245.0, 298.3)));
        assertTrue(coordinate.setProjection(new ProjectionData(117, 0, 0.9996, 100, 500000, 50)));
        assertTrue(coordinate.setElpsConvert(new ElpsConvertData(-120.5, 40.2, 85.7, 1.2, -0.8, 2.5, 3.1)));
        assertTrue(coordinate.setPlaneConvert(new PlaneConvertData(1000, -2000, 12.5, -4.2)));
        double[] neh = toNeh(31.5, 118.3, 42.0);
        double[] blh = new double[3];
        assertEquals(0, coordinate.transformLocalNehToSrcBlh(neh, blh));
        assertArrayEquals(new double[]{31.5, 118.3}, new double[]{blh[0], blh[1]}, 1e-8);
        assertEquals(42.0, blh[2], 1e-3);
    }
}
