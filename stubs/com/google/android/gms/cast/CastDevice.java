// Stand-in for Google Play services' cast.CastDevice: a Cast receiver's description.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

public class CastDevice {
    final String a;
    private final int version, port, capabilities;
    private final String id, name, model, deviceVersion;
    private final List<WebImage> icons;

    CastDevice(int version, String id, String host, String name, String model, String deviceVersion, int port, List<WebImage> icons, int capabilities) {
        this.version = version;
        this.id = id;
        this.a = host;
        this.name = name;
        this.model = model;
        this.deviceVersion = deviceVersion;
        this.port = port;
        this.icons = icons;
        this.capabilities = capabilities;
    }

    public int a() { return version; }

    public String b() { return id; }

    public String d() { return name; }

    public String e() { return model; }

    public String f() { return deviceVersion; }

    public int g() { return port; }

    public List<WebImage> h() { return icons; }

    public int j() { return capabilities; }
}
