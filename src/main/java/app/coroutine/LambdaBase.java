/*
 * A coroutine continuation that also implements Lambda with a fixed arity of 2, and prints as its
 * first generic interface type when it has no completion.
 */
package app.coroutine;

import continuation.Continuation;

import functions.Lambda;

import runtime.Preconditions;

public abstract class LambdaBase extends CoroutineContinuation implements Lambda {
    public final int arity;

    public LambdaBase(Continuation continuation) {
        super(continuation);
        this.arity = 2;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (this.completion == null) {
            String obj = getClass().getGenericInterfaces()[0].toString();
            // The 21-character prefix is stripped, so "kotlin.jvm.functions.Function2<...>" prints
            // as "Function2<...>".
            if (obj.startsWith("kotlin.jvm.functions.")) {
                obj = obj.substring(21);
            }
            Preconditions.checkExpressionNotNull("renderLambdaToString(this)", obj);
            return obj;
        }
        return super.toString();
    }
}
