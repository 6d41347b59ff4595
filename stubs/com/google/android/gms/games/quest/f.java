// Stand-in for Google Play services' games.quest.f: the quests API.
package com.google.android.gms.games.quest;

import android.content.Intent;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;

public interface f {
    Intent a(o client, String questId);

    Intent a(o client, int statuses[]);

    s<h> a(o client, String questId, String milestoneId);

    s<i> a(o client, boolean forceReload, String... questIds);

    s<i> a(o client, int statuses[], int sortOrder, boolean forceReload);

    void a(o client);

    void a(o client, e listener);

    s<g> b(o client, String questId);
}
