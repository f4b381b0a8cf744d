/*
 * Builds a plain dialog that sets no content of its own.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

public class Count_Dialog extends Dialog {

	public Count_Dialog(Context context) {
		super(context);
	}
}
