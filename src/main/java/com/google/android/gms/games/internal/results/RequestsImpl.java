/*
 * Game request operations for an apiClient. Loads and updates build call objects that hold their
 * arguments; loads go to apiClient.a and both update variants go to apiClient.b. When run, each
 * call object passes itself and those arguments to c_2. Single-id updates are first put into
 * one-element lists so they reuse the list path. The remaining methods call the c_2 from d.a
 * directly, and two helpers read GameRequest objects out of the "requests" extra of an Intent or a
 * Bundle.
 */
package com.google.android.gms.games.internal.results;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.s;
import com.google.android.gms.games.d;
import com.google.android.gms.games.internal.c_2;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.f;
import com.google.android.gms.games.request.g;
import com.google.android.gms.games.request.i;
import com.google.android.gms.games.request.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for game request related calls.
 */
public final class RequestsImpl implements g {
  @Override
  public Intent a(o apiClient, int requestType,
      byte[] requestData, int maxRequestRecipients, Bitmap requestIcon, String requestText) {
    return d.a(apiClient).a(requestType,
        requestData, maxRequestRecipients, requestIcon, requestText);
  }

  @Override
  public s<i> a(o apiClient, int requestType,
      int requestDirection, int maxToReturn) {
    return apiClient.a(new LoadRequestsCall(this, requestType, requestDirection, maxToReturn));
  }

  @Override
  public s<k> a(o apiClient, String requestId) {
    ArrayList<String> requestIds = new ArrayList<String>();
    // A one-element list lets the single-id update reuse the list overload, where it becomes a
    // one-element array.
    requestIds.add(requestId);
    return a(apiClient, requestIds);
  }

  @Override
  public s<k> a(o apiClient,
      List<String> requestIds) {
    // A null list is passed on as a null array, not as an empty one.
    String[] ids = requestIds == null ? null :
        requestIds.toArray(new String[requestIds.size()]);
    return apiClient.b(new UpdateRequestsCall(this, ids));
  }

  @Override
  public ArrayList<GameRequest> a(Intent intent) {
    // A null intent yields an empty list, never null.
    if (intent == null) {
      return new ArrayList<GameRequest>();
    }
    return a(intent.getExtras());
  }

  @Override
  public ArrayList<GameRequest> a(Bundle extras) {
    ArrayList<GameRequest> inboxRequests;
    // Missing extras or a missing "requests" key also yield an empty list; otherwise each element
    // is cast to GameRequest, so an entry of another type throws ClassCastException.
    if (extras != null && extras.containsKey("requests")) {
      ArrayList<?> requestList =
          (ArrayList<?>) extras.get("requests");
      inboxRequests = new ArrayList<GameRequest>();
      int size = requestList.size();
      for (int i = 0; i < size; ++i) {
        inboxRequests.add((GameRequest) requestList.get(i));
      }
    } else {
      inboxRequests = new ArrayList<GameRequest>();
    }
    return inboxRequests;
  }

  @Override
  public void a(o apiClient) {
    d.a(apiClient).r();
  }

  @Override
  public void a(o apiClient,
      f listener) {
    d.a(apiClient).a(listener);
  }

  @Override
  public Intent b(o apiClient) {
    // Returns the Intent built by c_2.x; c and d below return the ints from c_2.y and c_2.z.
    return d.a(apiClient).x();
  }

  @Override
  public s<k> b(o apiClient, String requestId) {
    ArrayList<String> requestIds = new ArrayList<String>();
    requestIds.add(requestId);
    return b(apiClient, requestIds);
  }

  @Override
  public s<k> b(o apiClient,
      List<String> requestIds) {
    String[] ids = requestIds == null ? null :
        requestIds.toArray(new String[requestIds.size()]);
    return apiClient.b(new OtherUpdateRequestsCall(this, ids));
  }

  @Override
  public int c(o apiClient) {
    return d.a(apiClient).y();
  }

  @Override
  public int d(o apiClient) {
    return d.a(apiClient).z();
  }

  /**
   * Holds the id array for c_2.b; OtherUpdateRequestsCall has the same fields but calls c_2.c.
   */
  static class UpdateRequestsCall extends ap {
    final RequestsImpl b;
    final String[] a;

    UpdateRequestsCall(RequestsImpl adapter, String[] ids) {
      this.b = adapter;
      this.a = ids;
    }

    @Override
    protected void a(c_2 client) {
      client.b(this, this.a);
    }
  }

  static class OtherUpdateRequestsCall extends ap {
    final RequestsImpl b;
    final String[] a;

    OtherUpdateRequestsCall(RequestsImpl adapter, String[] ids) {
      this.b = adapter;
      this.a = ids;
    }

    @Override
    protected void a(c_2 client) {
      client.c(this, this.a);
    }
  }

  /**
   * Keeps requestType, requestDirection and maxToReturn in a, b and c and passes them, in that
   * order, to c_2.a.
   */
  static class LoadRequestsCall extends an {
    final RequestsImpl d;
    final int a;
    final int b;
    final int c;

    LoadRequestsCall(RequestsImpl adapter, int requestType, int requestDirection, int maxToReturn) {
      this.d = adapter;
      this.a = requestType;
      this.b = requestDirection;
      this.c = maxToReturn;
    }

    @Override
    protected void a(c_2 client) {
      client.a(this, this.a, this.b,
          this.c);
    }
  }
}
