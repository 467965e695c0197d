package com.cloud.filecloudmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.google.android.gms.auth.api.signin.standin.SignInStandInActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** What the cloud screens' tests share: waiting, a list's rows, the options popup, dialogs, the local picker, sign-in. */
final class CloudTestHelper {
    private CloudTestHelper() {
    }

    /** Runs the main looper until the condition holds (the clients answer on other threads); fails after about 10 s. */
    static void await(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Also moves the clock on, for Picasso's batched deliveries and the screens' delayed steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The row at position, the list laid out as a tall screen shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        int position = titles(list).indexOf(title);
        assertTrue(title + " is not shown", position >= 0);
        return row(list, position);
    }

    /** Picks option from the popup menu shown last. */
    static void choose(int option) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(option));
    }

    /** Picks an option from the menu of the row's "more" button. */
    static void chooseOption(View row, int option) {
        row.findViewById(R.id.im_more).performClick();
        choose(option);
    }

    /** Answers the dialog shown last with yes, after typing name when it asks for one. */
    static void answerDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a file at the top of the phone's storage, which the local picker lists (all-files access granted). */
    static void putOnStorage(String name, byte[] content) throws IOException {
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    /** The menu's Upload on the screen, then the local picker it opens answers with the files titled names. */
    static void uploadFromPicker(Activity screen, String... names) {
        shadowOf(screen).clickMenuItem(R.id.uploadItem);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : names) {
            row(picker.binding.recyclerView, name).performClick();
        }
        picker.binding.button.performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Where a download of name is saved: Download/<the app's folder>/ on the phone's storage. */
    static File downloaded(Context context, String name) {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                + context.getString(R.string.folder_save_name) + "/" + name);
    }

    /** Signs in as the app does ("google drive"), the stand-in answering with the account; the sign-in screen. */
    static AuthAccountActivity signInToDrive() {
        AuthAccountActivity auth = Robolectric.buildActivity(AuthAccountActivity.class, new Intent("google drive")).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(auth).getNextStartedActivityForResult();
        ShadowActivity answer = shadowOf(Robolectric.buildActivity(SignInStandInActivity.class, signIn.intent).setup().get());
        shadowOf(auth).receiveResult(signIn.intent, answer.getResultCode(), answer.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }
}
