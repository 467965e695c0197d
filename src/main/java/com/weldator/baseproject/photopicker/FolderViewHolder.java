/*
 * Caches the cover image, name and count views of one picker_item_directory row. They are found
 * once by id, so FolderAdapter.getView can refill recycled rows without searching again. It also
 * keeps the adapter whose RequestManager loads the cover.
 */
package com.weldator.baseproject.photopicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.weldator.baseproject.R;

public final class FolderViewHolder {
    public final FolderAdapter adapter;
    public final TextView countView;
    public final ImageView thumbnail;
    public final TextView titleView;

    public FolderViewHolder(FolderAdapter folderAdapter, View view) {
        this.adapter = folderAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_dir_cover);
        this.titleView = (TextView) view.findViewById(R.id.tv_dir_name);
        this.countView = (TextView) view.findViewById(R.id.tv_dir_count);
    }
}
