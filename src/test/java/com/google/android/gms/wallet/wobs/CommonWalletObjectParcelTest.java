/*
 * Fills a CommonWalletObject's fields and lists directly, sends it through a Parcel and checks
 * that the string, the nested object, the list sizes and the flag come back.
 */
package com.google.android.gms.wallet.wobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonWalletObjectParcelTest {
    @Test
    public void aWalletObjectComesBackFromAParcelWithItsListsAndFields() {
        CommonWalletObject sent = new CommonWalletObject();
        sent.a = "object-1";
        sent.k = new l();
        sent.l.add(new LatLng());
        sent.l.add(new LatLng());
        sent.j.add(new p());
        sent.p = true;
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds before reading so CREATOR starts at the first written value.
        parcel.setDataPosition(0);

        CommonWalletObject read = CommonWalletObject.CREATOR.createFromParcel(parcel);
        assertEquals("object-1", read.c());
        assertNotNull(read.k);
        assertEquals(2, read.l.size());
        assertEquals(1, read.j.size());
        // The list left untouched comes back empty, not null.
        assertEquals(0, read.o.size());
        assertTrue(read.p);
    }
}
