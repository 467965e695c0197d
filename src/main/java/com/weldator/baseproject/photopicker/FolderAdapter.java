/*
 * Lists PickedFolder entries for an AdapterView. Each row inflates picker_item_directory once and
 * keeps its views in a FolderViewHolder stored as the row's tag. Every bind loads the folder's
 * cover through Glide and shows its bucket name and image count.
 */
package com.weldator.baseproject.photopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.request.RequestOptions;

import com.weldator.baseproject.R;
import java.util.List;

public final class FolderAdapter extends BaseAdapter {
    public final List folders;
    public final RequestManager requestManager;

    public FolderAdapter(RequestManager requestManager, List<PickedFolder> list) {
        this.folders = list;
        this.requestManager = requestManager;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.folders.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return (PickedFolder) this.folders.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the folder's hashCode, built from bucketId and bucketName, so folders with
        // equal id and name share an item id.
        return ((PickedFolder) this.folders.get(position)).hashCode();
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        FolderViewHolder folderViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_item_directory, viewGroup, false);
            folderViewHolder = new FolderViewHolder(this, view);
            view.setTag(folderViewHolder);
        } else {
            folderViewHolder = (FolderViewHolder) view.getTag();
        }
        PickedFolder pickedFolder = (PickedFolder) this.folders.get(position);
        RequestOptions options = new RequestOptions();
        options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).centerCrop().override(400, 400);
        RequestManager manager = folderViewHolder.adapter.requestManager;
        // These become the default options of the shared RequestManager, so they also apply to any
        // later load it performs elsewhere.
        synchronized (manager) {
            manager.setDefaultRequestOptions(options);
        }
        // thumbnail(0.1f) first shows a copy at a tenth of the size until the full cover arrives.
        manager.load(pickedFolder.coverPath).thumbnail(0.1f).into(folderViewHolder.thumbnail);
        folderViewHolder.titleView.setText(pickedFolder.bucketName);
        // Concatenation turns the count into text; an int passed to setText would be read as a
        // string resource id.
        folderViewHolder.countView.setText("" + pickedFolder.images.size());
        return view;
    }
}
