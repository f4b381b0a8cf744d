/*
 * Shows the splash layout for about three seconds, then starts MainActivity and closes itself; the
 * activity is its own Runnable, posted to a Handler in onCreate and reposted each second.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

/*
 * 广告界面
 */
public class Ad_Activity extends Activity implements Runnable {
	public int currentIndex = 0;
	public ImageView logoImg = null;
	public Handler handler = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.activity_ad);
		logoImg = findViewById(R.id.logoImg);
		handler = new Handler();
		handler.post(this);
	}

	public void run() {
		// Post-increment lets the runs at counts 0, 1 and 2 repost; the fourth run, about three
		// seconds in, opens MainActivity.
		if (currentIndex++ < 3) {
			handler.postDelayed(this, 1000);
		} else {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
		}
	}

	protected void onDestroy() {
		// Removing the pending run stops a destroyed splash from still launching MainActivity.
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
