/*
 * Holds five constant int arrays of attribute resource ids, read through static fields. The
 * abstract class has no instance members.
 */
package styles;

public abstract class StyleableIds {
    public static final int[] fallbackAttrs = {16842753, 16842960, 2130969580};
    public static final int[] mainAttrs = {16842960, 2130968974, 2130969038, 2130969051, 2130969241, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969574};
    public static final int[] secondaryAttrs = {16842755, 16843245, 2130968644, 2130969478};
    public static final int[] singleAttr = {2130969658};
    public static final int[] tertiaryAttrs = {16844014, 2130968578, 2130969407, 2130969883};
}
