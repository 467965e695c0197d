/*
 * Binds the item_image layout to typed fields. inflate creates the tree unattached and adds it to
 * the parent only on request. bind fetches the main image and the selection marker by id through
 * g.m, and throws when either is absent, so both fields are never null.
 */
package com.weldator.baseproject.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.R;

public final class ItemImageBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    private final ConstraintLayout rootView;

    private ItemImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.imageView = appCompatImageView;
        this.ivSelected = appCompatImageView2;
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the message names the first child that came back
        // null, for example iv_selected when only image_view was found.
        int id = R.id.image_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) g.m(view, R.id.image_view);
        if (appCompatImageView != null) {
            id = R.id.iv_selected;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) g.m(view, R.id.iv_selected);
            if (appCompatImageView2 != null) {
                // Fails with ClassCastException if the layout root is not a ConstraintLayout.
                return new ItemImageBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against and are
        // dropped.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.item_image, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws NullPointerException here.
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
