/*
 * Builds the screen in one pass from a StickerPack parcel. The header views take the pack's name,
 * publisher and tray image, and a four-column grid lists its stickers through the inner
 * StickersAdapter, which loads each thumbnail with Picasso. The images arrive asynchronously,
 * after onCreate has returned.
 */
package com.braneto.sinhalastickersforwhatsapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.Sticker;
import com.braneto.sinhalastickersforwhatsapp.StickerPack;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the pack given in the "stickerpack" extra: its name, publisher, tray image and stickers.
 */
public class StickerDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);

        // The caller must put the pack under "stickerpack"; without it this is null and the
        // getName call below throws NullPointerException.
        StickerPack stickerPack = getIntent().getParcelableExtra("stickerpack");

        TextView nameTv = findViewById(R.id.stickerPackNameTv);
        TextView publisherTv = findViewById(R.id.stickerPackPublisherTv);
        ImageView trayIv = findViewById(R.id.stickerPackTrayIv);
        RecyclerView stickersRv = findViewById(R.id.stickersRv);

        nameTv.setText(stickerPack.getName());
        publisherTv.setText(stickerPack.getPublisher());
        Picasso.with(this).load(stickerPack.getTrayImageUrl()).into(trayIv);

        // Four columns, so 10 stickers fill rows of 4, 4 and 2.
        stickersRv.setLayoutManager(new GridLayoutManager(this, 4));
        stickersRv.setAdapter(new StickersAdapter(stickerPack.getStickers()));
    }

    /**
     * An inner class rather than a static one, so it can use StickerDetailsActivity.this as the
     * context for inflating and for Picasso.
     */
    class StickersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Sticker> stickers;

        StickersAdapter(List<Sticker> stickers) {
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of the row layout must be an ImageView, since onBindViewHolder casts
            // itemView to one.
            View view = LayoutInflater.from(StickerDetailsActivity.this).inflate(R.layout.row_sticker_image, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads the thumbnail URL, not the full image; Picasso cancels any earlier load into
            // the same ImageView, so a recycled row shows its new sticker.
            Picasso.with(StickerDetailsActivity.this).load(stickers.get(position).getImageFileThum()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
