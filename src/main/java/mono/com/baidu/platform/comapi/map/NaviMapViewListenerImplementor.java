package mono.com.baidu.platform.comapi.map;

public class NaviMapViewListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.NaviMapViewListener
{
	public static final String __md_methods;
	static {
		// In (Ljava/lang/String;II)Z the trailing Z declares the boolean return. The
		// onTapInterception descriptor ends with the Point type. The runtime learns both return
		// types from these descriptors.
		__md_methods = 
			"n_onAction:(ILjava/lang/Object;)V:GetOnAction_ILjava_lang_Object_Handler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onItemClick:(Ljava/lang/String;II)Z:GetOnItemClick_Ljava_lang_String_IIHandler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onMapAnimationFinish:()V:GetOnMapAnimationFinishHandler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onMapRenderModeChange:(I)V:GetNaviMapRenderModeChange_IHandler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onTapInterception:(Lcom/baidu/platform/comapi/basestruct/Point;)Lcom/baidu/platform/comapi/basestruct/Point;:GetOnTapInterception_Lcom_baidu_platform_comapi_basestruct_Point_Handler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_resizeScreen:(II)V:GetResizeScreen_IIHandler:Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerImplementor, BMapBinding.Droid", NaviMapViewListenerImplementor.class, __md_methods);
	}


	public NaviMapViewListenerImplementor ()
	{
		super ();
		// The empty signature and empty argument array activate the zero-argument managed
		// constructor; subclass instances skip this call.
		if (getClass () == NaviMapViewListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.INaviMapViewListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onAction (int p0, java.lang.Object p1)
	{
		n_onAction (p0, p1);
	}

	private native void n_onAction (int p0, java.lang.Object p1);


	public boolean onItemClick (java.lang.String p0, int p1, int p2)
	{
		// Returns whatever boolean the native method yields; no default is supplied at this level.
		return n_onItemClick (p0, p1, p2);
	}

	private native boolean n_onItemClick (java.lang.String p0, int p1, int p2);


	public void onMapAnimationFinish ()
	{
		n_onMapAnimationFinish ();
	}

	private native void n_onMapAnimationFinish ();


	public void onMapRenderModeChange (int p0)
	{
		n_onMapRenderModeChange (p0);
	}

	private native void n_onMapRenderModeChange (int p0);


	public com.baidu.platform.comapi.basestruct.Point onTapInterception (com.baidu.platform.comapi.basestruct.Point p0)
	{
		// The Point returned by the native call goes back to the caller unchanged.
		return n_onTapInterception (p0);
	}

	private native com.baidu.platform.comapi.basestruct.Point n_onTapInterception (com.baidu.platform.comapi.basestruct.Point p0);


	/**
	 * Both ints are forwarded in order, as the descriptor (II)V declares.
	 */
	public void resizeScreen (int p0, int p1)
	{
		n_resizeScreen (p0, p1);
	}

	private native void n_resizeScreen (int p0, int p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazily creates the list, then holds each added object strongly; adding the same object
		// again stores a second entry.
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
