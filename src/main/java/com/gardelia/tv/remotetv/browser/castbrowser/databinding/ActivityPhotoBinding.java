/*
 * Ties the layout ResourceIds.layout.activity_photo to typed fields. inflate builds the view tree
 * and hands its root to bind. bind passes the root and each of twenty-two ResourceIds.id values to
 * g.m in a fixed order, casts each result to its widget type and stops at the first null. The
 * private constructor runs only when every result is non-null, so a returned binding never holds a
 * null field. Any null ends in a NullPointerException naming that ID's resource, and getRoot
 * returns the same root object that bind received.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * All fields are final and assigned once by the private constructor, so an instance can only come
 * from bind or from inflate, which calls bind.
 */
public final class ActivityPhotoBinding implements ViewBinding {
    /**
     * First value bind checks; if card_view comes back null, no later ID is tried and the
     * exception names card_view.
     */
    public final CardView cardView;
    /**
     * Has no ID of its own in bind: the root view is passed into this slot, so container and
     * rootView always refer to the same ConstraintLayout.
     */
    public final ConstraintLayout container;
    public final AppCompatTextView content;
    public final ConstraintLayout ctrSearch;
    public final AppCompatEditText edtSearch;
    public final FrameLayout frAds;
    public final AppCompatImageView icPlayCast;
    public final AppCompatImageView imgFileCast;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivCasting;
    public final AppCompatImageView ivMore;
    /**
     * Typed as the library's RoundedImageView, so a view under iv_photo of another class fails the
     * cast with ClassCastException rather than the missing-view exception.
     */
    public final RoundedImageView ivPhoto;
    public final AppCompatImageView ivSearch;
    public final ConstraintLayout layoutControl;
    public final ConstraintLayout layoutImageMusic;
    public final AppCompatTextView nameCast;
    /**
     * Only the reference is kept; this class sets no adapter or layout manager, so whoever holds
     * the binding must do that.
     */
    public final RecyclerView rcvPhoto;
    public final RelativeLayout rlNative;
    public final AppCompatTextView tvFileName;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView txtPath;
    /**
     * Private and reached through getRoot; it is the view given to bind, cast to ConstraintLayout,
     * so the layout's top element must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Last value bind checks; the constructor call sits inside its null test, so the binding is
     * built only after all earlier checks pass.
     */
    public final ConstraintLayout vNoData;

    /**
     * Passes no parent and false, so the tree is created detached and its root gets no layout
     * params from a parent.
     */
    public static ActivityPhotoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it
     * directly.
     */
    public static ActivityPhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false and adding by hand lets viewGroup supply layout
        // params while the call still returns the inflated root itself, which is what bind needs;
        // with attach set to true it would return the parent instead.
        View root = layoutInflater.inflate(ResourceIds.layout.activity_photo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so a missing child is reported only once the root is already
        // inside viewGroup.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout; the value is the same object stored
     * in container.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reached only from bind after every check succeeds. Many parameters share a type, so the
     * argument order here and in bind's call must match; a swap still compiles and puts views in
     * the wrong fields.
     */
    private ActivityPhotoBinding(ConstraintLayout rootView, CardView cardView, ConstraintLayout container, AppCompatTextView content, ConstraintLayout ctrSearch, AppCompatEditText edtSearch, FrameLayout frAds, AppCompatImageView icPlayCast, AppCompatImageView imgFileCast, AppCompatImageView ivBack, AppCompatImageView ivCasting, AppCompatImageView ivMore, RoundedImageView ivPhoto, AppCompatImageView ivSearch, ConstraintLayout layoutControl, ConstraintLayout layoutImageMusic, AppCompatTextView nameCast, RecyclerView rcvPhoto, RelativeLayout rlNative, AppCompatTextView tvFileName, AppCompatTextView tvTime, AppCompatTextView tvTitle, AppCompatTextView txtPath, ConstraintLayout vNoData) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.content = content;
        this.ctrSearch = ctrSearch;
        this.edtSearch = edtSearch;
        this.frAds = frAds;
        this.icPlayCast = icPlayCast;
        this.imgFileCast = imgFileCast;
        this.ivBack = ivBack;
        this.ivCasting = ivCasting;
        this.ivMore = ivMore;
        this.ivPhoto = ivPhoto;
        this.ivSearch = ivSearch;
        this.layoutControl = layoutControl;
        this.layoutImageMusic = layoutImageMusic;
        this.nameCast = nameCast;
        this.rcvPhoto = rcvPhoto;
        this.rlNative = rlNative;
        this.tvFileName = tvFileName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.txtPath = txtPath;
        this.vNoData = vNoData;
    }

    /**
     * view must be the root of the activity_photo layout. id is reassigned before each g.m call,
     * so when a null test fails id still holds the ID that produced it, and every failed branch
     * falls through to the single throw at the end.
     */
    public static ActivityPhotoBinding bind(View view) {
        int id = ResourceIds.id.card_view;
        CardView cardView = (CardView) g.m(view, id);
        if (cardView != null) {
            // The cast runs only after card_view is found; a root that is not a ConstraintLayout
            // throws ClassCastException here, not the missing-view error.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = ResourceIds.id.content;
            AppCompatTextView content = (AppCompatTextView) g.m(view, id);
            if (content != null) {
                id = ResourceIds.id.ctr_search;
                ConstraintLayout ctrSearch = (ConstraintLayout) g.m(view, id);
                if (ctrSearch != null) {
                    id = ResourceIds.id.edt_search;
                    AppCompatEditText edtSearch = (AppCompatEditText) g.m(view, id);
                    if (edtSearch != null) {
                        id = ResourceIds.id.fr_ads;
                        FrameLayout frAds = (FrameLayout) g.m(view, id);
                        if (frAds != null) {
                            id = ResourceIds.id.ic_play_cast;
                            AppCompatImageView icPlayCast = (AppCompatImageView) g.m(view, id);
                            if (icPlayCast != null) {
                                id = ResourceIds.id.img_file_cast;
                                AppCompatImageView imgFileCast = (AppCompatImageView) g.m(view, id);
                                if (imgFileCast != null) {
                                    id = ResourceIds.id.iv_back;
                                    AppCompatImageView ivBack = (AppCompatImageView) g.m(view, id);
                                    if (ivBack != null) {
                                        id = ResourceIds.id.iv_casting;
                                        AppCompatImageView ivCasting = (AppCompatImageView) g.m(view, id);
                                        if (ivCasting != null) {
                                            id = ResourceIds.id.iv_more;
                                            AppCompatImageView ivMore = (AppCompatImageView) g.m(view, id);
                                            if (ivMore != null) {
                                                id = ResourceIds.id.iv_photo;
                                                // Cast to RoundedImageView; any other class under
                                                // iv_photo fails here before the null test.
                                                RoundedImageView ivPhoto = (RoundedImageView) g.m(view, id);
                                                if (ivPhoto != null) {
                                                    id = ResourceIds.id.iv_search;
                                                    AppCompatImageView ivSearch = (AppCompatImageView) g.m(view, id);
                                                    if (ivSearch != null) {
                                                        id = ResourceIds.id.layout_control;
                                                        ConstraintLayout layoutControl = (ConstraintLayout) g.m(view, id);
                                                        if (layoutControl != null) {
                                                            id = ResourceIds.id.layout_image_music;
                                                            ConstraintLayout layoutImageMusic = (ConstraintLayout) g.m(view, id);
                                                            if (layoutImageMusic != null) {
                                                                id = ResourceIds.id.name_cast;
                                                                AppCompatTextView nameCast = (AppCompatTextView) g.m(view, id);
                                                                if (nameCast != null) {
                                                                    id = ResourceIds.id.rcv_photo;
                                                                    RecyclerView rcvPhoto = (RecyclerView) g.m(view, id);
                                                                    if (rcvPhoto != null) {
                                                                        id = ResourceIds.id.rl_native;
                                                                        RelativeLayout rlNative = (RelativeLayout) g.m(view, id);
                                                                        if (rlNative != null) {
                                                                            id = ResourceIds.id.tv_file_name;
                                                                            AppCompatTextView tvFileName = (AppCompatTextView) g.m(view, id);
                                                                            if (tvFileName != null) {
                                                                                id = ResourceIds.id.tv_time;
                                                                                AppCompatTextView tvTime = (AppCompatTextView) g.m(view, id);
                                                                                if (tvTime != null) {
                                                                                    id = ResourceIds.id.tv_title;
                                                                                    AppCompatTextView tvTitle = (AppCompatTextView) g.m(view, id);
                                                                                    if (tvTitle != null) {
                                                                                        id = ResourceIds.id.txt_path;
                                                                                        AppCompatTextView txtPath = (AppCompatTextView) g.m(view, id);
                                                                                        if (txtPath != null) {
                                                                                            id = ResourceIds.id.v_no_data;
                                                                                            ConstraintLayout vNoData = (ConstraintLayout) g.m(view, id);
                                                                                            if (vNoData != null) {
                                                                                                // rootView is passed twice, as the root and as
                                                                                                // container, which is why container has no lookup of
                                                                                                // its own.
                                                                                                return new ActivityPhotoBinding(rootView, cardView, rootView, content, ctrSearch, edtSearch, frAds, icPlayCast, imgFileCast, ivBack, ivCasting, ivMore, ivPhoto, ivSearch, layoutControl, layoutImageMusic, nameCast, rcvPhoto, rlNative, tvFileName, tvTime, tvTitle, txtPath, vNoData);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every check through tv_time passes but tv_title yields null, id holds
        // ResourceIds.id.tv_title and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view is thrown rather than returned as null, so callers of bind and inflate
        // get either a complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
