// Stand-in for Google Play services' cast.ApplicationMetadata: a receiver application's description.
package com.google.android.gms.cast;

import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

public class ApplicationMetadata {
    final List<String> d;
    private final int version;
    private final String id, name, senderId;
    private final List<WebImage> images;
    private final Uri launchUri;

    ApplicationMetadata(int version, String id, String name, List<WebImage> images, List<String> namespaces, String senderId, Uri launchUri) {
        this.version = version;
        this.id = id;
        this.name = name;
        this.images = images;
        this.d = namespaces;
        this.senderId = senderId;
        this.launchUri = launchUri;
    }

    public int a() { return version; }

    public String b() { return id; }

    public String c() { return name; }

    public String d() { return senderId; }

    public Uri e() { return launchUri; }

    public List<WebImage> f() { return images; }
}
