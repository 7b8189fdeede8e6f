package mono.com.baidu.platform.comapi.map;

public class MapViewListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.baidu.platform.comapi.map.MapViewListener
{
	public static final String __md_methods;
	static {
		// Both onClickedItem overloads share the native name n_onClickedItem. They are told apart
		// only by their JNI signatures, (IL…/GeoPoint;J)V and (IIL…/GeoPoint;J)V, and each has its
		// own handler. Every signature here must match the private native declaration below it for
		// registration to bind that method.
		__md_methods = 
			"n_onClickPolymericMapObj:(Ljava/util/List;)V:GetOnClickPolymericMapObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickSdkMapObj:(ILorg/json/JSONObject;)V:GetOnClickSdkMapObj_ILorg_json_JSONObject_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickStreetArrow:(Lcom/baidu/platform/comapi/map/MapObj;)V:GetOnClickStreetArrow_Lcom_baidu_platform_comapi_map_MapObj_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickStreetSurface:(Lcom/baidu/platform/comapi/map/MapObj;)V:GetOnClickStreetSurface_Lcom_baidu_platform_comapi_map_MapObj_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedBackground:(II)V:GetOnClickedBackground_IIHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedItem:(ILcom/baidu/platform/comapi/basestruct/GeoPoint;J)V:GetOnClickedItem_ILcom_baidu_platform_comapi_basestruct_GeoPoint_JHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedItem:(IILcom/baidu/platform/comapi/basestruct/GeoPoint;J)V:GetOnClickedItemHandler2_IILcom_baidu_platform_comapi_basestruct_GeoPoint_JHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedItsMapObj:(Ljava/util/List;)V:GetOnClickedItsMapObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedMapObj:(Ljava/util/List;)V:GetOnClickedMapObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedOPPoiEventMapObj:(Lcom/baidu/platform/comapi/map/MapObj;)V:GetOnClickedOPPoiEventMapObj_Lcom_baidu_platform_comapi_map_MapObj_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedParticleEventMapObj:(Ljava/util/List;)V:GetOnClickedParticleEventMapObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedPoiObj:(Ljava/util/List;)V:GetOnClickedPoiObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedPopup:(I)V:GetOnClickedPopup_IHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedRouteLabelObj:(Ljava/util/List;)V:GetOnClickedRouteLabelObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedRouteObj:(Ljava/util/List;)V:GetOnClickedRouteObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedStreetIndoorPoi:(Lcom/baidu/platform/comapi/map/MapObj;)V:GetOnClickedStreetIndoorPoi_Lcom_baidu_platform_comapi_map_MapObj_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedStreetPopup:(Ljava/lang/String;)V:GetOnClickedStreetPopup_Ljava_lang_String_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedTrafficUgcEventMapObj:(Lcom/baidu/platform/comapi/map/MapObj;Z)V:GetOnClickedTrafficUgcEventMapObj_Lcom_baidu_platform_comapi_map_MapObj_ZHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onClickedUniversalLayerPoiEventMapObj:(Ljava/util/List;)V:GetOnClickedUniversalLayerPoiEventMapObj_Ljava_util_List_Handler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"n_onMapAnimationFinish:()V:GetMapAnimationFinishHandlerHandler:Com.Baidu.Platform.Comapi.Map.IMapViewListenerInvoker, BMapBinding.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Baidu.Platform.Comapi.Map.IMapViewListenerImplementor, BMapBinding.Droid", MapViewListenerImplementor.class, __md_methods);
	}


	public MapViewListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class calls Activate, using the zero-argument
		// constructor signature. A subclass instance skips it.
		if (getClass () == MapViewListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Baidu.Platform.Comapi.Map.IMapViewListenerImplementor, BMapBinding.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The list is forwarded as is. This class neither reads its elements nor tests it for null or
	 * emptiness.
	 */
	public void onClickPolymericMapObj (java.util.List p0)
	{
		n_onClickPolymericMapObj (p0);
	}

	private native void n_onClickPolymericMapObj (java.util.List p0);


	/**
	 * The int and the JSONObject go to the native method in the same order, as the descriptor
	 * (ILorg/json/JSONObject;)V declares.
	 */
	public void onClickSdkMapObj (int p0, org.json.JSONObject p1)
	{
		n_onClickSdkMapObj (p0, p1);
	}

	private native void n_onClickSdkMapObj (int p0, org.json.JSONObject p1);


	/**
	 * The MapObj is passed through untouched. The street-surface, OP-POI and street-indoor-POI
	 * callbacks below follow the same one-object pattern.
	 */
	public void onClickStreetArrow (com.baidu.platform.comapi.map.MapObj p0)
	{
		n_onClickStreetArrow (p0);
	}

	private native void n_onClickStreetArrow (com.baidu.platform.comapi.map.MapObj p0);


	public void onClickStreetSurface (com.baidu.platform.comapi.map.MapObj p0)
	{
		n_onClickStreetSurface (p0);
	}

	private native void n_onClickStreetSurface (com.baidu.platform.comapi.map.MapObj p0);


	/**
	 * Both ints are passed in their original order; nothing here validates or swaps them.
	 */
	public void onClickedBackground (int p0, int p1)
	{
		n_onClickedBackground (p0, p1);
	}

	private native void n_onClickedBackground (int p0, int p1);


	/**
	 * This three-argument overload takes an int, a GeoPoint and a long, matching the first
	 * n_onClickedItem descriptor.
	 */
	public void onClickedItem (int p0, com.baidu.platform.comapi.basestruct.GeoPoint p1, long p2)
	{
		n_onClickedItem (p0, p1, p2);
	}

	private native void n_onClickedItem (int p0, com.baidu.platform.comapi.basestruct.GeoPoint p1, long p2);


	/**
	 * This four-argument overload adds a leading int. Java picks the overload from the argument
	 * types, and each overload reaches its own native declaration.
	 */
	public void onClickedItem (int p0, int p1, com.baidu.platform.comapi.basestruct.GeoPoint p2, long p3)
	{
		n_onClickedItem (p0, p1, p2, p3);
	}

	private native void n_onClickedItem (int p0, int p1, com.baidu.platform.comapi.basestruct.GeoPoint p2, long p3);


	public void onClickedItsMapObj (java.util.List p0)
	{
		n_onClickedItsMapObj (p0);
	}

	private native void n_onClickedItsMapObj (java.util.List p0);


	/**
	 * Like the other List callbacks, this one hands the raw, untyped List to native code
	 * unchanged.
	 */
	public void onClickedMapObj (java.util.List p0)
	{
		n_onClickedMapObj (p0);
	}

	private native void n_onClickedMapObj (java.util.List p0);


	public void onClickedOPPoiEventMapObj (com.baidu.platform.comapi.map.MapObj p0)
	{
		n_onClickedOPPoiEventMapObj (p0);
	}

	private native void n_onClickedOPPoiEventMapObj (com.baidu.platform.comapi.map.MapObj p0);


	public void onClickedParticleEventMapObj (java.util.List p0)
	{
		n_onClickedParticleEventMapObj (p0);
	}

	private native void n_onClickedParticleEventMapObj (java.util.List p0);


	public void onClickedPoiObj (java.util.List p0)
	{
		n_onClickedPoiObj (p0);
	}

	private native void n_onClickedPoiObj (java.util.List p0);


	/**
	 * The single int goes to native code as is, matching the (I)V descriptor.
	 */
	public void onClickedPopup (int p0)
	{
		n_onClickedPopup (p0);
	}

	private native void n_onClickedPopup (int p0);


	public void onClickedRouteLabelObj (java.util.List p0)
	{
		n_onClickedRouteLabelObj (p0);
	}

	private native void n_onClickedRouteLabelObj (java.util.List p0);


	public void onClickedRouteObj (java.util.List p0)
	{
		n_onClickedRouteObj (p0);
	}

	private native void n_onClickedRouteObj (java.util.List p0);


	public void onClickedStreetIndoorPoi (com.baidu.platform.comapi.map.MapObj p0)
	{
		n_onClickedStreetIndoorPoi (p0);
	}

	private native void n_onClickedStreetIndoorPoi (com.baidu.platform.comapi.map.MapObj p0);


	/**
	 * The String is forwarded as is, including null, with the descriptor (Ljava/lang/String;)V.
	 */
	public void onClickedStreetPopup (java.lang.String p0)
	{
		n_onClickedStreetPopup (p0);
	}

	private native void n_onClickedStreetPopup (java.lang.String p0);


	/**
	 * The MapObj and the boolean travel together, as the descriptor (L…/MapObj;Z)V declares.
	 */
	public void onClickedTrafficUgcEventMapObj (com.baidu.platform.comapi.map.MapObj p0, boolean p1)
	{
		n_onClickedTrafficUgcEventMapObj (p0, p1);
	}

	private native void n_onClickedTrafficUgcEventMapObj (com.baidu.platform.comapi.map.MapObj p0, boolean p1);


	public void onClickedUniversalLayerPoiEventMapObj (java.util.List p0)
	{
		n_onClickedUniversalLayerPoiEventMapObj (p0);
	}

	private native void n_onClickedUniversalLayerPoiEventMapObj (java.util.List p0);


	/**
	 * Takes no arguments; its ()V signature registers it as a void native call with no parameters.
	 */
	public void onMapAnimationFinish ()
	{
		n_onMapAnimationFinish ();
	}

	private native void n_onMapAnimationFinish ();

	private java.util.ArrayList refList;
	/**
	 * The list is created lazily on the first reference. Objects stay strongly reachable from Java
	 * until monodroidClearReferences empties the list, and duplicates are kept.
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
