// Stand-in for Google Play services' internal.gz: client settings handed to a client builder.
package com.google.android.gms.internal;

public class gz {
}
