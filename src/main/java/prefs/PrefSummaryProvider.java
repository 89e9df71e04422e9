/*
 * Supplies settings summaries and sets up number fields, with the mode choosing which. Mode 6
 * lists the checked labels of a multi-select list. Modes 4 and 5 and every other mode phrase an
 * edit-text value. Binding an edit field ignores the mode.
 */
package prefs;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

/**
 * The settings' summaries (modes 1, 3, 4, 5, 6) and the number fields' binders
 * (modes 2, 7, 8, 9).
 */
public final class PrefSummaryProvider implements Preference.SummaryProvider, EditTextPreference.OnBindEditTextListener {
    public final int mode;

    public PrefSummaryProvider(int mode) {
        this.mode = mode;
    }

    @Override // androidx.preference.Preference.SummaryProvider
    public final CharSequence summaryOf(Preference preference) {
        // Values are matched by index against mEntryValues so that getEntries()[i] is the matching
        // label. With values {"2"} of entry values "1","2","3", only the second label appears, and
        // labels join with ", " in entry order.
        if (mode == 6) {
            MultiSelectListPreference list = (MultiSelectListPreference) preference;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < list.mEntryValues.length; i++) {
                if (list.getValues().contains(list.mEntryValues[i].toString()))
                    b.append(b.length() > 0 ? ", " : "").append(list.getEntries()[i]);
            }
            // An empty selection gives "None" rather than an empty summary.
            return b.length() > 0 ? b : "None";
        }
        // Any mode other than 6 casts to EditTextPreference, and a null text concatenates as
        // "null".
        String text = ((EditTextPreference) preference).getText();
        if (mode == 4)
            return "From minute " + text + " of each hour";
        if (mode == 5)
            return "At " + text + "% or below";
        // For example, text "40" gives "40%".
        return text + "%";
    }

    @Override // androidx.preference.EditTextPreference.OnBindEditTextListener
    public final void onBindEditText(EditText editText) {
        // Only the number input class is set, so the field takes digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
