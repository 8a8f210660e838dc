/*
 * Mapper for a module with no layouts of its own: while the table stays empty, both getDataBinder
 * overloads return null, and collectDependencies only hands back the library's base-adapter
 * mapper.
 */
package com.elrino.common;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        int layoutType = layoutIds.get(i);
        // A known key with a tagged view still returns null, because no binding class is wired in;
        // only a known key on an untagged view throws.
        if (layoutType <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int i) {
        // The length check comes first so that view[0] is never read from an empty array.
        if (view.length == 0) {
            return null;
        }
        if (layoutIds.get(i) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
