/*
 * Gives typed access to the layout_cast_category layout: a title TextView and six
 * CustomViewItemMain entries on a ConstraintLayout root. bind checks the seven children in the
 * order audios, drive, image_online, images, tv_title, videos, you_tobe. The first absent child
 * aborts with a NullPointerException naming it; otherwise all seven go to the private constructor.
 * The inflate overloads only build the tree and delegate to bind, so instances from either path
 * have the same fields set.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.gardelia.tv.remotetv.browser.castbrowser.widget.CustomViewItemMain;

public final class LayoutCastCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six fields share the CustomViewItemMain type, so only the order of constructor arguments keeps
   * them apart. A reordered argument list would still compile but assign the wrong views.
   */
  @NonNull
  public final CustomViewItemMain audios;

  @NonNull
  public final CustomViewItemMain drive;

  @NonNull
  public final CustomViewItemMain imageOnline;

  @NonNull
  public final CustomViewItemMain images;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomViewItemMain videos;

  @NonNull
  public final CustomViewItemMain youTobe;

  @NonNull
  public static LayoutCastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root, which bind
    // expects. If attachment is requested, it happens on the next line.
    View root = inflater.inflate(ResourceIds.layout.layout_cast_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutCastCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewItemMain audios, @NonNull CustomViewItemMain drive,
      @NonNull CustomViewItemMain imageOnline, @NonNull CustomViewItemMain images,
      @NonNull TextView tvTitle, @NonNull CustomViewItemMain videos,
      @NonNull CustomViewItemMain youTobe) {
    this.rootView = rootView;
    this.audios = audios;
    this.drive = drive;
    this.imageOnline = imageOnline;
    this.images = images;
    this.tvTitle = tvTitle;
    this.videos = videos;
    this.youTobe = youTobe;
  }

  @NonNull
  public static LayoutCastCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.audios;
      CustomViewItemMain audios = g.m(rootView, id);
      if (audios == null) {
        break missingId;
      }

      id = ResourceIds.id.drive;
      CustomViewItemMain drive = g.m(rootView, id);
      if (drive == null) {
        break missingId;
      }

      id = ResourceIds.id.image_online;
      CustomViewItemMain imageOnline = g.m(rootView, id);
      if (imageOnline == null) {
        break missingId;
      }

      id = ResourceIds.id.images;
      CustomViewItemMain images = g.m(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.videos;
      CustomViewItemMain videos = g.m(rootView, id);
      if (videos == null) {
        break missingId;
      }

      id = ResourceIds.id.you_tobe;
      CustomViewItemMain youTobe = g.m(rootView, id);
      if (youTobe == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after the lookups, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutCastCategoryBinding((ConstraintLayout) rootView, audios, drive, imageOnline,
          images, tvTitle, videos, youTobe);
    }
    // If you_tobe were the only missing view, the six earlier checks pass, id equals
    // ResourceIds.id.you_tobe, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
