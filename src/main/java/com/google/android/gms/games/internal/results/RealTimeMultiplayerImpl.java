/*
 * Real-time multiplayer operations for an apiClient. Every method fetches the c_2 from
 * com.google.android.gms.games.d.a and calls it directly, with no call objects or pending results.
 * Most of the work is reshaping arguments: a single recipient or a list of recipients becomes a
 * String array, and some overloads fill in a fixed true or 0.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;

import com.google.android.gms.common.api.o;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.b_2;
import com.google.android.gms.games.multiplayer.realtime.c;
import com.google.android.gms.games.multiplayer.realtime.d;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.k;

import java.util.List;

/**
 * Adapter class for RealTimeMultiplayer related calls.
 */
public final class RealTimeMultiplayerImpl implements b_2 {
  @Override
  public int a(o apiClient,
      c listener, byte[] messageData, String roomId, String recipientParticipantId) {
    // Returns whatever int c_2.a gives back for a send to one recipient with a listener.
    return com.google.android.gms.games.d.a(apiClient)
        .a(listener, messageData, roomId, recipientParticipantId);
  }

  @Override
  public int a(o apiClient,
      byte[] messageData, String roomId) {
    return com.google.android.gms.games.d.a(apiClient)
        .a(messageData, roomId);
  }

  @Override
  public int a(o apiClient, byte[] messageData,
      String roomId, String recipientParticipantId) {
    // Wraps the one recipient in a one-element array, so this overload reaches the same
    // array-taking c_2.a as the list overload.
    return com.google.android.gms.games.d.a(apiClient)
        .a(messageData, roomId,
            new String[] {recipientParticipantId});
  }

  @Override
  public int a(o apiClient, byte[] messageData,
      String roomId, List<String> recipientParticipantIds) {
    // Sizing the array to the list lets toArray fill it directly; a null list throws
    // NullPointerException here.
    String[] recipients =
        recipientParticipantIds.toArray(new String[recipientParticipantIds.size()]);
    return com.google.android.gms.games.d.a(apiClient).a(messageData,
        roomId, recipients);
  }

  @Override
  public Intent a(o apiClient, int minPlayers, int maxPlayers) {
    // The two-int overload is the four-argument one with returnAutoMatchStartedRoom fixed to true.
    return com.google.android.gms.games.d.a(apiClient)
        .b(minPlayers, maxPlayers, true);
  }

  @Override
  public Intent a(o apiClient, int minOtherPlayers,
      int maxOtherPlayers, boolean returnAutoMatchStartedRoom) {
    return com.google.android.gms.games.d.a(apiClient)
        .b(minOtherPlayers, maxOtherPlayers, returnAutoMatchStartedRoom);
  }

  @Override
  public Intent a(o apiClient, Room room, int maxParticipantsToShow) {
    return com.google.android.gms.games.d.a(apiClient).a(room, maxParticipantsToShow);
  }

  @Override
  public d a(o apiClient, String roomId,
      String invitationId) {
    return com.google.android.gms.games.d.a(apiClient).a(roomId, invitationId);
  }

  @Override
  public void a(o apiClient,
      f listener) {
    com.google.android.gms.games.d.a(apiClient).a(listener);
  }

  @Override
  public void a(o apiClient, k roomBuilder,
      String invitationId) {
    com.google.android.gms.games.d.a(apiClient).a(roomBuilder, invitationId);
  }

  @Override
  public void a(o apiClient, String roomId) {
    // Passes roomId to c_2.c with 0 as the second argument.
    com.google.android.gms.games.d.a(apiClient).c(roomId, 0);
  }

  @Override
  public void b(o apiClient,
      f listener) {
    com.google.android.gms.games.d.a(apiClient).b(listener);
  }

  @Override
  public void b(o apiClient, String roomId) {
    // Same pattern as a(o, String), but it calls c_2.b with 0.
    com.google.android.gms.games.d.a(apiClient).b(roomId, 0);
  }

}
