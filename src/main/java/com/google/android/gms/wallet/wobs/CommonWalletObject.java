/*
 * Holds the common wallet-object fields: eight strings, an int, an l, a location list, a flag and
 * five other lists, in parcelable form. The no-argument constructor fixes the version at 1 and
 * fills every list field from nj.a(). a() wraps such an instance in a_2. b() reports the version,
 * c() returns the first string, and writeToParcel passes the object to c.a.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.nj;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/** Representation of the common fields on a wallet object. */
public class CommonWalletObject implements SafeParcelable {
    public static final Creator<CommonWalletObject> CREATOR = new c();
    String a;
    String b;
    String c_3;
    String d;
    String e;
    String f;
    String g;
    String h;
    int i;
    ArrayList<p> j;
    l k;
    ArrayList<LatLng> l;
    String m;
    String n;
    ArrayList<d> o;
    boolean p;
    ArrayList<n> q;
    ArrayList<j> r;
    ArrayList<n> s;
    /**
     * This is the version code, final and set once per instance. b() returns it.
     */
    private final int t;

    CommonWalletObject() {
        this.t = 1;
        // All six list fields get a value from nj.a() here, while k and the strings stay null
        // until they are set.
        this.j = nj.a();
        this.l = nj.a();
        this.o = nj.a();
        this.q = nj.a();
        this.r = nj.a();
        this.s = nj.a();
    }

    /**
     * The version comes first and parameter l1 fills field l. Every argument is stored as given,
     * with no copying or null checks, so list fields set here may be null or shared with the
     * caller.
     */
    CommonWalletObject(int t,
            String a,
            String b,
            String c_3,
            String d,
            String e,
            String f,
            String g,
            String h,
            int i,
            ArrayList<p> j,
            l k,
            ArrayList<LatLng> l1,
            String m,
            String n,
            ArrayList<d> o,
            boolean p,
            ArrayList<n> q,
            ArrayList<j> r,
            ArrayList<n> s) {
        this.t = t;
        this.a = a;
        this.b = b;
        this.c_3 = c_3;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l1;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }

    public static a_2 a() {
        CommonWalletObject ret = new CommonWalletObject();
        return new a_2(ret);
    }

    public int b() {
        return this.t;
    }

    public String c() {
        return this.a;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        c.a(this, parcel, flags);
    }
}
