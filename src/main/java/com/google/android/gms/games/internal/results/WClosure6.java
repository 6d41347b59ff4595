/*
 * Runs a y request by calling a on the client with itself, flag a and Bundle b.
 */
package com.google.android.gms.games.internal.results;

import android.os.Bundle;

import com.google.android.gms.games.internal.c_2;

class WClosure6 extends y
{
  boolean a;
  Bundle b;

  @Override
  protected void a(c_2 gamesClient)
  {
    gamesClient.a(this, this.a, this.b);
  }

  protected WClosure6()
  {
  }
}
