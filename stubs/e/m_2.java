// Stands in for AppCompatActivity's context-available listener: creates the delegate and takes its restored state.
package e;

import android.content.Context;

public final class m_2 implements AppCompatActivity.ContextAvailableListener {
    private final AppCompatActivity activity;

    public m_2(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.j();
        activity.m.b.a("androidx:appcompat");
    }
}
