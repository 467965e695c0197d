/*
 * Binds the custom native ad layout to typed child fields under a NativeAdView root from the
 * Google Mobile Ads library. inflate builds the tree from ResourceIds.layout.custom_native_ad and
 * passes its root to bind. bind resolves seven children in a fixed order and stops at the first
 * lookup that returns null. An instance only holds references to the views and puts no ad content
 * into them.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CustomNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout adUnitContent;

  private CustomNativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia,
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

  /**
   * The covariant return type lets callers use the NativeAdView directly, without casting from
   * View.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated NativeAdView rather than parent.
    // attachToParent then decides on its own whether to add it.
    View root = inflater.inflate(ResourceIds.layout.custom_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeAdBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The lookups run in this order: advertiser, app icon, body, call to action, headline, media,
    // content. If ad_body and ad_media are both absent, id still holds ad_body at the break, so
    // only ad_body is reported.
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
      TextView adCallToAction = (TextView) g.m(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_headline;
      TextView adHeadline = (TextView) g.m(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_media;
      // MediaView comes from the ads library. A plain view under ad_media fails this cast with
      // ClassCastException.
      MediaView adMedia = (MediaView) g.m(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = (RelativeLayout) g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // All seven children are non-null here. The root cast requires the layout's top element to
      // be a NativeAdView.
      return new CustomNativeAdBinding((NativeAdView) rootView, adAdvertiser, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adUnitContent);
    }
    // The stored id becomes a resource name for the exception text. Later children that are also
    // absent are never looked up, so they go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
