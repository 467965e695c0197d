/*
 * Wraps an inflated native-ad layout as a ViewBinding with one public field per child: a
 * NativeAdView root holding body, call-to-action and headline texts, a media view and a content
 * container. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. Bind fills every field before
 * the constructor runs, so a constructed binding never holds a null child. A missing child instead
 * raises NullPointerException naming that id.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativelMediaTopFullBinding implements ViewBinding {
  private final NativeAdView rootView;

  public final TextView adBody;

  public final TextView adCallToAction;

  public final TextView adHeadline;

  public final MediaView adMedia;

  public final RelativeLayout adUnitContent;

  private LayoutNativelMediaTopFullBinding(NativeAdView rootView, TextView adBody,
      TextView adCallToAction, TextView adHeadline, MediaView adMedia,
      RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  public static LayoutNativelMediaTopFullBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without a parent's layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static LayoutNativelMediaTopFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens on the next line instead.
    // With attachToParent true, the parent must therefore be non-null or addView throws.
    View root = inflater.inflate(ResourceIds.layout.layout_nativel_media_top_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NativeAdView, because the cast when the binding is built throws
   * ClassCastException for any other view type.
   */
  public static LayoutNativelMediaTopFullBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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
      MediaView adMedia = (MediaView) g.m(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = ResourceIds.id.ad_unit_content;
      RelativeLayout adUnitContent = (RelativeLayout) g.m(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      return new LayoutNativelMediaTopFullBinding((NativeAdView) rootView, adBody, adCallToAction,
          adHeadline, adMedia, adUnitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
