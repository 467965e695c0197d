package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * This class represents the binding object for the dialog_receiver_a_gift.xml layout.
 */
public final class DialogReceiverAGiftBinding implements ViewBinding {
  /**
   * This variable holds the root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the declaration of a non-null AppCompatButton field named "btnReceive".
   */
  @NonNull
  public final AppCompatButton btnReceive;

  /**
   * This is a member variable representing the close image view in the dialog.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Inflate the layout of the [DialogReceiverAGiftBinding] into a view.
   *
   * @param inflater The layout inflater.
   * @return The binding for the inflated layout.
   */
  @NonNull
  public static DialogReceiverAGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This function inflates the layout of the dialogue receiver a gift.
   *
   * @param inflater the layout inflater used to inflate the layout.
   * @param parent the parent view that the inflated layout will be attached to.
   * @param attachToParent whether the inflated layout should be attached to the parent view.
   * @return the inflated DialogReceiverAGiftBinding.
   */
  @NonNull
  public static DialogReceiverAGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching happens separately
    // below.
    @NonNull View root = inflater.inflate(ResourceIds.layout.dialog_receiver_a_gift, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method returns the root view of the dialog.
   *
   * @return The root view of the dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This constructor initializes the binding object with the root view, button, and close button.
   *
   * @param rootView The root view of the dialog.
   * @param btnReceive The button for receiving the gift.
   * @param ivClose The close button for the dialog.
   */
  private DialogReceiverAGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReceive, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.ivClose = ivClose;
  }

  /**
   * This method binds the layout to the corresponding views and creates a new instance of {@link
   * DialogReceiverAGiftBinding}.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of {@link DialogReceiverAGiftBinding}.
   * @throws NullPointerException If any of the required views are missing.
   */
  @NonNull
  public static DialogReceiverAGiftBinding bind(@NonNull View rootView) {
    // Retrieves the required views and handles missing views.
    // Returns a new instance of DialogReceiverAGiftBinding.

    int id;
    // id keeps the last ID tried, so a break reports the first missing view, checking btn_receive
    // before iv_close.
    missingId: {
      id = ResourceIds.id.btn_receive;
      AppCompatButton btnReceive = (AppCompatButton) g.m(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // btn_receive and iv_close are the same IDs that DialogReceiveGiftBinding looks up. The root
      // type decides which binding fits: here it must be a LinearLayout, and any other root fails
      // this cast.
      return new DialogReceiverAGiftBinding((LinearLayout) rootView, btnReceive, ivClose);
    }
    // Example message: "Missing required view with ID: <package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
