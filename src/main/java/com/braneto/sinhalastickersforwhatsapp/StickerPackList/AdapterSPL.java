/*
 * Turns a list of StickerPackLModel entries into RecyclerView rows. onCreateViewHolder inflates
 * row_sticker_pack_history, MyHolder looks up the three TextViews once per row view, and
 * onBindViewHolder refills them each time a row is shown or reused. The adapter keeps the caller's
 * own list reference, so the caller edits that list and notifies the adapter.
 */
package com.braneto.sinhalastickersforwhatsapp.StickerPackList;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows one bought sticker pack per row: its name, price and purchase time.
 */
public class AdapterSPL extends RecyclerView.Adapter<AdapterSPL.MyHolder> {

    Context context;
    List<StickerPackLModel> stickerPackList;

    public AdapterSPL(Context context, List<StickerPackLModel> stickerPackList) {
        this.context = context;
        this.stickerPackList = stickerPackList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_sticker_pack_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        StickerPackLModel current = stickerPackList.get(position);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The timestamp must be a decimal epoch-millisecond string; null or any other text makes
        // Long.parseLong throw NumberFormatException during binding.
        calendar.setTimeInMillis(Long.parseLong(current.getTimestamp()));
        // Formats in the default time zone as day/month/year, then a space, a tab and a space,
        // then a 12-hour clock with the locale's AM/PM marker, e.g. "05/03/2021" followed by
        // "09:07 PM".
        String convertTime = DateFormat.format("dd/MM/yyyy \t hh:mm aa", calendar).toString();

        holder.name.setText("Pack: " + current.getName());
        // amount is an int, so 150 prints as "Amount: 150 LKR".
        holder.amount.setText("Amount: " + current.getAmount() + " LKR");
        holder.time.setText("Time: " + convertTime);
    }

    @Override
    public int getItemCount() {
        return stickerPackList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name, amount, time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.packNameTv);
            amount = itemView.findViewById(R.id.packAmountTv);
            time = itemView.findViewById(R.id.packTimeTv);
        }
    }
}
