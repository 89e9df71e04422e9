// Stands in for the data binding library's own mapper, which has no layouts.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    @Override
    public List a() {
        return new ArrayList();
    }

    @Override
    public e_2 b(View view) {
        return null;
    }
}
