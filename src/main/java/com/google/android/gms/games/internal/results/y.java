/*
 * Base for requests whose failure result is the Status itself. b(Status) passes through a, which
 * returns its argument unchanged.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.e;

abstract class y extends e
{
  public Status a(Status paramStatus)
  {
    return paramStatus;
  }

  @Override
  public com.google.android.gms.common.api.v b(Status paramStatus)
  {
    return a(paramStatus);
  }
}
