/*
 * Builds a dialog holding only a spinner that the Back key and outside taps cannot close.
 */
package telvenor.com.ysgagent.Other_class;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
