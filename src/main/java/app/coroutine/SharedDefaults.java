/*
 * Holds shared DefaultPair values: a settable default and an all-null empty pair.
 */
package app.coroutine;

import values.DefaultPair;

public abstract class SharedDefaults {
    public static DefaultPair defaultResult;
    public static final DefaultPair emptyResult = new DefaultPair(null, null, null);
}
