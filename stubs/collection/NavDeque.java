// Stand-in for the Kotlin collections' array deque as the navigation back stack uses it.
package collection;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class NavDeque<E> extends ArrayList<E> {
    public E last() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return get(size() - 1);
    }

    public E removeLast() {
        return remove(size() - 1);
    }
}
