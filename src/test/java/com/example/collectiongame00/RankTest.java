/*
 * Feeds results into RegistActivity through the same extras GamePlay sends. It then reads the
 * leaderboard that NameList shows, one row per level from 3x3 up. Each register call types a name
 * and presses keep or discard, and the activity must finish either way.
 */
package com.example.collectiongame00;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

	private static void register(int level, String time, int count, String name, boolean keep) {
		Intent intent = new Intent().putExtra("gamelevel", level).putExtra("gametime", time).putExtra("gamecount", count);
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
		regist.editText.setText(name);
		Button button = keep ? regist.okButton : regist.noButton;
		button.performClick();
		assertTrue(regist.isFinishing());
	}

	/* the two lines that the leaderboard shows for the row of a level */
	private static String row(int level) {
		NameList list = Robolectric.buildActivity(NameList.class).setup().get();
		// Row index is level - 3, so 3x3 is row 0 and 5x5 row 2.
		TextView text1 = list.listView.getChildAt(level - 3).findViewById(android.R.id.text1);
		TextView text2 = list.listView.getChildAt(level - 3).findViewById(android.R.id.text2);
		return text1.getText() + " | " + text2.getText();
	}

	@Test
	public void registeredRecordShowsOnItsLevelsRow() {
		register(4, "01:05", 30, "Ann", true);
		assertEquals("4x4  Ann | 01:05  30 steps", row(4));
		// A level with no record shows only its label and an empty second line.
		assertEquals("3x3 | ", row(3));
	}

	@Test
	public void onlyAShorterTimeReplacesTheKeptRecord() {
		register(5, "02:00", 80, "Ann", true);
		// 02:30 is longer than 02:00, so Bob is not kept despite fewer steps; only a shorter time
		// such as 01:10 replaces Ann.
		register(5, "02:30", 60, "Bob", true);
		assertEquals("5x5  Ann | 02:00  80 steps", row(5));
		register(5, "01:10", 90, "Cid", true);
		assertEquals("5x5  Cid | 01:10  90 steps", row(5));
	}

	@Test
	public void noButtonKeepsNothing() {
		register(3, "00:40", 20, "Ann", false);
		assertEquals("3x3 | ", row(3));
	}
}
