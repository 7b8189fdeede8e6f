/*
 * Bridges one map-capture callback from Java into managed code: loading the class registers its
 * native method with the Mono runtime, the constructor activates a managed peer, and
 * onGetCaptureMap hands its boolean straight to the private native method.
 */
package mono.com.baidu.platform.comapi.map;

public class CaptureMapListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.CaptureMapListener
{
	public static final String __md_methods;
	static {
		// Each entry holds four colon-separated fields (native name, JNI signature, handler
		// getter, managed invoker type) and ends in a newline. Here (Z)V means one boolean in and
		// nothing returned.
		__md_methods = 
			"n_onGetCaptureMap:(Z)V:GetOnGetCaptureMap_ZHandler:Com.Baidu.Platform.Comapi.Map.ICaptureMapListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.ICaptureMapListenerImplementor, BMapBinding.Droid", CaptureMapListenerImplementor.class, __md_methods);
	}


	public CaptureMapListenerImplementor ()
	{
		super ();
		if (getClass () == CaptureMapListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.ICaptureMapListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onGetCaptureMap (boolean p0)
	{
		n_onGetCaptureMap (p0);
	}

	private native void n_onGetCaptureMap (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
