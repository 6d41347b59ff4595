/*
 * Builds the URL of a ranking request from the type path and the optional country, genre and year,
 * then wraps it in a MusicRankRequest with the given listeners. Setters may be called in any order
 * before build(), and each returns the builder for chaining.
 */
package playmusic.android.request;

import android.net.Uri;

import com.android.volley.Response;

import java.util.List;

import playmusic.android.AppConfig;
import playmusic.android.entity.Track;

/**
 * Builds a music ranking request of the music API: "mrank" (a country's ranking, optionally of one genre)
 * or "mrank.year" (the songs of one year).
 */
public class MusicRankRequestBuilder {
    private final String type;
    private final Response.Listener<List<Track>> listener;
    private final Response.ErrorListener errorListener;

    private String countryCode;
    private int genreCode;
    private Integer year;

    public MusicRankRequestBuilder(String type, Response.Listener<List<Track>> listener,
                                   Response.ErrorListener errorListener) {
        this.type = type;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public MusicRankRequestBuilder setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public MusicRankRequestBuilder setGenreCode(int genreCode) {
        this.genreCode = genreCode;
        return this;
    }

    public MusicRankRequestBuilder setYear(Integer year) {
        this.year = year;
        return this;
    }

    public MusicRankRequest build() {
        // The type becomes one path segment with a trailing slash, e.g. type "mrank" gives
        // MUSIC_API_HOST + "/mrank/".
        Uri.Builder builder = Uri.parse(AppConfig.MUSIC_API_HOST + "/" + type + "/").buildUpon();
        if (countryCode != null) {
            builder.appendQueryParameter("country", countryCode);
        }
        // genreCode is a primitive defaulting to 0, so 0 or a negative code sends no genre
        // parameter. E.g. setCountryCode("jp") and setGenreCode(3) give
        // "/mrank/?country=jp&genre=3".
        if (genreCode > 0) {
            builder.appendQueryParameter("genre", String.valueOf(genreCode));
        }
        if (year != null) {
            builder.appendQueryParameter("year", String.valueOf(year));
        }
        return new MusicRankRequest(builder.build().toString(), listener, errorListener);
    }
}
