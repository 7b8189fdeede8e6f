package mono.com.baidu.platform.comapi.map;

public class OnLongPressListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.OnLongPressListener
{
	public static final String __md_methods;
	static {
		// (Landroid/view/MotionEvent;)V declares one MotionEvent argument and a void return,
		// ending in a newline separator.
		__md_methods = 
			"n_onLongPress:(Landroid/view/MotionEvent;)V:GetOnLongPress_Landroid_view_MotionEvent_Handler:Com.Baidu.Platform.Comapi.Map.IOnLongPressListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.IOnLongPressListenerImplementor, BMapBinding.Droid", OnLongPressListenerImplementor.class, __md_methods);
	}


	public OnLongPressListenerImplementor ()
	{
		super ();
		if (getClass () == OnLongPressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.IOnLongPressListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onLongPress (android.view.MotionEvent p0)
	{
		n_onLongPress (p0);
	}

	private native void n_onLongPress (android.view.MotionEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily. Repeated adds of the same object keep every entry until
		// monodroidClearReferences empties the list.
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
