// Stand-in for Google Play services' maps.model.t: a renderer failure rethrown unchecked.
package com.google.android.gms.maps.model;

public final class t extends RuntimeException {
    public t(android.os.RemoteException cause) {
        super(cause);
    }
}
