/*
 * Its static b wraps a Status in a Result, and e relies on that factory to build its results.
 */
package com.google.android.gms.games.internal.results;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.c_2;

public final class GameInstancesImpl
    implements com.google.android.gms.games.internal.game.a_2
{

    public GameInstancesImpl()
    {
    }

    static com.google.android.gms.games.internal.game.b_2 b(Status status)
    {
        return new Result(status);
    }

    /**
     * Result that only carries the Status given to its constructor; ao_ returns it, and d has an empty
     * body.
     */
    static final class Result
        implements com.google.android.gms.games.internal.game.b_2
    {

        final Status a;

        @Override
        public Status ao_()
        {
            return a;
        }

        @Override
        public void d()
        {
        }

        Result(Status status)
        {
            a = status;
        }
    }

    /*
     * Call object with no arguments: when run, it passes only itself to gamesClient.d, and its results
     * come from e.
     */
    static class LoadInstancesCall extends e
    {

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.d(this);
        }

        protected LoadInstancesCall()
        {
        }
    }

    /*
     * Passes itself and string field a to gamesClient.p; its result is the plain Status, via f.
     */
    static class StatusCall extends f
    {

        String a;

        @Override
        protected void a(c_2 gamesClient)
        {
            gamesClient.p(this, a);
        }

        protected StatusCall()
        {
        }
    }
}
