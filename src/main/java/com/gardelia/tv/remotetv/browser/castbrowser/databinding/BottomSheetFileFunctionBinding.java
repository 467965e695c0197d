/*
 * Binds the bottom_sheet_file_function layout, a LinearLayout root, to eleven typed children:
 * seven LinearLayout rows, a RoundedImageView thumbnail and three text views. inflate creates the
 * view tree and passes it to bind. bind checks each child in declared order and only then calls
 * the private constructor, so no field of a built binding is null. This class attaches no
 * listeners and changes no visibility; it only holds the references.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BottomSheetFileFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven func rows are typed as LinearLayout, so bind's casts fail if a row in the layout
   * becomes another view type.
   */
  @NonNull
  public final LinearLayout funcAddToFavorite;

  @NonNull
  public final LinearLayout funcAddToPlaylist;

  @NonNull
  public final LinearLayout funcCast;

  @NonNull
  public final LinearLayout funcDelete;

  @NonNull
  public final LinearLayout funcDeleteFromPlaylist;

  @NonNull
  public final LinearLayout funcDeleteFromRecent;

  @NonNull
  public final LinearLayout funcPlayOnPhone;

  /**
   * Typed as RoundedImageView from the rounded image library, so a plain ImageView under ic_thumb
   * would fail the cast in bind.
   */
  @NonNull
  public final RoundedImageView icThumb;

  @NonNull
  public final AppCompatTextView tvAddFavorite;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Takes twelve parameters in field order. Only bind calls this, with values already checked for
   * null.
   */
  private BottomSheetFileFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout funcAddToFavorite, @NonNull LinearLayout funcAddToPlaylist,
      @NonNull LinearLayout funcCast, @NonNull LinearLayout funcDelete,
      @NonNull LinearLayout funcDeleteFromPlaylist, @NonNull LinearLayout funcDeleteFromRecent,
      @NonNull LinearLayout funcPlayOnPhone, @NonNull RoundedImageView icThumb,
      @NonNull AppCompatTextView tvAddFavorite, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.funcAddToFavorite = funcAddToFavorite;
    this.funcAddToPlaylist = funcAddToPlaylist;
    this.funcCast = funcCast;
    this.funcDelete = funcDelete;
    this.funcDeleteFromPlaylist = funcDeleteFromPlaylist;
    this.funcDeleteFromRecent = funcDeleteFromRecent;
    this.funcPlayOnPhone = funcPlayOnPhone;
    this.icThumb = icThumb;
    this.tvAddFavorite = tvAddFavorite;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFileFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and gets no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFileFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.bottom_sheet_file_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFileFunctionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Eleven checks run in sequence. The first child that comes back null breaks out with id still
    // set to its id.
    missingId: {
      id = ResourceIds.id.func_add_to_favorite;
      LinearLayout funcAddToFavorite = (LinearLayout) g.m(rootView, id);
      if (funcAddToFavorite == null) {
        break missingId;
      }

      id = ResourceIds.id.func_add_to_playlist;
      LinearLayout funcAddToPlaylist = (LinearLayout) g.m(rootView, id);
      if (funcAddToPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.func_cast;
      LinearLayout funcCast = (LinearLayout) g.m(rootView, id);
      if (funcCast == null) {
        break missingId;
      }

      id = ResourceIds.id.func_delete;
      LinearLayout funcDelete = (LinearLayout) g.m(rootView, id);
      if (funcDelete == null) {
        break missingId;
      }

      id = ResourceIds.id.func_delete_from_playlist;
      LinearLayout funcDeleteFromPlaylist = (LinearLayout) g.m(rootView, id);
      if (funcDeleteFromPlaylist == null) {
        break missingId;
      }

      id = ResourceIds.id.func_delete_from_recent;
      LinearLayout funcDeleteFromRecent = (LinearLayout) g.m(rootView, id);
      if (funcDeleteFromRecent == null) {
        break missingId;
      }

      id = ResourceIds.id.func_play_on_phone;
      LinearLayout funcPlayOnPhone = (LinearLayout) g.m(rootView, id);
      if (funcPlayOnPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_thumb;
      RoundedImageView icThumb = (RoundedImageView) g.m(rootView, id);
      if (icThumb == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_add_favorite;
      AppCompatTextView tvAddFavorite = (AppCompatTextView) g.m(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_info;
      AppCompatTextView tvInfo = (AppCompatTextView) g.m(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) g.m(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all eleven children are non-null. The root must be a LinearLayout for
      // this cast.
      return new BottomSheetFileFunctionBinding((LinearLayout) rootView, funcAddToFavorite,
          funcAddToPlaylist, funcCast, funcDelete, funcDeleteFromPlaylist, funcDeleteFromRecent,
          funcPlayOnPhone, icThumb, tvAddFavorite, tvInfo, tvName);
    }
    // Example: if the first six rows are found but func_play_on_phone is null, id stays at
    // func_play_on_phone and the message carries that resource name. Later views such as tv_name
    // are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
