package com.example.collectiongame00;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

/*
 * 排行榜
 */
public class NameList extends Activity implements AdapterView.OnItemClickListener {
	public ListView listView;
	public Button btn;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		listView.setAdapter(new HelpListAdapter());
		listView.setOnItemClickListener(this);
	}

	public class HelpListAdapter extends BaseAdapter {
		public String[][] arr = new String[][] { { "", "" },
				{ "", "" },
				{ "", "" } };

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
			return null;
		}

	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


}
