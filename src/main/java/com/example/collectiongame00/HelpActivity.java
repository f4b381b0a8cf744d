/*
 * Shows the game's rules as one untitled full-screen text view built in code, with no layout
 * resource.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/*
 * 帮助界面
 */
public class HelpActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView helpText = new TextView(this);
		helpText.setText("1. Pick a picture, then a level: 3x3, 4x4 or 5x5.\n"
				+ "2. Tap a tile beside the blank to move it into the blank.\n"
				+ "3. Put the picture back in order to win.\n"
				+ "4. Tap the thumbnail to see the whole picture.");
		setContentView(helpText);
	}
}
