/*
 * A plain dialog whose content is the dialog_level layout, set at construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.collectiongame00.R;

public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_level);
	}
}
