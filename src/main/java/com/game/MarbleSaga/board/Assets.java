/*
 * Precomputes integer image ids for marbles and board effects in static tables, filled once when
 * the class loads. Multi-dimensional tables derive each id from type, skin, variant and frame by
 * arithmetic, and the one-dimensional tables list their ids directly. The computed ranges run 0 to
 * 287 for ballFrames, 288 to 431 for ballPulses and 438 to 473 for ballGlows, with the listed ids
 * filling 474 to 550.
 */
package com.game.MarbleSaga.board;

public class Assets
{
	// [type][skin][frame]: types 0 to 5 are the colours, 6 to 8 the power marbles
	public static final int[][][] ballFrames = new int[9][2][72];
	// [type][variant][frame]
	public static final int[][][] ballPulses = new int[6][6][4];
	public static final int[][] ballGlows = new int[6][6];
	public static final int[] ballSpinFrames = {474,475,476,477,478,479,480,481};
	public static final int[] ballPopFrames = {482,483,484,485,486,487,488,489};
	public static final int[] flashFrames = {490,491,492,493,494,495,496,497};
	public static final int[] damageFrames = {498,499,500,501,502,503,504,505};
	public static final int[] shotFrames = {506,507,508,509,510,511};
	public static final int[] secondaryShotFrames = {512,513,514,515,516,517};
	public static final int[] nextBallIcons = {518,519,520,521,522,523,524,525,526};
	public static final int[] badgeImages = {527,528,529,530,531,532};
	public static final int[] rowLabelImages = {533,534,535,536,537,538};
	public static final int[] damageLabelImages = {539,540,541,542,543,544};
	public static final int[] popupImages = {545,546,547,548,549,550};
	// [type][variant]
	public static final int[][] hitImages = new int[6][6];
	// [type][frame]
	public static final int[][] effectFrames = new int[6][8];
	// [type][digit]
	public static final int[][] digitFonts = new int[6][10];

	static
	{
		for(int type = 0; type < 9; type++)
		{
			for(int skin = 0; skin < 2; skin++)
			{
				for(int frame = 0; frame < 72; frame++)
				{
					// frame % 16 repeats the same 16 ids across all 72 slots; e.g. type 2, skin 1,
					// frame 20 gives (2*2+1)*16 + 4 = 84.
					ballFrames[type][skin][frame] = (type * 2 + skin) * 16 + frame % 16;
				}
			}
		}
		for(int type = 0; type < 6; type++)
		{
			for(int variant = 0; variant < 6; variant++)
			{
				for(int frame = 0; frame < 4; frame++)
				{
					// Four ids per type and variant; e.g. type 1, variant 2, frame 3 gives 288 +
					// (1*6+2)*4 + 3 = 323.
					ballPulses[type][variant][frame] = 288 + (type * 6 + variant) * 4 + frame;
				}
				// One id per type-variant pair: glows span 438 to 473 and hit images 551 to 586.
				ballGlows[type][variant] = 438 + type * 6 + variant;
				hitImages[type][variant] = 551 + type * 6 + variant;
			}
			for(int frame = 0; frame < 8; frame++)
			{
				// Effect ids span 640 to 687, eight per type.
				effectFrames[type][frame] = 640 + type * 8 + frame;
			}
			for(int digit = 0; digit < 10; digit++)
			{
				// Digit ids span 688 to 747; e.g. type 1, digit 7 gives 688 + 10 + 7 = 705.
				digitFonts[type][digit] = 688 + type * 10 + digit;
			}
		}
	}
}
