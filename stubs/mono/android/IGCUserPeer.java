package mono.android;

/**
 * Stand-in for the Xamarin.Android runtime's IGCUserPeer (the runtime is a host and is not served
 * here): the references a Java peer keeps for its managed side.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
