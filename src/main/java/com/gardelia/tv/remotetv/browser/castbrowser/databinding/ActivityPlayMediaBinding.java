/*
 * Ties the root of ResourceIds.layout.activity_play_media to twenty-nine typed child views.
 * inflate creates the tree and calls bind, which checks twenty-nine IDs one after another and
 * stops at the first null. Unlike the photo bindings, no public field aliases the root. The root
 * is cast to ConstraintLayout only in the final constructor call, after every check has passed. A
 * null ends in a NullPointerException carrying that ID's resource name, so callers get either a
 * binding with no null fields or an exception.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

/**
 * Holds references only: it adds no listeners, text or state, so any behavior for these views
 * comes from whoever holds the binding.
 */
public final class ActivityPlayMediaBinding implements ViewBinding {
    /**
     * The only LinearLayout field and the first ID bind checks; a null here means no other ID is
     * tried.
     */
    public final LinearLayout contentLayout;
    public final FrameLayout frAds;
    /**
     * The fourteen AppCompatImageView fields, icBack through icVolume, are checked by bind in this
     * declaration order. That order decides which ID is reported when several are absent.
     */
    public final AppCompatImageView icBack;
    public final AppCompatImageView icCasting;
    public final AppCompatImageView icDown;
    public final AppCompatImageView icFastForward;
    public final AppCompatImageView icMode;
    public final AppCompatImageView icMute;
    public final AppCompatImageView icNext;
    public final AppCompatImageView icPlay;
    public final AppCompatImageView icPrevious;
    public final AppCompatImageView icQueue;
    public final AppCompatImageView icRewind;
    public final AppCompatImageView icStop;
    public final AppCompatImageView icUp;
    public final AppCompatImageView icVolume;
    /**
     * These six ConstraintLayout children are separate from rootView even though they share its
     * type, and they follow the image views in the constructor, so their position in the argument
     * list must match bind's call.
     */
    public final ConstraintLayout layoutMode;
    public final ConstraintLayout layoutMute;
    public final ConstraintLayout layoutQueue;
    public final ConstraintLayout layoutStop;
    public final ConstraintLayout layoutTitle;
    public final ConstraintLayout layoutVolume;
    /**
     * The only AppCompatSeekBar here; a view under seekbar_controller that is not an
     * AppCompatSeekBar fails the cast with ClassCastException instead of the missing-view
     * exception.
     */
    public final AppCompatSeekBar seekbarController;
    /**
     * Six AppCompatTextView fields end the check order; txtVolume is the last value tested before
     * the constructor runs.
     */
    public final AppCompatTextView txtDuration;
    public final AppCompatTextView txtMute;
    public final AppCompatTextView txtRealtime;
    public final AppCompatTextView txtTitle;
    public final AppCompatTextView txtValueVolume;
    public final AppCompatTextView txtVolume;
    /**
     * Set from the view passed to bind and exposed only through getRoot; no public field points at
     * it.
     */
    private final ConstraintLayout rootView;

    /**
     * No parent and no attach, so the root is created detached, with no parent-derived layout
     * params.
     */
    public static ActivityPlayMediaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, viewGroup must be non-null, because addView is called on it with
     * no check.
     */
    public static ActivityPlayMediaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach is always false here so that inflate returns the layout root itself, while
        // viewGroup still supplies layout params; the manual addView below does the attaching.
        View root = layoutInflater.inflate(ResourceIds.layout.activity_play_media, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView, so a missing child is thrown only after the root has
        // already joined viewGroup.
        return bind(root);
    }

    /**
     * Returns the root as a ConstraintLayout, the same object bind received as view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Thirty parameters, most sharing a type with others, such as fourteen AppCompatImageView and
     * seven ConstraintLayout. The order here and in bind's final call must agree exactly, since a
     * swap compiles and silently puts views in the wrong fields.
     */
    private ActivityPlayMediaBinding(ConstraintLayout rootView, LinearLayout contentLayout, FrameLayout frAds, AppCompatImageView icBack, AppCompatImageView icCasting, AppCompatImageView icDown, AppCompatImageView icFastForward, AppCompatImageView icMode, AppCompatImageView icMute, AppCompatImageView icNext, AppCompatImageView icPlay, AppCompatImageView icPrevious, AppCompatImageView icQueue, AppCompatImageView icRewind, AppCompatImageView icStop, AppCompatImageView icUp, AppCompatImageView icVolume, ConstraintLayout layoutMode, ConstraintLayout layoutMute, ConstraintLayout layoutQueue, ConstraintLayout layoutStop, ConstraintLayout layoutTitle, ConstraintLayout layoutVolume, AppCompatSeekBar seekbarController, AppCompatTextView txtDuration, AppCompatTextView txtMute, AppCompatTextView txtRealtime, AppCompatTextView txtTitle, AppCompatTextView txtValueVolume, AppCompatTextView txtVolume) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frAds = frAds;
        this.icBack = icBack;
        this.icCasting = icCasting;
        this.icDown = icDown;
        this.icFastForward = icFastForward;
        this.icMode = icMode;
        this.icMute = icMute;
        this.icNext = icNext;
        this.icPlay = icPlay;
        this.icPrevious = icPrevious;
        this.icQueue = icQueue;
        this.icRewind = icRewind;
        this.icStop = icStop;
        this.icUp = icUp;
        this.icVolume = icVolume;
        this.layoutMode = layoutMode;
        this.layoutMute = layoutMute;
        this.layoutQueue = layoutQueue;
        this.layoutStop = layoutStop;
        this.layoutTitle = layoutTitle;
        this.layoutVolume = layoutVolume;
        this.seekbarController = seekbarController;
        this.txtDuration = txtDuration;
        this.txtMute = txtMute;
        this.txtRealtime = txtRealtime;
        this.txtTitle = txtTitle;
        this.txtValueVolume = txtValueVolume;
        this.txtVolume = txtVolume;
    }

    /**
     * view must be the root of activity_play_media. Each step writes the next ID into id before
     * calling g.m, so on any null, id already names the failing view and control drops through the
     * closing braces to the shared throw.
     */
    public static ActivityPlayMediaBinding bind(View view) {
        int id = ResourceIds.id.content_layout;
        // id already holds content_layout, so a null here reports that name.
        LinearLayout contentLayout = (LinearLayout) g.m(view, id);
        if (contentLayout != null) {
            id = ResourceIds.id.fr_ads;
            FrameLayout frAds = (FrameLayout) g.m(view, id);
            if (frAds != null) {
                id = ResourceIds.id.ic_back;
                AppCompatImageView icBack = (AppCompatImageView) g.m(view, id);
                if (icBack != null) {
                    id = ResourceIds.id.ic_casting;
                    AppCompatImageView icCasting = (AppCompatImageView) g.m(view, id);
                    if (icCasting != null) {
                        id = ResourceIds.id.ic_down;
                        AppCompatImageView icDown = (AppCompatImageView) g.m(view, id);
                        if (icDown != null) {
                            id = ResourceIds.id.ic_fast_forward;
                            AppCompatImageView icFastForward = (AppCompatImageView) g.m(view, id);
                            if (icFastForward != null) {
                                id = ResourceIds.id.ic_mode;
                                AppCompatImageView icMode = (AppCompatImageView) g.m(view, id);
                                if (icMode != null) {
                                    // Example: if ic_mute is absent, the seven earlier checks
                                    // pass, id is left at ResourceIds.id.ic_mute, and the
                                    // exception message carries its resource name.
                                    id = ResourceIds.id.ic_mute;
                                    AppCompatImageView icMute = (AppCompatImageView) g.m(view, id);
                                    if (icMute != null) {
                                        id = ResourceIds.id.ic_next;
                                        AppCompatImageView icNext = (AppCompatImageView) g.m(view, id);
                                        if (icNext != null) {
                                            id = ResourceIds.id.ic_play;
                                            AppCompatImageView icPlay = (AppCompatImageView) g.m(view, id);
                                            if (icPlay != null) {
                                                id = ResourceIds.id.ic_previous;
                                                AppCompatImageView icPrevious = (AppCompatImageView) g.m(view, id);
                                                if (icPrevious != null) {
                                                    id = ResourceIds.id.ic_queue;
                                                    AppCompatImageView icQueue = (AppCompatImageView) g.m(view, id);
                                                    if (icQueue != null) {
                                                        id = ResourceIds.id.ic_rewind;
                                                        AppCompatImageView icRewind = (AppCompatImageView) g.m(view, id);
                                                        if (icRewind != null) {
                                                            id = ResourceIds.id.ic_stop;
                                                            AppCompatImageView icStop = (AppCompatImageView) g.m(view, id);
                                                            if (icStop != null) {
                                                                id = ResourceIds.id.ic_up;
                                                                AppCompatImageView icUp = (AppCompatImageView) g.m(view, id);
                                                                if (icUp != null) {
                                                                    id = ResourceIds.id.ic_volume;
                                                                    AppCompatImageView icVolume = (AppCompatImageView) g.m(view, id);
                                                                    if (icVolume != null) {
                                                                        id = ResourceIds.id.layout_mode;
                                                                        ConstraintLayout layoutMode = (ConstraintLayout) g.m(view, id);
                                                                        if (layoutMode != null) {
                                                                            id = ResourceIds.id.layout_mute;
                                                                            ConstraintLayout layoutMute = (ConstraintLayout) g.m(view, id);
                                                                            if (layoutMute != null) {
                                                                                id = ResourceIds.id.layout_queue;
                                                                                ConstraintLayout layoutQueue = (ConstraintLayout) g.m(view, id);
                                                                                if (layoutQueue != null) {
                                                                                    id = ResourceIds.id.layout_stop;
                                                                                    ConstraintLayout layoutStop = (ConstraintLayout) g.m(view, id);
                                                                                    if (layoutStop != null) {
                                                                                        id = ResourceIds.id.layout_title;
                                                                                        ConstraintLayout layoutTitle = (ConstraintLayout) g.m(view, id);
                                                                                        if (layoutTitle != null) {
                                                                                            id = ResourceIds.id.layout_volume;
                                                                                            ConstraintLayout layoutVolume = (ConstraintLayout) g.m(view, id);
                                                                                            if (layoutVolume != null) {
                                                                                                id = ResourceIds.id.seekbar_controller;
                                                                                                // Cast to AppCompatSeekBar; a different view class
                                                                                                // under this ID fails here before the null test.
                                                                                                AppCompatSeekBar seekbarController = (AppCompatSeekBar) g.m(view, id);
                                                                                                if (seekbarController != null) {
                                                                                                    id = ResourceIds.id.txt_duration;
                                                                                                    AppCompatTextView txtDuration = (AppCompatTextView) g.m(view, id);
                                                                                                    if (txtDuration != null) {
                                                                                                        id = ResourceIds.id.txt_mute;
                                                                                                        AppCompatTextView txtMute = (AppCompatTextView) g.m(view, id);
                                                                                                        if (txtMute != null) {
                                                                                                            id = ResourceIds.id.txt_realtime;
                                                                                                            AppCompatTextView txtRealtime = (AppCompatTextView) g.m(view, id);
                                                                                                            if (txtRealtime != null) {
                                                                                                                id = ResourceIds.id.txt_title;
                                                                                                                AppCompatTextView txtTitle = (AppCompatTextView) g.m(view, id);
                                                                                                                if (txtTitle != null) {
                                                                                                                    id = ResourceIds.id.txt_value_volume;
                                                                                                                    AppCompatTextView txtValueVolume = (AppCompatTextView) g.m(view, id);
                                                                                                                    if (txtValueVolume != null) {
                                                                                                                        id = ResourceIds.id.txt_volume;
                                                                                                                        AppCompatTextView txtVolume = (AppCompatTextView) g.m(view, id);
                                                                                                                        if (txtVolume != null) {
                                                                                                                            // The root is cast only here, after all twenty-nine
                                                                                                                            // checks. A root that is not a ConstraintLayout
                                                                                                                            // passes every check and then throws
                                                                                                                            // ClassCastException.
                                                                                                                            return new ActivityPlayMediaBinding((ConstraintLayout) view, contentLayout, frAds, icBack, icCasting, icDown, icFastForward, icMode, icMute, icNext, icPlay, icPrevious, icQueue, icRewind, icStop, icUp, icVolume, layoutMode, layoutMute, layoutQueue, layoutStop, layoutTitle, layoutVolume, seekbarController, txtDuration, txtMute, txtRealtime, txtTitle, txtValueVolume, txtVolume);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed null test; for example, txt_duration is named if every check
        // before it passed.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown instead of returning null, so neither bind nor inflate ever hands back a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
