package com.cloud.filecloudmanager.listener;

import android.view.View;

/** A tap on a row's "more" button: the row's item, the button, and the row's position. */
public interface ItemOptionListener {
    void onItemOptionSelectListener(Object item, View view, int position);
}
