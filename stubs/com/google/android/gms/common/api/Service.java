// Stand-in for the Play services side a client talks to (games service, cast device): keeps each call and answers it with one Status.
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

public class Service {
    public final List<String> calls = new ArrayList<>();
    private final Status status;

    public Service(int statusCode) {
        status = new Status(statusCode);
    }

    Status a(String call) {
        calls.add(call);
        return status;
    }
}
