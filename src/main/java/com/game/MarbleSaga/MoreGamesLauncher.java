/*
 * A Runnable posted by GameHost.openMoreGames: it dismisses the panel, starts the MoreGames
 * activity, then sets GameHost.moreGamesShown.
 */
package com.game.MarbleSaga;

import android.app.Activity;
import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.dalretec.gbd.Engine;

class MoreGamesLauncher implements Runnable {
	@Override
	public void run() {
		GameHost.moreGames.dismiss();
		Activity activity = Engine.activity;
		activity.startActivity(new Intent(activity, MoreGames.class));
		GameHost.moreGamesShown = true;
	};
}
