/*
 * Drives the photo picker and the crop screen under Robolectric. putImage creates empty files in a
 * temporary folder and registers them in a TestMediaStore provider, so the picker's folders and
 * order come from those rows. The picker tests follow the whole picker flow from its grid through
 * the Done result. The crop tests start CropActivity2 through cropIntent, crop an image file and
 * decode the saved result to check its size and pixels, or check how the screen reacts when no
 * image is given.
 */
package com.weldator.baseproject;

import static com.gardelia.tv.remotetv.browser.castbrowser.media.MediaListsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseRecyclerAdapter;
import com.gardelia.tv.remotetv.browser.castbrowser.AppTestRunner;
import com.gardelia.tv.remotetv.browser.castbrowser.media.TestMediaStore;
import com.weldator.baseproject.crop.CropActivity2;
import com.weldator.baseproject.crop.cropper.CropImageView;
import com.weldator.baseproject.photopicker.FolderAdapter;
import com.weldator.baseproject.photopicker.Photo;
import com.weldator.baseproject.photopicker.PickImageActivity;
import com.weldator.baseproject.photopicker.PickedFolder;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import v3.CropOptions;

/** The photo picker over the phone's MediaStore, and the crop screen on an image file. */
@RunWith(AppTestRunner.class)
public class PickAndCropTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each inserted row gets the next DATE_ADDED, so later images count as newer, and the picker
     * is expected to list newest first.
     */
    private int added;

    /**
     * Creates an empty file under tmp/folder and inserts a MediaStore row with its path and a
     * bucket whose id and name are both the folder name.
     */
    private void putImage(String folder, String name) throws Exception {
        File dir = new File(tmp.getRoot(), folder);
        // The result is ignored because a second image in the same folder finds the directory
        // already there.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DATE_ADDED, ++added);
        row.put(MediaStore.MediaColumns.BUCKET_ID, folder);
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's list and not the views, so items that are not laid out count too.
        for (Object photo : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getList()) {
            names.add(new File(((Photo) photo).getPath()).getName());
        }
        return names;
    }

    private static void click(RecyclerView list, int position) {
        // Advancing the clock first lets pending layout run; otherwise
        // findViewHolderForAdapterPosition can return null and the click fails with an exception.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickerShowsAllAndEachFolderAndReturnsTheSelection() throws Exception {
        // Registers the test provider under the "media" authority, so MediaStore URIs resolve to
        // it.
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
        putImage("Camera", "a.jpg");
        putImage("Camera", "b.jpg");
        putImage("Screenshots", "c.png");
        ShadowEnvironment.addExternalDir("storage");
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.photo_recycler_view);
        TextView folderName = picker.findViewById(R.id.tv_category);
        // The title reads "All Images" once the first load has been applied.
        await(() -> "All Images".contentEquals(folderName.getText()));
        // Newest first by DATE_ADDED: c.png (3), b.jpg (2), a.jpg (1).
        assertEquals(List.of("c.png", "b.jpg", "a.jpg"), names(grid));

        picker.findViewById(R.id.list_folder_container).performClick();
        FolderAdapter folders = picker.directoryAdapter;
        List<String> folderNames = new ArrayList<>();
        for (int i = 0; i < folders.getCount(); i++) folderNames.add(((PickedFolder) folders.getItem(i)).bucketName);
        assertEquals(List.of("All Images", "Camera", "Screenshots"), folderNames);
        // Position 2 is Screenshots, because "All Images" sits at 0 ahead of the buckets.
        picker.listPopupWindow.performItemClick(2);
        await(() -> names(grid).equals(List.of("c.png")));
        assertEquals("Screenshots", folderName.getText().toString());
        assertFalse(picker.listPopupWindow.isShowing());
        picker.findViewById(R.id.list_folder_container).performClick();
        // Position 1 is Camera, which shows only b.jpg and a.jpg, newest first.
        picker.listPopupWindow.performItemClick(1);
        await(() -> names(grid).equals(List.of("b.jpg", "a.jpg")));

        RecyclerView selected = picker.findViewById(R.id.selected_photo_recycler_view);
        // Grid position 0 is b.jpg and 1 is a.jpg, so the selection keeps the click order, b then
        // a.
        click(grid, 0);
        click(grid, 1);
        assertEquals(List.of("b.jpg", "a.jpg"), names(selected));
        // Clicking a selected photo removes it, which leaves only a.jpg.
        click(selected, 0);
        assertEquals(List.of("a.jpg"), names(selected));
        assertEquals(1, picker.getViewModel().getSelectedPhotos().getValue().size());

        // Done asks for two photos at least (the default least count).
        picker.findViewById(R.id.done).performClick();
        // With one photo selected, Done refuses and the screen stays open.
        assertEquals("Please choose at least 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // Grid position 0 is b.jpg again, so the selection becomes a.jpg then b.jpg, and the
        // result keeps that order.
        click(grid, 0);
        picker.findViewById(R.id.done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<Uri> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("URI_IMAGES_RESULT");
        assertEquals(List.of("a.jpg", "b.jpg"), List.of(new File(result.get(0).getPath()).getName(),
                new File(result.get(1).getPath()).getName()));
    }

    @Test
    public void pickerOnALibraryWithoutPhotosStopsLoading() throws Exception {
        Robolectric.buildContentProvider(TestMediaStore.class).create("media");
        ShadowEnvironment.addExternalDir("storage");
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        await(() -> "All Images".contentEquals(((TextView) picker.findViewById(R.id.tv_category)).getText()));
        // Even with no rows, loading must end as false so that no spinner is left showing.
        assertEquals(Boolean.FALSE, picker.getViewModel().isLoading().getValue());
    }

    /**
     * The source URI and the options travel inside one nested Bundle under
     * CROP_IMAGE_EXTRA_BUNDLE.
     */
    private static Intent cropIntent(Uri source, CropOptions options) {
        Bundle extras = new Bundle();
        extras.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
        extras.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        return new Intent(RuntimeEnvironment.getApplication(), CropActivity2.class)
                .putExtra("CROP_IMAGE_EXTRA_BUNDLE", extras);
    }

    /**
     * Crops, checks that the spinner ends and the saved file is handed back, and decodes that file
     * from the screen's cache folder.
     */
    private static Bitmap crop(CropActivity2 screen) {
        // Emptying the cache first means the single "cropped" file found afterwards is the one
        // this crop wrote.
        for (File old : screen.getCacheDir().listFiles()) old.delete();
        screen.findViewById(R.id.btnCrop).performClick();
        // One idle is expected to finish the save and the result, with no further waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.getLoadingDialog().isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        File[] saved = screen.getCacheDir().listFiles((dir, name) -> name.startsWith("cropped"));
        assertEquals(1, saved.length);
        // The result intent's data must point at the file just saved.
        assertEquals(saved[0].getPath(), shadowOf(screen).getResultIntent().getData().getPath());
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropperSavesTheChosenRatioAtTheAskedSizeAndResetFreesIt() throws Exception {
        // A 400x300 red PNG with a 30-row green band along the top, so pixel colours show which
        // part of the image a crop kept.
        File image = tmp.newFile("photo.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        new Canvas(picture).drawRect(0, 0, 400, 30, paint(Color.GREEN));
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Asks for output that fits inside 320x320, saved as PNG at quality 100.
        CropOptions options = new CropOptions(320, 320, CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                Bitmap.CompressFormat.PNG, 100);
        CropActivity2 screen = Robolectric.buildActivity(CropActivity2.class,
                cropIntent(Uri.fromFile(image), options)).setup().get();
        // The view's private bitmap field is read by reflection, and the test waits until it is
        // non-null to know the image has loaded before cropping.
        java.lang.reflect.Field shown = CropImageView.class.getDeclaredField("bitmap");
        shown.setAccessible(true);
        CropImageView view = screen.findViewById(R.id.crop_image_view);
        await(() -> {
            try {
                return shown.get(view) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        // Option 2 is the 16:9 ratio according to the asserts. The largest 16:9 window of 400x300
        // is 400x225, which fits inside 320x320 as 320x180. Its top row is asserted red, so it
        // lies below the 30-row green band.
        click(screen.findViewById(R.id.rv_crop_options), 2);
        Bitmap sixteenByNine = crop(screen);
        assertEquals(320, sixteenByNine.getWidth());
        assertEquals(180, sixteenByNine.getHeight());
        assertEquals(Color.RED, sixteenByNine.getPixel(160, 0));

        // After reset the crop is a full-height 300x300 square, already inside 320x320, so it is
        // not scaled. Green at row 5 shows that it reaches the image's top edge.
        screen.findViewById(R.id.tvReset).performClick();
        Bitmap square = crop(screen);
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
        assertEquals(Color.GREEN, square.getPixel(150, 5));
    }

    @Test
    public void cropperWithoutAnImageSaysSoAndCloses() {
        // The intent carries no extras, so the screen is expected to show the e096 toast and
        // finish.
        CropActivity2 screen = Robolectric.buildActivity(CropActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), CropActivity2.class)).setup().get();
        assertEquals(screen.getString(R.string.e096), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
