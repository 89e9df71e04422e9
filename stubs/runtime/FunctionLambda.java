// Stand-in for the Kotlin runtime's lambda base: a function object that knows its arity.
package runtime;

public abstract class FunctionLambda implements functions.Lambda {
    private final int arity;

    public FunctionLambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
