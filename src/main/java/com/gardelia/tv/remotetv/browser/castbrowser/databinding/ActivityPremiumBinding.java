/*
 * Binds the views of the premium screen layout, whose root is a RelativeLayout, into public
 * fields. inflate builds the layout and passes its root to bind, and bind can also be called on an
 * existing tree. The policy and terms buttons are looked up without a null check, so those two
 * fields may be null, while each other lookup must succeed or bind throws before any object is
 * created.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Nullable because bind stores whatever the btn_policy lookup returns without testing it;
   * callers must check before use.
   */
  @Nullable
  public final TextView btnPolicy;

  /**
   * Same rule as btnPolicy: a null from the btn_term lookup is kept as is.
   */
  @Nullable
  public final TextView btnTerm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFreeTrial;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView priceLifetime;

  @NonNull
  public final TextView priceMonth;

  @NonNull
  public final TextView priceYear;

  @NonNull
  public final RelativeLayout rlLifetime;

  @NonNull
  public final RelativeLayout rlMonth;

  @NonNull
  public final RelativeLayout rlYear;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvTerms;

  private ActivityPremiumBinding(@NonNull RelativeLayout rootView, @Nullable TextView btnPolicy,
      @Nullable TextView btnTerm, @NonNull ImageView ivClose, @NonNull LinearLayout llFreeTrial,
      @NonNull LinearLayout llYear, @NonNull TextView priceLifetime, @NonNull TextView priceMonth,
      @NonNull TextView priceYear, @NonNull RelativeLayout rlLifetime,
      @NonNull RelativeLayout rlMonth, @NonNull RelativeLayout rlYear, @NonNull TextView tvFreeTrial,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnPolicy = btnPolicy;
    this.btnTerm = btnTerm;
    this.ivClose = ivClose;
    this.llFreeTrial = llFreeTrial;
    this.llYear = llYear;
    this.priceLifetime = priceLifetime;
    this.priceMonth = priceMonth;
    this.priceYear = priceYear;
    this.rlLifetime = rlLifetime;
    this.rlMonth = rlMonth;
    this.rlYear = rlYear;
    this.tvFreeTrial = tvFreeTrial;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Set once in the constructor and returned by getRoot.
   */
  private final RelativeLayout rootView;

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; attaching, if asked for, is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Only assigned before required lookups, so the error message can never name btn_policy or
    // btn_term.
    int id;
    missingId: {
      // These two views are optional and may be absent from the layout
      TextView btnPolicy = (TextView) g.m(rootView, R.id.btn_policy);

      TextView btnTerm = (TextView) g.m(rootView, R.id.btn_term);

      // From here each lookup is required, in this order; the first null result stops the block
      // and its id is reported.
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) g.m(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_free_trial;
      LinearLayout llFreeTrial = (LinearLayout) g.m(rootView, id);
      if (llFreeTrial == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = (LinearLayout) g.m(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.price_lifetime;
      TextView priceLifetime = (TextView) g.m(rootView, id);
      if (priceLifetime == null) {
        break missingId;
      }

      id = R.id.price_month;
      TextView priceMonth = (TextView) g.m(rootView, id);
      if (priceMonth == null) {
        break missingId;
      }

      id = R.id.price_year;
      TextView priceYear = (TextView) g.m(rootView, id);
      if (priceYear == null) {
        break missingId;
      }

      id = R.id.rl_lifetime;
      RelativeLayout rlLifetime = (RelativeLayout) g.m(rootView, id);
      if (rlLifetime == null) {
        break missingId;
      }

      id = R.id.rl_month;
      RelativeLayout rlMonth = (RelativeLayout) g.m(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.rl_year;
      RelativeLayout rlYear = (RelativeLayout) g.m(rootView, id);
      if (rlYear == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = (TextView) g.m(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = (TextView) g.m(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all eleven required lookups succeed; the root is cast to RelativeLayout
      // here, which throws ClassCastException for any other root type.
      return new ActivityPremiumBinding((RelativeLayout) rootView, btnPolicy, btnTerm, ivClose,
          llFreeTrial, llYear, priceLifetime, priceMonth, priceYear, rlLifetime, rlMonth, rlYear,
          tvFreeTrial, tvTerms);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception message
    // shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
