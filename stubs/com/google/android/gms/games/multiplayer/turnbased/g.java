// Stand-in for Google Play services' games.multiplayer.turnbased.g: the turn-based multiplayer API.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import java.util.List;

public interface g {
    Intent a(o apiClient);

    Intent a(o apiClient, int first, int second);

    Intent a(o apiClient, int first, int second, boolean flag);

    s<com.google.android.gms.games.multiplayer.turnbased.l> a(o apiClient, int variant, int matchStatuses[]);

    s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient, com.google.android.gms.games.multiplayer.turnbased.d config);

    s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient, String matchId);

    s<com.google.android.gms.games.multiplayer.turnbased.j> a(o apiClient, String matchId, String pendingParticipantId);

    s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[], String pendingParticipantId);

    s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[], String pendingParticipantId, List<ParticipantResult> list);

    s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[], String pendingParticipantId, ParticipantResult... results);

    s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[], List<ParticipantResult> list);

    s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[], ParticipantResult... results);

    s<com.google.android.gms.games.multiplayer.turnbased.l> a(o apiClient, int matchStatuses[]);

    void a(o apiClient, com.google.android.gms.games.multiplayer.turnbased.b_2 callback);

    s<com.google.android.gms.games.multiplayer.turnbased.i> b(o apiClient, String matchId);

    void b(o apiClient);

    int c(o apiClient);

    void c(o apiClient, String matchId);

    void d(o apiClient, String matchId);

    s<com.google.android.gms.games.multiplayer.turnbased.m> e(o apiClient, String matchId);

    s<com.google.android.gms.games.multiplayer.turnbased.j> f(o apiClient, String matchId);

    s<com.google.android.gms.games.multiplayer.turnbased.h> g(o apiClient, String matchId);

    void h(o apiClient, String matchId);

    s<com.google.android.gms.games.multiplayer.turnbased.k> i(o apiClient, String matchId);
}
