// Stand-in for Google Play services' games.internal.game.b_2: result of a game-instances load (status only).
package com.google.android.gms.games.internal.game;

public interface b_2 extends com.google.android.gms.common.api.v {
    void d();
}
