/*
 * Drives the cast API through a client built on a stub Service that records each call it receives.
 * The first test has launch, join, send and stop each reach the service and return its status 7. A
 * last stop with an empty session id returns 2001 and is not recorded. The second test sends three
 * media requests and checks that none completes until a status reply naming request 2 arrives.
 * That reply updates the player and completes just that one request.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.Service;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastApiTest {
    private static com.google.android.gms.common.api.o connect(Service service) {
        // Builds a device and connects a client to the given stub service, the setup both tests
        // share.
        CastDevice device = new CastDevice(1, "device-1", "192.168.0.2", "Living room", "TV", "1.0", 8009, null, 0);
        return new com.google.android.gms.common.api.o(RuntimeEnvironment.getApplication(), service)
                .a(Cast.e, e.a(device, new g() {}).a(true).a());
    }

    @Test
    public void launchJoinStopAndSendReachTheServiceAndReturnItsStatus() {
        Service service = new Service(7);
        com.google.android.gms.common.api.o client = connect(service);
        List<Integer> codes = new ArrayList<>();

        // Results are checked right after the calls with no looper idling, so each callback must
        // run during its call.
        Cast.f.a(client, "APP").a(result -> codes.add(result.ao_().i()));
        Cast.f.b(client, "APP", "session-1").a(result -> codes.add(result.ao_().i()));
        Cast.f.a(client, "urn:x-cast:chat", "hello").a(result -> codes.add(result.ao_().i()));
        Cast.f.c(client, "session-1").a(result -> codes.add(result.ao_().i()));
        Cast.f.c(client, "").a(result -> codes.add(result.ao_().i()));

        // The fifth call returns 2001 and, as the recorded call list shows, never reaches the
        // service.
        assertEquals(List.of(7, 7, 7, 7, 2001), codes);
        assertEquals(List.of("launch[APP, false]", "join[APP, session-1]", "send[urn:x-cast:chat, hello]", "stop[session-1]"), service.calls);
    }

    @Test
    public void mediaRequestsReachTheChannelAndAStatusReplyUpdatesThePlayer() {
        Service service = new Service(0);
        com.google.android.gms.common.api.o client = connect(service);
        RemoteMediaPlayer player = new RemoteMediaPlayer();
        List<w> results = new ArrayList<>();

        // Request ids are numbered 1, 2 and 3 in the order the requests are sent, as the JSON
        // checks below expect.
        player.a(client, new o(), true, 1000L).a(results::add);
        player.a(client, 5000L).a(results::add);
        player.a(client, 0.5).a(results::add);

        assertEquals(3, service.calls.size());
        assertTrue(service.calls.get(0).contains("\"type\":\"LOAD\",\"requestId\":1"));
        assertTrue(service.calls.get(1).contains("\"type\":\"SEEK\",\"requestId\":2"));
        assertTrue(service.calls.get(2).contains("\"type\":\"SET_VOLUME\",\"requestId\":3"));
        // No result is delivered yet, because the service has only recorded the requests.
        assertTrue(results.isEmpty());

        // A reply carrying requestId 2 matches the second request, so exactly one of the three
        // results completes, with status 0, and the reply's currentTime and duration are read back
        // below.
        player.a(null, player.e(), "{\"requestId\":2,\"currentTime\":5000,\"duration\":60000}");

        assertEquals(5000, player.a());
        assertEquals(60000, player.b());
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).ao_().i());
    }
}
