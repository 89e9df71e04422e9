// Stand-in for the Kotlin collections' sequence generator: a seed, then next(previous) until null.
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static Iterable<Object> generateSequence(Object seed, functions.UnaryFunction next) {
        return () -> new Iterator<Object>() {
            private Object item = seed;

            @Override
            public boolean hasNext() {
                return item != null;
            }

            @Override
            public Object next() {
                if (item == null) {
                    throw new NoSuchElementException();
                }
                Object current = item;
                // Calls next as soon as an item is taken; Kotlin's iterator waits until hasNext is
                // called.
                item = next.invoke(current);
                return current;
            }
        };
    }
}
