/*
 * Carries a wallet fragment's theme, environment, style and mode in parcelable form. The values
 * come from the full constructor, from a(), which wraps an empty instance in p, or from a(Context,
 * AttributeSet), which reads them from layout attributes. writeToParcel hands the object to t.a.
 */
package com.google.android.gms.wallet.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.R;

public final class WalletFragmentOptions implements SafeParcelable {
    public static final Creator<WalletFragmentOptions> CREATOR = new t();
    final int a;
    int b;
    int c;
    WalletFragmentStyle d;
    int e;

    private WalletFragmentOptions() {
        this.a = 1;
    }

    WalletFragmentOptions(int versionCode, int theme, int environment, WalletFragmentStyle style, int mode) {
        this.a = versionCode;
        this.b = theme;
        this.c = environment;
        this.d = style;
        this.e = mode;
    }

    public static WalletFragmentOptions a(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WalletFragmentOptions);
        // Indexes 0 to 3 follow the order of the R.styleable.WalletFragmentOptions styleable array.
        // Missing attributes give environment 0, theme 1, style resource 0 and mode 1.
        int environment = attributes.getInt(0, 0);
        int theme = attributes.getInt(1, 1);
        int styleResId = attributes.getResourceId(2, 0);
        int mode = attributes.getInt(3, 1);
        // Recycling must come after all four reads, because the TypedArray cannot be read once it
        // is recycled.
        attributes.recycle();
        WalletFragmentOptions options = new WalletFragmentOptions();
        options.c = environment;
        options.b = theme;
        // The style resource id is handed to the new style, and the same context is then passed to
        // it, so the style receives the context here.
        options.d = new WalletFragmentStyle().a(styleResId);
        options.d.a(context);
        options.e = mode;
        return options;
    }

    public static p a() {
        WalletFragmentOptions options = new WalletFragmentOptions();
        return new p(options);
    }

    public void a(Context appContext) {
        // The private constructor leaves the style null, so instances built through a() skip this
        // until a style is set.
        if (this.d != null) {
            this.d.a(appContext);
        }
    }

    public int b() {
        return this.b;
    }

    public int c() {
        return this.c;
    }

    public WalletFragmentStyle d() {
        return this.d;
    }

    public int describeContents() {
        return 0;
    }

    public int e() {
        return this.e;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        t.a(this, parcel, flags);
    }
}
