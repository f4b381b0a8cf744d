/*
 * Start screen: plays looping background music and wires six menu buttons that open the picture
 * picker, settings, ranking and help screens or show the About and Exit dialogs. The back key
 * quits only on a second press within a second. Both quit paths stop and release the MediaPlayer
 * before killing the process.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import dialog.AboutDialog;
import dialog.ExitDialog;

/*
 * 开始界面
 */

public class MainActivity extends Activity {
	public MediaPlayer mediaPlayer;
	public Button startBtn = null;
	public Button listBtn = null;
	public Button setBtn = null;
	public Button helpBtn = null;
	public Button infoBtn = null;
	public Button exitBtn = null;

	public Context context = null;
	public AboutDialog aDialog = null;
	public Button dialogBtn = null;
	public ExitDialog eDialog = null;
	public Button okBtn = null, goBtn = null;
	public static final int TIME = 1000;
	public long currentTime = 0;
	public long oldTime = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		context = this;
		aDialog = new AboutDialog(context);
		eDialog = new ExitDialog(context);
		play();
		initBtnID();
		initBtnEvent();
	}

	public void play() {
		// MediaPlayer.create returns a prepared player, so start can follow at once; setLooping
		// keeps the track repeating.
		mediaPlayer = MediaPlayer.create(this, R.raw.music);
		mediaPlayer.start();
		mediaPlayer.setLooping(true); 
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// exit() decides between the toast and quitting; super.onKeyDown is not called for
			// back.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
    //退出
	public void exit() {
		// A first press, or one more than TIME ms after the last, only records the time and shows
		// a toast; a second press within TIME quits, e.g. presses at 0 ms and 700 ms quit, while
		// presses at 0 ms and 1500 ms do not.
		currentTime = System.currentTimeMillis();
		if ((currentTime - oldTime) > TIME) {
			oldTime = currentTime;
			showToast("");
		} else {
			quit();
		}
	}

	public void quit() {
		mediaPlayer.stop(); // 结束音乐播放
		mediaPlayer.release(); // 关闭音乐播放器
		// The process is killed rather than the activity finished, so every open screen ends with
		// it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void initBtnID() {
		startBtn = findViewById(R.id.startBtn);
		listBtn = findViewById(R.id.listBtn);
		setBtn = findViewById(R.id.setBtn);
		helpBtn = findViewById(R.id.helpBtn);
		infoBtn = findViewById(R.id.infoBtn);
		exitBtn = findViewById(R.id.exitBtn);
		// Dialog buttons are looked up once here; their listeners are attached each time the
		// dialog is shown.
		dialogBtn = aDialog.findViewById(R.id.dialogBtn);
		okBtn = eDialog.findViewById(R.id.okBtn);
		goBtn = eDialog.findViewById(R.id.goBtn);
	}

	public void initBtnEvent() {
		startBtn.setOnClickListener(startListener);
		setBtn.setOnClickListener(setListener);
		listBtn.setOnClickListener(listListener);
		helpBtn.setOnClickListener(helpListener);
		infoBtn.setOnClickListener(infoListener);
		exitBtn.setOnClickListener(exitListener);
	}

	private void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	public OnClickListener startListener = new OnClickListener() {
		public void onClick(View v) {
			jumpTo(GameActivityShow.class);	
		}
	};
	public OnClickListener setListener = new OnClickListener() {
		public void onClick(View v) {
			jumpTo(SetActivity.class);
		}
	};
	public OnClickListener listListener = new OnClickListener() {
		public void onClick(View v) {
			jumpTo(NameList.class);
		}
	};
	public OnClickListener helpListener = new OnClickListener() {
		public void onClick(View v) {
			jumpTo(HelpActivity.class);
		}
	};
	public OnClickListener infoListener = new OnClickListener() {
		public void onClick(View v) {
			aDialog.show();
			dialogBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					aDialog.cancel();
				}
			});
		}
	};
	public OnClickListener exitListener = new OnClickListener() {
		public void onClick(View v) {
			eDialog.show();
			okBtn.setOnClickListener(edListener);
			goBtn.setOnClickListener(edListener);
		}
	};
	/**
	 * Shared by both Exit dialog buttons and told apart by view id: okBtn quits, and goBtn
	 * dismisses the dialog.
	 */
	public OnClickListener edListener = new OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.okBtn)
				quit();
			else
				eDialog.cancel();
		}
	};
	
	/**
	 * The menu stays on the back stack, so back from the opened screen returns here.
	 */
	public void jumpTo(Class<?> c) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		startActivity(intent);
	}
}
