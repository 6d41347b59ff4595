// Stand-in for Google Play services' games.request.g: the game-requests API.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.d;
import java.util.ArrayList;
import java.util.List;

public interface g {
    Intent a(o apiClient, int requestType, byte[] requestData, int maxRequestRecipients, Bitmap requestIcon, String requestText);

    s<i> a(o apiClient, int requestType, int requestDirection, int maxToReturn);

    s<k> a(o apiClient, String requestId);

    s<k> a(o apiClient, List<String> requestIds);

    ArrayList<GameRequest> a(Intent intent);

    ArrayList<GameRequest> a(Bundle extras);

    void a(o apiClient);

    void a(o apiClient, f listener);

    Intent b(o apiClient);

    s<k> b(o apiClient, String requestId);

    s<k> b(o apiClient, List<String> requestIds);

    int c(o apiClient);

    int d(o apiClient);
}
