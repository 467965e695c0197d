/*
 * Binds the confirm dialog layout to typed fields: a ConstraintLayout root with two TextView
 * buttons and two AppCompatTextView labels. inflate builds ResourceIds.layout.dialog_confirm and
 * passes its root to bind. bind checks the four children in order and throws, naming the first id
 * whose lookup returns null.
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

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNo and btnYes are typed as plain TextView, while name and txtContent are AppCompatTextView.
   * The casts in bind match these types, so changing a widget in the layout means changing its
   * field and cast as well.
   */
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView txtContent;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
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
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog's ConstraintLayout root instead of parent, and bind
    // needs that root. Attaching happens separately below.
    View root = inflater.inflate(ResourceIds.layout.dialog_confirm, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The order is btn_no, btn_yes, name, txt_content. If btn_yes and txt_content are both absent,
    // id holds btn_yes at the break.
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

      // The id called name matches the field below. The cast requires the view under it to be an
      // AppCompatTextView.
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

      // All four children are non-null here. A root that is not a ConstraintLayout makes the cast
      // throw.
      return new DialogConfirmBinding((ConstraintLayout) rootView, btnNo, btnYes, name, txtContent);
    }
    // The exception message carries the resource name of the first missing child, not its integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
