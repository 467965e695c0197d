/*
 * Gives typed access to the single image view of the item_help_guide layout, whose root is a
 * RelativeLayout. Callers either use inflate, which creates the view tree and forwards its root to
 * bind, or call bind on a tree they already hold; getRoot then returns that same root.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ItemHelpGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIntro;

  private ItemHelpGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIntro) {
    this.rootView = rootView;
    this.imgIntro = imgIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.item_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpGuideBinding bind(@NonNull View rootView) {
    // id records each id before it is checked, so when a g.m result is null the labelled break
    // leaves id holding that view's id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.img_intro;
      AppCompatImageView imgIntro = (AppCompatImageView) g.m(rootView, id);
      if (imgIntro == null) {
        break missingId;
      }

      // The root is cast, not checked: a root of any type other than RelativeLayout throws
      // ClassCastException here.
      return new ItemHelpGuideBinding((RelativeLayout) rootView, imgIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
