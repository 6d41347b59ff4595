// Stand-in for Google Play services' games.quest.g: result of a quest accept.
package com.google.android.gms.games.quest;

public interface g extends com.google.android.gms.common.api.v {
    Quest b();
}
