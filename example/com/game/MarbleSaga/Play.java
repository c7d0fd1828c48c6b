package com.game.MarbleSaga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * Starts MarbleSaga and plays the steps given in the system property "steps", separated by ';':
 * tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, leave, return. After each step it prints what the
 * player would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Host host = new Host();
		host.seconds(1);
		System.out.println("start: " + host.describe());
		for (String step : System.getProperty("steps", "wait 1").split(";")) {
			String[] word = step.trim().split("\\s+");
			float[] at = new float[word.length];
			for (int i = 1; i < word.length; i++)
				at[i] = Float.parseFloat(word[i]);
			switch (word[0]) {
			case "tap": host.tap(at[1], at[2]); break;
			case "drag": host.drag(at[1], at[2], at[3], at[4]); break;
			case "back": host.back(); break;
			case "wait": host.seconds(at[1]); break;
			case "leave": host.leave(); break;
			case "return": host.comeBack(); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			host.seconds(1);
			System.out.println(step.trim() + ": " + host.describe());
		}
	}
}
