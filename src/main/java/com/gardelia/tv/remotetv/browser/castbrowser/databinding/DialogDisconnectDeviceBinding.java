/*
 * Binds the disconnect-device dialog layout to typed fields: a ConstraintLayout root, two TextView
 * buttons and two AppCompatTextView labels. Either inflate overload inflates the layout and passes
 * its root to bind, or a caller passes an existing view to bind directly. bind builds the object
 * only after all four child lookups return non-null, so no public field is ever null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogDisconnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView txtContent;

  private DialogDisconnectDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView txtContent) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.name = name;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root unattached and without layout parameters taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching happens below. Parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(ResourceIds.layout.dialog_disconnect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed resource.
    // For example, if btn_no resolves but btn_yes does not, the message names btn_yes.
    missingId: {
      id = ResourceIds.id.btn_no;
      TextView btnNo = (TextView) g.m(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = ResourceIds.id.btn_yes;
      TextView btnYes = (TextView) g.m(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = ResourceIds.id.name;
      AppCompatTextView name = (AppCompatTextView) g.m(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.id.txt_content;
      AppCompatTextView txtContent = (AppCompatTextView) g.m(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new DialogDisconnectDeviceBinding((ConstraintLayout) rootView, btnNo, btnYes, name,
          txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
