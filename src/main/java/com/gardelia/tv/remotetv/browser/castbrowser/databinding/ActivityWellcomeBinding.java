/*
 * Holds typed references to the views of ResourceIds.layout.activity_wellcome, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves eighteen required ids through g.m in a fixed order and builds the binding only after
 * every result is non-null. The first null result ends the lookups with a NullPointerException
 * naming that id, so no partly filled binding is returned.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityWellcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled in bind by casting the given view to RelativeLayout, which
   * throws ClassCastException for any other root type once all eighteen ids resolve.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the id names without underscores, so ctr_connect_tv becomes ctrConnectTv and
   * iv_mirror_2 becomes ivMirror2.
   */
  @NonNull
  public final ConstraintLayout ctrCast;

  @NonNull
  public final ConstraintLayout ctrConnectTv;

  @NonNull
  public final ConstraintLayout ctrMirror;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView ivMirror;

  @NonNull
  public final AppCompatImageView ivMirror2;

  @NonNull
  public final AppCompatImageView ivMirror3;

  @NonNull
  public final LinearLayout llPermiss;

  @NonNull
  public final AppCompatTextView nameDevice;

  @NonNull
  public final AppCompatTextView nameDevice2;

  @NonNull
  public final AppCompatTextView nameDevice3;

  @NonNull
  public final AppCompatTextView textCast1;

  @NonNull
  public final AppCompatTextView textCast2;

  @NonNull
  public final AppCompatTextView textCast3;

  @NonNull
  public final AppCompatTextView textCast4;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields above. It is read from
   * ResourceIds.id.tv_title, the same id constant that ActivityWebBrowserTutorialBinding reads as
   * an AppCompatTextView from its own layout.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind's return: most neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivityWellcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ctrCast, @NonNull ConstraintLayout ctrConnectTv,
      @NonNull ConstraintLayout ctrMirror, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatImageView ivMirror, @NonNull AppCompatImageView ivMirror2,
      @NonNull AppCompatImageView ivMirror3, @NonNull LinearLayout llPermiss,
      @NonNull AppCompatTextView nameDevice, @NonNull AppCompatTextView nameDevice2,
      @NonNull AppCompatTextView nameDevice3, @NonNull AppCompatTextView textCast1,
      @NonNull AppCompatTextView textCast2, @NonNull AppCompatTextView textCast3,
      @NonNull AppCompatTextView textCast4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctrCast = ctrCast;
    this.ctrConnectTv = ctrConnectTv;
    this.ctrMirror = ctrMirror;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ivMirror = ivMirror;
    this.ivMirror2 = ivMirror2;
    this.ivMirror3 = ivMirror3;
    this.llPermiss = llPermiss;
    this.nameDevice = nameDevice;
    this.nameDevice2 = nameDevice2;
    this.nameDevice3 = nameDevice3;
    this.textCast1 = textCast1;
    this.textCast2 = textCast2;
    this.textCast3 = textCast3;
    this.textCast4 = textCast4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWellcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment is given, so the root gets no parent LayoutParams and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWellcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the inflated root that bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(ResourceIds.layout.activity_wellcome, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWellcomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Leaving this block by break is the only path to the error code below it, and the return at
    // its end is the only normal exit.
    missingId: {
      id = ResourceIds.id.ctr_cast;
      ConstraintLayout ctrCast = g.m(rootView, id);
      if (ctrCast == null) {
        break missingId;
      }

      id = ResourceIds.id.ctr_connect_tv;
      ConstraintLayout ctrConnectTv = g.m(rootView, id);
      if (ctrConnectTv == null) {
        break missingId;
      }

      id = ResourceIds.id.ctr_mirror;
      ConstraintLayout ctrMirror = g.m(rootView, id);
      if (ctrMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.img_1;
      AppCompatImageView img1 = g.m(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = ResourceIds.id.img_2;
      AppCompatImageView img2 = g.m(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = ResourceIds.id.img_3;
      AppCompatImageView img3 = g.m(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      // The three iv_mirror ids come after the img ids, so if img_3 is missing, iv_mirror and
      // everything after it are never looked up.
      id = ResourceIds.id.iv_mirror;
      AppCompatImageView ivMirror = g.m(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_mirror_2;
      AppCompatImageView ivMirror2 = g.m(rootView, id);
      if (ivMirror2 == null) {
        break missingId;
      }

      id = ResourceIds.id.iv_mirror_3;
      AppCompatImageView ivMirror3 = g.m(rootView, id);
      if (ivMirror3 == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_permiss;
      LinearLayout llPermiss = g.m(rootView, id);
      if (llPermiss == null) {
        break missingId;
      }

      id = ResourceIds.id.name_device;
      AppCompatTextView nameDevice = g.m(rootView, id);
      if (nameDevice == null) {
        break missingId;
      }

      id = ResourceIds.id.name_device_2;
      AppCompatTextView nameDevice2 = g.m(rootView, id);
      if (nameDevice2 == null) {
        break missingId;
      }

      id = ResourceIds.id.name_device_3;
      AppCompatTextView nameDevice3 = g.m(rootView, id);
      if (nameDevice3 == null) {
        break missingId;
      }

      // The four text_cast ids are checked in order 1 to 4. A missing text_cast_2 ends the block
      // with id holding text_cast_2, even if text_cast_3 and text_cast_4 are also missing.
      id = ResourceIds.id.text_cast_1;
      AppCompatTextView textCast1 = g.m(rootView, id);
      if (textCast1 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_2;
      AppCompatTextView textCast2 = g.m(rootView, id);
      if (textCast2 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_3;
      AppCompatTextView textCast3 = g.m(rootView, id);
      if (textCast3 == null) {
        break missingId;
      }

      id = ResourceIds.id.text_cast_4;
      AppCompatTextView textCast4 = g.m(rootView, id);
      if (textCast4 == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_title;
      TextView tvTitle = g.m(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView cast happens here, after all lookups, and the arguments follow the
      // constructor's parameter order exactly.
      return new ActivityWellcomeBinding((RelativeLayout) rootView, ctrCast, ctrConnectTv,
          ctrMirror, img1, img2, img3, ivMirror, ivMirror2, ivMirror3, llPermiss, nameDevice,
          nameDevice2, nameDevice3, textCast1, textCast2, textCast3, textCast4, tvTitle);
    }
    // getResourceName converts the numeric id left by the failing break into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
