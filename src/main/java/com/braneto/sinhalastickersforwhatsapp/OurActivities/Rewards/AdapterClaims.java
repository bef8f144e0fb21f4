/*
 * Shows a list of ModelClaims, one row per entry with points, LKR amount, time and date, using
 * holders that cache the four text views.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;

import java.util.ArrayList;

public class AdapterClaims extends RecyclerView.Adapter<AdapterClaims.MyHolder> {
    private Context context;
    /**
     * Held by reference; changes made elsewhere appear only after the adapter is notified.
     */
    ArrayList<ModelClaims> claimData;

    public AdapterClaims(Context context, ArrayList<ModelClaims> claimData) {
        this.context = context;
        this.claimData = claimData;
    }

    @NonNull
    @Override
    public AdapterClaims.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_claim, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterClaims.MyHolder holder, int position) {
        ModelClaims model = claimData.get(position);

        // Concatenating with an empty string makes setText receive text whatever the getters
        // return, never the int overload that treats its argument as a string resource id.
        holder.pointsTv.setText(""+model.getPoints());
        holder.lkrTv.setText(""+model.getLkr());
        holder.timeTv.setText(""+model.getTime());
        holder.dateTv.setText(""+model.getDate());


    }

    @Override
    public int getItemCount() {
        return claimData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView pointsTv, lkrTv, timeTv, dateTv;

        /**
         * The four IDs are looked up once per holder in row_claim.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            pointsTv = itemView.findViewById(R.id.pointsTv);
            lkrTv = itemView.findViewById(R.id.lkrTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            dateTv = itemView.findViewById(R.id.dateTv);
        }
    }
}
