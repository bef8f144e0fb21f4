/*
 * Fills row_subscriber rows from SubscribersModel entries by reading its public fields first_name,
 * last_name, city and created_at directly. MyHolder caches the three TextViews per row view, so
 * onBindViewHolder only copies text into them.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one reload winner per row: the name, the city and when the entry was made.
 */
public class SubscribersAdapter extends RecyclerView.Adapter<SubscribersAdapter.MyHolder> {

    private Context context;
    private List<SubscribersModel> data;

    public SubscribersAdapter(Context context, List<SubscribersModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subscriber, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        SubscribersModel current = data.get(position);
        // String concatenation turns a missing part into "null", so a set first name with a null
        // last name shows the first name followed by " null".
        holder.name.setText(current.first_name + " " + current.last_name);
        holder.city.setText(current.city);
        // created_at is shown exactly as received, with no date formatting, unlike the timestamp
        // columns of the other history adapters.
        holder.date.setText(current.created_at);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name, city, date;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.winnerNameTv);
            city = itemView.findViewById(R.id.winnerCityTv);
            date = itemView.findViewById(R.id.winnerDateTv);
        }
    }
}
