/*
 * Binds the media variant of the small native-ad placeholder, rooted in a ShimmerFrameLayout, to
 * typed fields for its advertiser, body, call-to-action, headline, media and content views.
 * inflate always hands its result to bind. Only bind calls the private constructor, and only after
 * all six views are non-null. The fields are final and set once, so a binding keeps pointing at
 * the views it was built from.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;

public final class AdsShimmerNativeSmallMediaBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Typed as the ads SDK MediaView, so bind's cast fails if the layout puts a different view type
   * under ad_media.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adUnitContent;

  private AdsShimmerNativeSmallMediaBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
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
  public static AdsShimmerNativeSmallMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsShimmerNativeSmallMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true; the explicit addView
    // below does the attaching. So attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.ads_shimmer_native_small_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsShimmerNativeSmallMediaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks run in field order, and the first null result breaks out, so only the earliest
    // missing id is reported.
    missingId: {
      id = ResourceIds.id.ad_advertiser;
      TextView adAdvertiser = (TextView) g.m(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_body;
      TextView adBody = (TextView) g.m(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_call_to_action;
      Button adCallToAction = (Button) g.m(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_headline;
      TextView adHeadline = (TextView) g.m(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_media;
      MediaView adMedia = (MediaView) g.m(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = (RelativeLayout) g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. The root cast requires a ShimmerFrameLayout
      // root.
      return new AdsShimmerNativeSmallMediaBinding((ShimmerFrameLayout) rootView, adAdvertiser,
          adBody, adCallToAction, adHeadline, adMedia, adUnitContent);
    }
    // Turns the numeric id left over from the failed step into its resource name. For example, a
    // null at ad_media reports ad_media, not ad_unit_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
