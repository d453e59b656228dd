/*
 * Feeds DrawStech's gallery of sketch styles: one item for each entry of the activity's
 * frameIcons, each showing the matching effectNames label above its icon on a themed background.
 */
package com.rensaren.pencil.sketch_master.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensaren.pencil.sketch_master.R;
import com.rensaren.pencil.sketch_master.Styleable;

public class SketchGalleryAdapter extends BaseAdapter {
    final DrawStech activity;
    private Context context;
    int itemBackground;

    public SketchGalleryAdapter(DrawStech drawStech, Context context) {
        this.activity = drawStech;
        this.context = context;
        // Reads the first attribute of the Gallery1 set from the activity's theme, using 1 when it
        // is absent; the TypedArray is recycled right after, as the framework requires.
        TypedArray attributes = drawStech.obtainStyledAttributes(Styleable.Gallery1);
        this.itemBackground = attributes.getResourceId(0, 1);
        attributes.recycle();
    }

    @Override
    public int getCount() {
        return this.activity.frameIcons.length;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are both just the position, which the gallery maps back to
        // frameIcons and effectNames by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is returned as it was, without rebinding its text or image to this
        // position, so it can show another position's content.
        if (view == null) {
            // The static shadeIndex records the most recently inflated position and is then used
            // to pick the icon, so here it equals position.
            DrawStech.shadeIndex = position;
            view = this.activity.getLayoutInflater().inflate(R.layout.sitem, null);
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) view.findViewById(R.id.item_name);
            // effectNames must have at least as many entries as frameIcons, because getCount is
            // taken from frameIcons.
            textView.setText(this.activity.effectNames[position]);
            textView.setTextSize(10.0f);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
            imageView.setImageResource(this.activity.frameIcons[DrawStech.shadeIndex]);
            imageView.setBackgroundResource(this.itemBackground);
            imageView.setPadding(10, 10, 10, 10);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return view;
    }
}
