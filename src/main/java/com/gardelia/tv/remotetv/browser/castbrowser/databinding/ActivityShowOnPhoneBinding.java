/*
 * Gives typed access to the views of the show-on-phone layout, so callers use a field for each
 * control instead of looking it up by id. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind on a root that is already inflated. bind
 * tries the eighteen required ids in a fixed order and builds the object only when every lookup is
 * non-null. Otherwise it throws, naming the first id that failed. Every field is final, so the
 * references stay fixed for the life of the instance.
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

public final class ActivityShowOnPhoneBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatSeekBar seekbarController;

  /**
   * Declared as a plain View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtRealtime;

  @NonNull
  public final VideoView video;

  /**
   * The constructor is private, so bind is the only way to create an instance and every instance
   * has passed all of the null checks.
   */
  private ActivityShowOnPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icAudio, @NonNull AppCompatImageView icMode,
      @NonNull AppCompatImageView icNext, @NonNull AppCompatImageView icPlay,
      @NonNull AppCompatImageView icPrevious, @NonNull AppCompatImageView icQueuePhone,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCasting,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutControl,
      @NonNull AppCompatSeekBar seekbarController, @NonNull View shimmer,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView txtDuration,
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
    return rootView;
  }

  /**
   * The same object bind received and cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ActivityShowOnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects. The parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(ResourceIds.layout.activity_show_on_phone, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowOnPhoneBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it still names the view whose lookup
    // failed.
    int id;
    // Any break leaves this labeled block and reaches the throw below, skipping the constructor.
    // The return inside the block is reached only when all eighteen checks pass.
    missingId: {
      id = ResourceIds.id.banner_all;
      // Each id goes to g.m together with rootView, and a null result ends the search at once.
      // Checks follow declaration order, so if both banner_all and video are missing, only
      // banner_all is reported.
      FrameLayout bannerAll = g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = ResourceIds.id.container;
      ConstraintLayout container = g.m(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_audio;
      AppCompatImageView icAudio = g.m(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_mode;
      AppCompatImageView icMode = g.m(rootView, id);
      if (icMode == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_next;
      AppCompatImageView icNext = g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_play;
      AppCompatImageView icPlay = g.m(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_previous;
      AppCompatImageView icPrevious = g.m(rootView, id);
      if (icPrevious == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_queue_phone;
      AppCompatImageView icQueuePhone = g.m(rootView, id);
      if (icQueuePhone == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_back;
      AppCompatImageView ivBack = g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_casting;
      AppCompatImageView ivCasting = g.m(rootView, id);
      if (ivCasting == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_content;
      ConstraintLayout layoutContent = g.m(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_control;
      ConstraintLayout layoutControl = g.m(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = ResourceIds.id.seekbar_controller;
      AppCompatSeekBar seekbarController = g.m(rootView, id);
      if (seekbarController == null) {
        break missingId;
      }

      id = ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_duration;
      AppCompatTextView txtDuration = g.m(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_realtime;
      AppCompatTextView txtRealtime = g.m(rootView, id);
      if (txtRealtime == null) {
        break missingId;
      }

      id = ResourceIds.id.video;
      VideoView video = g.m(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityShowOnPhoneBinding((ConstraintLayout) rootView, bannerAll, container,
          icAudio, icMode, icNext, icPlay, icPrevious, icQueuePhone, ivBack, ivCasting,
          layoutContent, layoutControl, seekbarController, shimmer, tvTitle, txtDuration,
          txtRealtime, video);
    }
    // Example: if the ic_play lookup returns null, id still equals ResourceIds.id.ic_play.
    // getResourceName turns it into its package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
