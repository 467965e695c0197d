/*
 * Binds the rating layout, a ConstraintLayout root holding five numbered image views, a rate icon
 * and a rate text, to typed fields through the ViewBinding contract. Both inflate overloads
 * inflate the layout detached and route into bind. Bind checks the seven child ids in a fixed
 * order and throws NullPointerException naming the first one absent. The root is stored twice, as
 * rootView and as layoutRate, so both refer to the same view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class LayoutRateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ic1;

  public final AppCompatImageView ic2;

  public final AppCompatImageView ic3;

  public final AppCompatImageView ic4;

  public final AppCompatImageView ic5;

  public final AppCompatImageView icRate;

  /**
   * This is the same object that getRoot returns, not a separate child, so bind checks no id for
   * it.
   */
  public final ConstraintLayout layoutRate;

  public final AppCompatTextView txtRate;

  private LayoutRateBinding(ConstraintLayout rootView, AppCompatImageView ic1,
      AppCompatImageView ic2, AppCompatImageView ic3,
      AppCompatImageView ic4, AppCompatImageView ic5,
      AppCompatImageView icRate, ConstraintLayout layoutRate,
      AppCompatTextView txtRate) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.icRate = icRate;
    this.layoutRate = layoutRate;
    this.txtRate = txtRate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the view itself. A
    // true flag with a null parent therefore fails in addView.
    View root = inflater.inflate(ResourceIds.layout.layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutRateBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order. For example, if ic_1 through ic_3 are present and ic_4 is
      // absent, checking stops at ic_4 and the exception names ic_4, even when later ids are
      // missing too.
      id = ResourceIds.id.ic_1;
      AppCompatImageView ic1 = (AppCompatImageView) g.m(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_2;
      AppCompatImageView ic2 = (AppCompatImageView) g.m(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_3;
      AppCompatImageView ic3 = (AppCompatImageView) g.m(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_4;
      AppCompatImageView ic4 = (AppCompatImageView) g.m(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_5;
      AppCompatImageView ic5 = (AppCompatImageView) g.m(rootView, id);
      if (ic5 == null) {
        break missingId;
      }

      id = ResourceIds.id.ic_rate;
      AppCompatImageView icRate = (AppCompatImageView) g.m(rootView, id);
      if (icRate == null) {
        break missingId;
      }

      // Taken from rootView with no null check, since the root is the layout itself. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutRate = (ConstraintLayout) rootView;

      id = ResourceIds.id.txt_rate;
      AppCompatTextView txtRate = (AppCompatTextView) g.m(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      return new LayoutRateBinding((ConstraintLayout) rootView, ic1, ic2, ic3, ic4, ic5, icRate,
          layoutRate, txtRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
