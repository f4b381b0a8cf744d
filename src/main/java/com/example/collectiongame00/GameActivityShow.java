/*
 * Lets the player pick a picture from a Gallery and a difficulty, then starts GamePlay. A gallery
 * tap records the position, shows MyDialog and wires its three buttons, which call enterGame with
 * grid size 5, 4 or 3 for that picture.
 */
package com.example.collectiongame00;

import adapter.ImageAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;

import dialog.MyDialog;

/*
 * 选择级别，显示各种级别图片
 */
public class GameActivityShow extends Activity {
	public MyDialog myDialog = null;
	public Button h_btn = null;
	public Button m_btn = null;
	public Button l_btn = null;
	public Gallery gallery = null;
	public Context context = null;
	public ImageAdapter imageAdapter = null;
	public static final int TIME = 1000;
	public long currentTime = 0;
	public long oldTime = 0;
	public int picId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.activity_show);
		gallery = findViewById(R.id.gallery);
		context = this;
		myDialog = new MyDialog(context);
		imageAdapter = new ImageAdapter(context);
		gallery.setOnItemClickListener(galleryListener);
		gallery.setAdapter(imageAdapter);
		gallery.setSelection(0);
	}

	public AdapterView.OnItemClickListener galleryListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// picId is kept in a field so the button listeners created below read the position of
			// the latest tap.
			picId = position;
			myDialog.show();
			// The buttons are looked up after show(), and their listeners are replaced on every
			// gallery tap.
			initDialogBtn();
			h_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterGame(5,picId);
				}
			});
			m_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterGame(4,picId);
				}
			});
			l_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterGame(3,picId);
				}
			});
		}
	};

	// 初始化 dialog按钮
	public void initDialogBtn() {
		h_btn = myDialog.findViewById(R.id.h_btn);
		m_btn = myDialog.findViewById(R.id.m_btn);
		l_btn = myDialog.findViewById(R.id.l_btn);
	}

	/**
	 * Passes the grid size and the adapter's item id for the position, cast to int; GamePlay reads
	 * both extras and uses the id as the drawable resource it decodes.
	 */
	public void enterGame(int level,int picId) {
		Intent i = new Intent();
		i.putExtra("level", level);
		i.putExtra("", (int) imageAdapter.getItemId(picId));
		startActivity(i.setClass(this, GamePlay.class));
	}

	
	/**
	 * Back closes this screen, and the event still goes on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
