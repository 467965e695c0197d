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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * This class represents the binding object for the dialog_receive_gift layout.
 */
public final class DialogReceiveGiftBinding implements ViewBinding {
  /**
   * The member variable that holds a reference to the root view of the dialog.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button object for the "Receive" button in the dialog layout.
   */
  @NonNull
  public final AppCompatButton btnReceive;

  /**
   * This is a container object of type ConstraintLayout,
   * which is used to hold the views in the dialog.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A field that stores a reference to the content of the dialog.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * A non-null field that stores a reference to an {@link AppCompatImageView} object.
   * This image view is used to display a background image in the dialog.
   */
  @NonNull
  public final AppCompatImageView imageBackground;

  /**
   * The field holds a reference to the close button on the dialog.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This is a text view that shows the cost of the item in the dialog.
   */
  @NonNull
  public final AppCompatTextView tvCost;

  /**
   * This field represents the text view displaying the price in the dialog.
   */
  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * This is the field that represents the text view displaying the sale in the dialog.
   */
  @NonNull
  public final AppCompatTextView tvSale;

  /**
   * This method inflates the layout of the binding object and returns the binding object representing
   * the inflated layout.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the layout.
   * @return A new instance of the {@link DialogReceiveGiftBinding} class associated with the inflated layout.
   */
  @NonNull
  public static DialogReceiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This static method is used to inflate the layout and create a new DialogReceiveGiftBinding object.
   *
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The ViewGroup to be used as the parent and attach the inflated layout to.
   * @param attachToParent Whether the inflated layout should be attached to the parent or not.
   * @return A new DialogReceiveGiftBinding object.
   */
  @NonNull
  public static DialogReceiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; inflate is told never to attach, and
    // attaching happens in the step below.
    @NonNull View root = inflater.inflate(ResourceIds.layout.dialog_receive_gift, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind checks it, so a failed bind leaves the layout already added
    // to parent.
    return bind(root);
  }

  /**
   * This method returns the root view of the layout associated with this binding object.
   *
   * @return The root view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is a constructor for the DialogReceiveGiftBinding class.
   * It takes multiple arguments that define the root view and the views in the dialog.
   *
   * @param rootView The root view of the dialog.
   * @param btnReceive The button view to receive a gift within the dialog.
   * @param container The container view for the dialog.
   * @param content The content view for the dialog.
   * @param imageBackground The background image view for the dialog.
   * @param ivClose The close button view for the dialog.
   * @param tvCost The cost text view for the dialog.
   * @param tvPrice The price text view for the dialog.
   * @param tvSale The sale text view for the dialog.
   */
  private DialogReceiveGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnReceive, @NonNull ConstraintLayout container,
      @NonNull LinearLayout content, @NonNull AppCompatImageView imageBackground,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCost,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSale) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.container = container;
    this.content = content;
    this.imageBackground = imageBackground;
    this.ivClose = ivClose;
    this.tvCost = tvCost;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
  }

  /**
   * This method binds the layout to the corresponding views in the class.
   *
   * @param rootView The root view of the layout.
   * @return A new instance of {@link DialogReceiveGiftBinding}.
   * @throws NullPointerException If any view defined in the class is not found in the layout.
   */
  @NonNull
  public static DialogReceiveGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it pointing at the first missing
    // view in field order.
    missingId: {
      id = ResourceIds.id.btn_receive;
      AppCompatButton btnReceive = (AppCompatButton) g.m(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      // container must be a ConstraintLayout found under its own ID. This is separate from the
      // root, which must also be a ConstraintLayout for the cast at the end.
      id = ResourceIds.id.container;
      ConstraintLayout container = (ConstraintLayout) g.m(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.id.content;
      LinearLayout content = (LinearLayout) g.m(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.id.image_background;
      AppCompatImageView imageBackground = (AppCompatImageView) g.m(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_cost;
      AppCompatTextView tvCost = (AppCompatTextView) g.m(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_price;
      AppCompatTextView tvPrice = (AppCompatTextView) g.m(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_sale;
      AppCompatTextView tvSale = (AppCompatTextView) g.m(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      // This is reached only when all eight views were non-null, so every public field is
      // non-null.
      return new DialogReceiveGiftBinding((ConstraintLayout) rootView, btnReceive, container,
          content, imageBackground, ivClose, tvCost, tvPrice, tvSale);
    }
    // The reported name uses the layout's snake_case ID, not the field name. For example, a
    // missing ivClose shows as "<package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
