package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * Binding for the item_directory_album layout. It holds a LinearLayout root with a cover image and
 * two text views, all non-null because only bind creates instances.
 */
public final class ItemDirectoryAlbumBinding implements ViewBinding {
  /**
   * This field represents the root view of the layout associated with this binding object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the ImageView used to display the cover image of each directory album item in the list.
   */
  @NonNull
  public final ImageView ivDirCover;

  /**
   * A text view that displays the number of items in the directory.
   */
  @NonNull
  public final AppCompatTextView tvDirCount;

  /**
   * This is the text view for the directory name in the item_directory_album layout.
   */
  @NonNull
  public final AppCompatTextView tvDirName;

  /**
   * This method is used to inflate the layout file associated with the binding class, without a parent
   * ViewGroup and without attaching to one.
   *
   * @param inflater LayoutInflater object used to inflate the layout file.
   * @return A new instance of the binding class associated with the layout file.
   */
  @NonNull
  public static ItemDirectoryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This method inflates the layout file associated with the binding class using a LayoutInflater instance and a
   * parent ViewGroup. It then binds the inflated view to the binding class and returns an instance of the
   * binding class.
   *
   * @param inflater LayoutInflater object used to inflate the layout file.
   * @param parent ViewGroup object used as a parent view for the inflated view.
   * @param attachToParent boolean value indicating whether the inflated view should be attached to the parent
   * view immediately.
   * @return A new instance of the binding class associated with the inflated layout file.
   */
  @NonNull
  public static ItemDirectoryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done separately below.
    @NonNull View root = inflater.inflate(ResourceIds.layout.item_directory_album, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method returns the root view of the ItemDirectoryAlbumBinding.
   *
   * @return The root view of the ItemDirectoryAlbumBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is a private constructor for the class ItemDirectoryAlbumBinding which is used to bind the layout file
   * of the item_directory_album.xml.
   *
   * @param rootView The root view of the layout.
   * @param ivDirCover The ImageView to display the cover of the directory.
   * @param tvDirCount The TextView to display the count of items in the directory.
   * @param tvDirName The TextView to display the name of the directory.
   */
  private ItemDirectoryAlbumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirCover,
      @NonNull AppCompatTextView tvDirCount, @NonNull AppCompatTextView tvDirName) {
    this.rootView = rootView;
    this.ivDirCover = ivDirCover;
    this.tvDirCount = tvDirCount;
    this.tvDirName = tvDirName;
  }

  /**
   * Looks up iv_dir_cover, tv_dir_count and tv_dir_name in that order. A failed lookup leaves the
   * block with id on the missing view, and the method throws NullPointerException naming it. The
   * root must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemDirectoryAlbumBinding bind(@NonNull View rootView) {
    // Binding layout views to their corresponding Java variables
    int id;
    // Nested ifs replace the break statements used in the other bindings. A null at any level
    // falls out of the block with id still set to that lookup, so the outcome is the same.
    missingId: {
      // Binding the ImageView for the directory cover
        id = ResourceIds.id.iv_dir_cover;
      ImageView ivDirCover = (ImageView) g.m(rootView, id);
      if (ivDirCover != null) {
        // Binding the TextView for the directory file count
          id = ResourceIds.id.tv_dir_count;
        AppCompatTextView tvDirCount = (AppCompatTextView) g.m(rootView, id);
        if (tvDirCount != null) {
          // Binding the TextView for the directory name
            id = ResourceIds.id.tv_dir_name;
          AppCompatTextView tvDirName = (AppCompatTextView) g.m(rootView, id);
          if (tvDirName != null) {
            // Returning a new instance of the ItemDirectoryAlbumBinding class with the bound views
              return new ItemDirectoryAlbumBinding((LinearLayout) rootView, ivDirCover, tvDirCount, tvDirName);
          }
        }
      }
    }
    // Example message: "Missing required view with ID: <package>:id/tv_dir_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
