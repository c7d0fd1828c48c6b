/* Stand-in for the cross-promotion SDK's stats counter (com.MoreGames.API): sends nothing. */
package com.MoreGames.API;

import android.app.Activity;

public class HitCounter {
	public static void send(Activity activity, String url) {
	}
}
