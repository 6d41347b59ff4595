// Stand-in for Google Play services' games.multiplayer.d: the invitations API.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

public interface d {
    com.google.android.gms.common.api.s<com.google.android.gms.games.multiplayer.e> a(com.google.android.gms.common.api.o apiClient, int i);

    Intent a(com.google.android.gms.common.api.o apiClient);

    void a(com.google.android.gms.common.api.o apiClient, com.google.android.gms.games.multiplayer.g listener);

    void b(com.google.android.gms.common.api.o apiClient);

    com.google.android.gms.common.api.s<com.google.android.gms.games.multiplayer.e> c(com.google.android.gms.common.api.o apiClient);
}
