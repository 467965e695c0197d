/*
 * Binds the views of the recent screen layout into public fields so callers reach each one without
 * their own lookups. inflate builds the layout and passes its root to bind, or a caller runs bind
 * on a view tree already built from that layout. bind performs twenty-two required lookups in a
 * fixed order and either returns a binding with every field non-null or throws naming the first id
 * whose lookup came back null. The root is kept only as rootView, so unlike a container-style
 * binding no field here refers to the root.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bannerAll;

  @NonNull
  public final CardView cardIcon;

  /**
   * A second CardView beside cardIcon; the two are told apart only by their ids, card_view and
   * card_icon.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final RoundedImageView icIcon;

  @NonNull
  public final AppCompatImageView icOrderLayout;

  @NonNull
  public final AppCompatImageView icPlayCast;

  @NonNull
  public final AppCompatImageView imgFileCast;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ConstraintLayout ivNoFile;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutImageMusic;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final AppCompatTextView nameCast;

  @NonNull
  public final RecyclerView rcvPhoto;

  /**
   * Typed as plain View, and bind applies no cast to it, so any view class with the shimmer id is
   * accepted.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView txtPath;

  private ActivityRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAll, @NonNull CardView cardIcon, @NonNull CardView cardView,
      @NonNull AppCompatTextView content, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icBack, @NonNull RoundedImageView icIcon,
      @NonNull AppCompatImageView icOrderLayout, @NonNull AppCompatImageView icPlayCast,
      @NonNull AppCompatImageView imgFileCast, @NonNull AppCompatImageView ivMore,
      @NonNull ConstraintLayout ivNoFile, @NonNull ConstraintLayout layoutControl,
      @NonNull ConstraintLayout layoutImageMusic, @NonNull ConstraintLayout layoutTitle,
      @NonNull AppCompatTextView nameCast, @NonNull RecyclerView rcvPhoto, @NonNull View shimmer,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView txtPath) {
    // Only stores references; the constructor is private, so every instance comes from bind after
    // all its lookups succeeded.
    this.rootView = rootView;
    this.bannerAll = bannerAll;
    this.cardIcon = cardIcon;
    this.cardView = cardView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.icBack = icBack;
    this.icIcon = icIcon;
    this.icOrderLayout = icOrderLayout;
    this.icPlayCast = icPlayCast;
    this.imgFileCast = imgFileCast;
    this.ivMore = ivMore;
    this.ivNoFile = ivNoFile;
    this.layoutControl = layoutControl;
    this.layoutImageMusic = layoutImageMusic;
    this.layoutTitle = layoutTitle;
    this.nameCast = nameCast;
    this.rcvPhoto = rcvPhoto;
    this.shimmer = shimmer;
    this.title = title;
    this.tvDescription = tvDescription;
    this.tvTitle1 = tvTitle1;
    this.txtPath = txtPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Set once in the constructor and returned by getRoot; it is the same object passed to bind.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is used and the new root is not added to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the call returns the layout's own
    // root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Ids are tried in this order and the first null ends the block, so if several views are
      // absent only the earliest in this sequence appears in the exception.
      id = R.id.banner_all;
      FrameLayout bannerAll = (FrameLayout) g.m(rootView, id);
      if (bannerAll == null) {
        break missingId;
      }

      id = R.id.card_icon;
      CardView cardIcon = (CardView) g.m(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) g.m(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Uses the app's own R.id.content, since R is imported from the app package rather than
      // android.R.
      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) g.m(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) g.m(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      AppCompatImageView icBack = (AppCompatImageView) g.m(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_icon;
      RoundedImageView icIcon = (RoundedImageView) g.m(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ic_order_layout;
      AppCompatImageView icOrderLayout = (AppCompatImageView) g.m(rootView, id);
      if (icOrderLayout == null) {
        break missingId;
      }

      id = R.id.ic_play_cast;
      AppCompatImageView icPlayCast = (AppCompatImageView) g.m(rootView, id);
      if (icPlayCast == null) {
        break missingId;
      }

      id = R.id.img_file_cast;
      AppCompatImageView imgFileCast = (AppCompatImageView) g.m(rootView, id);
      if (imgFileCast == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_no_file;
      ConstraintLayout ivNoFile = (ConstraintLayout) g.m(rootView, id);
      if (ivNoFile == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = (ConstraintLayout) g.m(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_image_music;
      ConstraintLayout layoutImageMusic = (ConstraintLayout) g.m(rootView, id);
      if (layoutImageMusic == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.name_cast;
      AppCompatTextView nameCast = (AppCompatTextView) g.m(rootView, id);
      if (nameCast == null) {
        break missingId;
      }

      id = R.id.rcv_photo;
      RecyclerView rcvPhoto = (RecyclerView) g.m(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      // No cast is applied, so this check only fails when the lookup itself returns null.
      id = R.id.shimmer;
      View shimmer = g.m(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) g.m(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = (AppCompatTextView) g.m(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_path;
      AppCompatTextView txtPath = (AppCompatTextView) g.m(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type still gets through all twenty-two lookups and then fails with ClassCastException
      // instead of the missing-view exception.
      return new ActivityRecentBinding((ConstraintLayout) rootView, bannerAll, cardIcon, cardView,
          content, contentLayout, icBack, icIcon, icOrderLayout, icPlayCast, imgFileCast, ivMore,
          ivNoFile, layoutControl, layoutImageMusic, layoutTitle, nameCast, rcvPhoto, shimmer,
          title, tvDescription, tvTitle1, txtPath);
    }
    // Turns the numeric id of the failed lookup into its resource name, for txt_path one ending in
    // id/txt_path, so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
