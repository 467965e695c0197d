package com.weldator.baseproject.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import action.ActionCallback;
import callback.CallbackListener;
import com.weldator.baseproject.R;
import dialog.ConfirmListener;
import events.EventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's screens. onCreate shows the binding's root and then runs initView, initData
 * and initListener in that order, so initData may use what initView built.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    public B binding;

    /** Set when the screen stops, so it reloads its ads when it comes back. */
    private boolean reloadAds;

    private Dialog loadingDialog;

    /** Runs once the user comes back from the all-files-access settings page with access. */
    private Function0<Unit> onStorageGranted;

    // Launchers are registered while the activity is created, before it can reach STARTED.
    private final ActivityLauncher activityLauncher =
            new ActivityLauncher(this, new ActivityResultContracts.StartActivityForResult());

    private final ActivityResultLauncher<Intent> manageStorageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDispatcher(0, granted -> {
                runIfStorageGranted((Boolean) granted);
                return Unit.INSTANCE;
            }));

    private final ActivityResultLauncher<String> readStorageLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), this::runIfStorageGranted);

    /** The screen's binding; a screen may declare it as the plain ViewBinding it builds. */
    public abstract ViewBinding viewBinding();

    /** Screens with nothing to set up beyond their binding leave this as it is. */
    public void initView() {
    }

    public abstract void initData();

    public abstract void initListener();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (B) viewBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
    }

    public B getBinding() {
        return binding;
    }

    public ActivityLauncher getActivityLauncher() {
        return activityLauncher;
    }

    public boolean isReloadAds() {
        return reloadAds;
    }

    public void setReloadAds(boolean reloadAds) {
        this.reloadAds = reloadAds;
    }

    /** Shows a short toast; a null or empty message shows nothing. Safe from any thread. */
    public void toast(String message) {
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows or hides a modal spinner that blocks the screen until hidden. */
    public void showHideLoading(boolean show) {
        if (show) {
            if (!getLoadingDialog().isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The modal spinner, made on first use; the cloud screens' handlers show and dismiss it. */
    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return loadingDialog;
    }

    /** Asks whether to discard the changes; the callback gets true for Yes and false for No. */
    public void showDialogDiscard(Function1<Boolean, Unit> callback) {
        new AlertDialog.Builder(this)
                .setMessage("Discard changes?")
                .setPositiveButton(android.R.string.yes, new DialogClickListener(1, callback))
                .setNegativeButton(android.R.string.no, new DialogClickListener(0, callback))
                .show();
    }

    /**
     * Pops up a cloud item's options from menuRes at view (the toolbar when null); for a folder the
     * file-only entries, fileOnlyIds, are hidden. The chosen id goes to listener.
     */
    public void showItemOptions(View view, boolean isFile, int menuRes, EventListener listener, int... fileOnlyIds) {
        PopupMenu popup = new PopupMenu(this, view != null ? view : findViewById(R.id.toolbar));
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        for (int id : fileOnlyIds) {
            popup.getMenu().findItem(id).setVisible(isFile);
        }
        popup.setOnMenuItemClickListener(item -> {
            listener.onEvent(item.getItemId());
            return true;
        });
        popup.show();
    }

    /** A Dropbox or Drive entry's options (menu_file_options); copy, cut and share are for files only. */
    public void showItemOptions(View view, boolean isFile, EventListener listener) {
        showItemOptions(view, isFile, R.menu.menu_file_options, listener, R.id.menu_copy, R.id.menu_cut, R.id.menu_share);
    }

    /** showItemOptions, under the name the Drive screen's handlers call. */
    public void showFileOptions(View view, boolean isFile, EventListener listener) {
        showItemOptions(view, isFile, listener);
    }

    /** A OneDrive item's options (onedrive_file_menu); copy, cut and share are for files only. */
    public void showMenu(View view, boolean isFile, CallbackListener<Object> listener) {
        showItemOptions(view, isFile, R.menu.onedrive_file_menu, listener::onResult, R.id.copy, R.id.cut, R.id.share);
    }

    /** Asks for a name, starting from name; OK hands the typed name to listener. */
    public void promptName(String name, EventListener listener) {
        EditText input = new EditText(this);
        input.setText(name);
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel_btn, null)
                .setPositiveButton(R.string.save_file_manager,
                        (dialog, which) -> listener.onEvent(input.getText().toString().trim()))
                .show();
    }

    /** promptName, under the name the Dropbox screen's handlers call. */
    public void showDetails(String name, EventListener listener) {
        promptName(name, listener);
    }

    /** promptName, under the name the OneDrive screen's handlers call. */
    public void rename(String name, CallbackListener<Object> listener) {
        promptName(name, listener::onResult);
    }

    /** Asks message as a yes/no question; yes runs action. Returns the dialog shown. */
    public AlertDialog showConfirm(String message, ActionCallback action) {
        return new AlertDialog.Builder(this)
                .setTitle(message)
                .setNegativeButton(R.string.cancel_btn, null)
                .setPositiveButton(R.string.save_file_manager, (dialog, which) -> action.onAction())
                .show();
    }

    /** Asks message as a yes/no question; yes hands the dialog to listener. */
    public void showConfirm(String message, ConfirmListener listener) {
        AlertDialog[] shown = new AlertDialog[1];
        shown[0] = showConfirm(message, () -> listener.onConfirm(() -> shown[0].dismiss()));
    }

    /** showConfirm, under the name the OneDrive screen's handlers call. */
    public void showDialog(String message, ActionCallback action) {
        showConfirm(message, action);
    }

    /**
     * Runs onGranted once the app may read the phone's files: at once if it already may,
     * otherwise after the user grants it (all-files access from Android 11, the read permission
     * before). A refusal runs nothing.
     */
    public void requestPermissionStorage(Function0<Unit> onGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onGranted.invoke();
                return;
            }
            onStorageGranted = onGranted;
            manageStorageLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onGranted.invoke();
        } else {
            onStorageGranted = onGranted;
            readStorageLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Runs onGranted once the app may read the phone's files. The cloud screens pass "" before
     * picking files to upload: the storage access of requestPermissionStorage.
     */
    public void checkPermission(String permission, Function0<Unit> onGranted) {
        requestPermissionStorage(onGranted);
    }

    private void runIfStorageGranted(Boolean granted) {
        Function0<Unit> pending = onStorageGranted;
        onStorageGranted = null;
        if (pending != null && Boolean.TRUE.equals(granted)) {
            pending.invoke();
        }
    }

    /** Sets or clears the given WindowManager.LayoutParams flags on this screen's window. */
    public void setWindowFlag(int bits, boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        window.setAttributes(params);
    }

    /**
     * Draws the activity under a transparent status bar; callers pad their content by the status
     * bar's height.
     */
    public void setStatusBarHomeTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Hides the status and navigation bars, and hides them again whenever they come back. */
    public void setAppActivityFullScreenOver(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView));
    }
}
