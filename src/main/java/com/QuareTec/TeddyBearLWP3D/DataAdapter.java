/*
 * Each row is bound straight from Utils.images by position, and getItemCount reads the same list,
 * so the adapter always mirrors that shared list. Ad rows are cleared and left unclickable.
 * Picture rows get a downsampled thumbnail, decoded from assets or the image folder at every bind,
 * and a click handler that moves the selection to that row.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.QuareTec.TeddyBearLWP3D.Model.AdsModel;
import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The chooser's rows over Utils.images: a thumbnail and name per picture, a plain "Ad" row per
 * AdsModel. A tap marks that picture as the only chosen one; Utils.saveSelection stores it.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.Holder> {
    private Context context;

    static class Holder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public DataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.data_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Holders are recycled, so each branch below sets every view it touches, or a row could
        // keep another row's tick, tint or listener.
        final ImageModel model = Utils.images.get(position);
        if (model instanceof AdsModel) {
            holder.thumb.setImageDrawable(null);
            holder.name.setText("Ad");
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // A null listener leaves ad rows unclickable, so they never become the selection.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // A picture that cannot be read gives null here, which leaves the thumbnail empty rather
        // than failing the bind.
        holder.thumb.setImageBitmap(decode(model.getFileName()));
        // The chosen picture shows a tick and a tinted row.
        holder.name.setText(model.isSelected() ? model.getFileName() + " \u2713" : model.getFileName());
        holder.itemView.setBackgroundColor(model.isSelected() ? 0x6633B5E5 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every model, ads included, is reset, so only the tapped one stays selected.
                for (ImageModel m : Utils.images) {
                    m.setSelected(m == model);
                }
                // The whole list is rebound so the previously chosen row loses its tick and tint.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return Utils.images.size();
    }

    /** The picture sampled down to about 320 px wide; null when it cannot be read. */
    private Bitmap decode(String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // This first pass fills only outWidth and outHeight, with no bitmap allocated.
            options.inJustDecodeBounds = true;
            open(name, options);
            options.inSampleSize = 1;
            // The sample size doubles while the halved width would still be at least 320: 1500 px
            // gives 2 (750), then 4 (375), then stops at 187, so the thumbnail is about 375 wide;
            // widths under 640 keep 1.
            while (options.outWidth / (options.inSampleSize * 2) >= 320) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return open(name, options);
        } catch (IOException e) {
            Utils.log("thumbnail " + name + " not read: " + e);
            return null;
        }
    }

    // p1..p5 are bundled in assets, other pictures are downloaded files.
    private Bitmap open(String name, BitmapFactory.Options options) throws IOException {
        // matches needs the whole name, so only exactly p1 to p5 come from assets; a name like p12
        // is read from the folder.
        InputStream in = name.matches("p[1-5]") ? context.getAssets().open(name + ".png")
                : new FileInputStream(Utils.imageFolder + name);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
