/*
 * Binds the activity_mirroring layout into final public fields: a LinearLayout root holding two
 * buttons, an ad frame, back and tutorial icons, a title bar and a title text. inflate builds the
 * view tree and hands its root to bind. bind checks the seven required IDs in order and throws a
 * NullPointerException naming the first one for which g.m returns null.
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

public final class ActivityMirroringBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton buttonBrowser;

  public final AppCompatButton buttonSmartTv;

  public final FrameLayout frAds;

  public final AppCompatImageView icBack;

  public final AppCompatImageView icTutorial;

  public final ConstraintLayout layoutTitle;

  public final AppCompatTextView title;

  /**
   * Private; bind calls it only after confirming that every argument is non-null.
   */
  private ActivityMirroringBinding(LinearLayout rootView,
      AppCompatButton buttonBrowser, AppCompatButton buttonSmartTv,
      FrameLayout frAds, AppCompatImageView icBack,
      AppCompatImageView icTutorial, ConstraintLayout layoutTitle,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonBrowser = buttonBrowser;
    this.buttonSmartTv = buttonSmartTv;
    this.frAds = frAds;
    this.icBack = icBack;
    this.icTutorial = icTutorial;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller puts getRoot() into a hierarchy.
   */
  public static ActivityMirroringBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMirroringBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so the inflated root is what comes back. Attachment, if
    // requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.activity_mirroring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same ordered, short-circuit check as the other bindings. id is reassigned before each
   * lookup, so after a break it names the absent view. For example, a layout without fr_ads stops
   * at the third lookup and reports fr_ads.
   */
  public static ActivityMirroringBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.button_browser;
      AppCompatButton buttonBrowser = (AppCompatButton) g.m(rootView, id);
      if (buttonBrowser == null) {
        break missingId;
      }

      id = ResourceIds.id.button_smart_tv;
      AppCompatButton buttonSmartTv = (AppCompatButton) g.m(rootView, id);
      if (buttonSmartTv == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_ads;
      FrameLayout frAds = (FrameLayout) g.m(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_tutorial;
      AppCompatImageView icTutorial = (AppCompatImageView) g.m(rootView, id);
      if (icTutorial == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.title;
      AppCompatTextView title = (AppCompatTextView) g.m(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top-level type fails this cast with
      // ClassCastException even when every child was found.
      return new ActivityMirroringBinding((LinearLayout) rootView, buttonBrowser, buttonSmartTv,
          frAds, icBack, icTutorial, layoutTitle, title);
    }
    // Reached only through a break. It converts the failing numeric ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
