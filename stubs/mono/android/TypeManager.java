package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Xamarin.Android runtime's TypeManager: activating a Java peer creates its
 * managed peer, which here is the managed type name that the peer's calls are handed to.
 */
public final class TypeManager {
    private static final Map<Object, String> managedPeers = Collections.synchronizedMap(new WeakHashMap<>());

    private TypeManager() {
    }

    /**
     * Ignores sig and parameterList and only records typeName, unlike Xamarin.Android, which
     * constructs the managed peer from them.
     */
    public static void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
        managedPeers.put(instance, typeName);
    }

    static String managedTypeOf(Object instance) {
        return managedPeers.get(instance);
    }
}
