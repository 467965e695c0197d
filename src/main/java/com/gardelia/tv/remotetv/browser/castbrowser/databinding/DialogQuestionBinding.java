/*
 * Binds the question dialog layout to typed fields: a ConstraintLayout root with four
 * AppCompatTextViews for cancel, content, OK and title. Either inflate overload inflates the
 * layout and passes the root to bind, which can also bind an existing view. bind resolves the four
 * ids in the order tv_cancel, tv_content, tv_ok, tv_title, and constructs the object only if every
 * lookup returns non-null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. A null parent with attachToParent set to
    // true throws at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The id variable is reassigned before each lookup so the throw can report the exact failing
    // resource. For example, a layout lacking only tv_ok reaches the throw with id set to tv_ok.
    missingId: {
      id = ResourceIds.id.tv_cancel;
      // Each cast to AppCompatTextView throws ClassCastException for a non-null view of another
      // type, before the null check runs.
      AppCompatTextView tvCancel = (AppCompatTextView) g.m(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) g.m(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_ok;
      AppCompatTextView tvOk = (AppCompatTextView) g.m(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout.
      return new DialogQuestionBinding((ConstraintLayout) rootView, tvCancel, tvContent, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
