// Stand-in for Google Play services' common.api.r: connection-failed listener handed to a client builder.
package com.google.android.gms.common.api;

public interface r {
}
