/*
 * Maps the fragment_home layout to its generated binding. The static table gives fragment_home the
 * internal id 1. b reads that entry, requires the view to carry a tag and returns a
 * HomeBindingImpl only for the tag "layout/fragment_home_0". a supplies the library's base-adapter
 * mapper as the only extra mapper.
 */
package fi.brivarex.monsteroverlay;

import binding.HomeBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.fragment_home, 1);
    }

    @Override // androidx.databinding.a_2
    public List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.a_2
    public e_2 b(View view) {
        // The lookup always uses fragment_home's entry; a missing entry gives 0, and b returns
        // null.
        int i = layoutIds.get(R.layout.fragment_home);
        if (i > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (i == 1) {
                // A null tag has already thrown above; any other tag string throws
                // IllegalArgumentException.
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
        }
        return null;
    }
}
