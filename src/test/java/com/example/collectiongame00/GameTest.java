/*
 * Drives the puzzle screens under Robolectric. Each GamePlay test builds the activity from an
 * intent carrying a level and a picture. It reads or rewrites the activity's private board state
 * by reflection and taps tiles or the thumbnail. It then advances the main looper clock to check
 * the step count, the timer, dialogs and the next started activity. Every test builds its own
 * activity, so no state carries between tests.
 */
package com.example.collectiongame00;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * setup() runs create, start and resume, so the returned game already has a shuffled board and
	 * a running timer.
	 */
	private static GamePlay play(int level) {
		Intent intent = new Intent().putExtra("level", level).putExtra("", R.drawable.pic1);
		return Robolectric.buildActivity(GamePlay.class, intent).setup().get();
	}

	/**
	 * Reads any declared GamePlay field by name, bypassing access checks; the unchecked cast means
	 * a wrong type only fails where the result is used.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T field(GamePlay game, String name) throws Exception {
		java.lang.reflect.Field f = GamePlay.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(game);
	}

	/* puts the board as it stood at the start, the blank (8) at index blank */
	private static void startBoard(GamePlay game, Integer... board) throws Exception {
		// The board goes into both the live order and the first saved step, so a replay restarts
		// from it too; nullIndex is set to where 8 sits, which is the blank only on a 3x3 board.
		ArrayList<ArrayList<Integer>> steps = field(game, "bitmapIndexCount");
		for (ArrayList<Integer> list : Arrays.asList(field(game, "currentBitmapIndex"), steps.get(0))) {
			list.clear();
			list.addAll(Arrays.asList(board));
		}
		java.lang.reflect.Field nullIndex = GamePlay.class.getDeclaredField("nullIndex");
		nullIndex.setAccessible(true);
		nullIndex.setInt(game, Arrays.asList(board).indexOf(8));
	}

	private static ImageView tile(GamePlay game, int id) {
		// Tile id maps to row id / level and column id % level; on 3x3, id 7 is row 2, column 1.
		return (ImageView) ((LinearLayout) game.lin_body.getChildAt(id / game.gamelevel)).getChildAt(id % game.gamelevel);
	}

	private static String secondsLater(GamePlay game, int seconds) {
		// Runs the timer ticks posted within the given seconds, then returns the shown mm:ss text.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return game.timeCount.getText().toString();
	}

	private static AlertDialog dialog() {
		// Returns the most recent AlertDialog shown in the test, so it is read right after the
		// action that opens it.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void pickedPictureAndLevelStartTheGame() {
		GameActivityShow show = Robolectric.buildActivity(GameActivityShow.class).setup().get();
		assertEquals(3, show.gallery.getCount());
		// Position 1 is pic2, which the started game must receive along with the level.
		show.gallery.performItemClick(show.gallery.getChildAt(0), 1, 0);
		assertTrue(show.myDialog.isShowing());
		show.l_btn.performClick();
		Intent intent = shadowOf(show).getNextStartedActivity();
		assertEquals(GamePlay.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("level", 0));
		assertEquals(R.drawable.pic2, intent.getIntExtra("", 0));
	}

	@Test
	public void onlyATileBesideTheBlankMoves() throws Exception {
		GamePlay game = play(3);
		assertEquals(3, game.lin_body.getChildCount());
		assertEquals(3, ((LinearLayout) game.lin_body.getChildAt(2)).getChildCount());
		assertNotNull(game.thumbnail.getDrawable());
		int blank = field(game, "nullIndex");
		// One row down and one column right, wrapping. For example, blank 4 gives 2*3 + 2 = 8.
		// That cell never shares a row or a column with the blank, so it is never adjacent and the
		// tap must not count.
		int far = (blank / 3 + 1) % 3 * 3 + (blank % 3 + 1) % 3;
		tile(game, far).performClick();
		assertEquals("0", game.stepCount.getText().toString());
		// The left neighbour, or the right one when the blank is in the first column; both share
		// its row.
		int beside = blank % 3 > 0 ? blank - 1 : blank + 1;
		tile(game, beside).performClick();
		assertEquals("1", game.stepCount.getText().toString());
		assertEquals(beside, (int) field(game, "nullIndex"));
		// Two looper seconds read 00:02, so the clock started at zero and ticks once per second.
		assertEquals("00:02", secondsLater(game, 2));
	}

	@Test
	public void tileAtTheEndOfTheRowAboveIsNotBesideTheBlank() throws Exception {
		GamePlay game = play(3);
		// Index 2 ends row 0 and the blank at 3 starts row 1: they are one apart in the list but
		// not adjacent on the board.
		startBoard(game, 0, 1, 2, 8, 3, 4, 5, 6, 7);
		tile(game, 2).performClick();
		assertEquals("0", game.stepCount.getText().toString());
	}

	@Test
	public void peekStopsTheTimerUntilResumedOrLeft() {
		GamePlay game = play(3);
		game.thumbnail.performClick();
		assertTrue(dialog().isShowing());
		// While the peek dialog is open, the shown time does not move over three seconds.
		assertEquals(secondsLater(game, 0), secondsLater(game, 3));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("00:02", secondsLater(game, 2));
		game.thumbnail.performClick();
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets work queued by the button run before finishing is checked.
		shadowOf(getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void backShowsThePauseDialog() {
		GamePlay game = play(4);
		// A down then an up event go through the decor view, the path a real back press takes.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			game.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		assertTrue(dialog().isShowing());
		assertFalse(game.isFinishing());
		// The timer holds at 00:00 while the pause dialog is up.
		assertEquals("00:00", secondsLater(game, 2));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("00:01", secondsLater(game, 1));
	}

	@Test
	public void winOffersReplayAndEndsInRegister() throws Exception {
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			GamePlay game = play(3);
			// The blank is at index 7 and tile 7 at index 8, so tapping index 8 solves the board
			// in one step.
			startBoard(game, 0, 1, 2, 3, 4, 5, 6, 8, 7);
			tile(game, 8).performClick();
			assertTrue(dialog().isShowing());
			String time = game.timeCount.getText().toString();
			// Winning stops the timer: two more seconds leave it unchanged.
			assertEquals(time, secondsLater(game, 2));
			dialog().getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
			if (button == DialogInterface.BUTTON_POSITIVE) {
				// the replay starts from the board the game started with
				ArrayList<Bitmap> bitmapList = field(game, "bitmapList");
				// bitmapList index 8 is the blank's bitmap, and index 7 held the blank on the
				// starting board.
				assertSame(bitmapList.get(8), ((BitmapDrawable) tile(game, 7).getDrawable()).getBitmap());
			}
			// With either button, one more second starts RegistActivity with the level, the frozen
			// time and the one step.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(3, intent.getIntExtra("gamelevel", 0));
			assertEquals(time, intent.getStringExtra("gametime"));
			assertEquals(1, intent.getIntExtra("gamecount", 0));
		}
	}

	@Test
	public void formTimeShowsMinutesAndSeconds() {
		GamePlay game = new GamePlay();
		// 754 s is 12 min 34 s; minutes and seconds are each padded to two digits.
		assertEquals("00:05", game.formTime(5));
		assertEquals("12:34", game.formTime(754));
	}

	@Test
	public void shuffledBoardsCanAlwaysBeSolved() throws Exception {
		// Twelve fresh shuffles at each of one odd and one even width.
		for (int level = 3; level <= 4; level++) {
			for (int run = 0; run < 12; run++) {
				GamePlay game = play(level);
				ArrayList<Integer> board = field(game, "currentBitmapIndex");
				// The blank is the highest tile id, level*level - 1. For example, on 4x4 with 5
				// inversions and the blank in row 2: 5 + (4 - 1 - 2) = 6, which is even, so the
				// board is solvable.
				int inversions = 0, blank = board.indexOf(level * level - 1);
				// Counts pairs out of order, skipping any pair that involves the blank.
				for (int i = 0; i < board.size(); i++)
					for (int j = i + 1; j < board.size(); j++)
						if (i != blank && j != blank && board.get(i) > board.get(j))
							inversions++;
				// without the blank: an odd width needs even inversions, an even one adds the blank's rows from the bottom
				assertEquals(0, (inversions + (level % 2 == 0 ? level - 1 - blank / level : 0)) % 2);
			}
		}
	}
}
