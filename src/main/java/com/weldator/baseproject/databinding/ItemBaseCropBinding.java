/*
 * Binds the item_base_crop layout to typed fields. inflate creates the view tree without attaching
 * it and adds it to the parent only on request. bind then fetches the image, title and divider
 * children by id through g.m. A null from any lookup makes bind throw, so a constructed binding
 * always has all three children.
 */
package com.weldator.baseproject.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;

public final class ItemBaseCropBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imCrop;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewLine;

    private ItemBaseCropBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.imCrop = appCompatImageView;
        this.tvTitle = appCompatTextView;
        this.viewLine = view;
    }

    @NonNull
    public static ItemBaseCropBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so the exception names the first
        // missing child; e.g. with im_crop found but tv_title null, id is R.id.tv_title at the
        // throw.
        int id = R.id.im_crop;
        AppCompatImageView appCompatImageView = (AppCompatImageView) g.m(view, R.id.im_crop);
        if (appCompatImageView != null) {
            id = R.id.tv_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) g.m(view, R.id.tv_title);
            if (appCompatTextView != null) {
                id = R.id.view_line;
                View lineView = g.m(view, R.id.view_line);
                if (lineView != null) {
                    // The root is cast to ConstraintLayout, so a layout whose root has another
                    // type fails here with ClassCastException.
                    return new ItemBaseCropBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, lineView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemBaseCropBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemBaseCropBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root's layout_ attributes become LayoutParams;
        // attaching is left to the flag below.
        View viewInflate = layoutInflater.inflate(R.layout.item_base_crop, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true and viewGroup is null, this throws NullPointerException.
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
