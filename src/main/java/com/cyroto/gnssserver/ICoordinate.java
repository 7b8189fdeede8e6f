/*
 * Defines a Binder contract for a coordinate-conversion service: five calls pass configuration
 * objects (ellipsoids, projection, ellipsoid and plane conversion data), one call initialises, and
 * two calls convert points held in double arrays between BLH and local NEH form. Stub is the
 * service side: a subclass implements the eight methods, and onTransact unpacks each request by
 * its transaction code, calls the method and writes the reply. Proxy is the client side: each
 * method writes an interface token and its arguments into a Parcel, calls transact with the
 * matching code and reads the reply back. Both sides must use the same codes and the same field
 * order in every Parcel, or the data is read misaligned. asInterface returns the Stub itself when
 * it lives in the caller's process, and otherwise wraps the binder in a Proxy.
 */
package com.cyroto.gnssserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;

/**
 * 坐标转换接口
 */
public interface ICoordinate extends IInterface {
    /**
     * Service-side base class; it is its own binder, so the object returned to clients and the
     * object that runs the methods are the same instance.
     */
    abstract class Stub extends Binder implements ICoordinate {
        // 描述符，标识这个aidl接口，系统要求唯一
        private static final String DESCRIPTOR = "com.cyroto.gnssserver.ICoordinate";

        /** 构造函数
         *
         */
        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
            // is how asInterface skips the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        // Cast an IBinder object into an ICoordinate interface,
        // generating a proxy if needed.
        // 返回一个ICoordinate接口对象，如果有程序调用本地的该服务，则返回Stub实例本身
        // 即client、server在同一进程中，否则返回一个代理Proxy对象
        public static ICoordinate asInterface(IBinder obj) {
            // A null binder gives a null interface, so callers must check the result before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check means a local object registered under the same descriptor but
            // not implementing ICoordinate still ends up wrapped in a Proxy instead of being cast.
            if (iin != null && (iin instanceof ICoordinate)) {
                return (ICoordinate) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, from init at +0 to
         * setPlaneConvert at +7. Proxy and Stub share these constants, so inserting or reordering
         * one would send calls from clients built against the old numbers to the wrong case.
         */
        final static int TRANSACTION_init = (IBinder.FIRST_CALL_TRANSACTION);
        final static int TRANSACTION_setSrcEllipse = (IBinder.FIRST_CALL_TRANSACTION + 1);
        final static int TRANSACTION_setDstEllipse = (IBinder.FIRST_CALL_TRANSACTION + 2);
        final static int TRANSACTION_setProjection = (IBinder.FIRST_CALL_TRANSACTION + 3);
        final static int TRANSACTION_setElpsConvert = (IBinder.FIRST_CALL_TRANSACTION + 4);
        final static int TRANSACTION_transformSrcBlhToLocalNeh = (IBinder.FIRST_CALL_TRANSACTION + 5);
        final static int TRANSACTION_transformLocalNehToSrcBlh = (IBinder.FIRST_CALL_TRANSACTION + 6);
        final static int TRANSACTION_setPlaneConvert = (IBinder.FIRST_CALL_TRANSACTION + 7);


        // onTransact中是收到client的请求后的处理,reply是返回的result，data是从client收到的
        // int code是Proxy/Stub约定的请求号,就是哪个函数
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answers the system's descriptor query so a client can learn which interface this
                // binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init: // 1
                    // Checks the token the Proxy wrote with writeInterfaceToken and rejects the
                    // call on a mismatch, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.init();
                    reply.writeNoException();
                    // A boolean travels as an int, 1 or 0; the Proxy treats any nonzero value as
                    // true.
                    reply.writeInt((result ? 1 : 0));
                    return true;
                case TRANSACTION_setSrcEllipse: // 2
                    data.enforceInterface(DESCRIPTOR);
                    ElpseData arg0 = null;
                    // The leading int is the Proxy's null marker: 0 means the caller passed null,
                    // so arg0 stays null and setSrcEllipse receives null.
                    if (data.readInt() != 0) {
                        arg0 = ElpseData.CREATOR.createFromParcel(data);
                    }
                    result = this.setSrcEllipse(arg0);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    // After the call the object is written back so that any changes the
                    // implementation made to it reach the caller; marker 1 then its fields, or a
                    // lone 0 for null. Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    if (arg0 != null) {
                        reply.writeInt(1);
                        arg0.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Same layout as setSrcEllipse: null marker, optional object, then result int,
                // marker and written-back object in the reply.
                case TRANSACTION_setDstEllipse: // 3
                    data.enforceInterface(DESCRIPTOR);
                    ElpseData arg1 = null;
                    if (data.readInt() != 0) {
                        arg1 = ElpseData.CREATOR.createFromParcel(data);
                    }
                    result = this.setDstEllipse(arg1);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    if (arg1 != null) {
                        reply.writeInt(1);
                        arg1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Same null-marker and write-back layout, for ProjectionData.
                case TRANSACTION_setProjection: // 4
                    data.enforceInterface(DESCRIPTOR);
                    ProjectionData arg2 = null;
                    if (data.readInt() != 0) {
                        arg2 = ProjectionData.CREATOR.createFromParcel(data);
                    }
                    result = this.setProjection(arg2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    if (arg2 != null) {
                        reply.writeInt(1);
                        arg2.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Same null-marker and write-back layout, for ElpsConvertData.
                case TRANSACTION_setElpsConvert: // 5
                    data.enforceInterface(DESCRIPTOR);
                    ElpsConvertData arg3 = null;
                    if (data.readInt() != 0) {
                        arg3 = ElpsConvertData.CREATOR.createFromParcel(data);
                    }
                    result = this.setElpsConvert(arg3);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    if (arg3 != null) {
                        reply.writeInt(1);
                        arg3.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_transformSrcBlhToLocalNeh: // 6
                    data.enforceInterface(DESCRIPTOR);
                    // Arrays carry no separate null marker; an array written as null comes back
                    // from createDoubleArray as null.
                    double[] arg4 = data.createDoubleArray();
                    double[] arg5 = data.createDoubleArray();
                    // The implementation works on the two arrays in place; both are sent back so
                    // the caller sees the values it wrote. For example, with a 3-element blh array
                    // in and a 3-element neh array in, the reply carries both 3-element arrays
                    // after the call.
                    int transformResult = transformSrcBlhToLocalNeh(arg4, arg5);
                    reply.writeNoException();
                    reply.writeInt(transformResult);
                    // Reply order is result int, first array, second array, which is the order the
                    // Proxy reads them.
                    reply.writeDoubleArray(arg4);
                    reply.writeDoubleArray(arg5);
                    return true;
                case TRANSACTION_transformLocalNehToSrcBlh: // 7
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments arrive with the NEH array first and the BLH array second, the
                    // reverse of transformSrcBlhToLocalNeh.
                    double[] arg6 = data.createDoubleArray();
                    double[] arg7 = data.createDoubleArray();
                    int inverseResult = transformLocalNehToSrcBlh(arg6, arg7);
                    reply.writeNoException();
                    reply.writeInt(inverseResult);
                    reply.writeDoubleArray(arg6);
                    reply.writeDoubleArray(arg7);
                    return true;
                // Same null-marker and write-back layout, for PlaneConvertData.
                case TRANSACTION_setPlaneConvert: // 8
                    data.enforceInterface(DESCRIPTOR);
                    PlaneConvertData arg8 = null;
                    if (data.readInt() != 0) {
                        arg8 = PlaneConvertData.CREATOR.createFromParcel(data);
                    }
                    result = this.setPlaneConvert(arg8);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    if (arg8 != null) {
                        reply.writeInt(1);
                        arg8.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            // Codes not handled above go to Binder.onTransact, which serves the system codes and
            // returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICoordinate {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this, so passing it to asInterface in another
                // process yields a new Proxy.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public boolean init() throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they go back even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_init, _data, _reply, 0);
                    // Must be read first, because the Stub's writeNoException is the first thing
                    // in every reply; it rethrows an exception the service reported.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setSrcEllipse(ElpseData elpse) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (elpse != null) {
                        _data.writeInt(1);
                        // Flag 0 on the request; the return-value flag is used only when the Stub
                        // writes the object back.
                        elpse.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setSrcEllipse, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // The reply's marker decides whether to refill elpse. The Stub writes 1
                    // whenever it received a non-null object, so a non-null argument is always
                    // refilled from the service's copy, and the read is skipped when null was
                    // passed.
                    if (_reply.readInt() != 0) {
                        elpse.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setDstEllipse(ElpseData elpse) throws RemoteException {
                // Same exchange as setSrcEllipse, sent with the destination-ellipse code.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (elpse != null) {
                        _data.writeInt(1);
                        elpse.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setDstEllipse, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    if (_reply.readInt() != 0) {
                        elpse.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setProjection(ProjectionData projection) throws RemoteException {
                // Same exchange as setSrcEllipse, for the projection parameters.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (projection != null) {
                        _data.writeInt(1);
                        projection.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setProjection, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    if (_reply.readInt() != 0) {
                        projection.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setElpsConvert(ElpsConvertData elps) throws RemoteException {
                // Same exchange as setSrcEllipse, for the ellipsoid conversion parameters.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (elps != null) {
                        _data.writeInt(1);
                        elps.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setElpsConvert, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    if (_reply.readInt() != 0) {
                       elps.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int transformSrcBlhToLocalNeh(double[] wgs84blh, double[] localNeh)
                throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Each array goes out as a length followed by its values; a null array goes
                    // out as a null marker.
                    _data.writeDoubleArray(wgs84blh);
                    _data.writeDoubleArray(localNeh);
                    mRemote.transact(TRANSACTION_transformSrcBlhToLocalNeh, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // readDoubleArray copies into the existing array and throws if the returned
                    // length differs from the caller's array length, so output arrays must already
                    // have the size the service returns.
                    _reply.readDoubleArray(wgs84blh);
                    _reply.readDoubleArray(localNeh);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int transformLocalNehToSrcBlh(double[] localNeh, double[] wgs84blh)
                throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Argument order here is NEH then BLH, matching the Stub's read order for this
                    // code.
                    _data.writeDoubleArray(localNeh);
                    _data.writeDoubleArray(wgs84blh);
                    mRemote.transact(TRANSACTION_transformLocalNehToSrcBlh, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    // Read back in the order the Stub wrote them: NEH array, then BLH array.
                    _reply.readDoubleArray(localNeh);
                    _reply.readDoubleArray(wgs84blh);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setPlaneConvert(PlaneConvertData planeData) throws RemoteException {
                // Same exchange as setSrcEllipse, for the plane conversion parameters.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (planeData != null) {
                        _data.writeInt(1);
                        planeData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setPlaneConvert, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    if (_reply.readInt() != 0) {
                        // Refills planeData from the service's copy whenever the Stub reports it
                        // received a non-null object.
                        planeData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }

    /**
     * Result is whatever the service's init returns, sent as 1 or 0.
     */
    boolean init() throws RemoteException;

    /**
     * The argument is in-out: when non-null it holds the service's copy of the ellipse after the
     * call.
     */
    boolean setSrcEllipse(ElpseData elpse) throws RemoteException;

    boolean setDstEllipse(ElpseData elpse) throws RemoteException;

    boolean setProjection(ProjectionData projection) throws RemoteException;

    boolean setElpsConvert(ElpsConvertData elps) throws RemoteException;

    /**
     * Both arrays are in-out: after the call each holds the values the service left in it, and the
     * int is passed through from the service unchanged.
     */
    int transformSrcBlhToLocalNeh(double[] wgs84blh, double[] localNeh) throws RemoteException;

    /**
     * Same in-out array handling as transformSrcBlhToLocalNeh, with the NEH array passed first.
     */
    int transformLocalNehToSrcBlh(double[] localNeh, double[] wgs84blh) throws RemoteException;

    /**
     * The argument is in-out like the other set calls: when non-null it is refilled from the
     * reply.
     */
    boolean setPlaneConvert(PlaneConvertData planeData) throws RemoteException;

}
