/*
 * Binds the permission variant of the native ad layout, a NativeAdView root with five typed
 * children. It has no advertiser or app icon field, so it cannot stand in for
 * CustomNativeAdBinding where those are read. inflate builds
 * ResourceIds.layout.custom_native_ad_permission, and bind resolves the children in order. bind
 * throws on the first child that comes back null.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CustomNativeAdPermissionBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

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

  private CustomNativeAdPermissionBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  /**
   * Returns the NativeAdView typed as such, so callers can use its NativeAdView methods without a
   * cast.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeAdPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeAdPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not parent. That root is
    // what bind casts to NativeAdView.
    View root = inflater.inflate(ResourceIds.layout.custom_native_ad_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeAdPermissionBinding bind(@NonNull View rootView) {
    // On an early break, id holds the id of the first missing child view.
    int id;
    // The order is body, call to action, headline, media, content. If ad_headline and
    // ad_unit_content are both absent, the break leaves id at ad_headline, the earlier of the two.
    missingId: {
      id = ResourceIds.id.ad_body;
      TextView adBody = (TextView) g.m(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_call_to_action;
      // A view under this id that is not a TextView fails the cast with ClassCastException instead
      // of reaching the null check.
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
      MediaView adMedia = (MediaView) g.m(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = (RelativeLayout) g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a NativeAdView or this cast
      // throws.
      return new CustomNativeAdPermissionBinding((NativeAdView) rootView, adBody, adCallToAction,
          adHeadline, adMedia, adUnitContent);
    }
    // Only the first missing id is named in the exception, even if later children are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
