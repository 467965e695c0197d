/*
 * Holds one page of a paged screen: the Fragment to show, its title and an icon resource id, all
 * replaceable through setters. The two-argument constructor leaves resIconId at 0, the value
 * Android uses for no resource, so a caller must treat 0 as no icon.
 */
package com.weldator.baseproject.adapter.model;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
public class PageModel {
    private Fragment fragment;
    private int resIconId;
    private String title;

    public PageModel(Fragment fragment, String title) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public int getResIconId() {
        return this.resIconId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PageModel(Fragment fragment, String title, int resIconId) {
        this.title = title;
        this.fragment = fragment;
        this.resIconId = resIconId;
    }
}
