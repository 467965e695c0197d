/*
 * Holds typed references to the views of the on-phone media layout: image views, a seek bar, text
 * views, containers and a VideoView. inflate builds the view tree and passes its root to bind.
 * bind checks each required id in a fixed order and, only if all are found, calls the private
 * constructor with the cast views. Every field here is a direct view, and no included layout is
 * wrapped in a nested binding. Fields are final and assigned once, and a null result for any id
 * ends binding with a NullPointerException naming that id's resource.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityMediaOnPhoneBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the incoming root to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icAudio;

  @NonNull
  public final AppCompatImageView icMode;

  @NonNull
  public final AppCompatImageView icNext;

  @NonNull
  public final AppCompatImageView icPlay;

  @NonNull
  public final AppCompatImageView icPrevious;

  @NonNull
  public final AppCompatImageView icQueuePhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCasting;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutControl;

  /**
   * Declared as AppCompatSeekBar, so the view at seekbar_controller must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatSeekBar seekbarController;

  /**
   * Plain View type, so no cast is applied and the layout may use any view class at this id.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtRealtime;

  /**
   * bind casts the lookup result to VideoView, so the layout entry at video must be a VideoView or
   * a subclass of it.
   */
  @NonNull
  public final VideoView video;

  private ActivityMediaOnPhoneBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull FrameLayout bannerAll,
                                        @NonNull ConstraintLayout container,
                                        @NonNull AppCompatImageView icAudio,
                                        @NonNull AppCompatImageView icMode,
                                        @NonNull AppCompatImageView icNext,
                                        @NonNull AppCompatImageView icPlay,
                                        @NonNull AppCompatImageView icPrevious,
                                        @NonNull AppCompatImageView icQueuePhone,
                                        @NonNull AppCompatImageView ivBack,
                                        @NonNull AppCompatImageView ivCasting,
                                        @NonNull ConstraintLayout layoutContent,
                                        @NonNull ConstraintLayout layoutControl,
                                        @NonNull AppCompatSeekBar seekbarController,
                                        @NonNull View shimmer,
                                        @NonNull AppCompatTextView tvTitle,
                                        @NonNull AppCompatTextView txtDuration,
                                        @NonNull AppCompatTextView txtRealtime, @NonNull VideoView video) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.container = container;
    this.icAudio = icAudio;
    this.icMode = icMode;
    this.icNext = icNext;
    this.icPlay = icPlay;
    this.icPrevious = icPrevious;
    this.icQueuePhone = icQueuePhone;
    this.ivBack = ivBack;
    this.ivCasting = ivCasting;
    this.layoutContent = layoutContent;
    this.layoutControl = layoutControl;
    this.seekbarController = seekbarController;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
    this.txtDuration = txtDuration;
    this.txtRealtime = txtRealtime;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same ConstraintLayout instance that bind received, for the caller to place in
    // its window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityMediaOnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // attachToRoot is always false here; the parent is only used for layout parameters, and
    // attaching happens manually below.
    View root = inflater.inflate(ResourceIds.layout.activity_media_on_phone, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent even if a missing id
      // then makes bind throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaOnPhoneBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id whose lookup returned
    // null.
    int id;
    // Any failed lookup jumps past the return to the error path at the end of this method; falling
    // through the whole block means every view was found.
    missingId: {
      id = ResourceIds.id.banner_all;
      // Each result of g.m is cast to the type of its field; a non-null view of another class ends
      // binding with ClassCastException rather than the missing-id message.
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }
      id = ResourceIds.id.container;
      ConstraintLayout container = (ConstraintLayout) g.m(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_audio;
      AppCompatImageView icAudio = (AppCompatImageView) g.m(rootView, id);
      if (icAudio == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_mode;
      AppCompatImageView icMode = (AppCompatImageView) g.m(rootView, id);
      if (icMode == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_next;
      AppCompatImageView icNext = (AppCompatImageView) g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_play;
      AppCompatImageView icPlay = (AppCompatImageView) g.m(rootView, id);
      if (icPlay == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_previous;
      AppCompatImageView icPrevious = (AppCompatImageView) g.m(rootView, id);
      if (icPrevious == null) {
        break missingId;
      }
      id = ResourceIds.id.ic_queue_phone;
      AppCompatImageView icQueuePhone = (AppCompatImageView) g.m(rootView, id);
      if (icQueuePhone == null) {
        break missingId;
      }
      id = ResourceIds.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = ResourceIds.id.iv_casting;
      AppCompatImageView ivCasting = (AppCompatImageView) g.m(rootView, id);
      if (ivCasting == null) {
        break missingId;
      }
      id = ResourceIds.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) g.m(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The same id name appears in the main activity layout, but each bind call passes only its
      // own root to the lookups.
      id = ResourceIds.id.layout_control;
      ConstraintLayout layoutControl = (ConstraintLayout) g.m(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }
      id = ResourceIds.id.seekbar_controller;
      AppCompatSeekBar seekbarController = (AppCompatSeekBar) g.m(rootView, id);
      if (seekbarController == null) {
        break missingId;
      }
      id = ResourceIds.id.shimmer;
      // No cast is applied, unlike the other lookups, because the field is typed as View.
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = ResourceIds.id.txt_duration;
      AppCompatTextView txtDuration = (AppCompatTextView) g.m(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }
      id = ResourceIds.id.txt_realtime;
      AppCompatTextView txtRealtime = (AppCompatTextView) g.m(rootView, id);
      if (txtRealtime == null) {
        break missingId;
      }
      id = ResourceIds.id.video;
      VideoView video = (VideoView) g.m(rootView, id);
      if (video == null) {
        break missingId;
      }
      // Requires rootView itself to be a ConstraintLayout; the lookups above do not check the
      // root's own type.
      return new ActivityMediaOnPhoneBinding((ConstraintLayout) rootView, bannerAll, container,
          icAudio, icMode, icNext, icPlay, icPrevious, icQueuePhone, ivBack, ivCasting,
          layoutContent, layoutControl, seekbarController, shimmer, tvTitle, txtDuration,
          txtRealtime, video);
    }
    // Example: if every id through ic_play resolves but ic_previous gives null, id still holds the
    // ic_previous id and the message names it, while later ids such as video are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with unresolved views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
