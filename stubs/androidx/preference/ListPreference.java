// Stands in for AndroidX's ListPreference: one value picked from a list in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    public CharSequence[] mEntryValues;
    CharSequence[] entries;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = attrs.getAttributeResourceValue(NS, "entries", 0);
        if (id != 0)
            entries = context.getResources().getTextArray(id);
        id = attrs.getAttributeResourceValue(NS, "entryValues", 0);
        if (id != 0)
            mEntryValues = context.getResources().getTextArray(id);
    }

    public void D(CharSequence[] names) {
        entries = names;
        h();
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    int indexOf(Object v) {
        for (int i = 0; mEntryValues != null && i < mEntryValues.length; i++)
            if (mEntryValues[i].toString().equals(v))
                return i;
        return -1;
    }

    @Override
    CharSequence summaryText() {
        CharSequence s = super.summaryText();
        int i = indexOf(value);
        // Falls back to the chosen entry when the base summary is null, which AndroidX does only
        // under its SimpleSummaryProvider.
        return s != null || i < 0 ? s : entries[i];
    }

    @Override
    void click() {
        new AlertDialog.Builder(row.getContext()).setTitle(p)
                .setSingleChoiceItems(entries, indexOf(value), (d, i) -> {
                    d.dismiss();
                    change(mEntryValues[i].toString());
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
