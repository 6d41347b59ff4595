/*
 * Implements RequestOptions with no members, adding no settings of its own.
 */
package playmusic.android.nicovideo;

import com.velvanor.android.videoresolver.RequestOptions;

class NicoOptions implements RequestOptions {
}
