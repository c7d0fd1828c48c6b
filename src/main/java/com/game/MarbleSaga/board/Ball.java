/*
 * Mutable per-marble record with only public fields and no behaviour; code that moves or draws a
 * marble reads and writes these directly.
 */
package com.game.MarbleSaga.board;

public class Ball
{
	public int type;
	public float pathPos;
	public int pathIndex;
	public float frame;
	public float animSpeed;
	public boolean linked;
	public float speed;
	public float momentum;
	public float hold;
	public int mode;
	public boolean settled;
	public float progress;
	public float elapsed;
	public float startX;
	public float startY;
	public float drawX;
	public float drawY;
	public float drawAngle;
	public float startAngle;
	public float x;
	public float y;
	public float heading;
	public int layer;
	public boolean flagged;
	public int variant;
	public float timer;
	public float burstProgress;
	public int phase;
	public float phaseScale;
}
