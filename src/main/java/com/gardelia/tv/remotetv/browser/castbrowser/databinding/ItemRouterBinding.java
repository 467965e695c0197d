/*
 * Gives typed access to the item_router layout: a LinearLayout root and five required children,
 * namely a LottieAnimationView, two image views and two text views. inflate creates the tree,
 * optionally attaches it, and passes the root to bind. bind resolves casting, description,
 * ic_next, ic_router and name in that order, then builds the holder or throws for the first
 * missing one.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView casting;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icNext;

  @NonNull
  public final AppCompatImageView icRouter;

  @NonNull
  public final AppCompatTextView name;

  private ItemRouterBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView casting,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView icNext,
      @NonNull AppCompatImageView icRouter, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.casting = casting;
    this.description = description;
    this.icNext = icNext;
    this.icRouter = icRouter;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the item root rather than the parent, so bind sees
    // the LinearLayout it casts below.
    View root = inflater.inflate(ResourceIds.layout.item_router, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, since only the attachToParent flag guards this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouterBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, which is the one reported when the labelled
    // block is left by a break.
    int id;
    missingId: {
      id = ResourceIds.id.casting;
      LottieAnimationView casting = (LottieAnimationView) g.m(rootView, id);
      if (casting == null) {
        break missingId;
      }

      id = ResourceIds.id.description;
      AppCompatTextView description = (AppCompatTextView) g.m(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_next;
      AppCompatImageView icNext = (AppCompatImageView) g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_router;
      AppCompatImageView icRouter = (AppCompatImageView) g.m(rootView, id);
      if (icRouter == null) {
        break missingId;
      }

      // If the first four lookups succeed and name gives null, the message reports name, the last
      // id in the sequence.
      id = ResourceIds.id.name;
      AppCompatTextView name = (AppCompatTextView) g.m(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemRouterBinding((LinearLayout) rootView, casting, description, icNext, icRouter,
          name);
    }
    // Control reaches here only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
