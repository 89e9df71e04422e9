// Stands in for AndroidX's MultiSelectListPreference: several values picked from a list in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MultiSelectListPreference extends ListPreference {
    public MultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = attrs.getAttributeResourceValue(NS, "defaultValue", 0);
        def = id == 0 ? null : new HashSet<>(Arrays.asList(context.getResources().getStringArray(id)));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getValues() {
        return value == null ? new HashSet<>() : (Set<String>) value;
    }

    @Override
    void click() {
        boolean[] on = new boolean[mEntryValues.length];
        for (int i = 0; i < on.length; i++)
            on[i] = getValues().contains(mEntryValues[i].toString());
        new AlertDialog.Builder(row.getContext()).setTitle(p)
                .setMultiChoiceItems(entries, on, (d, i, checked) -> on[i] = checked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Set<String> picked = new HashSet<>();
                    for (int i = 0; i < on.length; i++)
                        if (on[i])
                            picked.add(mEntryValues[i].toString());
                    // On OK this always calls change, even when no box was toggled; AndroidX's
                    // dialog calls the change listener only when a choice changed.
                    change(picked);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
