package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

/**
 * Runs a z request by calling f on the client with itself.
 */
class WClosure7 extends z
{
  @Override
  protected void a(c_2 gamesClient)
  {
    gamesClient.f(this);
  }

  protected WClosure7()
  {
  }
}
