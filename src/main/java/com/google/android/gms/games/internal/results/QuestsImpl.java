/*
 * Implements f for quests: the request methods build anonymous result-base subclasses that capture
 * their arguments and forward them to c_2 in a(c_2), and the other methods call straight through
 * to the object from d.a(client). Requests for a single quest or milestone go through client.b,
 * and quest-list requests go through client.a.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.d;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.quest.e;
import com.google.android.gms.games.quest.f;
import com.google.android.gms.games.quest.g;
import com.google.android.gms.games.quest.h;
import com.google.android.gms.games.quest.i;

public final class QuestsImpl
        implements f {

    public QuestsImpl()
    {
    }

    /**
     * Returns the Intent from c(questId) on the d.a(client) object; no request object is built.
     */
    @Override
    public Intent a(o client, String questId)
    {
        return d.a(client).c(questId);
    }

    /**
     * Passes the statuses array, as given, to a(int[]) on that object.
     */
    @Override
    public Intent a(o client, int statuses[])
    {
        return d.a(client).a(statuses);
    }

    /**
     * Sent through client.b; the captured questId and milestoneId reach the service's b in that
     * order.
     */
    @Override
    public s<h> a(o client, String questId, String milestoneId)
    {
        return client.b(new QuestMilestoneResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.b(this, questId, milestoneId);
            }
        });
    }

    /**
     * The varargs questIds arrive as an array, which is empty if the caller passes none, and go to
     * the service's b after forceReload.
     */
    @Override
    public s<i> a(o client, boolean forceReload, String... questIds)
    {
        return client.a(new QuestsResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.b(this, forceReload, questIds);
            }
        });
    }

    /**
     * Forwards statuses, sortOrder and forceReload to the service's four-argument a through
     * client.a.
     */
    @Override
    public s<i> a(o client, int statuses[], int sortOrder, boolean forceReload)
    {
        return client.a(new QuestsResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.a(this, statuses, sortOrder, forceReload);
            }
        });
    }

    /**
     * Calls q() on the d.a(client) object and returns nothing.
     */
    @Override
    public void a(o client)
    {
        d.a(client).q();
    }

    /**
     * Here e is the imported quest e type, not the games e; the listener goes straight to a(e) on
     * that object.
     */
    @Override
    public void a(o client, e listener)
    {
        d.a(client).a(listener);
    }

    /**
     * A single-quest request sent through client.b that passes questId to the service's i method.
     */
    @Override
    public s<g> b(o client, String questId)
    {
        return client.b(new QuestResultBase() {
            @Override
            protected void a(c_2 service)
            {
                service.i(this, questId);
            }
        });
    }
}
