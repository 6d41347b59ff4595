package playmusic.android.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvanor.android.videoresolver.Resolved;

import org.robolectric.RuntimeEnvironment;

import common.network.RequestQueueFactory;

/** Test helper: a listener pair that keeps the answer (a response or a VolleyError) of a request sent for real. */
class Answers<T> implements Response.Listener<T>, Response.ErrorListener {
    private final Object[] answer = new Object[1];

    @Override
    public void onResponse(T response) {
        answer[0] = response;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        answer[0] = error;
    }

    /** Sends the request on the app's request queue and waits for its answer on the main looper. */
    Object send(Request<?> request) {
        RequestQueue queue = RequestQueueFactory.newRequestQueue(RuntimeEnvironment.getApplication(), 100000);
        queue.add(request);
        try {
            return Resolved.await(answer);
        } finally {
            queue.stop();
        }
    }

    @SuppressWarnings("unchecked")
    T get(Request<?> request) {
        Object value = send(request);
        if (value instanceof VolleyError) {
            throw new AssertionError("request failed: " + request.getUrl(), (VolleyError) value);
        }
        return (T) value;
    }
}
