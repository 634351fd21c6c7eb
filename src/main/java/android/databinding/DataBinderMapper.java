/*
 * Resolves data-binding layouts across modules. The root instance, built with the no-arg
 * constructor, assembles a chain of module mappers on its first lookup. Each lookup is then
 * answered by the first mapper in the chain that knows the layout. The chain starts with the
 * identification module's mapper and adds that mapper's dependencies depth first, each mapper
 * class only once. Subclasses inherit the lookup methods but have no chain of their own, so
 * anything they do not override answers null or 0. That ends the search at them instead of looping
 * back to the root.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's layout-to-binding mapper that the 1.x data binding runtime expects the app to supply:
 * DataBindingUtil creates it with the no-arg constructor. That root instance asks each module
 * mapper in turn (the identification module's mapper, then what its collectDependencies() names).
 * Module mappers extend this class and answer only for their own layouts.
 */
public class DataBinderMapper {
    /**
     * Read by ViewDataBinding's static initializer (the app's minSdkVersion): from 14 on, a bound
     * root keeps its binding under a view tag id.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Guarded by the lock of mappers(); it stays null until the first lookup on the root instance.
     */
    private List<DataBinderMapper> mappers;

    public DataBinderMapper() {
    }

    /**
     * Built on first use, not in the constructor: each module mapper runs this constructor too.
     * A module mapper that leaves a method to this class gets no delegates, so it answers
     * "unknown" instead of asking itself again.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            add(list, new HashSet<Class<?>>(), new cn.garnetro.module.identification.DataBinderMapperImpl());
            mappers = list;
        }
        return mappers;
    }

    /**
     * Adds depth first, each mapper before its own dependencies. If A names B and C, and B also
     * names C, the list is A, B, C, and the second C is dropped through seen.
     */
    private static void add(List<DataBinderMapper> list, Set<Class<?>> seen, DataBinderMapper mapper) {
        // Each mapper class is asked once, even when two modules depend on the same library.
        if (!seen.add(mapper.getClass())) {
            return;
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(list, seen, dependency);
        }
    }

    /**
     * The first non-null binding wins, so when two modules claim the same layout id, the mapper
     * earlier in the chain builds it.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag such as "layout/idphoto_activity_main_0", or 0 when no module
     * knows the tag.
     */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            // 0 means unknown, so a mapper answering 0 just passes the tag on to the next mapper.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    /**
     * Null means the id is not one of that mapper's BR names, and the next mapper is asked.
     */
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The mappers of the libraries whose layouts this module's layouts use.
     */
    public List<DataBinderMapper> collectDependencies() {
        // The answer for a module without dependencies. add() calls this only on mappers it puts
        // in the chain, never on the root itself.
        return Collections.emptyList();
    }
}
