package mono.com.baidu.platform.comapi.map;

public class MapRenderModeChangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.MapRenderModeChangeListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMapRenderModeChange:(I)V:GetOnMapRenderModeChange_IHandler:Com.Baidu.Platform.Comapi.Map.IMapRenderModeChangeListenerInvoker, BMapBinding.Droid\n" +
			"n_onRequestRender:()V:GetOnRequestRenderHandler:Com.Baidu.Platform.Comapi.Map.IMapRenderModeChangeListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.IMapRenderModeChangeListenerImplementor, BMapBinding.Droid", MapRenderModeChangeListenerImplementor.class, __md_methods);
	}


	public MapRenderModeChangeListenerImplementor ()
	{
		super ();
		// The exact-class test limits activation to plain instances. The empty signature string
		// and the empty argument array together select the managed constructor that takes no
		// arguments.
		if (getClass () == MapRenderModeChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.IMapRenderModeChangeListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onMapRenderModeChange (int p0)
	{
		n_onMapRenderModeChange (p0);
	}

	private native void n_onMapRenderModeChange (int p0);


	public void onRequestRender ()
	{
		n_onRequestRender ();
	}

	private native void n_onRequestRender ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated for reuse. Before the first add the list is null and
		// this call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
