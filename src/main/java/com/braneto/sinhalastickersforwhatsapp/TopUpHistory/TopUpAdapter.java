/*
 * Turns TopUpModel entries into RecyclerView rows built from row_top_up_history. MyHolder looks up
 * the four TextViews once per row view, and onBindViewHolder refills them on every bind, including
 * when a recycled row is reused for another position.
 */
package com.braneto.sinhalastickersforwhatsapp.TopUpHistory;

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
 * Shows one top-up per row: its amount, payment number, payment answer and time.
 */
public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.MyHolder> {

    Context context;
    List<TopUpModel> topUpList;

    public TopUpAdapter(Context context, List<TopUpModel> topUpList) {
        this.context = context;
        this.topUpList = topUpList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_top_up_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        TopUpModel current = topUpList.get(position);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Parsed as decimal epoch milliseconds, whether the value came through setTimestamp or
        // through Firebase's setTime; null or other text throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(current.getTimestamp()));
        // Formats in the default time zone, e.g. "05/03/2021", then a space, a tab and a space,
        // then "09:07 PM".
        String convertTime = DateFormat.format("dd/MM/yyyy \t hh:mm aa", calendar).toString();

        // getAmount is already text because setAmount stores "" + value: 150 gives "Amount: 150
        // LKR", "150.0" gives "Amount: 150.0 LKR", and an unset amount gives "Amount: null LKR".
        holder.amount.setText("Amount: " + current.getAmount() + " LKR");
        holder.paymentNo.setText("Payment No: " + current.getPaymentNo());
        // The payment response is shown verbatim, with no mapping to a fixed status word.
        holder.response.setText("Status: " + current.getResponse());
        holder.time.setText("Time: " + convertTime);
    }

    @Override
    public int getItemCount() {
        return topUpList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView amount, paymentNo, response, time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.topUpAmountTv);
            paymentNo = itemView.findViewById(R.id.topUpPaymentNoTv);
            response = itemView.findViewById(R.id.topUpResponseTv);
            time = itemView.findViewById(R.id.topUpTimeTv);
        }
    }
}
