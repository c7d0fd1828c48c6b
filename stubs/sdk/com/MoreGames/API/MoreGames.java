/* Stand-in for the cross-promotion SDK's activity (com.MoreGames.API): an empty page that shows no games. */
package com.MoreGames.API;

import android.app.Activity;

public class MoreGames extends Activity {
}
