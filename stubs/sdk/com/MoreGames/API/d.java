/* Stand-in for the cross-promotion SDK's start-up call (com.MoreGames.API): does nothing. */
package com.MoreGames.API;

import android.app.Activity;

public class d {
	public static void b(Activity activity) {
	}
}
