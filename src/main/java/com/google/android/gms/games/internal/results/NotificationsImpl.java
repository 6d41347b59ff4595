/*
 * Passes an int to c_2.c on the c_2 from games.d.a; the single-argument overload supplies 31 as
 * that int.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.o;
import com.google.android.gms.games.d;
import com.google.android.gms.games.p;

public final class NotificationsImpl
  implements p
{
  @Override
  public void a(o client)
  {
    a(client, 31);
  }

  @Override
  public void a(o client, int paramInt)
  {
    d.a(client).c(paramInt);
  }
}
