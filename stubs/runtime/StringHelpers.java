// Stand-in for the Kotlin runtime's string builder helper.
package runtime;

public final class StringHelpers {
    private StringHelpers() {
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
