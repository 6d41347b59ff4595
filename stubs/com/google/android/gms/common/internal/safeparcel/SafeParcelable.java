// Stand-in for Google Play services' common.internal.safeparcel.SafeParcelable: a Parcelable written field by field.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
