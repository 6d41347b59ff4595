package playmusic.android.request;

import com.android.volley.Request;

/** Builds the request for one page of a list. */
public interface RequestFactory {

    Request<?> build();
}
