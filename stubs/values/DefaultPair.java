// Stand-in for the Kotlin runtime's triple: three values held together.
package values;

public final class DefaultPair {
    public final Object first;
    public final Object second;
    public final Object third;

    public DefaultPair(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
