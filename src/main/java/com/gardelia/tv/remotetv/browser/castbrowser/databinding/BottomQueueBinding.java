/*
 * Binds the bottom_queue layout, a LinearLayout root, to typed fields for a top card, a back
 * image, a RecyclerView and two text views for count and title. Creation always runs through bind,
 * which checks the five children in a fixed order and stops at the first null, so a constructed
 * binding never holds a null field. The fields are final public references, and getRoot returns
 * the same root that was passed to bind.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class BottomQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView crvTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rcvData;

  /**
   * Only a reference is held; this class never writes text to it.
   */
  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomQueueBinding(@NonNull LinearLayout rootView, @NonNull CardView crvTop,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rcvData,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.crvTop = crvTop;
    this.ivBack = ivBack;
    this.rcvData = rcvData;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done by the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.bottom_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomQueueBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block early with id set to the last id tried.
    missingId: {
      id = ResourceIds.id.crv_top;
      CardView crvTop = (CardView) g.m(rootView, id);
      if (crvTop == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) g.m(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.id.rcv_data;
      RecyclerView rcvData = (RecyclerView) g.m(rootView, id);
      if (rcvData == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_count;
      AppCompatTextView tvCount = (AppCompatTextView) g.m(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here passed its null check. The root must be a LinearLayout for the cast to
      // succeed.
      return new BottomQueueBinding((LinearLayout) rootView, crvTop, ivBack, rcvData, tvCount,
          tvTitle);
    }
    // getResourceName expands the numeric id, so a null tv_title gives a message naming tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
