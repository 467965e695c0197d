/*
 * Gives typed access to the views of the activity_intro layout, including a ViewPager2, four
 * cricle image views and an ad frame. The inflate methods inflate the layout and always pass its
 * root to bind. bind checks fourteen ids in a fixed order and builds the object only if every one
 * resolves to a non-null view, otherwise it throws a NullPointerException with the resource name
 * of the first missing id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityIntroBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout btnNext;

  public final RelativeLayout btnStart;

  public final ImageView cricle1;

  public final ImageView cricle2;

  public final ImageView cricle3;

  public final ImageView cricle4;

  public final FrameLayout frAds;

  public final LinearLayout llCricle;

  /**
   * Bound from the id rl_bottom, unlike rlBottom1, which comes from the separate id rlBottom.
   */
  public final LinearLayout rlBottom;

  public final RelativeLayout rlBottom1;

  public final LinearLayout rlNative;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final ViewPager2 viewPager2;

  public static ActivityIntroBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent; the null parent is safe only because attachToParent is false.
    return inflate(inflater, null, false);
  }

  public static ActivityIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so that bind always receives the
    // inflated root itself.
    View root = inflater.inflate(ResourceIds.layout.activity_intro, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after it has checked every view for null.
   */
  private ActivityIntroBinding(ConstraintLayout rootView,
      RelativeLayout btnNext, RelativeLayout btnStart,
      ImageView cricle1, ImageView cricle2, ImageView cricle3,
      ImageView cricle4, FrameLayout frAds, LinearLayout llCricle,
      LinearLayout rlBottom, RelativeLayout rlBottom1,
      LinearLayout rlNative, TextView tvContent, TextView tvTitle,
      ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStart = btnStart;
    this.cricle1 = cricle1;
    this.cricle2 = cricle2;
    this.cricle3 = cricle3;
    this.cricle4 = cricle4;
    this.frAds = frAds;
    this.llCricle = llCricle;
    this.rlBottom = rlBottom;
    this.rlBottom1 = rlBottom1;
    this.rlNative = rlNative;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  public static ActivityIntroBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is recorded before each lookup so that a break leaves the failing id in place. A
      // view of the wrong type under an id throws ClassCastException at its cast.
      id = ResourceIds.id.btnNext;
      RelativeLayout btnNext = (RelativeLayout) g.m(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ResourceIds.id.btnStart;
      RelativeLayout btnStart = (RelativeLayout) g.m(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = ResourceIds.id.cricle_1;
      ImageView cricle1 = (ImageView) g.m(rootView, id);
      if (cricle1 == null) {
        break missingId;
      }

      id = ResourceIds.id.cricle_2;
      ImageView cricle2 = (ImageView) g.m(rootView, id);
      if (cricle2 == null) {
        break missingId;
      }

      id = ResourceIds.id.cricle_3;
      ImageView cricle3 = (ImageView) g.m(rootView, id);
      if (cricle3 == null) {
        break missingId;
      }

      id = ResourceIds.id.cricle_4;
      ImageView cricle4 = (ImageView) g.m(rootView, id);
      if (cricle4 == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_ads;
      FrameLayout frAds = (FrameLayout) g.m(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_cricle;
      LinearLayout llCricle = (LinearLayout) g.m(rootView, id);
      if (llCricle == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_bottom;
      LinearLayout rlBottom = (LinearLayout) g.m(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Two similar ids are kept apart: rl_bottom above fills the LinearLayout field rlBottom, and
      // rlBottom here fills the RelativeLayout field rlBottom1, so swapping them breaks the casts.
      id = ResourceIds.id.rlBottom;
      RelativeLayout rlBottom1 = (RelativeLayout) g.m(rootView, id);
      if (rlBottom1 == null) {
        break missingId;
      }

      id = ResourceIds.id.rl_native;
      LinearLayout rlNative = (LinearLayout) g.m(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_content;
      TextView tvContent = (TextView) g.m(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = (TextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) g.m(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. The root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnNext, btnStart, cricle1,
          cricle2, cricle3, cricle4, frAds, llCricle, rlBottom, rlBottom1, rlNative, tvContent,
          tvTitle, viewPager2);
    }
    // For example, a null viewPager2 leaves id at ResourceIds.id.view_pager2, so the message ends
    // with that view's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
