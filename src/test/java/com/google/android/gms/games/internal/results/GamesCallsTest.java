/*
 * Checks that four games API calls, each made on a fresh Impl object over a client built on a stub
 * Service, reach the service in order with their arguments and return its status. Three real-time
 * message sends are then checked to be recorded after them.
 */
package com.google.android.gms.games.internal.results;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Service;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.d;
import com.google.android.gms.games.internal.c_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamesCallsTest {
    @Test
    public void playersQuestsRequestsAndSnapshotsCallsDeliverTheServiceStatus() {
        Service service = new Service(4);
        // The stub answers with status 4, so the codes list must hold 4 once per call.
        o client = new o(RuntimeEnvironment.getApplication(), service).a(d.c, new c_2());
        List<Integer> codes = new ArrayList<>();

        new PlayersImpl().a(client, "player-1").a(result -> codes.add(result.ao_().i()));
        new QuestsImpl().b(client, "quest-1").a(result -> codes.add(result.ao_().i()));
        new RequestsImpl().a(client, 1, 0, 10).a(result -> codes.add(result.ao_().i()));
        new SnapshotsImpl().a(client, true).a(result -> codes.add(result.ao_().i()));

        assertEquals(List.of(4, 4, 4, 4), codes);
        assertEquals(List.of("a[player-1]", "i[quest-1]", "a[1, 0, 10]", "e[true]"), service.calls);

        // the real-time message sends reach the service too
        new RealTimeMultiplayerImpl().a(client, null, new byte[] {7}, "room-1", "p-2");
        new RealTimeMultiplayerImpl().a(client, new byte[] {7}, "room-1");
        new RealTimeMultiplayerImpl().a(client, new byte[] {7}, "room-1", "p-2");
        // The sends occupy entries 4 to 6, after the four earlier calls; in the last one the
        // single recipient is recorded inside a list, as [p-2].
        assertEquals(List.of("a[null, [7], room-1, p-2]", "a[[7], room-1]", "a[[7], room-1, [p-2]]"),
                service.calls.subList(4, 7));
    }
}
