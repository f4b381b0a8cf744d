/*
 * Offers one checkbox that mutes or unmutes the device's music stream through AudioManager. The
 * box starts out matching the stream's current mute state, and each toggle adjusts the stream at
 * once.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/*
 * 设置界面：背景音乐开关
 */
public class SetActivity extends Activity {
	public AudioManager audioManager = null;
	public CheckBox musicBox = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		musicBox = new CheckBox(this);
		musicBox.setText("Music");
		// Checked means the stream is not muted.
		musicBox.setChecked(!audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
		musicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mute and unmute flip the mute flag without changing the volume level, and flag 0
				// shows no volume UI.
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						isChecked ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0);
			}
		});
		setContentView(musicBox);
	}
}
