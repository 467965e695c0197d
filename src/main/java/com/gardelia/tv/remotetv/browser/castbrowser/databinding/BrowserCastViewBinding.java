/*
 * Wraps the browser cast view layout, whose root is a LinearLayout, and exposes no child views.
 * inflate builds the tree from ResourceIds.layout.browser_cast_view, and bind only checks and
 * casts the root.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class BrowserCastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BrowserCastViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own view, not parent. Attaching
    // happens below, and only when it is asked for.
    View root = inflater.inflate(ResourceIds.layout.browser_cast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserCastViewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind checks for. It is reported under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new BrowserCastViewBinding((LinearLayout) rootView);
  }
}
