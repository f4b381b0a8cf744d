package com.example.collectiongame00;

import android.app.Activity;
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
		initId();
		event();
	}
	
	public void initId() {

	}

	public void event() {
		
			okButton.setOnClickListener(btnListener);
			//取消
			noButton.setOnClickListener(btnListener);
	}
	public OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			System.out.println("");
		}
	};
}
