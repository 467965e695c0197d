/*
 * Binds layout_cast_main, whose ConstraintLayout root holds three AppCompatTextView labels and two
 * AppCompatImageView icons. A caller gets an instance either from inflate or by calling bind on an
 * existing view, and inflate itself delegates to bind. bind checks the five children in a fixed
 * order and only then calls the private constructor, so the public final fields of any instance
 * are non-null.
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

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class LayoutCastMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView castFunc;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icCast;

  @NonNull
  public final AppCompatImageView icNext;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public static LayoutCastMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root layout_
    // attributes are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build matching LayoutParams
    // without adding the view twice, since addView below is the only attach step.
    View root = inflater.inflate(ResourceIds.layout.layout_cast_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutCastMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView castFunc, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView icCast, @NonNull AppCompatImageView icNext,
      @NonNull AppCompatTextView note) {
    this.rootView = rootView;
    this.castFunc = castFunc;
    this.description = description;
    this.icCast = icCast;
    this.icNext = icNext;
    this.note = note;
  }

  @NonNull
  public static LayoutCastMainBinding bind(@NonNull View rootView) {
    // Written before each lookup; the exception path below reads whichever ID was tried last.
    int id;
    missingId: {
      id = ResourceIds.id.cast_func;
      AppCompatTextView castFunc = g.m(rootView, id);
      if (castFunc == null) {
        break missingId;
      }

      id = ResourceIds.id.description;
      AppCompatTextView description = g.m(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_cast;
      AppCompatImageView icCast = g.m(rootView, id);
      if (icCast == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_next;
      AppCompatImageView icNext = g.m(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = ResourceIds.id.note;
      AppCompatTextView note = g.m(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Only reachable after castFunc, description, icCast, icNext and note all came back
      // non-null, in that order.
      return new LayoutCastMainBinding((ConstraintLayout) rootView, castFunc, description, icCast,
          icNext, note);
    }
    // Resolves the failed ID to its resource name so the message shows the XML id rather than an
    // integer. This call itself throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
