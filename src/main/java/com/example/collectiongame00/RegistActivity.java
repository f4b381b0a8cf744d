/*
 * Collects a player name after a won game and stores it in SharedPreferences only when it beats
 * the saved time for that grid size; both buttons close the screen. Level, time and move count
 * arrive as extras from GamePlay.inputRankName.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

/*
 * 游戏成功后跳转到的登记界面
 * 点击确定、取消
 */

public class RegistActivity extends Activity {
	/**
	 * Preferences file name shared with NameList, which reads the same per-level keys.
	 */
	public static final String RANK = "rank";
	public EditText editText;
	public Button okButton;
	public Button noButton;
	public String time;
	public int level;
	public int count;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("");
		setContentView(R.layout.activity_regist);
		initId();
		event();
	}
	
	public void initId() {
		editText = findViewById(R.id.editText);
		okButton = findViewById(R.id.okButton);
		noButton = findViewById(R.id.noButton);
		level = getIntent().getIntExtra("gamelevel", 0);
		time = getIntent().getStringExtra("gametime");
		count = getIntent().getIntExtra("gamecount", 0);
	}

	public void event() {
		
			okButton.setOnClickListener(btnListener);
			//取消
			noButton.setOnClickListener(btnListener);
	}
	public OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			// The mm:ss strings are fixed width, so string order is time order, e.g. 01:05 sorts
			// before 02:00; with no saved time the default 99:99 makes any game a new record.
			// Cancel skips the write.
			SharedPreferences sp = getSharedPreferences(RANK, MODE_PRIVATE);
			// 确定：每个级别只保留用时最短的记录
			if (v == okButton && time.compareTo(sp.getString(level + "time", "99:99")) < 0)
				sp.edit().putString(level + "name", editText.getText().toString())
						.putString(level + "time", time).putInt(level + "count", count).apply();
			// Both buttons end here; GamePlay has already finished, so back navigation skips the
			// solved board.
			finish();
		}
	};
}
