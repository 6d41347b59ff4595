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
     * The matchStatuses array is stored in av$13 as is, not copied, so later changes by the caller
     * can reach the call. This method and i below use apiClient.a, while the other pending-result
     * methods use apiClient.b.
     */
    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.l> a(o apiClient, int variant, int matchStatuses[])
    {
        return apiClient.a(new av$13(this, variant, matchStatuses));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient,
            com.google.android.gms.games.multiplayer.turnbased.d listener)
    {
        return apiClient.b(new av$1(this, listener));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.i> a(o apiClient, String matchId)
    {
        return apiClient.b(new av$6(this, matchId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.j> a(o apiClient, String matchId, String pendingParticipantId)
    {
        return apiClient.b(new av$11(this, matchId, pendingParticipantId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            String pendingParticipantId)
    {
        // The cast to ParticipantResult[] selects the varargs overload, because a bare null would
        // be ambiguous with the List overload; av$8 then receives null results.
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
            resultArray = (ParticipantResult[])list.toArray(new ParticipantResult[list.size()]);
        }
        return a(apiClient, matchId, data, pendingParticipantId, resultArray);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            String pendingParticipantId, ParticipantResult... results)
    {
        // When called with no results, the varargs array is zero-length rather than null; av$8
        // keeps the array itself, not a copy.
        return apiClient.b(new av$8(this, matchId, data, pendingParticipantId, results));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            List<ParticipantResult> list)
    {
        // Same List-to-array rule as the overload above, but without pendingParticipantId, so the
        // av$9 path is taken.
        ParticipantResult resultArray[];
        if (list == null)
        {
            resultArray = null;
        } else
        {
            resultArray = (ParticipantResult[])list.toArray(new ParticipantResult[list.size()]);
        }
        return a(apiClient, matchId, data, resultArray);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.m> a(o apiClient, String matchId, byte data[],
            ParticipantResult... results)
    {
        return apiClient.b(new av$9(this, matchId, data, results));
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
        return apiClient.b(new av$7(this, matchId));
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
        // pendingParticipantId one; av$9 then holds null for both.
        return a(apiClient, matchId, null, (ParticipantResult[])null);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.j> f(o apiClient, String matchId)
    {
        return apiClient.b(new av$10(this, matchId));
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.h> g(o apiClient, String matchId)
    {
        // matchId is passed twice: av$12 hands one copy to the aw constructor, which aw.Result reads
        // back in b(), and keeps the other in field a for gamesClient.g.
        return apiClient.b(new av$12(this, matchId, matchId));
    }

    @Override
    public void h(o apiClient, String matchId)
    {
        com.google.android.gms.games.d.a(apiClient).b(matchId);
    }

    @Override
    public s<com.google.android.gms.games.multiplayer.turnbased.k> i(o apiClient, String matchId)
    {
        return apiClient.a(new av$2(this, matchId));
    }
}
