/*
 * A plain dialog whose content is the about layout, set at construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.collectiongame00.R;

public class AboutDialog extends Dialog {

	public AboutDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_about);
	}
}
