package com.bridatra.chat.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root view of a screen whose views are looked up by id.
 */
public class ScreenBinding implements ViewBinding {
    public final View root;

    public ScreenBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public <T extends View> T view(int id) {
        return root.findViewById(id);
    }
}
