/*
 * Stand-in for the image cropper library's crop options, which the crop screen reads from its
 * start intent: the size asked of the cropped image, how that size applies, and the format and
 * quality it is saved in.
 */
package v3;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldator.baseproject.crop.cropper.CropImageView;

public class CropOptions implements Parcelable {
    public final int reqWidth;
    public final int reqHeight;
    public final CropImageView.RequestSizeOptions options;
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;

    public CropOptions(int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options,
            Bitmap.CompressFormat compressFormat, int compressQuality) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.options = options;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reqWidth);
        dest.writeInt(reqHeight);
        dest.writeString(options.name());
        dest.writeString(compressFormat.name());
        dest.writeInt(compressQuality);
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in.readInt(), in.readInt(),
                    CropImageView.RequestSizeOptions.valueOf(in.readString()),
                    Bitmap.CompressFormat.valueOf(in.readString()), in.readInt());
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
