/*
 * Builds wallet fragment options from attributes and init params from a builder, writes each to a
 * Parcel, reads it back through its CREATOR, and checks that the values set survive the round
 * trip.
 */
package com.google.android.gms.wallet.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletParcelTest {
    private static Parcel written(Parcelable object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote; otherwise
        // reading would begin at the end of the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void optionsAndInitParamsAreBuiltAndReadBackFromAParcel() {
        // The attribute values are given as strings and are expected back as the ints 3, 2 and 2.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.environment, "3")
                .addAttribute(R.attr.appTheme, "2").addAttribute(R.attr.fragmentMode, "2").build();
        WalletFragmentOptions options = WalletFragmentOptions.CREATOR.createFromParcel(
                written(WalletFragmentOptions.a(RuntimeEnvironment.getApplication(), attrs)));
        WalletFragmentInitParams params = WalletFragmentInitParams.CREATOR.createFromParcel(
                written(WalletFragmentInitParams.a().setAccountName("buyer@example.com").setRequestCode(42).build()));

        assertEquals(3, options.c());
        assertEquals(2, options.b());
        assertEquals(2, options.e());
        assertEquals("buyer@example.com", params.b());
        assertEquals(42, params.d());
    }
}
