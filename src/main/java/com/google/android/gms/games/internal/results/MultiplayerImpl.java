/*
 * Implements multiplayer.f without declaring any members of its own.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.multiplayer.f;

public final class MultiplayerImpl
  implements f
{
}
