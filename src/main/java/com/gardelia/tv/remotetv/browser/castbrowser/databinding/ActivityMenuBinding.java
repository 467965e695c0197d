/*
 * Gives typed access to the views of the activity_menu layout, so callers can reach its banner
 * frame, shimmer view, icon images and menu row containers without looking each one up again. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves each required ID
 * in a fixed order through g.m and creates the binding only when every lookup returns non-null. A
 * missing view stops the process with a NullPointerException that names the resource, so any ID
 * added or renamed in the layout needs the same change here.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * field is final and never reassigned after construction.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to satisfy ViewBinding. It holds the layout's
   * top-level ConstraintLayout that bind was given.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout bannerAll;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout ctrHistory;

  public final AppCompatImageView icBack;

  public final AppCompatImageView icBookmark;

  public final AppCompatImageView icFavorite;

  public final AppCompatImageView icHelp;

  public final AppCompatImageView icMirror;

  public final AppCompatImageView icMoreApp;

  public final AppCompatImageView icPlayList;

  public final AppCompatImageView icPremium;

  public final AppCompatImageView icRate;

  public final AppCompatImageView icRecentVideo;

  public final AppCompatImageView icSetting;

  public final ConstraintLayout layoutBookmark;

  public final ConstraintLayout layoutFavorite;

  public final ConstraintLayout layoutFile;

  public final ConstraintLayout layoutHelp;

  public final ConstraintLayout layoutMirror;

  public final ConstraintLayout layoutMoreApp;

  public final ConstraintLayout layoutPlaylist;

  public final ConstraintLayout layoutPremium;

  public final ConstraintLayout layoutRate;

  public final ConstraintLayout layoutRecent;

  public final ConstraintLayout layoutSetting;

  public final ConstraintLayout layoutTitle;

  /**
   * Typed only as View, so bind stores it without a cast and accepts any widget class under this
   * ID.
   */
  public final View shimmer;

  /**
   * Only bind calls this, and only after checking every argument for null, so every public field
   * is non-null for the life of the binding.
   */
  private ActivityMenuBinding(ConstraintLayout rootView, FrameLayout bannerAll,
      ConstraintLayout contentLayout, ConstraintLayout ctrHistory,
      AppCompatImageView icBack, AppCompatImageView icBookmark,
      AppCompatImageView icFavorite, AppCompatImageView icHelp,
      AppCompatImageView icMirror, AppCompatImageView icMoreApp,
      AppCompatImageView icPlayList, AppCompatImageView icPremium,
      AppCompatImageView icRate, AppCompatImageView icRecentVideo,
      AppCompatImageView icSetting, ConstraintLayout layoutBookmark,
      ConstraintLayout layoutFavorite, ConstraintLayout layoutFile,
      ConstraintLayout layoutHelp, ConstraintLayout layoutMirror,
      ConstraintLayout layoutMoreApp, ConstraintLayout layoutPlaylist,
      ConstraintLayout layoutPremium, ConstraintLayout layoutRate,
      ConstraintLayout layoutRecent, ConstraintLayout layoutSetting,
      ConstraintLayout layoutTitle, View shimmer) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.contentLayout = contentLayout;
    this.ctrHistory = ctrHistory;
    this.icBack = icBack;
    this.icBookmark = icBookmark;
    this.icFavorite = icFavorite;
    this.icHelp = icHelp;
    this.icMirror = icMirror;
    this.icMoreApp = icMoreApp;
    this.icPlayList = icPlayList;
    this.icPremium = icPremium;
    this.icRate = icRate;
    this.icRecentVideo = icRecentVideo;
    this.icSetting = icSetting;
    this.layoutBookmark = layoutBookmark;
    this.layoutFavorite = layoutFavorite;
    this.layoutFile = layoutFile;
    this.layoutHelp = layoutHelp;
    this.layoutMirror = layoutMirror;
    this.layoutMoreApp = layoutMoreApp;
    this.layoutPlaylist = layoutPlaylist;
    this.layoutPremium = layoutPremium;
    this.layoutRate = layoutRate;
    this.layoutRecent = layoutRecent;
    this.layoutSetting = layoutSetting;
    this.layoutTitle = layoutTitle;
    this.shimmer = shimmer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must place getRoot() into a view hierarchy itself.
   */
  public static ActivityMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that inflate returns the layout's own root, which bind
    // needs. When a parent is given it only supplies layout params here, and attachment happens
    // separately below.
    View root = inflater.inflate(ResourceIds.layout.activity_menu, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 27 required views one at a time, in field order. The first null lookup breaks out
   * of the labeled block while id still holds the failing resource, and the code after the block
   * turns that into an exception. For example, if ic_help is absent the walk stops at the seventh
   * lookup and reports ic_help, and the IDs after it are never tried.
   */
  public static ActivityMenuBinding bind(View rootView) {
    // Reassigned before each lookup so that, after a break, it identifies exactly which view was
    // missing.
    int id;
    missingId: {
      id = ResourceIds.id.banner_all;
      // Each cast assumes the layout declares this widget type under the ID. A different type
      // throws ClassCastException here, not the missing-view error at the end.
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = ResourceIds.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) g.m(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.ctr_history;
      ConstraintLayout ctrHistory = (ConstraintLayout) g.m(rootView, id);
      if (ctrHistory == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_bookmark;
      AppCompatImageView icBookmark = (AppCompatImageView) g.m(rootView, id);
      if (icBookmark == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_favorite;
      AppCompatImageView icFavorite = (AppCompatImageView) g.m(rootView, id);
      if (icFavorite == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_help;
      AppCompatImageView icHelp = (AppCompatImageView) g.m(rootView, id);
      if (icHelp == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_mirror;
      AppCompatImageView icMirror = (AppCompatImageView) g.m(rootView, id);
      if (icMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_more_app;
      AppCompatImageView icMoreApp = (AppCompatImageView) g.m(rootView, id);
      if (icMoreApp == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_play_list;
      AppCompatImageView icPlayList = (AppCompatImageView) g.m(rootView, id);
      if (icPlayList == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_premium;
      AppCompatImageView icPremium = (AppCompatImageView) g.m(rootView, id);
      if (icPremium == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_rate;
      AppCompatImageView icRate = (AppCompatImageView) g.m(rootView, id);
      if (icRate == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_recent_video;
      AppCompatImageView icRecentVideo = (AppCompatImageView) g.m(rootView, id);
      if (icRecentVideo == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_setting;
      AppCompatImageView icSetting = (AppCompatImageView) g.m(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_bookmark;
      ConstraintLayout layoutBookmark = (ConstraintLayout) g.m(rootView, id);
      if (layoutBookmark == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_favorite;
      ConstraintLayout layoutFavorite = (ConstraintLayout) g.m(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_file;
      ConstraintLayout layoutFile = (ConstraintLayout) g.m(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_help;
      ConstraintLayout layoutHelp = (ConstraintLayout) g.m(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_mirror;
      ConstraintLayout layoutMirror = (ConstraintLayout) g.m(rootView, id);
      if (layoutMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_more_app;
      ConstraintLayout layoutMoreApp = (ConstraintLayout) g.m(rootView, id);
      if (layoutMoreApp == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_playlist;
      ConstraintLayout layoutPlaylist = (ConstraintLayout) g.m(rootView, id);
      if (layoutPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_premium;
      ConstraintLayout layoutPremium = (ConstraintLayout) g.m(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_rate;
      ConstraintLayout layoutRate = (ConstraintLayout) g.m(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_recent;
      ConstraintLayout layoutRecent = (ConstraintLayout) g.m(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_setting;
      ConstraintLayout layoutSetting = (ConstraintLayout) g.m(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer;
      // No cast is needed because the field is declared as plain View.
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The root cast requires the layout's top-level
      // element to be a ConstraintLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new ActivityMenuBinding((ConstraintLayout) rootView, bannerAll, contentLayout,
          ctrHistory, icBack, icBookmark, icFavorite, icHelp, icMirror, icMoreApp, icPlayList,
          icPremium, icRate, icRecentVideo, icSetting, layoutBookmark, layoutFavorite, layoutFile,
          layoutHelp, layoutMirror, layoutMoreApp, layoutPlaylist, layoutPremium, layoutRate,
          layoutRecent, layoutSetting, layoutTitle, shimmer);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message points at the layout entry; it throws
    // Resources.NotFoundException if the ID is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps null from ever reaching the public fields that callers
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
