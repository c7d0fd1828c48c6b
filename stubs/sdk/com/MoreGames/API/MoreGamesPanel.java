/* Stand-in for the cross-promotion SDK's panel (com.MoreGames.API): draws nothing, sends nothing, keeps whether it is shown. */
package com.MoreGames.API;

import android.app.Activity;

import com.google.ads.AdListener;

public class MoreGamesPanel {
	private boolean visible;

	public MoreGamesPanel(Activity activity, AdListener listener) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void pause() {
		visible = false;
	}

	public void resume() {
	}

	public void dismiss() {
		visible = false;
	}
}
