// Stand-in for the Kotlin runtime's random base, on java.util.Random.
package m2;

public abstract class d_2 extends java.util.Random {
}
