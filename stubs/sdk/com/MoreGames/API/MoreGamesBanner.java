/* Stand-in for the cross-promotion SDK's banner (com.MoreGames.API): draws nothing. */
package com.MoreGames.API;

public class MoreGamesBanner {
	public static void setVisible(boolean visible) {
	}
}
