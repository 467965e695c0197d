package utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cloud.filecloudmanager.R;

import java.io.File;

/** File icons by type for the file lists; a local picture or video shows itself. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static boolean isImageFile(String name) {
        return MimeTypes.getCategory(name).equals("image");
    }

    public static boolean isVideoFile(String name) {
        return MimeTypes.getCategory(name).equals("video");
    }

    /** path may be a local file's path or only a cloud file's name. */
    public static void load(ImageView view, String path) {
        String category = MimeTypes.getCategory(path);
        int icon = category.equals("image") ? R.drawable.ic_photo : category.equals("video") ? R.drawable.ic_play
                : category.equals("audio") ? R.drawable.ic_audio : R.drawable.ic_file;
        if ((category.equals("image") || category.equals("video")) && new File(path).isFile()) {
            Glide.with(view).load(new File(path)).placeholder(icon).into(view);
        } else {
            view.setImageResource(icon);
        }
    }
}
