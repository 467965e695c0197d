/*
 * Holds typed references to the views of the item_all_file_folder layout. Both inflate overloads
 * inflate without attaching and pass the root to bind. bind checks each required child in a fixed
 * order and builds the binding only when all are present; otherwise it throws NullPointerException
 * naming the first missing ID. The root must be a ConstraintLayout, since bind casts it.
 */
package com.cloud.filecloudmanager.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.g;
import com.cloud.filecloudmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAllFileFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView imChecked;

    @NonNull
    public final AppCompatImageView imIcon;

    @NonNull
    public final AppCompatImageView imNext;

    /**
     * Not a separate child: bind assigns the root view itself here.
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final RelativeLayout llIcon;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTotal;

    private ItemAllFileFolderBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imChecked,
            @NonNull AppCompatImageView imIcon, @NonNull AppCompatImageView imNext,
            @NonNull ConstraintLayout llContainer, @NonNull RelativeLayout llIcon,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.imChecked = imChecked;
        this.imIcon = imIcon;
        this.imNext = imNext;
        this.llContainer = llContainer;
        this.llIcon = llIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllFileFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root the parent's
        // layout params, while any attaching is done below. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_all_file_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllFileFolderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each check, so when g.m gives null the break leaves the block with
        // id naming that view; a null for tv_title, for example, makes the message end with
        // tv_title's full resource name.
        missingId: {
            id = R.id.im_checked;
            CircleImageView imChecked = (CircleImageView) g.m(rootView, id);
            if (imChecked == null) {
                break missingId;
            }

            id = R.id.im_icon;
            AppCompatImageView imIcon = (AppCompatImageView) g.m(rootView, id);
            if (imIcon == null) {
                break missingId;
            }

            id = R.id.im_next;
            AppCompatImageView imNext = (AppCompatImageView) g.m(rootView, id);
            if (imNext == null) {
                break missingId;
            }

            // The root is used directly instead of being checked, so llContainer can never be the
            // missing view.
            ConstraintLayout llContainer = (ConstraintLayout) rootView;

            id = R.id.ll_icon;
            RelativeLayout llIcon = (RelativeLayout) g.m(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = (AppCompatTextView) g.m(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            AppCompatTextView tvTotal = (AppCompatTextView) g.m(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            return new ItemAllFileFolderBinding((ConstraintLayout) rootView, imChecked, imIcon, imNext, llContainer,
                    llIcon, tvDescription, tvTitle, tvTotal);
        }
        // Reached only through one of the breaks; a complete set of views returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
