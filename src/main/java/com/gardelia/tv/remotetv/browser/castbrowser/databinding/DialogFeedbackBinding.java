/*
 * Binds the feedback dialog layout to typed fields: a ConstraintLayout root, Cancel and Submit
 * TextViews, Yes and No RadioButtons, three AppCompatEditText inputs and a LinearLayout title row.
 * Both inflate overloads go through bind, which can also be called on a view inflated elsewhere.
 * bind resolves the eight ids in a fixed order and constructs the object only if none comes back
 * null. When one is missing, no binding exists and the caller gets a NullPointerException naming
 * the first missing id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RadioButton btnNo;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RadioButton btnYes;

  @NonNull
  public final AppCompatEditText edtCastFrom;

  @NonNull
  public final AppCompatEditText edtCastTo;

  @NonNull
  public final AppCompatEditText edtOtherHelpful;

  @NonNull
  public final LinearLayout layoutTitle;

  private DialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull RadioButton btnNo, @NonNull TextView btnSubmit, @NonNull RadioButton btnYes,
      @NonNull AppCompatEditText edtCastFrom, @NonNull AppCompatEditText edtCastTo,
      @NonNull AppCompatEditText edtOtherHelpful, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNo = btnNo;
    this.btnSubmit = btnSubmit;
    this.btnYes = btnYes;
    this.edtCastFrom = edtCastFrom;
    this.edtCastTo = edtCastTo;
    this.edtOtherHelpful = edtOtherHelpful;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is left unattached, so the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below performs the only attach. A null parent
    // combined with attachToParent set to true throws there.
    View root = inflater.inflate(ResourceIds.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // Checks run in this order: btn_cancel, btn_no, btn_submit, btn_yes, edt_cast_from,
    // edt_cast_to, edt_other_helpful, layout_title. If edt_cast_to is the only id missing, seven
    // views are resolved and then discarded before the throw.
    missingId: {
      id = ResourceIds.id.btn_cancel;
      TextView btnCancel = (TextView) g.m(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_no;
      // btn_no is cast to RadioButton here, while btn_cancel above is cast to TextView. Each id's
      // view must match its own cast or ClassCastException is thrown instead of the missing-view
      // error.
      RadioButton btnNo = (RadioButton) g.m(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_submit;
      TextView btnSubmit = (TextView) g.m(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_yes;
      RadioButton btnYes = (RadioButton) g.m(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ResourceIds.id.edt_cast_from;
      AppCompatEditText edtCastFrom = (AppCompatEditText) g.m(rootView, id);
      if (edtCastFrom == null) {
        break missingId;
      }

      id = ResourceIds.id.edt_cast_to;
      AppCompatEditText edtCastTo = (AppCompatEditText) g.m(rootView, id);
      if (edtCastTo == null) {
        break missingId;
      }

      id = ResourceIds.id.edt_other_helpful;
      AppCompatEditText edtOtherHelpful = (AppCompatEditText) g.m(rootView, id);
      if (edtOtherHelpful == null) {
        break missingId;
      }

      id = ResourceIds.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) g.m(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Reached only when all eight locals are non-null. The root cast requires a
      // ConstraintLayout.
      return new DialogFeedbackBinding((ConstraintLayout) rootView, btnCancel, btnNo, btnSubmit,
          btnYes, edtCastFrom, edtCastTo, edtOtherHelpful, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
