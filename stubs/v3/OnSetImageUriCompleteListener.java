/*
 * Stand-in for the image cropper library's "image set" listener type (see CropImageView beside the
 * crop screen). CropActivity2 registers itself with CropImageView.setOnSetImageUriCompleteListener
 * and overrides nothing, so the type declares no methods.
 */
package v3;

public interface OnSetImageUriCompleteListener {
}
