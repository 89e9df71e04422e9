// Stand-in for the Kotlin runtime's function marker: a lambda reports how many arguments it takes.
package functions;

public interface Lambda {
    int getArity();
}
