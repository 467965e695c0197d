package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * The binding class for the dialog sub status layout.
 */
public final class DialogSubStatusBinding implements ViewBinding {
  /**
   * This is the root view for the binding object.
   * It holds a reference to the top-most view of the layout associated with the binding class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the image view for the close button in the layout.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * This static method inflates the layout file for the dialog and returns a new instance of the
   * DialogSubStatusBinding class. The method takes in the LayoutInflater object as a parameter and
   * returns the inflated view as a DialogSubStatusBinding instance.
   *
   * @param inflater A LayoutInflater object used to inflate the layout file.
   * @return A new instance of the DialogSubStatusBinding class.
   */
  @NonNull
  public static DialogSubStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This method inflates the layout and returns a DialogSubStatusBinding object for a specific
   * ViewGroup parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The ViewGroup that will be used as the parent of the inflated layout.
   * @param attachToParent If true, the inflated layout should be attached to the parent.
   * @return The DialogSubStatusBinding object for the inflated layout.
   */
  @NonNull
  public static DialogSubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done separately below.
    @NonNull View root = inflater.inflate(ResourceIds.layout.dialog_sub_status, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so it stays in parent even if bind throws.
    return bind(root);
  }

  /**
   * Returns the root view of the DialogSubStatusBinding.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Constructor for the DialogSubStatusBinding class.
   *
   * @param rootView The root view of the binding.
   * @param btnClose The close button ImageView.
   */
  private DialogSubStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  /**
   * This is the bind method that binds the root view of a given view to the corresponding binding class.
   * This method finds the views in the root view and returns a new instance of the binding class.
   *
   * @param rootView The root view that needs to be bound.
   * @return A new instance of the binding class with the found views.
   * @throws NullPointerException If any of the required views are not found.
   */
  @NonNull
  public static DialogSubStatusBinding bind(@NonNull View rootView) {
    int id;
    // Only btnClose is required. If g.m returns null for it, the block is left with id still
    // holding btnClose, and that ID is reported.
    missingId: {
      id = ResourceIds.id.btnClose;
      ImageView btnClose = (ImageView) g.m(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here rather
      // than the NullPointerException below.
      return new DialogSubStatusBinding((LinearLayout) rootView, btnClose);
    }
    // Example message: "Missing required view with ID: <package>:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
