// Stand-in for the navigation library's builder lambdas: animation and pop-up-to options (left at defaults), a parent.
package navigation;

public final class NavBuilderLambdas extends runtime.FunctionLambda implements functions.UnaryFunction {
    public static final NavBuilderLambdas animOptions = new NavBuilderLambdas(0);
    public static final NavBuilderLambdas parentOf = new NavBuilderLambdas(1);
    public static final NavBuilderLambdas popUpToOptions = new NavBuilderLambdas(2);
    private final int mode;

    private NavBuilderLambdas(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public Object invoke(Object argument) {
        return mode == 1 ? ((NavDestination) argument).parent : core.UnitValue.INSTANCE;
    }
}
