// Stands in for AndroidX's AlertDialog.Builder: builds the platform alert dialog from its params.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dialogs.AlertParams;

public class tv {
    private final Context context;
    public final AlertParams k = new AlertParams();

    public tv(Context context) {
        this.context = context;
    }

    public tv l(CharSequence title) {
        k.title = title;
        return this;
    }

    public tv i(CharSequence message) {
        k.message = message;
        return this;
    }

    public tv j(CharSequence text, DialogInterface.OnClickListener listener) {
        k.positiveButtonText = text;
        k.positiveButtonListener = listener;
        return this;
    }

    public AlertDialog c() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(k.title)
                .setMessage(k.message)
                .setIcon(k.iconId)
                .setView(k.customView);
        if (k.positiveButtonText != null) {
            builder.setPositiveButton(k.positiveButtonText, k.positiveButtonListener);
        }
        if (k.negativeButtonText != null) {
            builder.setNegativeButton(k.negativeButtonText, k.negativeButtonListener);
        }
        return builder.create();
    }
}
