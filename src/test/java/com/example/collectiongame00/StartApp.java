/*
 * Launches the app as a device would. It finds the launcher activity through the package manager
 * and builds it. After three seconds it builds whatever screen the splash started, using the same
 * intent. It then prints every text in that screen's view tree. It asserts nothing and only writes
 * to standard output.
 */
package com.example.collectiongame00;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/* Starts the app in Robolectric (README): not part of `mvn test`, run with -Dtest=StartApp. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity in this package matching MAIN and LAUNCHER is taken as the entry
		// point.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
		// Three seconds of looper time let the splash's delayed start fire.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		System.out.println(screen.getClass().getSimpleName() + " shows:");
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Walks depth-first, printing each TextView's text, Buttons included as a subclass, and
	 * recursing into every ViewGroup's children.
	 */
	private static void print(View view) {
		if (view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
