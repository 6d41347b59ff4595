// Stand-in for Google Play services' internal.kv: sends the media channel's messages.
package com.google.android.gms.internal;

import java.io.IOException;

public interface kv {
    long a();

    void a(String namespace, String payload, long requestId, String receiver) throws IOException;
}
