// Stand-in for the Kotlin runtime's platform random: java.util.Random's generator.
package m2;

public final class b_2 extends d_2 {
}
