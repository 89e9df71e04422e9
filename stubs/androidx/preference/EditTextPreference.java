// Stands in for AndroidX's EditTextPreference: a text value typed into a dialog's edit field.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    public interface OnBindEditTextListener { void onBindEditText(EditText editText); }

    public OnBindEditTextListener mOnBindEditTextListener;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return (String) value;
    }

    @Override
    CharSequence summaryText() {
        CharSequence s = super.summaryText();
        // Falls back to the text when the base summary is null, which AndroidX does only under its
        // SimpleSummaryProvider.
        return s != null ? s : getText();
    }

    @Override
    void click() {
        EditText edit = new EditText(row.getContext());
        edit.setText(getText());
        if (mOnBindEditTextListener != null)
            mOnBindEditTextListener.onBindEditText(edit);
        new AlertDialog.Builder(row.getContext()).setTitle(p).setView(edit)
                .setPositiveButton(android.R.string.ok, (d, w) -> change(edit.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
