/*
 * Holds typed references to the views of the item_file_vertical layout. inflate inflates without
 * attaching, adds the root to parent when asked, and calls bind. bind checks content, im_icon,
 * im_more, tv_size, tv_title and view_line in that order and throws NullPointerException naming
 * the first for which g.m returns null. The parent field is the root itself rather than a child.
 */
package com.cloud.filecloudmanager.databinding;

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
import com.cloud.filecloudmanager.R;

public final class ItemFileVerticalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView imIcon;

    @NonNull
    public final AppCompatImageView imMore;

    /**
     * Same object as rootView; bind assigns the root here, not a child view.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView tvSize;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Kept as a plain View, so bind needs no cast for it.
     */
    @NonNull
    public final View viewLine;

    private ItemFileVerticalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView imIcon, @NonNull AppCompatImageView imMore,
            @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvSize,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.content = content;
        this.imIcon = imIcon;
        this.imMore = imMore;
        this.parent = parent;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file_vertical, parent, false);
        // Adding the root here, after inflating, still lets the parent's layout params apply; true
        // with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileVerticalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each check so the message after the block names the missing view; a
            // null view_line, for example, gives its full resource name.
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) g.m(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.im_icon;
            AppCompatImageView imIcon = (AppCompatImageView) g.m(rootView, id);
            if (imIcon == null) {
                break missingId;
            }

            id = R.id.im_more;
            AppCompatImageView imMore = (AppCompatImageView) g.m(rootView, id);
            if (imMore == null) {
                break missingId;
            }

            // Taken from the root with a cast, so it needs no null check, and the root must be a
            // ConstraintLayout.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tv_size;
            AppCompatTextView tvSize = (AppCompatTextView) g.m(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) g.m(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = g.m(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemFileVerticalBinding((ConstraintLayout) rootView, content, imIcon, imMore, parent,
                    tvSize, tvTitle, viewLine);
        }
        // Runs only after a break; success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
