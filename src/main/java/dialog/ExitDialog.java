/*
 * A plain dialog whose content is the exit layout, set at construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.collectiongame00.R;

public class ExitDialog extends Dialog {

	public ExitDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_exit);
	}
}
