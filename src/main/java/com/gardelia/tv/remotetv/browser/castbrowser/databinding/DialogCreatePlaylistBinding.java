/*
 * Binds the create-playlist dialog layout to typed fields: a ConstraintLayout root with an edit
 * field, a clean icon and three text views. inflate builds
 * ResourceIds.layout.dialog_create_playlist and passes its root to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first one that comes back
 * null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class DialogCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatEditText, so callers can read what was typed in through getText without a
   * cast.
   */
  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCreatePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatImageView ivClean,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.ivClean = ivClean;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root rather than parent. bind
    // casts that root to ConstraintLayout.
    View root = inflater.inflate(ResourceIds.layout.dialog_create_playlist, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePlaylistBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The order is edit field, clean icon, cancel, save, title. If iv_clean and tv_save are both
    // absent, the break leaves id at iv_clean and tv_save is never looked up.
    missingId: {
      id = ResourceIds.id.edt_name;
      AppCompatEditText edtName = (AppCompatEditText) g.m(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_clean;
      AppCompatImageView ivClean = (AppCompatImageView) g.m(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) g.m(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) g.m(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The tv_title id is also bound in BottomSheetWebItemBinding. Here the cast requires an
      // AppCompatTextView under it.
      id = ResourceIds.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five children non-null. The root cast requires a ConstraintLayout as
      // the layout's top element.
      return new DialogCreatePlaylistBinding((ConstraintLayout) rootView, edtName, ivClean, tvCancel,
          tvSave, tvTitle);
    }
    // getResourceName gives the name of the recorded id, so the message shows a name such as
    // tv_cancel instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
