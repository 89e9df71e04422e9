// Stands in for AndroidX's Preference: one setting shown as a row (title + summary), its value kept in the manager's preferences file.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Set;
import java.util.function.Predicate;

import preference.PreferenceNames;

public class Preference {
    static final String NS = "http://schemas.android.com/apk/res/android";

    public interface SummaryProvider { CharSequence summaryOf(Preference preference); }

    public interface ChangeListener { boolean onChange(Preference preference, Object newValue); }

    public CharSequence p;
    public String t;
    public boolean J_3 = true;
    public ChangeListener m;
    PreferenceNames manager;
    Object value, def;
    CharSequence summary;
    SummaryProvider provider;
    boolean enabled;
    View row, iconSpace;
    TextView titleView, summaryView;
    CompoundButton widget;

    public Preference(Context context, AttributeSet attrs) {
        t = attrs.getAttributeValue(NS, "key");
        p = text(context, attrs, "title");
        summary = text(context, attrs, "summary");
        enabled = attrs.getAttributeBooleanValue(NS, "enabled", true);
        def = attrs.getAttributeValue(NS, "defaultValue");
    }

    static CharSequence text(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(NS, name);
    }

    /** Joins the manager; a default not yet stored is stored, then the stored value is loaded. */
    public void attach(PreferenceNames names) {
        manager = names;
        // Without a key the default is never applied here; AndroidX still gives a preference that
        // is not persisted its default value.
        if (t == null)
            return;
        if (!names.b().contains(t) && def != null)
            store(def);
        set(names.b().getAll().get(t));
    }

    void set(Object v) {
        value = v;
    }

    @SuppressWarnings("unchecked")
    void store(Object v) {
        SharedPreferences.Editor e = manager.b().edit();
        if (v instanceof Boolean)
            e.putBoolean(t, (Boolean) v);
        else if (v instanceof Set)
            e.putStringSet(t, (Set<String>) v);
        else
            e.putString(t, (String) v);
        e.apply();
    }

    /** A value edited on the screen: the change listener may veto it, else it is stored. */
    boolean change(Object v) {
        if (m != null && !m.onChange(this, v))
            return false;
        set(v);
        store(v);
        h();
        return true;
    }

    void click() {
    }

    CompoundButton widget(Context context) {
        return null;
    }

    CharSequence summaryText() {
        return provider != null ? provider.summaryOf(this) : summary;
    }

    /** Makes this preference's row; a click goes to tree first, then (unless handled) edits. */
    public View bind(Context context, Predicate<Preference> tree) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        iconSpace = new View(context);
        layout.addView(iconSpace, (int) (56 * dp), 1);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        summaryView = new TextView(context);
        texts.addView(titleView);
        texts.addView(summaryView);
        layout.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        widget = widget(context);
        if (widget != null) {
            widget.setClickable(false);
            widget.setFocusable(false);
            layout.addView(widget);
        }
        layout.setOnClickListener(v -> {
            // The tree is asked first, and a handled click skips click() here; AndroidX's
            // performClick runs onClick first and only then offers the click to the tree listener.
            if (enabled && !tree.test(this))
                click();
        });
        row = layout;
        h();
        return layout;
    }

    public void h() {
        if (row == null)
            return;
        titleView.setText(p);
        CharSequence s = summaryText();
        summaryView.setText(s);
        summaryView.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        iconSpace.setVisibility(J_3 ? View.INVISIBLE : View.GONE);
        row.setEnabled(enabled);
        titleView.setEnabled(enabled);
        summaryView.setEnabled(enabled);
    }

    public void v(CharSequence text) {
        summary = text;
        h();
    }

    public void w(SummaryProvider summaryProvider) {
        provider = summaryProvider;
        h();
    }

    public void x(boolean enable) {
        enabled = enable;
        h();
    }
}
