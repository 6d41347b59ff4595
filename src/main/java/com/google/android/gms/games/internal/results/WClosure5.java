/*
 * Runs an x request by calling f on the client with itself and flag a.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class WClosure5 extends x
{
  boolean a;

  @Override
  protected void a(c_2 gamesClient)
  {
    gamesClient.f(this, this.a);
  }

  protected WClosure5()
  {
  }
}
