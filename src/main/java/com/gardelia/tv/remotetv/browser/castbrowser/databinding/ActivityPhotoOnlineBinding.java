/*
 * Ties the root of ResourceIds.layout.activity_photo_online to nine typed fields through the same
 * inflate-then-bind path. bind checks eight child IDs in order and builds the binding only when
 * all results are non-null; otherwise it throws a NullPointerException naming the ID that failed.
 * container receives the root view itself, so it and getRoot refer to one object.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

public final class ActivityPhotoOnlineBinding implements ViewBinding {
    public final CardView cardTop;
    /**
     * No ID of its own: bind passes the root here, so container is the same ConstraintLayout that
     * getRoot returns.
     */
    public final ConstraintLayout container;
    public final AppCompatEditText edtSearch;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivCast;
    public final AppCompatImageView ivCleanSearch;
    public final AppCompatImageView ivNoFile;
    public final AppCompatImageView ivSearch;
    public final RecyclerView rcvData;
    private final ConstraintLayout rootView;

    public static ActivityPhotoOnlineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it directly.
     */
    public static ActivityPhotoOnlineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(ResourceIds.layout.activity_photo_online, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityPhotoOnlineBinding(ConstraintLayout rootView, CardView cardTop, ConstraintLayout container, AppCompatEditText edtSearch, AppCompatImageView ivBack, AppCompatImageView ivCast, AppCompatImageView ivCleanSearch, AppCompatImageView ivNoFile, AppCompatImageView ivSearch, RecyclerView rcvData) {
        this.rootView = rootView;
        this.cardTop = cardTop;
        this.container = container;
        this.edtSearch = edtSearch;
        this.ivBack = ivBack;
        this.ivCast = ivCast;
        this.ivCleanSearch = ivCleanSearch;
        this.ivNoFile = ivNoFile;
        this.ivSearch = ivSearch;
        this.rcvData = rcvData;
    }

    /**
     * view must be this layout's root. id is set before each g.m call, so a null under
     * iv_clean_search leaves id at that value and the message names it.
     */
    public static ActivityPhotoOnlineBinding bind(View view) {
        int id = ResourceIds.id.card_top;
        CardView cardTop = (CardView) g.m(view, id);
        if (cardTop != null) {
            // The root is cast only after card_top passes; a non-ConstraintLayout root throws
            // ClassCastException here.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = ResourceIds.id.edt_search;
            AppCompatEditText edtSearch = (AppCompatEditText) g.m(view, id);
            if (edtSearch != null) {
                id = ResourceIds.id.iv_back;
                AppCompatImageView ivBack = (AppCompatImageView) g.m(view, id);
                if (ivBack != null) {
                    id = ResourceIds.id.iv_cast;
                    AppCompatImageView ivCast = (AppCompatImageView) g.m(view, id);
                    if (ivCast != null) {
                        id = ResourceIds.id.iv_clean_search;
                        AppCompatImageView ivCleanSearch = (AppCompatImageView) g.m(view, id);
                        if (ivCleanSearch != null) {
                            id = ResourceIds.id.iv_no_file;
                            AppCompatImageView ivNoFile = (AppCompatImageView) g.m(view, id);
                            if (ivNoFile != null) {
                                id = ResourceIds.id.iv_search;
                                AppCompatImageView ivSearch = (AppCompatImageView) g.m(view, id);
                                if (ivSearch != null) {
                                    id = ResourceIds.id.rcv_data;
                                    RecyclerView rcvData = (RecyclerView) g.m(view, id);
                                    if (rcvData != null) {
                                        // Only return path; rootView fills both the root slot and
                                        // the container slot.
                                        return new ActivityPhotoOnlineBinding(rootView, cardTop, rootView, edtSearch, ivBack, ivCast, ivCleanSearch, ivNoFile, ivSearch, rcvData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed check, with id naming the view that came back null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
