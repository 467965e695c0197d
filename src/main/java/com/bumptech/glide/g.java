package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view bindings' child-view lookup.
 */
public final class g {
    private g() {
    }

    /**
     * Finds the view with the given id among the descendants of rootView, depth first, or null when
     * there is none. The root itself is not matched, only views beneath it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T m(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
