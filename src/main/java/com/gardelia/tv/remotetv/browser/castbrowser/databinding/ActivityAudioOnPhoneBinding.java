/*
 * Gives typed access to the views of the activity_audio_on_phone layout through final public
 * fields. Either inflate overload inflates that layout and hands the new root to bind. bind calls
 * g.m with the root and each of eighteen ids, casts every result and passes them with the root
 * into the private constructor. A binding exists only when all eighteen lookups return non-null,
 * because bind throws first otherwise. So every field of an instance a caller holds is set and
 * never changes.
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

public final class ActivityAudioOnPhoneBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view given to bind, cast to ConstraintLayout, so
   * the layout's top element must be of that class or bind fails with ClassCastException.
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

  @NonNull
  public final AppCompatSeekBar seekbarController;

  /**
   * Typed as plain View, so bind applies no cast here and a view of any class carrying the shimmer
   * id is accepted.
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
   * Private, so the only way to obtain an instance is through bind, which has already rejected
   * every null; the constructor itself stores the references without checking them.
   */
  private ActivityAudioOnPhoneBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the inflated root
   * gets no parent and no layout params from one.
   */
  @NonNull
  public static ActivityAudioOnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioOnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, because attaching inside
    // inflate would return the parent instead of the new root and bind would then search the wrong
    // view; a given parent still supplies the root's layout params.
    View root = inflater.inflate(com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.layout.activity_audio_on_phone, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one from inflate; besides the missing-view error below, a
   * child whose class differs from its cast, or a root that is not a ConstraintLayout, raises
   * ClassCastException.
   */
  @NonNull
  public static ActivityAudioOnPhoneBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id that failed,
    // and only the first failure is seen; e.g. if banner_all and container are found but ic_audio
    // is not, control leaves with id set to ic_audio and the message names ic_audio.
    missingId: {
      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.container;
      ConstraintLayout container = (ConstraintLayout) g.m(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_audio;
      AppCompatImageView icAudio = (AppCompatImageView) g.m(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_mode;
      AppCompatImageView icMode = (AppCompatImageView) g.m(rootView, id);
      if (icMode == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_next;
      AppCompatImageView icNext = (AppCompatImageView) g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_play;
      AppCompatImageView icPlay = (AppCompatImageView) g.m(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_previous;
      AppCompatImageView icPrevious = (AppCompatImageView) g.m(rootView, id);
      if (icPrevious == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_queue_phone;
      AppCompatImageView icQueuePhone = (AppCompatImageView) g.m(rootView, id);
      if (icQueuePhone == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.iv_casting;
      AppCompatImageView ivCasting = (AppCompatImageView) g.m(rootView, id);
      if (ivCasting == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) g.m(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.layout_control;
      ConstraintLayout layoutControl = (ConstraintLayout) g.m(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.seekbar_controller;
      AppCompatSeekBar seekbarController = (AppCompatSeekBar) g.m(rootView, id);
      if (seekbarController == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.txt_duration;
      AppCompatTextView txtDuration = (AppCompatTextView) g.m(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.txt_realtime;
      AppCompatTextView txtRealtime = (AppCompatTextView) g.m(rootView, id);
      if (txtRealtime == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.video;
      VideoView video = (VideoView) g.m(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen children were found, so a root of the wrong
      // class is reported only when the layout is otherwise complete.
      return new ActivityAudioOnPhoneBinding((ConstraintLayout) rootView, bannerAll, container,
          icAudio, icMode, icNext, icPlay, icPrevious, icQueuePhone, ivBack, ivCasting,
          layoutContent, layoutControl, seekbarController, shimmer, tvTitle, txtDuration,
          txtRealtime, video);
    }
    // Reached only through a break, so id names the first absent view; getResourceName turns the
    // integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no throws clause or try
    // block, and no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
