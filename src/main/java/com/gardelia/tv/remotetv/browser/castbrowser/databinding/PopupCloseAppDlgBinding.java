/*
 * Binds the close-app dialog layout: a RelativeLayout root containing an ads FrameLayout, an exit
 * image, no, yes and title texts, a second title text and a divider view. Callers get it from
 * inflate, which inflates detached, optionally adds it to the parent and calls bind, or from bind
 * on an existing root. Bind checks seven child ids in order and reuses the root as
 * flPopupCloseAppRoot. The binding therefore holds eight view fields, one of which is the root.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class PopupCloseAppDlgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flPopupCloseAppAds;

  /**
   * This is the same view as getRoot; bind assigns the root here rather than resolving an id.
   */
  public final RelativeLayout flPopupCloseAppRoot;

  public final ImageView ivExit;

  public final TextView tvPopupCloseAppNo;

  public final TextView tvPopupCloseAppTitle;

  public final TextView tvPopupCloseAppYes;

  public final TextView tvTitle;

  /**
   * Kept as a plain View, so any view type under vPopupCloseAppDivider is accepted.
   */
  public final View vPopupCloseAppDivider;

  private PopupCloseAppDlgBinding(RelativeLayout rootView,
      FrameLayout flPopupCloseAppAds, RelativeLayout flPopupCloseAppRoot,
      ImageView ivExit, TextView tvPopupCloseAppNo,
      TextView tvPopupCloseAppTitle, TextView tvPopupCloseAppYes,
      TextView tvTitle, View vPopupCloseAppDivider) {
    this.rootView = rootView;
    this.flPopupCloseAppAds = flPopupCloseAppAds;
    this.flPopupCloseAppRoot = flPopupCloseAppRoot;
    this.ivExit = ivExit;
    this.tvPopupCloseAppNo = tvPopupCloseAppNo;
    this.tvPopupCloseAppTitle = tvPopupCloseAppTitle;
    this.tvPopupCloseAppYes = tvPopupCloseAppYes;
    this.tvTitle = tvTitle;
    this.vPopupCloseAppDivider = vPopupCloseAppDivider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupCloseAppDlgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupCloseAppDlgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so with attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(ResourceIds.layout.popup_close_app_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupCloseAppDlgBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ResourceIds.id.flPopupCloseAppAds;
      FrameLayout flPopupCloseAppAds = (FrameLayout) g.m(rootView, id);
      if (flPopupCloseAppAds == null) {
        break missingId;
      }

      // Assigned from the root with no null test, before the remaining checks. A root that is not
      // a RelativeLayout throws ClassCastException here, before the later ids are even checked.
      RelativeLayout flPopupCloseAppRoot = (RelativeLayout) rootView;

      id = ResourceIds.id.iv_exit;
      ImageView ivExit = (ImageView) g.m(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPopupCloseAppNo;
      TextView tvPopupCloseAppNo = (TextView) g.m(rootView, id);
      if (tvPopupCloseAppNo == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPopupCloseAppTitle;
      TextView tvPopupCloseAppTitle = (TextView) g.m(rootView, id);
      if (tvPopupCloseAppTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPopupCloseAppYes;
      TextView tvPopupCloseAppYes = (TextView) g.m(rootView, id);
      if (tvPopupCloseAppYes == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = (TextView) g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.vPopupCloseAppDivider;
      // Unlike the other lookups there is no cast, so only a null result can stop the build at
      // this id.
      View vPopupCloseAppDivider = g.m(rootView, id);
      if (vPopupCloseAppDivider == null) {
        break missingId;
      }

      return new PopupCloseAppDlgBinding((RelativeLayout) rootView, flPopupCloseAppAds,
          flPopupCloseAppRoot, ivExit, tvPopupCloseAppNo, tvPopupCloseAppTitle, tvPopupCloseAppYes,
          tvTitle, vPopupCloseAppDivider);
    }
    // getResourceName returns the full package:type/name form, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
