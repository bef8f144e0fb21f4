/*
 * Displays leaderboard entries: each row shows rank, name, points and a profile image loaded with
 * Picasso, and every tenth row also shows a banner ad. It implements Filterable by handing out one
 * cached FilterRewards built over filterList, while binding and the item count read rewardsList.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class AdapterRewards extends RecyclerView.Adapter<AdapterRewards.HolderRewards> implements Filterable {

    private Context context;
    /**
     * Both start as the same list object; binding and counting read rewardsList, and the filter is
     * handed filterList.
     */
    public ArrayList<RewardsModel> rewardsList, filterList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private FilterRewards filter;

    public AdapterRewards(Context context, ArrayList<RewardsModel> rewardsList) {
        this.context = context;
        this.rewardsList = rewardsList;
        this.filterList = rewardsList;
    }

    @NonNull
    @Override
    public AdapterRewards.HolderRewards onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rewards_list, parent, false);
        return new HolderRewards(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRewards.HolderRewards holder, int position) {
        RewardsModel model = rewardsList.get(position);

        // Hidden first and then set per row below, so a recycled holder starts from a known state.
        holder.bannerAd.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Positions are zero-based, so ads appear at positions 9, 19 and 29, which are the 10th,
        // 20th and 30th rows; a new ad request is loaded on each such bind.
        if ((position + 1) % 10 == 0) {
            holder.bannerAd.setVisibility(View.VISIBLE);
            holder.bannerAd.resume();
            holder.bannerAd.loadAd(adRequest);

        } else {
            // Holders are recycled, so a holder that once showed an ad can be rebound to another
            // row. Its ad is paused and hidden here so it does not carry over, and can load again
            // when the holder is rebound to an ad row.
            holder.bannerAd.pause();
            holder.bannerAd.setVisibility(View.GONE);

        }

        Calendar calendar = Calendar.getInstance();
        // The timestamp must be epoch milliseconds as decimal digits, or parseLong throws
        // NumberFormatException; the result is read in the device time zone.
        calendar.setTimeInMillis(Long.parseLong(model.getTimestamp()));
        String date = DateFormat.format("dd/MM/yyyy", calendar).toString();
        String time = DateFormat.format("hh:mm aa", calendar).toString();

        holder.nameTv.setText(model.getName());
        // The empty-string concatenation keeps setText on its text overload instead of the
        // resource-id one.
        holder.pointsTv.setText("" + model.getPoints());
        holder.rankTv.setText("" + model.getRank());

        try {
            // If starting the load throws, the catch sets the placeholder drawable directly.
            Picasso.with(context).load(model.getProfileImage()).placeholder(R.drawable.profile_iv).into(holder.profileIv);
        }catch (Exception e){
            holder.profileIv.setImageResource(R.drawable.profile_iv);
        }

    }

    @Override
    public int getItemCount() {
        return rewardsList.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FilterRewards(this, filterList);
        }
        return filter;
    }

    class HolderRewards extends RecyclerView.ViewHolder {

        private TextView rankTv, nameTv, pointsTv;
        private ImageView profileIv;

        private AdView bannerAd;

        public HolderRewards(@NonNull View itemView) {
            super(itemView);

            profileIv = itemView.findViewById(R.id.profileIv);
            rankTv = itemView.findViewById(R.id.rankTv);
            nameTv = itemView.findViewById(R.id.nameTv);
            pointsTv = itemView.findViewById(R.id.pointsTv);

            bannerAd = itemView.findViewById(R.id.all_reload_banner_ad);
        }
    }
}
