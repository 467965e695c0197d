/*
 * Wraps a small native-ad placeholder layout, rooted in a ShimmerFrameLayout, in typed references
 * to its six child views. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so an instance exists only when every child was found. Callers either
 * inflate a new layout or bind one already inflated, then use the public fields and getRoot.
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

public final class AdsShimmerNativeSmallBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as the shimmer layout, not as a plain View.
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
  public final RelativeLayout adUnitContent;

  private AdsShimmerNativeSmallBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsShimmerNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsShimmerNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only shapes the layout params. Attachment
    // happens below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.ads_shimmer_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsShimmerNativeSmallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Success returns from inside this block. Any break falls through to the error path with id
    // still holding the id whose result came back null.
    missingId: {
      id = ResourceIds.id.ad_advertiser;
      TextView adAdvertiser = (TextView) g.m(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) g.m(rootView, id);
      if (adAppIcon == null) {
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

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = (RelativeLayout) g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // rootView must itself be a ShimmerFrameLayout, or this cast throws ClassCastException.
      return new AdsShimmerNativeSmallBinding((ShimmerFrameLayout) rootView, adAdvertiser,
          adAppIcon, adBody, adCallToAction, adHeadline, adUnitContent);
    }
    // Example: if ad_advertiser is found but ad_app_icon comes back null, id stays at ad_app_icon,
    // and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
