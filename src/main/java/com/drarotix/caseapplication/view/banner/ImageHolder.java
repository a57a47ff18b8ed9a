/*
 * RecyclerView view holder whose item view is the ImageView itself, kept in a public field for
 * binding.
 */
package com.drarotix.caseapplication.view.banner;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull ImageView view) {
        super(view);
        imageView = view;
    }
}
