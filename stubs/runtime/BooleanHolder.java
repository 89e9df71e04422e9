// Stand-in for the Kotlin runtime's boxed boolean that lambdas write to.
package runtime;

public final class BooleanHolder {
    public boolean value;
}
