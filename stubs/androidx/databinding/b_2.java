// Stands in for DataBindingUtil's process-wide mapper, merged from the app's mapper and those it collects.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class b_2 extends a_2 {
    public static final b_2 a = new b_2(new fi.brivarex.monsteroverlay.DataBinderMapperImpl());
    private final List<a_2> mappers = new ArrayList<>();

    private b_2(a_2 root) {
        add(root);
    }

    private void add(a_2 mapper) {
        for (a_2 known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (Object collected : mapper.a()) {
            add((a_2) collected);
        }
    }

    @Override
    public List a() {
        return mappers;
    }

    @Override
    public e_2 b(View view) {
        for (a_2 mapper : mappers) {
            e_2 binding = mapper.b(view);
            if (binding != null) {
                return binding;
            }
        }
        // Returns null at once, where AndroidX's merged mapper first loads feature-module mappers
        // by name and retries.
        return null;
    }
}
