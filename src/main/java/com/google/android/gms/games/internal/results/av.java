/*
 * Implements the turn-based match operations in two ways. Methods that return an Intent, void or
 * int call straight through to the object returned by com.google.android.gms.games.d.a(apiClient).
 * Methods that return a pending result s build an av$N call object that captures the arguments,
 * and hand it to apiClient.a or apiClient.b; that object later passes the captured values on to
 * c_2 in its own a method. Several overloads only reshape their arguments before delegating to
 * another overload, either by turning a List into an array or by supplying a fixed value.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.multiplayer.ParticipantResult;

import java.util.List;

public final class av implements com.google.android.gms.games.multiplayer.turnbased.g
{

    public av()
    {
    }

    @Override
    public Intent a(o apiClient)
    {
        return com.google.android.gms.games.d.a(apiClient).m();
    }

    /**
     * Same as the four-argument form below with flag fixed to true, so both end in the same
     * a(first, second, flag) call.
     */
    @Override
    public Intent a(o apiClient, int first, int second)
    {
        return com.google.android.gms.games.d.a(apiClient).a(first, second, true);
    }

    @Override
    public Intent a(o apiClient, int first, int second, boolean flag)
    {
        return com.google.android.gms.games.d.a(apiClient).a(first, second, flag);
    }

    /**
     * The matchStatuses array is stored in LoadMatchesCall as is, not copied, so later changes by the caller
     * can reach the call. This method and i below use apiClient.a, while the other pending-result
     * methods use apiClient.b.
     */
    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.l> a(o apiClient, int variant, int matchStatuses[])
    {
        return apiClient.a(new LoadMatchesCall(this, variant, matchStatuses));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient,
            com.google.android.gms.games.multiplayer.turnbased.d config)
    {
        return apiClient.b(new CreateMatchCall(this, config));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient, String matchId)
    {
        return apiClient.b(new InitiateCall(this, matchId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.j> a(o apiClient, String matchId, String pendingParticipantId)
    {
        return apiClient.b(new LeaveMatchDuringTurnCall(this, matchId, pendingParticipantId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            String pendingParticipantId)
    {
        // The cast to ParticipantResult[] selects the varargs overload, because a bare null would
        // be ambiguous with the List overload; TakeTurnCall then receives null results.
        return a(apiClient, matchId, data, pendingParticipantId, (ParticipantResult[])null);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            String pendingParticipantId, List<ParticipantResult> list)
    {
        ParticipantResult resultArray[];
        // A null list stays a null array, an empty list becomes a zero-length array, and a list of
        // two results becomes a two-element array in list order.
        if (list == null)
        {
            resultArray = null;
        } else
        {
            resultArray = list.toArray(new ParticipantResult[list.size()]);
        }
        return a(apiClient, matchId, data, pendingParticipantId, resultArray);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            String pendingParticipantId, ParticipantResult... results)
    {
        // When called with no results, the varargs array is zero-length rather than null;
        // TakeTurnCall keeps the array itself, not a copy.
        return apiClient.b(new TakeTurnCall(this, matchId, data, pendingParticipantId, results));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            List<ParticipantResult> list)
    {
        // Same List-to-array rule as the overload above, but without pendingParticipantId, so the
        // FinishMatchCall path is taken.
        ParticipantResult resultArray[];
        if (list == null)
        {
            resultArray = null;
        } else
        {
            resultArray = list.toArray(new ParticipantResult[list.size()]);
        }
        return a(apiClient, matchId, data, resultArray);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            ParticipantResult... results)
    {
        return apiClient.b(new FinishMatchCall(this, matchId, data, results));
    }

    /**
     * Fixes variant to 0 and otherwise behaves like the three-argument form.
     */
    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.l> a(o apiClient, int matchStatuses[])
    {
        return a(apiClient, 0, matchStatuses);
    }

    @Override
    public void a(o apiClient, com.google.android.gms.games.multiplayer.turnbased.b_2 callback)
    {
        com.google.android.gms.games.d.a(apiClient).a(callback);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.i> b(o apiClient, String matchId)
    {
        return apiClient.b(new OtherInitiateCall(this, matchId));
    }

    @Override
    public void b(o apiClient)
    {
        com.google.android.gms.games.d.a(apiClient).p();
    }

    @Override
    public int c(o apiClient)
    {
        return com.google.android.gms.games.d.a(apiClient).w();
    }

    @Override
    public void c(o apiClient, String matchId)
    {
        com.google.android.gms.games.d.a(apiClient).c(matchId, 1);
    }

    @Override
    public void d(o apiClient, String matchId)
    {
        com.google.android.gms.games.d.a(apiClient).b(matchId, 1);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> e(o apiClient, String matchId)
    {
        // Null data and a null results array, cast so that the results overload is picked over the
        // pendingParticipantId one; FinishMatchCall then holds null for both.
        return a(apiClient, matchId, null, (ParticipantResult[])null);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.j> f(o apiClient, String matchId)
    {
        return apiClient.b(new LeaveMatchCall(this, matchId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.h> g(o apiClient, String matchId)
    {
        // matchId is passed twice: CancelMatchCall hands one copy to the aw constructor, which
        // aw.Result reads back in b(), and keeps the other in field a for gamesClient.g.
        return apiClient.b(new CancelMatchCall(this, matchId, matchId));
    }

    @Override
    public void h(o apiClient, String matchId)
    {
        com.google.android.gms.games.d.a(apiClient).b(matchId);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.k> i(o apiClient, String matchId)
    {
        return apiClient.a(new LoadMatchCall(this, matchId));
    }

    /*
     * Call object for the config overload of av: it holds the match config and, when run with a
     * c_2, passes itself and that config to gamesClient.a.
     */
    static class CreateMatchCall extends ax
    {

        final av b;
        final com.google.android.gms.games.multiplayer.turnbased.d a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a);
        }

        CreateMatchCall(av outer, com.google.android.gms.games.multiplayer.turnbased.d config)
        {
            super();
            b = outer;
            a = config;
        }
    }

    /*
     * Stores one matchId and forwards it with itself to gamesClient.h when run; its result objects
     * come from az.
     */
    static class LoadMatchCall extends az
    {

        final av b;
        final String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.h(this, a);
        }

        LoadMatchCall(av outer, String matchId)
        {
            super();
            b = outer;
            a = matchId;
        }
    }

    /*
     * Passes itself and string fields a and b to gamesClient.c; any field left unset arrives as null.
     */
    static class InitiateTwoIdsCall extends ax
    {

        String a;
        String b;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.c(this, a, b);
        }
    }

    /*
     * Passes itself and string fields a and b to gamesClient.d; any field left unset arrives as null.
     */
    static class OtherInitiateTwoIdsCall extends ax
    {

        String a;
        String b;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.d(this, a, b);
        }
    }

    /*
     * Passes itself, a, b and c to gamesClient.a; any field left unset arrives as null or 0.
     */
    static class LoadMatchesForIdCall extends ba
    {

        String a;
        int b;
        int c[];

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b, c);
        }
    }

    /*
     * Stores one matchId and forwards it with itself to gamesClient.d when run; its result objects
     * come from ax.
     */
    static class InitiateCall extends ax
    {

        final av b;
        final String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.d(this, a);
        }

        InitiateCall(av outer, String matchId)
        {
            super();
            b = outer;
            a = matchId;
        }
    }

    /*
     * Stores one matchId and forwards it with itself to gamesClient.e when run; its result objects
     * come from ax.
     */
    static class OtherInitiateCall extends ax
    {

        final av b;
        final String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.e(this, a);
        }

        OtherInitiateCall(av outer, String matchId)
        {
            super();
            b = outer;
            a = matchId;
        }
    }

    /*
     * Call object for the av overloads that take pendingParticipantId. It keeps matchId, data,
     * pendingParticipantId and the results array by reference and passes them with itself, in that
     * order, to gamesClient.a; its results come from bb.
     */
    static class TakeTurnCall extends bb
    {

        final av e;
        final String a;
        final byte b[];
        final String c;
        final ParticipantResult d[];

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b, c, d);
        }

        TakeTurnCall(av outer, String matchId, byte data[], String pendingParticipantId, ParticipantResult results[])
        {
            super();
            e = outer;
            a = matchId;
            b = data;
            c = pendingParticipantId;
            // d is null when built through the null-cast path, and zero-length when varargs were
            // called empty.
            d = results;
        }
    }

    /*
     * Call object for the av overloads without pendingParticipantId: it passes matchId, data and the
     * results array with itself to gamesClient.a. When av.e builds it, both data and results are null.
     */
    static class FinishMatchCall extends bb
    {

        final av d;
        final String a;
        final byte b[];
        final ParticipantResult c[];

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b, c);
        }

        FinishMatchCall(av outer, String matchId, byte data[], ParticipantResult results[])
        {
            super();
            d = outer;
            a = matchId;
            b = data;
            c = results;
        }
    }

    /*
     * Call object that stores one matchId and, when run, hands itself and that id to gamesClient.f;
     * its results come from ay.
     */
    static class LeaveMatchCall extends ay
    {

        final av b;
        final String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.f(this, a);
        }

        LeaveMatchCall(av outer, String matchId)
        {
            super();
            b = outer;
            a = matchId;
        }
    }

    /*
     * Stores matchId and pendingParticipantId in that order and, when run, passes itself and both
     * strings to gamesClient.a; its results are built by ay.
     */
    static class LeaveMatchDuringTurnCall extends ay
    {

        final av c;
        final String a;
        final String b;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b);
        }

        LeaveMatchDuringTurnCall(av outer, String matchId, String pendingParticipantId)
        {
            super();
            c = outer;
            a = matchId;
            b = pendingParticipantId;
        }
    }

    /*
     * Call object for av.g: the aw superclass keeps the id given to super for its results, and field a
     * is passed to gamesClient.g.
     */
    static class CancelMatchCall extends aw
    {

        final av b;
        final String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.g(this, a);
        }

        CancelMatchCall(av outer, String matchId, String pendingParticipantId)
        {
            super(matchId);
            b = outer;
            a = pendingParticipantId;
        }
    }

    /*
     * Holds a variant int and a matchStatuses array and passes both with itself to gamesClient.a; the
     * array is the caller's own, not a copy.
     */
    static class LoadMatchesCall extends ba
    {

        final av c;
        final int a;
        final int b[];

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.a(this, a, b);
        }

        LoadMatchesCall(av outer, int variant, int matchStatuses[])
        {
            super();
            c = outer;
            a = variant;
            b = matchStatuses;
        }
    }
}
