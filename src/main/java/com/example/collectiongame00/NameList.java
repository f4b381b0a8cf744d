/*
 * Shows the ranking board as a three-row list, one row per grid size from 3x3 to 5x5, built from
 * the best records RegistActivity saves in the shared preferences file RANK.
 */
package com.example.collectiongame00;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/*
 * 排行榜
 */
public class NameList extends Activity implements AdapterView.OnItemClickListener {
	public ListView listView;
	public Button btn;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_namelist);
		listView = findViewById(R.id.listView);
		listView.setAdapter(new HelpListAdapter());
		listView.setOnItemClickListener(this);
	}

	public class HelpListAdapter extends BaseAdapter {
		public String[][] arr = new String[][] { { "", "" },
				{ "", "" },
				{ "", "" } };

		// 三行依次为3x3、4x4、5x5级别的记录
		public HelpListAdapter() {
			// Keys are the grid size followed by name, time or count, matching RegistActivity. A
			// level counts as recorded only when its time key exists; otherwise only the size
			// label is set.
			SharedPreferences sp = getSharedPreferences(RegistActivity.RANK, MODE_PRIVATE);
			for (int i = 0; i < arr.length; i++) {
				int level = i + 3;
				arr[i][0] = level + "x" + level;
				if (sp.contains(level + "time")) {
					arr[i][0] += "  " + sp.getString(level + "name", "");
					// For example, a saved 4x4 record shows the size, two spaces and the name, and
					// below it the time, the count and steps.
					arr[i][1] = sp.getString(level + "time", "") + "  " + sp.getInt(level + "count", 0) + " steps";
				}
			}
		}

		public int getCount() {
			return arr.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the platform two-line row: text1 takes the size and name, text2 the time and
			// steps.
			View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
			((TextView) view.findViewById(android.R.id.text1)).setText(arr[position][0]);
			((TextView) view.findViewById(android.R.id.text2)).setText(arr[position][1]);
			return view;
		}

	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	/**
	 * Back finishes this screen, and default handling still runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


}
