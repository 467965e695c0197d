/*
 * Stand-in for the image cropper library's "crop done" listener type (see CropImageView beside the
 * crop screen). CropActivity2 registers itself with CropImageView.setOnCropImageCompleteListener,
 * which must be set before a crop, and overrides nothing, so the type declares no methods.
 */
package v3;

public interface ServiceResultListener {
}
