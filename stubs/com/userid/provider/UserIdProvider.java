// Stand-in for the outside user-id library com.userid.provider.UserIdProvider: an id for this
// install, made once and kept in the app's preferences.
package com.userid.provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class UserIdProvider {
    private static UserIdProvider instance;

    private final String userId;

    private UserIdProvider(String userId) {
        this.userId = userId;
    }

    public static synchronized UserIdProvider getInstance(Context context, String userAgent) {
        if (instance == null) {
            SharedPreferences prefs = context.getSharedPreferences("com.userid.provider", Context.MODE_PRIVATE);
            String id = prefs.getString("uid", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("uid", id).commit();
            }
            instance = new UserIdProvider(id);
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }
}
