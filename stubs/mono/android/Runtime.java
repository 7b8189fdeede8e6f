package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Xamarin.Android runtime (a host, not served here). It keeps the method table
 * that each Java peer class registers when it loads, and hands each call of a peer's n_* native
 * to the managed handler that the host registered for the peer's managed type. The natives reach
 * it through the Robolectric shadows in PeerShadows.
 */
public final class Runtime {

    /**
     * The managed side of one managed type: gets the handler getter named in the table line, the
     * Java peer and the call's arguments, and returns the call's result (null for void).
     */
    public interface Handler {
        Object invoke(String handlerGetter, Object peer, Object[] args);
    }

    private static final Map<Class<?>, String> tables = new ConcurrentHashMap<>();
    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private Runtime() {
    }

    /**
     * Keeps the table of javaType: a line per native of "name:JNI signature:handler getter:invoker type".
     */
    public static void register(String managedType, Class<?> javaType, String methods) {
        // managedType is ignored here and the table is only stored, for dispatch to parse on every
        // call; the Xamarin.Android runtime's register is a native method that binds the class's
        // natives through JNI as soon as it is called.
        tables.put(javaType, methods);
    }

    public static void registerHandler(String managedType, Handler handler) {
        handlers.put(managedType, handler);
    }

    /**
     * Binds the native name with the JNI signature through the table of the peer's class, then
     * calls the managed handler. A native with no line in the table is unbound.
     */
    static Object dispatch(Object peer, String name, String signature, Object[] args) {
        String getter = null;
        for (Class<?> c = peer.getClass(); getter == null && c != null; c = c.getSuperclass()) {
            String table = tables.get(c);
            for (String line : table == null ? new String[0] : table.split("\n")) {
                String[] parts = line.split(":", 4);
                if (parts.length == 4 && parts[0].equals(name) && parts[1].equals(signature)) {
                    getter = parts[2];
                    break;
                }
            }
        }
        if (getter == null) {
            throw new UnsatisfiedLinkError("No implementation found for " + name + signature);
        }
        Handler handler = handlers.get(String.valueOf(TypeManager.managedTypeOf(peer)));
        if (handler == null) {
            throw new IllegalStateException("No managed peer handles " + peer.getClass().getName());
        }
        return handler.invoke(getter, peer, args);
    }
}
