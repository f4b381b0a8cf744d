/*
 * Checks the splash, main menu, settings and help screens under Robolectric. Tests click buttons,
 * send back keys and advance the main looper. They then read the started intent, dialog state,
 * toasts, process kills and media player state from Robolectric shadows. setUp prepares the shadow
 * media player before building a fresh menu for each test.
 */
package com.example.collectiongame00;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity menu;

	@Before
	public void setUp() {
		// Without registered media info the shadow MediaPlayer rejects a data source, so every
		// source gets a default entry and the menu's music can start.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		menu = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashOpensMainMenuAfterThreeSeconds() {
		Ad_Activity ad = Robolectric.buildActivity(Ad_Activity.class).setup().get();
		assertNotNull(ad.logoImg.getDrawable());
		// At 2.9 s nothing has started; 0.2 s more passes 3 s, so the splash opens MainActivity
		// and finishes itself.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(ad).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void musicPlaysAndLoops() {
		assertTrue(menu.mediaPlayer.isPlaying());
		assertTrue(menu.mediaPlayer.isLooping());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Button[] buttons = { menu.startBtn, menu.setBtn, menu.listBtn, menu.helpBtn };
		Class<?>[] screens = { GameActivityShow.class, SetActivity.class, NameList.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			// Each click must start its own screen, read in order from the shadow's queue of
			// started intents.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backTwiceQuits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast; the second kills the process.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNotNull(ShadowToast.getLatestToast());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aboutOpensAndItsButtonClosesIt() {
		menu.infoBtn.performClick();
		assertTrue(menu.aDialog.isShowing());
		menu.dialogBtn.performClick();
		assertFalse(menu.aDialog.isShowing());
	}

	@Test
	public void exitDialogGoesOnOrQuits() {
		menu.exitBtn.performClick();
		assertTrue(menu.eDialog.isShowing());
		menu.goBtn.performClick();
		assertFalse(menu.eDialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		menu.exitBtn.performClick();
		menu.okBtn.performClick();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Quitting releases the media player, which leaves it in the END state.
		assertEquals("END", shadowOf(menu.mediaPlayer).getState().name());
	}

	@Test
	public void settingsMuteAndUnmuteTheMusic() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		AudioManager audio = (AudioManager) set.getSystemService(Context.AUDIO_SERVICE);
		// The box starts checked because the music stream starts unmuted.
		assertTrue(set.musicBox.isChecked());
		set.musicBox.performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		set.musicBox.performClick();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void helpShowsHowToPlay() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ViewGroup content = help.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("Tap a tile beside the blank"));
	}
}
