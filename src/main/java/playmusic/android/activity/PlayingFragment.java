/*
 * A SherlockFragment whose private constructor allows it to be created only from inside this
 * class.
 */
package playmusic.android.activity;

import com.actionbarsherlock.app.SherlockFragment;

class PlayingFragment
    extends SherlockFragment
{
  private PlayingFragment()
  {
  }
}
