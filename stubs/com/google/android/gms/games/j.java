// Stand-in for Google Play services' games.j: the game-metadata API.
package com.google.android.gms.games;

public interface j {
    Game a(com.google.android.gms.common.api.o apiClient);

    com.google.android.gms.common.api.s<com.google.android.gms.games.n> b(com.google.android.gms.common.api.o apiClient);
}
