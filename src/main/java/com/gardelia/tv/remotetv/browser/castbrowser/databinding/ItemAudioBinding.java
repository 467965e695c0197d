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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This class is used to access the views in the item_audio.xml layout file.
 */
public final class ItemAudioBinding implements ViewBinding {
  /**
   * This is the root view of the layout file for item_audio.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An {@link AppCompatImageView} object representing the "more" icon in the item view.
   * This field is used to bind the "iv_more" view from the layout file to the corresponding Java object.
   */
  @NonNull
  public final AppCompatImageView ivMore;

  /**
   * This field refers to the view named "iv_photo" in the item_audio.xml layout file.
   * It is a member variable of the ItemAudioBinding class.
   */
  @NonNull
  public final RoundedImageView ivPhoto;

  /**
   * This is a reference to a TextView widget in the item_audio.xml layout file.
   * The name of the view is tv_file_name.
   * It is of type AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvFileName;

  /**
   * This is the TextView for displaying the audio item's time.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * This is a method of the ItemAudioBinding class which inflates a layout using the given LayoutInflater.
   * It returns a new instance of the ItemAudioBinding class which is responsible for binding and displaying the
   * audio item.
   *
   * @param inflater LayoutInflater instance that is responsible for inflating the XML layout.
   * @return Returns the ItemAudioBinding instance which is responsible for binding and displaying the audio
   * item.
   */
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are dropped. When the view goes to a
    // container that adds children itself, such as a RecyclerView, use the three-argument form
    // with attachToParent false. Adding a view that already has a parent throws
    // IllegalStateException.
    return inflate(inflater, null, false);
  }

  /**
   * This method inflates the item_audio layout and sets up the appropriate bindings for the various views in
   * the layout.
   *
   * @param inflater LayoutInflater instance used to inflate the layout.
   * @param parent Optional parent view group to add the inflated layout to.
   * @param attachToParent Whether or not the inflated layout should be attached to the parent view group.
   * @return ItemAudioBinding object containing bindings for the various views in the item_audio layout.
   */
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; inflate never attaches.
    @NonNull View root = inflater.inflate(ResourceIds.layout.item_audio, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before the check, so a failed bind leaves the row already in parent.
    return bind(root);
  }

  /**
   * This method returns the root view of the layout.
   *
   * @return The root view of the layout, which is a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This constructor stores the views of the item_audio.xml layout file in their corresponding
   * binding variables in the ItemAudioBinding class.
   *
   * @param rootView - The root view of the layout
   * @param ivMore - The ImageView for the "more" button
   * @param ivPhoto - The ImageView for the photo
   * @param tvFileName - The TextView for the file name
   * @param tvTime - The TextView for the time
   */
  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMore,
      @NonNull RoundedImageView ivPhoto, @NonNull AppCompatTextView tvFileName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tvFileName = tvFileName;
    this.tvTime = tvTime;
  }

  /**
   * This method is used to bind the views in the item_audio.xml layout to the
   * corresponding binding variables in the ItemAudioBinding class. It searches
   * for each view by its ID and assigns it to the relevant binding variable.
   *
   * @param rootView The root view of the layout being bound to the ItemAudioBinding class.
   * @return A new instance of the ItemAudioBinding class, with all views bound to their corresponding
   * binding variables.
   * @throws NullPointerException If any of the required views cannot be found.
   */
  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // This code snippet is responsible for binding the views in item_audio.xml layout to the corresponding
    // binding variables.

    // Declare required variables
    int id;
    // id is set before every lookup and survives the break, so the exception names the first
    // missing view. The order is iv_more, iv_photo, tv_file_name, tv_time.
    missingId:{
    // Get the views for the layout and bind them to their corresponding variables
        id = ResourceIds.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) g.m(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_photo;
      // iv_photo must be a RoundedImageView, or a subclass of it, in the layout. A plain ImageView
      // with this ID fails the cast with ClassCastException.
      RoundedImageView ivPhoto = (RoundedImageView) g.m(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_file_name;
      AppCompatTextView tvFileName = (AppCompatTextView) g.m(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) g.m(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
    // Create a new ItemAudioBinding object with the required variables
      return new ItemAudioBinding((ConstraintLayout) rootView, ivMore, ivPhoto, tvFileName, tvTime);
    }
    // If any required views are missing, throw an exception
    String missingId = rootView.getResources().getResourceName(id);
    // The root must be a ConstraintLayout for the return above. A missing view is reported by its
    // full resource name, for example "<package>:id/tv_time".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
