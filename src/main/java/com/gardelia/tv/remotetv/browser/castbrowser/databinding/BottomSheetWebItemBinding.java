/*
 * Binds the bottom sheet web item layout to typed fields. inflate builds the view tree from
 * ResourceIds.layout.bottom_sheet_web_item and passes its root to bind. bind checks the three
 * children by id and hands them, together with the ConstraintLayout root, to the private
 * constructor. Callers can use either inflate overload, or call bind on a view they have already
 * inflated. Every field is final, so an instance stays tied to one view tree.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class BottomSheetWebItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rcvItem;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BottomSheetWebItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rcvItem,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcvItem = rcvItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWebItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, and
    // bind needs that root. parent still supplies layout params. The addView below handles
    // attaching on its own.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_web_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWebItemBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.id.iv_close;
      // The cast assumes the layout declares this id on an AppCompatImageView. A view of another
      // type throws ClassCastException here and never reaches the null check.
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.id.rcv_item;
      RecyclerView rcvItem = (RecyclerView) g.m(rootView, id);
      if (rcvItem == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all three lookups returned non-null. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new BottomSheetWebItemBinding((ConstraintLayout) rootView, ivClose, rcvItem, tvTitle);
    }
    // getResourceName turns the integer id into its resource name for the message. For example, a
    // missing tv_title is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
