/*
 * Supplies the views for a gallery of fifteen effect items, each pairing a text label with a
 * thumbnail. The count comes from thumbnailIds, and labels is read at the same position, so the
 * two arrays must stay the same length. Each newly inflated cell shows a scaled copy of whatever
 * DrawStech.blendScreen returns, sized to DrawStech's thumbWidth and thumbHeight.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensaren.pencil.sketch_master.R;

public class EffectGalleryAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares it; it holds the position of the latest getView
     * call, and a gallery calls getView for many positions, not only the selected one.
     */
    public static int lastDrawnPosition;
    private Context context;
    int itemBackground;
    String[] labels = {"crayon", "charcoal", "naturalism", "Pencil", "Charcoal", "Focus", "Grunge", "Leather", "crayon2", "Omni", "Venetian ", "Lomoart", "old Sketch", "colour", "pen-and-ink"};
    private Integer[] thumbnailIds = {R.drawable.skn0, R.drawable.skn1, R.drawable.skn2, R.drawable.skn3, R.drawable.skn4, R.drawable.skn5, R.drawable.skn6, R.drawable.skn7, R.drawable.skn8, R.drawable.skn9, R.drawable.skn10, R.drawable.skn11, R.drawable.skn12, R.drawable.skn13, R.drawable.skn14};

    public EffectGalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.thumbnailIds.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        lastDrawnPosition = position;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is returned unchanged, so its label and thumbnail are not updated to
        // this position.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.effitem, null);
            TextView textView = (TextView) view.findViewById(R.id.item_name);
            textView.setTextSize(10.0f);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setBackgroundResource(this.itemBackground);
            textView.setText(this.labels[position]);
            // The 10-pixel padding on each side leaves a frame of the background visible around
            // the thumbnail that FIT_XY stretches to fill the rest.
            imageView.setPadding(10, 10, 10, 10);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // When blendScreen yields null, the image view keeps only its background and padding.
            Bitmap blended = DrawStech.blendScreen();
            if (blended != null) {
                // Filtering is on for smoother downscaling, and a new scaled bitmap is created for
                // every inflated cell.
                Bitmap thumbnail = Bitmap.createScaledBitmap(blended, DrawStech.thumbWidth, DrawStech.thumbHeight, true);
                imageView.setImageBitmap(thumbnail);
            }
        }
        return view;
    }
}
