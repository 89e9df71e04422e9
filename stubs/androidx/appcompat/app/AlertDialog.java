// Stands in for AndroidX's AlertDialog.Builder: builds the platform alert dialog from its params.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import dialogs.AlertParams;

/**
 * Here AlertDialog only holds Builder, and create returns the platform android.app.AlertDialog,
 * whereas AndroidX's AlertDialog is itself an AppCompatDialog and its create returns that.
 */
public class AlertDialog {
    public static class Builder {
        private final Context context;
        public final AlertParams params = new AlertParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .setIcon(params.iconId)
                    .setView(params.customView);
            if (params.positiveButtonText != null) {
                builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
            }
            return builder.create();
        }
    }
}
