// Stands in for AndroidX's PreferenceGroup: a preference holding others.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> W = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preference C(int i) {
        return W.get(i);
    }

    /** Detaches the group from the rows it was shown in. */
    public void n() {
        for (Preference pref : W)
            pref.row = null;
    }

    public Preference find(CharSequence key) {
        for (Preference pref : W)
            if (key.toString().equals(pref.t))
                return pref;
        return null;
    }
}
