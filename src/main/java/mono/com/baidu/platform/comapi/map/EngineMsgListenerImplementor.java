package mono.com.baidu.platform.comapi.map;

public class EngineMsgListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.EngineMsgListener
{
	public static final String __md_methods;
	static {
		// The first entry's signature (L…/IndoorMapInfo;)V takes one IndoorMapInfo and returns
		// void. The other three are ()V and take nothing. Every line must end in a newline so the
		// entries stay separate.
		__md_methods = 
			"n_onEnterIndoorMapMode:(Lcom/baidu/platform/comapi/map/IndoorMapInfo;)V:GetOnEnterIndoorMapMode_Lcom_baidu_platform_comapi_map_IndoorMapInfo_Handler:Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerInvoker, BMapBinding.Droid\n" +
			"n_onExitIndoorMapMode:()V:GetOnExitIndoorMapModeHandler:Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerInvoker, BMapBinding.Droid\n" +
			"n_onLongLinkConnect:()V:GetOnLongLinkConnectHandler:Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerInvoker, BMapBinding.Droid\n" +
			"n_onLongLinkDisConnect:()V:GetOnLongLinkDisConnectHandler:Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerImplementor, BMapBinding.Droid", EngineMsgListenerImplementor.class, __md_methods);
	}


	public EngineMsgListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates here. The empty string is the signature
		// of the zero-argument constructor, matching the empty argument array. A subclass instance
		// skips this call.
		if (getClass () == EngineMsgListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.IEngineMsgListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onEnterIndoorMapMode (com.baidu.platform.comapi.map.IndoorMapInfo p0)
	{
		n_onEnterIndoorMapMode (p0);
	}

	private native void n_onEnterIndoorMapMode (com.baidu.platform.comapi.map.IndoorMapInfo p0);


	public void onExitIndoorMapMode ()
	{
		n_onExitIndoorMapMode ();
	}

	private native void n_onExitIndoorMapMode ();


	public void onLongLinkConnect ()
	{
		n_onLongLinkConnect ();
	}

	private native void n_onLongLinkConnect ();


	public void onLongLinkDisConnect ()
	{
		n_onLongLinkDisConnect ();
	}

	private native void n_onLongLinkDisConnect ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, so an instance that never receives a reference allocates
	 * nothing. Adding the same object twice stores it twice.
	 */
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
