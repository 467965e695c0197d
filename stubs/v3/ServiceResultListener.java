/*
 * Stand-in for the image cropper library's "crop done" listener type (see CropImageView beside the
 * crop screen). CropActivity2 registers itself with CropImageView.setOnCropImageCompleteListener,
 * which must be set before a crop, and is told on the main thread when saveCropImage has ended.
 */
package v3;

import android.net.Uri;

import com.weldator.baseproject.crop.cropper.CropImageView;

public interface ServiceResultListener {
    /** The crop was saved to uri, or, with a non-null error, saving it failed. */
    void onCropImageComplete(CropImageView view, Uri uri, Exception error);
}
