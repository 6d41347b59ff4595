// Stand-in for Google Play services' games.internal.c_2, the games client: hands each queued call (and each listener or fire-and-forget call) to the service it is connected to; screens' Intents are empty and lookups return nothing.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.e;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

/**
 * Every method that returns an int gives 0 whatever its arguments, each method that returns an
 * Intent ignores its arguments, c() always gives false, and h(), i(), j() and the two-String a()
 * give null; in the Google Play services games client these results come from the connected games
 * service rather than being fixed.
 */
public class c_2 extends com.google.android.gms.common.api.g {
    public int A() { return 0; }
    public void a(Snapshot a) { answer(null, "a", a); }
    public Intent a(String a) { return new Intent(); }
    public void a(com.google.android.gms.games.multiplayer.g a) { answer(null, "a", a); }
    public void a(com.google.android.gms.games.multiplayer.realtime.f a) { answer(null, "a", a); }
    public void a(com.google.android.gms.games.multiplayer.turnbased.b_2 a) { answer(null, "a", a); }
    public void a(com.google.android.gms.games.quest.e a) { answer(null, "a", a); }
    public void a(com.google.android.gms.games.request.f a) { answer(null, "a", a); }
    public void a(e<?> call) { answer(call, "a"); }
    public Intent a(int[] a) { return new Intent(); }
    public Intent a(Room a, int b) { return new Intent(); }
    public com.google.android.gms.games.multiplayer.realtime.d a(String a, String b) { return null; }
    public void a(String a, int b) { answer(null, "a", a, b); }
    public int a(byte[] a, String b) { answer(null, "a", a, b); return 0; }
    public void a(com.google.android.gms.games.multiplayer.realtime.k a, String b) { answer(null, "a", a, b); }
    public void a(e<?> call, String a) { answer(call, "a", a); }
    public void a(e<?> call, String[] a) { answer(call, "a", (Object) a); }
    public void a(e<?> call, boolean a) { answer(call, "a", a); }
    public void a(e<?> call, com.google.android.gms.games.multiplayer.turnbased.d a) { answer(call, "a", a); }
    public void a(e<?> call, int a) { answer(call, "a", a); }
    public int a(byte[] a, String b, String[] c) { answer(null, "a", a, b, c); return 0; }
    public void a(e<?> call, Snapshot a, SnapshotMetadataChange b) { answer(call, "a", a, b); }
    public void a(e<?> call, String a, String b) { answer(call, "a", a, b); }
    public void a(e<?> call, String a, boolean b) { answer(call, "a", a, b); }
    public void a(e<?> call, boolean a, Bundle b) { answer(call, "a", a, b); }
    public void a(e<?> call, boolean a, String[] b) { answer(call, "a", a, b); }
    public void a(e<?> call, int a, int[] b) { answer(call, "a", a, b); }
    public Intent a(int a, int b, boolean c) { return new Intent(); }
    public Intent a(String a, boolean b, boolean c, int d) { return new Intent(); }
    public int a(com.google.android.gms.games.multiplayer.realtime.c a, byte[] b, String c, String d) { answer(null, "a", a, b, c, d); return 0; }
    public void a(e<?> call, String a, String b, String[] c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, String b, boolean c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, byte[] b, ParticipantResult[] c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, int b, boolean c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, int b, int[] c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, long b, String c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, com.google.android.gms.games.b.f a, int b, int c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, int a, boolean b, boolean c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, int a, int b, int c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, int[] a, int b, boolean c) { answer(call, "a", a, b, c); }
    public void a(e<?> call, String a, String b, SnapshotMetadataChange c, Contents d) { answer(call, "a", a, b, c, d); }
    public void a(e<?> call, String a, String b, boolean c, String[] d) { answer(call, "a", a, b, c, d); }
    public void a(e<?> call, String a, String b, int c, int d) { answer(call, "a", a, b, c, d); }
    public void a(e<?> call, String a, byte[] b, String c, ParticipantResult[] d) { answer(call, "a", a, b, c, d); }
    public void a(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "a", a, b, c, d); }
    public void a(e<?> call, int a, int b, boolean c, boolean d) { answer(call, "a", a, b, c, d); }
    public Intent a(int a, byte[] b, int c, Bitmap d, String e) { return new Intent(); }
    public void a(e<?> call, String a, String b, int c, boolean d, boolean e) { answer(call, "a", a, b, c, d, e); }
    public void a(e<?> call, String a, String b, int c, int d, int e) { answer(call, "a", a, b, c, d, e); }
    public void a(e<?> call, String a, String b, int[] c, int d, boolean e) { answer(call, "a", a, b, c, d, e); }
    public void a(e<?> call, String a, String[] b, int c, byte[] d, int e) { answer(call, "a", a, b, c, d, e); }
    public void a(e<?> call, String a, int b, int c, int d, boolean e) { answer(call, "a", a, b, c, d, e); }
    public void a(e<?> call, String a, String b, int c, int d, int e, boolean f) { answer(call, "a", a, b, c, d, e, f); }
    public void a(e<?> call, String a, int b, boolean c, boolean d, boolean e, boolean f) { answer(call, "a", a, b, c, d, e, f); }
    public int B() { return 0; }
    public void b(String a) { answer(null, "b", a); }
    public void b(com.google.android.gms.games.multiplayer.realtime.f a) { answer(null, "b", a); }
    public void b(String a, int b) { answer(null, "b", a, b); }
    public void b(e<?> call, String[] a) { answer(call, "b", (Object) a); }
    public void b(e<?> call, boolean a) { answer(call, "b", a); }
    public void b(e<?> call, String a, String b) { answer(call, "b", a, b); }
    public void b(e<?> call, String a, boolean b) { answer(call, "b", a, b); }
    public void b(e<?> call, boolean a, String[] b) { answer(call, "b", a, b); }
    public Intent b(int a, int b, boolean c) { return new Intent(); }
    public void b(e<?> call, int a, boolean b, boolean c) { answer(call, "b", a, b, c); }
    public void b(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "b", a, b, c, d); }
    public void b(e<?> call, String a, int b, int c, int d, boolean e) { answer(call, "b", a, b, c, d, e); }
    public void b(e<?> call, String a, String b, int c, int d, int e, boolean f) { answer(call, "b", a, b, c, d, e, f); }
    public boolean c() { return false; }
    public Intent c(String a) { return new Intent(); }
    public void c(e<?> call) { answer(call, "c"); }
    public void c(int a) { answer(null, "c", a); }
    public void c(String a, int b) { answer(null, "c", a, b); }
    public void c(e<?> call, String[] a) { answer(call, "c", (Object) a); }
    public void c(e<?> call, String a, String b) { answer(call, "c", a, b); }
    public void c(e<?> call, String a, boolean b) { answer(call, "c", a, b); }
    public void c(e<?> call, String a, int b) { answer(call, "c", a, b); }
    public void c(e<?> call, String a, String b, boolean c) { answer(call, "c", a, b, c); }
    public void c(e<?> call, int a, boolean b, boolean c) { answer(call, "c", a, b, c); }
    public void c(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "c", a, b, c, d); }
    public void d(e<?> call) { answer(call, "d"); }
    public void d(e<?> call, String a) { answer(call, "d", a); }
    public void d(e<?> call, boolean a) { answer(call, "d", a); }
    public void d(e<?> call, String a, String b) { answer(call, "d", a, b); }
    public void d(e<?> call, String a, boolean b) { answer(call, "d", a, b); }
    public void d(e<?> call, String a, int b) { answer(call, "d", a, b); }
    public void d(e<?> call, int a, boolean b, boolean c) { answer(call, "d", a, b, c); }
    public void d(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "d", a, b, c, d); }
    public void e(e<?> call) { answer(call, "e"); }
    public void e(e<?> call, String a) { answer(call, "e", a); }
    public void e(e<?> call, boolean a) { answer(call, "e", a); }
    public void e(e<?> call, String a, int b) { answer(call, "e", a, b); }
    public void e(e<?> call, int a, boolean b, boolean c) { answer(call, "e", a, b, c); }
    public void e(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "e", a, b, c, d); }
    public void f(e<?> call) { answer(call, "f"); }
    public void f(e<?> call, String a) { answer(call, "f", a); }
    public void f(e<?> call, boolean a) { answer(call, "f", a); }
    public void f(e<?> call, String a, int b) { answer(call, "f", a, b); }
    public void f(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "f", a, b, c, d); }
    public void g(e<?> call, String a) { answer(call, "g", a); }
    public void g(e<?> call, String a, int b, boolean c, boolean d) { answer(call, "g", a, b, c, d); }
    public String h() { return null; }
    public void h(e<?> call, String a) { answer(call, "h", a); }
    public Player i() { return null; }
    public void i(e<?> call, String a) { answer(call, "i", a); }
    public Game j() { return null; }
    public void j(e<?> call, String a) { answer(call, "j", a); }
    public Intent k() { return new Intent(); }
    public void k(e<?> call, String a) { answer(call, "k", a); }
    public void l(e<?> call, String a) { answer(call, "l", a); }
    public Intent m() { return new Intent(); }
    public void m(e<?> call, String a) { answer(call, "m", a); }
    public Intent n() { return new Intent(); }
    public void n(e<?> call, String a) { answer(call, "n", a); }
    public void o() { answer(null, "o"); }
    public void o(e<?> call, String a) { answer(call, "o", a); }
    public void p() { answer(null, "p"); }
    public void p(e<?> call, String a) { answer(call, "p", a); }
    public void q() { answer(null, "q"); }
    public void q(e<?> call, String a) { answer(call, "q", a); }
    public void r() { answer(null, "r"); }
    public Intent s() { return new Intent(); }
    public int w() { return 0; }
    public Intent x() { return new Intent(); }
    public int y() { return 0; }
    public int z() { return 0; }
}
