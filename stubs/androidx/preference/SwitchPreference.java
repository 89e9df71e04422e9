// Stands in for AndroidX's SwitchPreference: an on/off value toggled by a click on its row.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchPreference extends Preference {
    public boolean V;

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        def = def == null ? null : Boolean.valueOf((String) def);
    }

    @Override
    void set(Object v) {
        super.set(v);
        V = Boolean.TRUE.equals(v);
    }

    @Override
    CompoundButton widget(Context context) {
        return new Switch(context);
    }

    /**
     * There is no summaryOn or summaryOff here; AndroidX's switch can show a summary for each
     * state.
     */
    @Override
    public void h() {
        super.h();
        if (widget != null)
            widget.setChecked(V);
    }

    @Override
    void click() {
        change(!V);
    }
}
