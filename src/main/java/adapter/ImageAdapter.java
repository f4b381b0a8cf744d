/*
 * Supplies three fixed puzzle pictures to an adapter-backed view such as a gallery. Each position
 * maps to one drawable resource, which is returned as the item, as its id, and drawn in a new
 * ImageView built on every call.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.collectiongame00.R;

/*
 * 拼图图片列表，项的id即图片的drawable id
 */
public class ImageAdapter extends BaseAdapter {
	public Context context;
	public int[] pics = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3 };

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return pics.length;
	}

	public Object getItem(int position) {
		return pics[position];
	}

	public long getItemId(int position) {
		return pics[position];
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(pics[position]);
		return imageView;
	}
}
