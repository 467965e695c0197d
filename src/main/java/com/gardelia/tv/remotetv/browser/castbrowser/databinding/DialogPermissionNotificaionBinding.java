/*
 * Binds the notification-permission dialog layout, a LinearLayout root with Cancel and Continue
 * TextViews, to typed fields. Both inflate overloads inflate the layout and pass its root to bind,
 * which can also bind an existing view. bind resolves btnCancel and then btnContinue, and
 * constructs the object only if both are non-null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogPermissionNotificaionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  private DialogPermissionNotificaionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionNotificaionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the root unattached. The caller is responsible for placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionNotificaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only attach step, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_permission_notificaion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionNotificaionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // If both buttons are missing, only btnCancel is reported, because the first failed check
    // breaks out immediately.
    missingId: {
      id = ResourceIds.id.btnCancel;
      TextView btnCancel = (TextView) g.m(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btnContinue;
      TextView btnContinue = (TextView) g.m(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type throws ClassCastException
      // instead of returning a binding.
      return new DialogPermissionNotificaionBinding((LinearLayout) rootView, btnCancel, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
