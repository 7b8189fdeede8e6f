package com.evtevia.epri.iscp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.dexmaker.stock.ProxyBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketImpl;
import java.net.SocketImplFactory;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

public class ProxySocketImplFactory implements SocketImplFactory {

	@Override
	protected void finalize() {
		freeIscpClient();
	}

	private native void newIscpClient();

	private native void freeIscpClient();

	public native void disconnectISCPServer();

	private native int connectIscpServer(String pemPath, String addrList, String user, String appId);

	private static native void libInit();

	private class AclItem {

		public AclItem() {
			mAddr1 = null;
			mAddr2 = null;
			mPort1 = -1;
			mPort2 = -1;
		}

		public InetAddress mAddr1;
		public InetAddress mAddr2;
		public int mPort1;
		public int mPort2;
	}

	/**
	 * No Java statement in this class assigns it; the constructor only logs its value after
	 * newIscpClient.
	 */
	private long nativeOjbHandle = 0;
	private ArrayList<AclItem> mAcl;
	private Context mContext;
	private String mUser;
	private static String userName;

	private int mStatus;

	private String mAppId;

	private String path;

	// 必须在创建单例之前加载本地库
	static {
		System.loadLibrary("iscp-android");
		// The static block precedes mSocketFactory in source order, so libInit has already run
		// when that constructor calls newIscpClient.
		libInit();
	}

	private static String TAG = "ProxySocketImplFactory";

	private static ProxySocketImplFactory mSocketFactory = new ProxySocketImplFactory();
	private ProxySocketImplFactoryCallback mCallback;

	public ProxySocketImplFactory() {
		mAcl = new ArrayList<AclItem>();
		mStatus = kNotConnected;
		newIscpClient();
		Log.d(TAG, "#newIscpClient" + nativeOjbHandle);
	}

	public synchronized String getmAcl() {
		String aclList = "";
		for (AclItem item : mAcl) {
			aclList = aclList + item.mAddr1 + ":" + item.mPort1 + "|" + item.mPort2 + ";";
		}
		return aclList;
	}

	@Deprecated
	public synchronized static ProxySocketImplFactory getInstance() {
		return mSocketFactory;
	}

	public void init(final Context context, ProxySocketImplFactoryCallback callback) {
		mContext = context;
		mCallback = callback;
		path = context.getFilesDir().getAbsolutePath() + File.separator + "iscp_ipv6";
		// Builds one proxy up front and discards it, so the proxy class is generated into the
		// cache directory before any socket needs it.
		createSocketImpl();
	}

	public static int kNotConnected = 0;
	public static int kConnecting = 1;
	public static int kConnected = 2;

	private class ConnectInvocationHandler implements InvocationHandler {

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Log.d(TAG, "invoke: method=" + method);
			// Only connect is rerouted; bind, streams, close and the rest run the real
			// PlainSocketImpl code.
			if ("connect".equals(method.getName())) {
				return invokeConnect(proxy, method, args);
			} else {
				return ProxyBuilder.callSuper(proxy, method, args);
			}
		}

		/**
		 * Handles the three SocketImpl.connect forms: (InetAddress, port), (SocketAddress,
		 * timeout) and (String host, port). In the SocketAddress form args[1] is the timeout and
		 * is left untouched.
		 */
		private Object invokeConnect(Object proxy, Method method, Object[] args) throws Throwable {
			InetAddress addr;
			int port;
			if (args[0] instanceof InetAddress) {
				addr = (InetAddress) args[0];
				port = (Integer) args[1];
			} else if (args[0] instanceof SocketAddress) {
				// An unresolved InetSocketAddress gives a null address, which matches no ACL
				// entry, so that connect passes through unchanged.
				InetSocketAddress sockAddr = (InetSocketAddress) args[0];
				addr = sockAddr.getAddress();
				port = sockAddr.getPort();
			} else {
				addr = InetAddress.getByName((String) args[0]);
				port = (Integer) args[1];
			}
			int localPort = queryLocalPort(addr, port);
			if (localPort < 0) {
				//非本地流量不处理
				return ProxyBuilder.callSuper(proxy, method, args);
			}
			if (args[0] instanceof InetAddress) {
				args[0] = InetAddress.getByName("127.0.0.1");
				args[1] = localPort;
			} else if (args[0] instanceof SocketAddress) {
				args[0] = new InetSocketAddress("127.0.0.1", localPort);
			} else {
				args[0] = "127.0.0.1";
				args[1] = localPort;
			}
			return ProxyBuilder.callSuper(proxy, method, args);
		}
	}

	@Override
	public SocketImpl createSocketImpl() {
		Log.d(TAG, "#createSocketImpl");
		SocketImpl impl = null;
		try {
			// Any failure, including a missing class or failed proxy generation, is logged and null
			// is returned.
			Class<?> clz = Class.forName("java.net.PlainSocketImpl");
			impl = (SocketImpl) ProxyBuilder.forClass(clz).dexCache(new File(path)).handler(new ConnectInvocationHandler()).build();
		} catch (Exception | AssertionError ex) {
			Log.e(TAG, "#createSocketImpl failed: " + ex);
		}
		return impl;
	}

	/**
	 * Linear scan in which the first entry matching both address and port wins, so a later
	 * duplicate never takes effect; -1 means the destination is not in the ACL.
	 */
	public synchronized int queryLocalPort(InetAddress addr, int port) {
		for (AclItem item : mAcl) {
			if (item.mAddr1.equals(addr) && port == item.mPort1) {
				return item.mPort2;
			}
		}
		return -1;
	}

	/**
	 * mSocketFactory is set during class init, so the native disconnect always runs; mStatus is
	 * left as is, and onStop is what resets it.
	 */
	public void disconnectIscpServer() {
		if (mSocketFactory != null) {
			disconnectISCPServer();
		}
	}

	//	core  feature: check host network is ok
	public static boolean isHostConnectable(String host, int port) {
		// Any failure within the 5000 ms connect timeout, including an unresolvable host, counts
		// as unreachable; the socket is closed either way.
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), 5000);
		} catch (Exception e) {
			Log.d(TAG, e.getMessage());
			return false;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
		return true;

	}

	public int connectIscpServer(String serverUrl, int serverPort, Context context, String appId) {
		if (mStatus == kConnected) {
			return 0;
		}
		// 使用设备ID作为用户
		if (context == null) {
			// A null context falls back to the one saved by init.
			mUser = DeviceIdUtils.getUDID(mContext);
		} else {
			mUser = DeviceIdUtils.getUDID(context);
		}

		if (TextUtils.isEmpty(mUser)) {
			mUser = "default";
		}

		mAppId = appId;

		Log.d(TAG, "to native connect");
		// The server is always wrapped in brackets, e.g. "2001:db8::1" and 443 give
		// "[2001:db8::1]:443", a one-element address list.
		String host = '[' + serverUrl + "]:" + serverPort;

		return multiConnectIscpServer(host);
	}

	public synchronized int multiConnectIscpServer(String addrList) {
		if (mStatus == kConnected) {
			return 0;
		}
		GetIpUtil.getInstance().init(mContext);
		Log.d(TAG, "#multiConnectIscpServer");

		prepareFile("ca.pem");
		prepareFile("client.p12");
		prepareFile("client.p12_enc");

		String pemPath = new File(path, "ca.pem").getAbsolutePath();

		Log.d(TAG, "to native multiConnect");
		// mStatus stays kConnecting for the whole blocking native call and becomes kConnected only
		// on a 0 result.
		mStatus = kConnecting;
		int ret = connectIscpServer(pemPath, addrList, mUser, mAppId);
		mStatus = ret == 0 ? kConnected : kNotConnected;
		if (ret == 0) {
			// On success the result becomes the proxy start result, 0 both when the proxy starts
			// and when it is already running; a nonzero native code is returned as is.
			ret = WebViewProxyService.getInstance().webViewProxyServiceStart(this);
			Log.d(TAG, "#webViewProxyServiceStart :" + ret);
		}
		return ret;
	}

	public void onAclItem(String addr1, int port1, String addr2, int port2) {
		AclItem aclItem = new AclItem();
		try {
			// addr1 may be a host name and is resolved here; an unresolvable name drops the entry
			// without notice. mAddr2 is always loopback.
			aclItem.mAddr1 = InetAddress.getByName(addr1);
			aclItem.mAddr2 = InetAddress.getByName("127.0.0.1");
		} catch (UnknownHostException e) {
			return;
		}
		aclItem.mPort1 = port1;
		aclItem.mPort2 = port2;
		synchronized (this) {
			mAcl.add(aclItem);
		}
		Log.d(TAG, "onAclItem: ip=" + aclItem.mAddr1 + " ip2= " + aclItem.mAddr2 + " port=" + aclItem.mPort1 + " eport=" + aclItem.mPort2);
		// The whole ACL string is pushed to the proxy after every addition, and entries are
		// appended with no duplicate check.
		WebViewProxyService.getInstance().webViewProxySetAcl(getmAcl());
	}

	public void onLog(String logStr) {
		Log.d(TAG, "onLog: " + logStr);
		if (mCallback != null) {
			mCallback.onIscpLog(logStr);
		}
	}

	public void onStop() {
		Log.d(TAG, "onStop");
		// Status is reset before the callback runs, so the callback already sees kNotConnected;
		// clearing the ACL stops later connects from being redirected.
		mStatus = kNotConnected;
		if (mCallback != null) {
			mCallback.onIscpStop();
		}
		synchronized (this) {
			mAcl.clear();
		}
		WebViewProxyService.getInstance().webViewProxyServiceStop();
		Log.d(TAG, "webViewProxyServiceStop");
	}

	public int getStatus() {
		return mStatus;
	}

	private void prepareFile(String filename) {
		Log.d(TAG, "#prepareFile");
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}

		File file = new File(path, filename);
		boolean needUpdate = false;
		// An existing copy is compared with the asset in 4096-byte chunks and replaced on the
		// first chunk that differs, which includes one stream ending before the other.
		if (file.exists()) {
			// 是否是旧的ca文件
			try (InputStream ins = mContext.getAssets().open(filename);
					FileInputStream fins = new FileInputStream(file)) {
				byte[] insBuffer = new byte[4096];
				byte[] finsBuffer = new byte[4096];
				while (true) {
					int inslen = ins.read(insBuffer);
					int finslen = fins.read(finsBuffer);
					if (inslen <= 0 && finslen <= 0) {
						break;
					} else {
						if (inslen != finslen || !Arrays.equals(insBuffer, finsBuffer)) {
							needUpdate = true;
							boolean ok = file.delete();
							if (!ok) {
								Log.e(TAG, "Can't delete old '" + filename + "' file.");
							}
							break;
						} else {
							continue;
						}
					}
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
			// Runs even when delete failed, since opening a FileOutputStream truncates the
			// existing file.
			if (needUpdate) {
				try (InputStream in = mContext.getAssets().open(filename);
						FileOutputStream os = new FileOutputStream(file)) {
					byte[] buffer = new byte[4096];
					while (true) {
						int l = in.read(buffer);
						if (l <= 0) {
							break;
						} else {
							os.write(buffer, 0, l);
						}
					}
				} catch (IOException e) {

					Log.e(TAG, e.getMessage());

					e.printStackTrace();
				}
			}
		} else {
			try (InputStream in = mContext.getAssets().open(filename);
					FileOutputStream os = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				while (true) {
					int l = in.read(buffer);
					if (l <= 0) {
						break;
					} else {
						os.write(buffer, 0, l);
					}
				}

			} catch (IOException e) {

				Log.e(TAG, e.getMessage());

				e.printStackTrace();
			}
		}

	}

	private String getInfo() {
		// Reads four addresses from the GetIpUtil singleton, which multiConnectIscpServer
		// initializes with mContext.
		String outNetIp = GetIpUtil.getInstance().getOutNetIpv4();
		String outNetIpv6 = GetIpUtil.getInstance().getOutNetIpv6();
		String localIp = GetIpUtil.getInstance().getLocalIpv4();
		String localIpv6 = GetIpUtil.getInstance().getLocalIpv6();
		String appName = getAppName();
		String userName = mUser;
		// Comma-separated key=value pairs. userName is the user the SDK connects as.
		String str = "outNetIp=" + outNetIp + "," +
				"outNetIpv6=" + outNetIpv6 + "," +
				"localIp=" + localIp + "," +
				"localIpv6=" + localIpv6 + "," +
				"appName=" + appName + "," +
				"userName=" + userName;
		Log.e(TAG, str);
		return str;
	}

	private static String appName = "";

	/**
	 * appName is static, so the label is looked up once per process and shared by every instance;
	 * it stays "" while mContext is null or the lookup throws, and a later call retries.
	 */
	private String getAppName() {
		if (mContext != null)
			if (TextUtils.isEmpty(appName)) {
				try {
					PackageManager packageManager = mContext
							.getPackageManager();
					appName = String.valueOf(packageManager
							.getApplicationLabel(mContext.getApplicationInfo()));
				} catch (Throwable e) {
					e.printStackTrace();
				}
				return appName;
			} else {
				return appName;
			}
		else {
			return appName;
		}
	}
}
