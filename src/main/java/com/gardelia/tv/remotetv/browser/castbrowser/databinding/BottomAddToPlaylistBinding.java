/*
 * Gives typed access to the bottom_add_to_playlist layout: a LinearLayout root holding a top card,
 * a back image and a RecyclerView. inflate produces the layout and passes it to bind, which checks
 * the three children and then builds the binding through the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class BottomAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView crvTop;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Nothing here sets an adapter on it; this class only holds the reference.
   */
  @NonNull
  public final RecyclerView rcvData;

  private BottomAddToPlaylistBinding(@NonNull LinearLayout rootView, @NonNull CardView crvTop,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rcvData) {
    this.rootView = rootView;
    this.crvTop = crvTop;
    this.ivBack = ivBack;
    this.rcvData = rcvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the optional addView below decides attachment. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.bottom_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAddToPlaylistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // id is rewritten before each step, so at a break it names the child that was null.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // three children are found.
      return new BottomAddToPlaylistBinding((LinearLayout) rootView, crvTop, ivBack, rcvData);
    }
    // Example: crv_top and iv_back are found but rcv_data is null, so id holds rcv_data and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
