/*
 * Gives typed access to the views of the activity_cast_photo layout, whose top element must be a
 * RelativeLayout. The inflate overloads inflate that layout and pass its root to bind. bind calls
 * g.m with the root and each of eleven ids in a fixed order, casts every result and passes them to
 * the private constructor. It returns a binding only when no result is null and throws otherwise,
 * so every public field of an instance is non-null and final.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;

public final class ActivityCastPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icCasting;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rcvQueueImage;

  /**
   * Declared as plain View, so bind accepts whatever class the view with the shimmer id has.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Reachable only from bind, which has already checked each argument for null.
   */
  private ActivityCastPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView icCasting, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout layoutImage, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView rcvQueueImage, @NonNull View shimmer,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.icBack = icBack;
    this.icCasting = icCasting;
    this.image = image;
    this.layoutImage = layoutImage;
    this.layoutTitle = layoutTitle;
    this.rcvQueueImage = rcvQueueImage;
    this.shimmer = shimmer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root rather than the
    // parent; the parent, if any, only provides layout params.
    View root = inflater.inflate(com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.layout.activity_cast_photo, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child views whose class does not match their cast, or a root that is not a RelativeLayout,
   * fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityCastPhotoBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one is reported by its id.
    int id;
    // A null result breaks out of the block leaving id at the failing id; e.g. if card_view is
    // absent while banner_all is present, the thrown message names card_view and later ids are
    // never tried.
    missingId: {
      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.card_view;
      CardView cardView = (CardView) g.m(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) g.m(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.ic_casting;
      AppCompatImageView icCasting = (AppCompatImageView) g.m(rootView, id);
      if (icCasting == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.image;
      AppCompatImageView image = (AppCompatImageView) g.m(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.layout_image;
      ConstraintLayout layoutImage = (ConstraintLayout) g.m(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.rcv_queue_image;
      RecyclerView rcvQueueImage = (RecyclerView) g.m(rootView, id);
      if (rcvQueueImage == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) g.m(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast happens last.
      return new ActivityCastPhotoBinding((RelativeLayout) rootView, bannerAll, cardView,
          contentLayout, icBack, icCasting, image, layoutImage, layoutTitle, rcvQueueImage, shimmer,
          txtTitle);
    }
    // id here is always the first id whose lookup returned null, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
