/*
 * One-argument function that answers whether a string key is absent from the Bundle it holds. Both
 * mode branches run the same containsKey test and negate it. The mode only changes the parameter
 * name reported when a null key is rejected: "argName" in mode 0, "key" otherwise.
 */
package navigation;

import android.os.Bundle;

public final class MissingBundleKeyCheck extends runtime.FunctionLambda implements functions.UnaryFunction {
    public final int mode;
    public final Bundle bundle;

    public MissingBundleKeyCheck(int mode, Bundle bundle) {
        super(1);
        this.mode = mode;
        this.bundle = bundle;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return isMissing((String) obj);
            default:
                return isMissing((String) obj);
        }
    }

    /**
     * For example, with a Bundle that holds only "id", the key "id" gives false and "name" gives
     * true.
     */
    public final Boolean isMissing(String str) {
        switch (this.mode) {
            case 0:
                runtime.Preconditions.checkParameterNotNull("argName", str);
                return Boolean.valueOf(!this.bundle.containsKey(str));
            default:
                runtime.Preconditions.checkParameterNotNull("key", str);
                return !this.bundle.containsKey(str);
        }
    }
}
