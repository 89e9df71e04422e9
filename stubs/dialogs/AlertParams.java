// Stands in for AndroidX's AlertController.AlertParams: what an alert dialog is built from.
package dialogs;

import android.content.DialogInterface;
import android.view.View;

public class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public int iconId;
    public View customView;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
