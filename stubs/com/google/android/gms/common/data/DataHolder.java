// Stand-in for Google Play services' common.data.DataHolder: the rows behind a result buffer (here always empty).
package com.google.android.gms.common.data;

public final class DataHolder {
    public static DataHolder b(int statusCode) {
        return new DataHolder();
    }
}
