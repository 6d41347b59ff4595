// Stand-in for Google Play services' common.api.q: connection callbacks handed to a client builder.
package com.google.android.gms.common.api;

public interface q {
}
