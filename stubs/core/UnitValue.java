// Stand-in for the Kotlin runtime's unit value: the one result of a call that returns nothing.
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
