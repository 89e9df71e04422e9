// Stands in for the AndroidX preference manager: the default preferences file and the inflater of the app's preferences XML.
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import fi.brivarex.monsteroverlay.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds a preference tree from one fixed XML resource, unlike the AndroidX manager, which
 * inflates any resource it is given.
 */
public class PreferenceNames {
    public final Context ctx;
    public String f;
    public int g;
    public SharedPreferences c;
    public PreferenceScreen h;

    public PreferenceNames(Context context) {
        ctx = context;
        f = defaultPreferencesName(context);
    }

    public static String defaultPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences b() {
        if (c == null)
            c = ctx.getSharedPreferences(f, g);
        return c;
    }

    /** Inflates res/xml/preferences.xml into screen (a new one when null); stores the defaults not yet stored. */
    public PreferenceScreen d(Context context, PreferenceScreen screen) {
        ArrayList<Preference> stack = new ArrayList<>();
        Preference root = screen;
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.preferences)) {
            AttributeSet attrs = parser;
            for (int ev = parser.next(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.END_TAG) {
                    stack.remove(stack.size() - 1);
                } else if (ev == XmlPullParser.START_TAG) {
                    Preference pref = stack.isEmpty() ? screen : null;
                    if (pref == null) {
                        // Tags are always read as androidx.preference classes, unlike the AndroidX
                        // inflater, which also takes fully qualified custom class names.
                        pref = (Preference) Class.forName("androidx.preference." + parser.getName())
                                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                        if (!stack.isEmpty())
                            ((PreferenceGroup) stack.get(stack.size() - 1)).W.add(pref);
                        pref.attach(this);
                    }
                    if (root == null)
                        root = pref;
                    stack.add(pref);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return (PreferenceScreen) root;
    }
}
