package overlay.ui;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * The warning switches' listener: mode 0 clock, mode 1 battery; the threshold is usable while its
 * switch is on.
 */
public final class PrefChangeListener implements Preference.ChangeListener {
    public final PreferenceFragmentCompat fragment;
    public final int mode;

    public PrefChangeListener(PreferenceFragmentCompat fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override // androidx.preference.Preference.ChangeListener
    public final boolean onChange(Preference preference, Object newValue) {
        fragment.W(mode == 0 ? "clock_warning_threshold" : "battery_warning_threshold").x((Boolean) newValue);
        return true;
    }
}
