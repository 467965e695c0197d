/*
 * Binds the activity_mirroring_web_browser layout into final public fields. Its LinearLayout root
 * carries a banner frame, a shimmer view, a start button, back and order-layout icons, an IP
 * container with its text view, and a title bar. inflate produces the tree, and bind verifies the
 * nine required IDs in the order the fields are declared. The binding is created only if all nine
 * are present; otherwise a NullPointerException names the first missing one.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * Immutable once built; the private constructor leaves bind as the only way to create an instance.
 */
public final class ActivityMirroringWebBrowserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout bannerAll;

  public final AppCompatButton buttonStart;

  public final AppCompatImageView icBack;

  public final AppCompatImageView icOrderLayout;

  public final LinearLayout ipView;

  public final ConstraintLayout layoutTitle;

  /**
   * Declared as plain View, so any widget class under the shimmer ID is accepted without a cast.
   */
  public final View shimmer;

  public final AppCompatTextView title;

  /**
   * Required just like ipView, so a layout variant without either view cannot be bound by this
   * class.
   */
  public final AppCompatTextView tvIp;

  /**
   * Called only from bind, after all nine views have passed their null checks.
   */
  private ActivityMirroringWebBrowserBinding(LinearLayout rootView,
      FrameLayout bannerAll, AppCompatButton buttonStart,
      AppCompatImageView icBack, AppCompatImageView icOrderLayout,
      LinearLayout ipView, ConstraintLayout layoutTitle, View shimmer,
      AppCompatTextView title, AppCompatTextView tvIp) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.buttonStart = buttonStart;
    this.icBack = icBack;
    this.icOrderLayout = icOrderLayout;
    this.ipView = ipView;
    this.layoutTitle = layoutTitle;
    this.shimmer = shimmer;
    this.title = title;
    this.tvIp = tvIp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout params and is not attached anywhere.
   */
  public static ActivityMirroringWebBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMirroringWebBrowserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the unattached root even when a parent is given; at this point the parent only
    // supplies layout params. Attachment follows only if attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.activity_mirroring_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the nine IDs in a fixed order and stops at the first null from g.m, leaving id on the
   * failing resource. For example, if ip_view is missing, the fifth lookup breaks out, and the
   * error names ip_view although title and tv_ip were never checked.
   */
  public static ActivityMirroringWebBrowserBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = ResourceIds.id.button_start;
      AppCompatButton buttonStart = (AppCompatButton) g.m(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_order_layout;
      AppCompatImageView icOrderLayout = (AppCompatImageView) g.m(rootView, id);
      if (icOrderLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.ip_view;
      LinearLayout ipView = (LinearLayout) g.m(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer;
      // Needs no cast because the field type is View.
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      AppCompatTextView title = (AppCompatTextView) g.m(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_ip;
      AppCompatTextView tvIp = (AppCompatTextView) g.m(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. It requires the top-level element to be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivityMirroringWebBrowserBinding((LinearLayout) rootView, bannerAll, buttonStart,
          icBack, icOrderLayout, ipView, layoutTitle, shimmer, title, tvIp);
    }
    // Runs only after a break. getResourceName yields the full package:type/entry name of the
    // missing ID and throws Resources.NotFoundException for an ID that is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
