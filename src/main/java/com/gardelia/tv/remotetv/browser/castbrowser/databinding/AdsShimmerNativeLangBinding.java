/*
 * Holds typed references to the views of ResourceIds.layout.ads_shimmer_native_lang, with a
 * ShimmerFrameLayout root and a Google Mobile Ads MediaView among its children. It reads the same
 * seven id constants as AdsShimmerNativeBinding, in the same order, but from a different layout.
 * Both inflate overloads end in bind, which builds the binding only when every g.m result is
 * non-null. Otherwise it throws a NullPointerException naming the first id whose result was null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class AdsShimmerNativeLangBinding implements ViewBinding {
  /**
   * Set in bind by casting the given view to ShimmerFrameLayout; a root of another type throws
   * ClassCastException once all seven ids resolve.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adUnitContent;

  private AdsShimmerNativeLangBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsShimmerNativeLangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment are passed, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsShimmerNativeLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root that bind needs rather than
    // parent.
    View root = inflater.inflate(ResourceIds.layout.ads_shimmer_native_lang, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsShimmerNativeLangBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break jumps past the return to the error path, so the binding is built only when all
    // seven checks below pass.
    missingId: {
      id = ResourceIds.id.ad_advertiser;
      TextView adAdvertiser = g.m(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_app_icon;
      ImageView adAppIcon = g.m(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_body;
      TextView adBody = g.m(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_call_to_action;
      Button adCallToAction = g.m(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_headline;
      TextView adHeadline = g.m(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_media;
      MediaView adMedia = g.m(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; three of them are TextViews, so a
      // swapped pair would still compile.
      return new AdsShimmerNativeLangBinding((ShimmerFrameLayout) rootView, adAdvertiser, adAppIcon,
          adBody, adCallToAction, adHeadline, adMedia, adUnitContent);
    }
    // getResourceName maps the id from the failing check, such as ResourceIds.id.ad_headline, to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
