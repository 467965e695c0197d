package com.cloud.filecloudmanager.activity.fileManager;

import filebrowser.FileManagerItemListener;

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

    public static final String MULTI_CHOOSE = "multi choose";
    public static final int DEFAULT_MODE = 0;
    public final ArrayList<String> selectedFiles = new ArrayList<>();
    public boolean multiChoose, openFileMode, hiddenVisible;
    public FileManagerViewModel viewModel;
    public FileListAdapter adapter;
    public ActionMenuItemView hideMenuItem;

    public final void setHiddenIcon(boolean boo) {
        hiddenVisible = boo;
        // hideMenuItem is only assigned in initView, so calling this earlier throws
        // NullPointerException.
        hideMenuItem.setIcon(getResources().getDrawable(boo ? 2131231303 : 2131231304));
    }

    public final void setToolbarTitle(String title) {
        // A null or empty title leaves the current toolbar title unchanged.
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
        // Inflated without a parent. id always holds the last view looked up, so the exception
        // names the first one that is missing.
        View view = LayoutInflater.from(this).inflate(2131558435, null, false);
        int id = 2131361973;
        AppCompatButton button = (AppCompatButton) com.bumptech.glide.g.m(view, 2131361973);
        if (button != null) {
            id = 2131362433;
            // This RelativeLayout is only checked for presence and is not passed to the binding.
            if ((RelativeLayout) com.bumptech.glide.g.m(view, 2131362433) != null) {
                id = 2131362672;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.g.m(view, 2131362672);
                if (recyclerView != null) {
                    id = 2131362863;
                    Toolbar toolbar = (Toolbar) com.bumptech.glide.g.m(view, 2131362863);
                    if (toolbar != null) {
                        id = 2131362864;
                        Toolbar menuToolbar = (Toolbar) com.bumptech.glide.g.m(view, 2131362864);
                        if (menuToolbar != null) {
                            return new FileManagerBinding((LinearLayout) view, button, recyclerView, toolbar,
                                    menuToolbar);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListener() {
        hideMenuItem.setOnClickListener(new FileManagerClickListener(this,0));
        binding.button.setOnClickListener(new FileManagerClickListener(this,1));
        binding.menuToolbar.setNavigationOnClickListener(new FileManagerClickListener(this,2));
        binding.toolbar.setNavigationOnClickListener(new FileManagerClickListener(this,3));
    }

    @Override
    public final void initView() {
        // The action must match exactly. Any other action, or a missing one, leaves both flags
        // false.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())) {
            multiChoose = getIntent().getAction().equals(MULTI_CHOOSE);
            openFileMode = getIntent().getAction().equals("open file");
        }

        setSupportActionBar(binding.toolbar);
        viewModel = new ViewModelProvider(this).get(FileManagerViewModel.class);
        // Observers are registered before initData sets the starting path.
        viewModel.path.observe(this, new FileManagerObserver(this,0));
        viewModel.files.observe(this, new FileManagerObserver(this, 1));
        viewModel.selectionMode.observe(this, new FileManagerObserver(this, 2));

        binding.menuToolbar.inflateMenu(2131689477);
        setToolbarTitle(getResources().getString(2131952001));

        // The view only exists after inflateMenu above. initListener dereferences it, so this
        // lookup must stay before initData and the listener setup.
        hideMenuItem = binding.menuToolbar.findViewById(2131361880);
        initData();
    }

    @Override
    public final void onBackPressed() {
        List<FileItem> files = viewModel.files.getValue();
        boolean selectionMode = viewModel.selectionMode.getValue();
        // While in selection mode, back only leaves selection mode and never navigates.
        if (selectionMode) {
            viewModel.selectionMode.postValue(false);
        } else {
            // Navigate up when the first entry links to the parent folder
            if (files != null && files.size() != 0) {
                FileItem file = files.get(0);
                if (file.parent) {
                    viewModel.path.postValue(file.path);
                    String title = file.name;
                    // An entry named "0" is shown with the fixed root title instead of its own
                    // name.
                    if ("0".equals(title)) {
                        title = getString(2131952001);
                    }
                    setToolbarTitle(title);
                    return;
                }
            }
            // Reached when the list is null or empty, or when the first entry is not a parent
            // link.
            super.onBackPressed();
        }
    }

    @Override
    public final void initData() {
        adapter = new FileListAdapter(new ArrayList<>(), selectedFiles, new FileManagerItemListener(this));
        binding.recyclerView.setAdapter(adapter);
        // Browsing always starts at the external storage root.
        viewModel.path.postValue(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689472, menu);
        // The menu label follows the stored hidden-files preference, which defaults to false when
        // unset.
        boolean show = AppPreferences.preferences.getBoolean("is show file hidden", false);
        MenuItem item = menu.findItem(2131361881);
        item.setTitle(getString(show ? 2131952351 : 2131952337));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 2131361881) {
            boolean showHiddenFiles = AppPreferences.preferences.getBoolean("is show file hidden", false);
            // Reads the old value, stores its negation and sets the label for the new state. This
            // matches what onCreateOptionsMenu shows: true gives 2131952351.
            item.setTitle(getString(showHiddenFiles ? 2131952337 : 2131952351));
            AppPreferences.preferences.edit().putBoolean("is show file hidden", !showHiddenFiles).apply();
            // Reloads the current path so the listing reflects the new hidden-files setting.
            viewModel.loadFiles(viewModel.path.getValue());
            return true;
        } else if (id == 2131361873) {
            // This branch does not return, so the result comes from the base class.
            viewModel.path.postValue(Environment.getExternalStorageDirectory().getAbsolutePath());
            setToolbarTitle(getString(2131952001));
        }

        return super.onOptionsItemSelected(item);
    }
}
