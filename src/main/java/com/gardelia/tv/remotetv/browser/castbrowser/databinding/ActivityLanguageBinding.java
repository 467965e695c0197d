/*
 * Gives typed access to the views of the activity_language layout, whose root is also exposed as
 * the container field. The inflate methods inflate the layout and pass the root to bind. bind
 * casts the root first, then checks nine ids in order, and throws a NullPointerException naming
 * the first one that resolves to null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityLanguageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself and not from
   * an id.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout ctrToolbar;

  public final FrameLayout frAds;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivDone;

  public final LinearLayout llBot;

  public final RecyclerView rcvData;

  public final TextView tvSubTitle;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitleStart;

  public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
    // Passing a null parent is fine here, because the false flag keeps addView from running.
    return inflate(inflater, null, false);
  }

  public static ActivityLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so bind always receives the inflated root; the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(ResourceIds.layout.activity_language, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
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
   * Private; bind is its only caller.
   */
  private ActivityLanguageBinding(ConstraintLayout rootView,
      ConstraintLayout container, ConstraintLayout ctrToolbar,
      FrameLayout frAds, AppCompatImageView ivBack,
      AppCompatImageView ivDone, LinearLayout llBot,
      RecyclerView rcvData, TextView tvSubTitle,
      AppCompatTextView tvTitle, AppCompatTextView tvTitleStart) {
    this.rootView = rootView;
    this.container = container;
    this.ctrToolbar = ctrToolbar;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.llBot = llBot;
    this.rcvData = rcvData;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleStart = tvTitleStart;
  }

  public static ActivityLanguageBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // There is no lookup or null check for container. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Setting id before each lookup keeps the failing id available after a break.
      id = ResourceIds.id.ctr_toolbar;
      ConstraintLayout ctrToolbar = (ConstraintLayout) g.m(rootView, id);
      if (ctrToolbar == null) {
        break missingId;
      }

      id = ResourceIds.id.fr_ads;
      FrameLayout frAds = (FrameLayout) g.m(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_done;
      AppCompatImageView ivDone = (AppCompatImageView) g.m(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = ResourceIds.id.llBot;
      LinearLayout llBot = (LinearLayout) g.m(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = ResourceIds.id.rcv_data;
      RecyclerView rcvData = (RecyclerView) g.m(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sub_title;
      TextView tvSubTitle = (TextView) g.m(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title_start;
      AppCompatTextView tvTitleStart = (AppCompatTextView) g.m(rootView, id);
      if (tvTitleStart == null) {
        break missingId;
      }

      // All nine lookups succeeded. This root cast cannot fail, since the same cast already passed
      // for container.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, container, ctrToolbar, frAds,
          ivBack, ivDone, llBot, rcvData, tvSubTitle, tvTitle, tvTitleStart);
    }
    // For example, a null rcvData leaves id at ResourceIds.id.rcv_data, so the message ends with
    // that view's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
