/*
 * Two-mode callback. Mode 0 fills a NavOptionsBuilder. It copies enter and exit animations from
 * the animOptions lambda, clears the pop animations, and, when the state destination is a graph,
 * may pop back to the graph's start destination. Any other mode completes a futures.Completer from
 * a finished job or a throwable. It sets a value, sets an exception or cancels, and on success
 * drops the completer's references. The state and target fields change meaning with the mode:
 * destination and NavController in mode 0, Completer and JobSupport otherwise.
 */
package navigation;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class NavigateAction extends runtime.FunctionLambda implements functions.UnaryFunction {
    public final int mode;
    public final Object state;
    public final Object target;

    public NavigateAction(Object state, int mode, Object target) {
        super(1);
        this.mode = mode;
        this.state = state;
        this.target = target;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        // Stays true only if the walk below breaks on a match. Running out of elements sets it
        // false.
        boolean found = true;
        core.UnitValue unit = core.UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                runtime.Preconditions.checkParameterNotNull("$this$navOptions", navOptionsBuilder);
                NavBuilderLambdas animLambda = NavBuilderLambdas.animOptions;
                AnimOptions animOptions = new AnimOptions();
                // The -1 presets stand unless the animOptions lambda overrides them. Pop
                // animations are always forced to -1.
                animOptions.enter = -1;
                animOptions.exit = -1;
                animLambda.invoke(animOptions);
                NavOptionsParams params = navOptionsBuilder.builder;
                params.enterAnim = animOptions.enter;
                params.exitAnim = animOptions.exit;
                params.popEnterAnim = -1;
                params.popExitAnim = -1;
                NavDestination destination = (NavDestination) state;
                if (destination instanceof NavGraph) {
                    runtime.Preconditions.checkParameterNotNull("<this>", destination);
                    // Walks from the destination along parentOf, looking for the current
                    // destination's parent.
                    Iterator it = collections.CollectionHelpers.generateSequence(destination, NavBuilderLambdas.parentOf).iterator();
                    NavController navController = (NavController) target;
                    while (true) {
                        if (!it.hasNext()) {
                            found = false;
                            break;
                        }
                        NavDestination next = (NavDestination) it.next();
                        NavDestination currentDestination = navController.getCurrentDestination();
                        // When there is no current destination, each element is compared with null
                        // instead.
                        if (runtime.Preconditions.areEqual(next, currentDestination != null ? currentDestination.parent : null)) {
                            break;
                        }
                    }
                    // No match means the current destination's parent is not reachable in this
                    // chain. For example, if the graph G is the parent of the current screen, the
                    // walk breaks on G and no popUpTo is set. Otherwise popUpTo targets G's start
                    // destination.
                    if (!found) {
                        int id = navhelpers.NavUtils.findStartDestination(navController.getGraph()).id;
                        NavBuilderLambdas popUpToLambda = NavBuilderLambdas.popUpToOptions;
                        navOptionsBuilder.popUpToId = id;
                        PopUpToOptions popUpToOptions = new PopUpToOptions();
                        // The lambda decides whether the start destination is popped too. Its
                        // inclusive value is copied onto the builder.
                        popUpToLambda.invoke(popUpToOptions);
                        navOptionsBuilder.inclusive = popUpToOptions.inclusive;
                    }
                }
                return unit;
            default:
                // A non-null throwable means the job failed or was cancelled. Null means it
                // finished and its state holds the result.
                Throwable th = (Throwable) obj;
                if (th != null) {
                    if (!(th instanceof CancellationException)) {
                        futures.Completer completer = (futures.Completer) state;
                        // The flag is marked before the attempt, whether or not the future takes
                        // the exception.
                        completer.attemptedSetting = true;
                        futures.SafeFuture future = completer.future;
                        if (future != null && future.delegate.setException(th)) {
                            // References are dropped only when this call changed the future. If
                            // the future was already done, the completer is left as it was.
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        futures.Completer completer = (futures.Completer) state;
                        completer.attemptedSetting = true;
                        futures.SafeFuture future = completer.future;
                        // A cancellation of the job becomes a cancel(true) on the future rather
                        // than an exception.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    futures.Completer completer = (futures.Completer) state;
                    Object result = ((jobs.JobSupport) target).getState();
                    if (result instanceof jobs.Incomplete) {
                        // Reading the state before completion is refused, so this path relies on
                        // being called only after the job has finished.
                        throw new IllegalStateException("This job has not completed yet");
                    } else if (!(result instanceof jobs.CompletedExceptionally)) {
                        // A boxed incomplete state is unwrapped so the inner state becomes the
                        // value.
                        jobs.IncompleteStateBox box = result instanceof jobs.IncompleteStateBox ? (jobs.IncompleteStateBox) result : null;
                        jobs.Incomplete boxedState = box != null ? box.state : null;
                        if (boxedState != null) {
                            result = boxedState;
                        }
                        completer.attemptedSetting = true;
                        futures.SafeFuture future = completer.future;
                        if (future != null) {
                            futures.ResolvableFuture delegate = future.delegate;
                            // The compare-and-set from null succeeds only while no value is
                            // stored, so a future already set keeps its value. A null result is
                            // stored as NULL_VALUE, because null itself means unset.
                            if (futures.AbstractFuture.ATOMIC_HELPER.casValue(delegate, null, result == null ? futures.AbstractFuture.NULL_VALUE : result)) {
                                futures.AbstractFuture.complete(delegate);
                                completer.tag = null;
                                completer.future = null;
                                completer.cancellationFuture = null;
                            }
                        }
                    } else {
                        // A failed job rethrows its original cause unchanged, including checked
                        // exceptions.
                        throw sneakyThrow(((jobs.CompletedExceptionally) result).cause);
                    }
                }
                return unit;
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so any throwable passes through. The RuntimeException return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
