// Stands in for AndroidX's Toolbar: the platform toolbar plus the back-callback switch the app sets.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Extends the platform Toolbar, whereas AndroidX's Toolbar is its own ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    private final OnBackInvokedCallback collapseCallback = this::collapseActionView;
    private boolean backInvokedCallbackEnabled;
    private OnBackInvokedDispatcher registeredOn;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While enabled, back collapses an expanded action view. */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
        updateBackInvokedCallback();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        updateBackInvokedCallback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateBackInvokedCallback();
    }

    private void updateBackInvokedCallback() {
        OnBackInvokedDispatcher dispatcher = backInvokedCallbackEnabled && isAttachedToWindow() && hasExpandedActionView()
                ? findOnBackInvokedDispatcher() : null;
        if (registeredOn != null && registeredOn != dispatcher) {
            registeredOn.unregisterOnBackInvokedCallback(collapseCallback);
            registeredOn = null;
        }
        if (dispatcher != null && registeredOn == null) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, collapseCallback);
            registeredOn = dispatcher;
        }
    }
}
