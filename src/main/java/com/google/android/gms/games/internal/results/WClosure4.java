/*
 * Runs an x request by calling e on the client with itself.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.games.internal.c_2;

class WClosure4 extends x
{
  @Override
  protected void a(c_2 gamesClient)
  {
    gamesClient.e(this);
  }

  protected WClosure4()
  {
  }
}
