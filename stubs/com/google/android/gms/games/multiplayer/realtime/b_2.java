// Stand-in for Google Play services' games.multiplayer.realtime.b_2: the real-time multiplayer API.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import com.google.android.gms.common.api.o;
import java.util.List;

public interface b_2 {
    int a(o apiClient, c listener, byte[] messageData, String roomId, String recipientParticipantId);

    int a(o apiClient, byte[] messageData, String roomId);

    int a(o apiClient, byte[] messageData, String roomId, String recipientParticipantId);

    int a(o apiClient, byte[] messageData, String roomId, List<String> recipientParticipantIds);

    Intent a(o apiClient, int minPlayers, int maxPlayers);

    Intent a(o apiClient, int minOtherPlayers, int maxOtherPlayers, boolean returnAutoMatchStartedRoom);

    Intent a(o apiClient, Room room, int maxParticipantsToShow);

    d a(o apiClient, String roomId, String invitationId);

    void a(o apiClient, f listener);

    void a(o apiClient, k roomBuilder, String invitationId);

    void a(o apiClient, String roomId);

    void b(o apiClient, f listener);

    void b(o apiClient, String roomId);
}
