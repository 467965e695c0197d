/*
 * Shows a file list that starts at the external storage root and is backed by a
 * FileManagerViewModel whose path, files and selectionMode values are observed through
 * FileManagerObserver instances. initView reads the launch intent's action, sets up both toolbars
 * and the observers, then calls initData, which attaches the adapter and posts the starting path.
 * Back presses, the home item and the hidden-files toggle act by posting a new path or reloading
 * the current one. selectedFiles is the same list the adapter holds.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import filebrowser.FileManagerItemListener;

import com.gardelia.tv.remotetv.browser.castbrowser.R;
import com.weldator.baseproject.activity.BaseActivity;

import filebrowser.FileListAdapter;
import filebrowser.FileItem;
import filebrowser.FileManagerViewModel;
import filebrowser.FileManagerObserver;
import filebrowser.FileManagerClickListener;

import Y2.FileManagerBinding;

import androidx.viewbinding.ViewBinding;

import c3.AppPreferences;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseActivity<FileManagerBinding> {

    /**
     * Compared with the launch intent's action in initView; only an exact match turns on
     * multiChoose.
     */
    public static final String MULTI_CHOOSE = "multi choose";
    public static final int DEFAULT_MODE = 0;
    /**
     * This same list instance is handed to FileListAdapter in initData, so the activity and the
     * adapter share one selection.
     */
    public final ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * All three start false; multiChoose and openFileMode are set only from the intent action,
     * hiddenVisible only by setHiddenIcon.
     */
    public boolean multiChoose, openFileMode, hiddenVisible;
    public FileManagerViewModel viewModel;
    public FileListAdapter adapter;
    /**
     * Found in menuToolbar under R.id.action_select_all during initView, and null until then.
     */
    public ActionMenuItemView hideMenuItem;

    /**
     * Stores the flag and swaps the icon: true shows ic_baseline_visibility_24, false the
     * visibility_off drawable. Needs hideMenuItem, so calling it before initView throws
     * NullPointerException.
     */
    public final void setHiddenIcon(boolean boo) {
        hiddenVisible = boo;
        hideMenuItem.setIcon(getResources().getDrawable(boo ? R.drawable.ic_baseline_visibility_24 : R.drawable.ic_baseline_visibility_off_24));
    }

    public final void setToolbarTitle(String title) {
        // Null or empty titles are ignored, so the toolbar keeps whatever it showed before.
        if (!TextUtils.isEmpty(title)) {
            binding.toolbar.setTitle(title);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ViewBinding viewBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_file_manager, null, false);
        // id is moved to each view just before its check, so when g.m gives null the exception
        // below names that view; for example a null for the RecyclerView leaves id at
        // R.id.rcv_all_files.
        int id = R.id.btn_done;
        AppCompatButton button = (AppCompatButton) com.bumptech.glide.g.m(view, R.id.btn_done);
        if (button != null) {
            id = R.id.ll_selection_bar;
            // The selection bar only has to be present; it is not kept in the binding.
            if ((RelativeLayout) com.bumptech.glide.g.m(view, R.id.ll_selection_bar) != null) {
                id = R.id.rcv_all_files;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.g.m(view, R.id.rcv_all_files);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) com.bumptech.glide.g.m(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.toolbar_menu;
                        Toolbar menuToolbar = (Toolbar) com.bumptech.glide.g.m(view, R.id.toolbar_menu);
                        if (menuToolbar != null) {
                            // The root is cast to LinearLayout, so the layout's top element must
                            // be one.
                            return new FileManagerBinding((LinearLayout) view, button, recyclerView, toolbar,
                                    menuToolbar);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five checks failed; getResourceName turns the ID into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListener() {
        // Each control gets its own FileManagerClickListener, told apart by the integers 0 to 3.
        // hideMenuItem must already be set by initView, or this line throws.
        hideMenuItem.setOnClickListener(new FileManagerClickListener(this,0));
        binding.button.setOnClickListener(new FileManagerClickListener(this,1));
        binding.menuToolbar.setNavigationOnClickListener(new FileManagerClickListener(this,2));
        binding.toolbar.setNavigationOnClickListener(new FileManagerClickListener(this,3));
    }

    @Override
    public final void initView() {
        // A null intent or empty action leaves both mode flags false, and so does any action other
        // than the two recognised strings.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())) {
            multiChoose = getIntent().getAction().equals(MULTI_CHOOSE);
            openFileMode = getIntent().getAction().equals("open file");
        }

        setSupportActionBar(binding.toolbar);
        // ViewModelProvider scopes the ViewModel to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = new ViewModelProvider(this).get(FileManagerViewModel.class);
        // Observers are registered with this activity as lifecycle owner before initData posts the
        // first path.
        viewModel.path.observe(this, new FileManagerObserver(this,0));
        viewModel.files.observe(this, new FileManagerObserver(this, 1));
        viewModel.selectionMode.observe(this, new FileManagerObserver(this, 2));

        binding.menuToolbar.inflateMenu(R.menu.menu_select_all);
        // Browsing starts at the storage root, so the title starts as the internal storage label.
        setToolbarTitle(getResources().getString(R.string.internal_storage));

        // Runs after inflateMenu, so the menu_select_all items have already been added to
        // menuToolbar.
        hideMenuItem = binding.menuToolbar.findViewById(R.id.action_select_all);
        // initData runs only after the ViewModel and observers exist, because it posts to
        // viewModel.path.
        initData();
    }

    @Override
    public final void onBackPressed() {
        List<FileItem> files = viewModel.files.getValue();
        // Unboxed straight to boolean, so selectionMode must already hold a value when back is
        // pressed.
        boolean selectionMode = viewModel.selectionMode.getValue();
        // The first back press leaves selection mode without changing folders; a later press
        // navigates.
        if (selectionMode) {
            viewModel.selectionMode.postValue(false);
        } else {
            // Navigate up when the first entry links to the parent folder
            if (files != null && files.size() != 0) {
                FileItem file = files.get(0);
                if (file.parent) {
                    // postValue hands the new path over later on the main thread, while the title
                    // below is set at once.
                    viewModel.path.postValue(file.path);
                    String title = file.name;
                    // A parent entry named "0" shows the internal storage label instead, so
                    // stepping up to a folder named 0 displays that string.
                    if ("0".equals(title)) {
                        title = getString(R.string.internal_storage);
                    }
                    setToolbarTitle(title);
                    return;
                }
            }
            // With an empty list, or no parent entry at the top, the superclass back handling
            // runs.
            super.onBackPressed();
        }
    }

    @Override
    public final void initData() {
        // Starts with an empty list; selectedFiles is passed as the same instance.
        adapter = new FileListAdapter(new ArrayList<>(), selectedFiles, new FileManagerItemListener(this));
        binding.recyclerView.setAdapter(adapter);
        // Browsing begins at the absolute path of the external storage root.
        viewModel.path.postValue(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_manager_menu, menu);
        // The stored flag defaults to false, and the label names the action that would flip it, so
        // true gives stop_showing_hidden_files.
        boolean show = AppPreferences.preferences.getBoolean("is show file hidden", false);
        MenuItem item = menu.findItem(R.id.action_show_hidden);
        item.setTitle(getString(show ? R.string.stop_showing_hidden_files : R.string.show_hidden_files));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_show_hidden) {
            boolean showHiddenFiles = AppPreferences.preferences.getBoolean("is show file hidden", false);
            // Reads the old value, stores its negation and sets the label for the new state. This
            // matches what onCreateOptionsMenu shows: true gives R.string.stop_showing_hidden_files.
            item.setTitle(getString(showHiddenFiles ? R.string.show_hidden_files : R.string.stop_showing_hidden_files));
            AppPreferences.preferences.edit().putBoolean("is show file hidden", !showHiddenFiles).apply();
            // Reloads the current folder so the changed setting takes effect without navigating.
            viewModel.loadFiles(viewModel.path.getValue());
            return true;
        } else if (id == R.id.action_home) {
            // Home returns to the storage root and resets the title, then falls through to the
            // superclass instead of returning true.
            viewModel.path.postValue(Environment.getExternalStorageDirectory().getAbsolutePath());
            setToolbarTitle(getString(R.string.internal_storage));
        }

        // Items not handled above, and the home item, return the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
