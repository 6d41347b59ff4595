// Stand-in for Google Play services' games.b.n: the leaderboards API.
package com.google.android.gms.games.b;

import android.content.Intent;

public interface n {
    com.google.android.gms.common.api.s<com.google.android.gms.games.b.r> b(com.google.android.gms.common.api.o apiClient, String id, long value);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.o> a(com.google.android.gms.common.api.o apiClient, boolean flag);

    Intent a(com.google.android.gms.common.api.o apiClient);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.p> a(com.google.android.gms.common.api.o apiClient, String name, int page, int pageSize);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.o> a(com.google.android.gms.common.api.o apiClient, String name, boolean flag);

    Intent a(com.google.android.gms.common.api.o apiClient, String name);

    void a(com.google.android.gms.common.api.o apiClient, String id, long value);

    void a(com.google.android.gms.common.api.o apiClient, String id, long value, String description);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient, String name, int page, int pageSize, int count);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient, String name, int page, int pageSize, int count, boolean flag);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> a(com.google.android.gms.common.api.o apiClient, com.google.android.gms.games.b.f filter, int page, int pageSize);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> b(com.google.android.gms.common.api.o apiClient, String name, int page, int pageSize, int count);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.q> b(com.google.android.gms.common.api.o apiClient, String name, int page, int pageSize, int count, boolean flag);

    com.google.android.gms.common.api.s<com.google.android.gms.games.b.r> b(com.google.android.gms.common.api.o apiClient, String id, long value, String description);
}
