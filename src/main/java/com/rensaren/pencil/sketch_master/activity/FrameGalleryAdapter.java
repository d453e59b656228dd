/*
 * Gallery adapter whose items are simply their positions. getView draws each item as a padded,
 * stretched thumbnail sized by DrawStech, on the theme's gallery item background.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rensaren.pencil.sketch_master.Styleable;

/**
 * Adapter for the frame gallery: one thumbnail per entry of DrawStech.overlayIcons.
 */
public class FrameGalleryAdapter extends BaseAdapter {
    private Context context;
    int itemBackground;

    public FrameGalleryAdapter(Context context) {
        this.context = context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Styleable.Gallery1);
        // Index 0 matches the only attribute in Styleable.Gallery1, and 1 is returned when the
        // theme does not set it. recycle must follow, because TypedArrays are pooled.
        this.itemBackground = obtainStyledAttributes.getResourceId(0, 1);
        obtainStyledAttributes.recycle();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return DrawStech.overlayIcons.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return (long) i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new ImageView is made on each call; the view passed in for reuse is not used.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(DrawStech.overlayIcons[i]);
        imageView.setLayoutParams(new Gallery.LayoutParams(DrawStech.thumbWidth, DrawStech.thumbHeight));
        imageView.setBackgroundResource(this.itemBackground);
        imageView.setPadding(10, 10, 10, 10);
        // FIT_XY stretches the icon to the thumbnail size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
