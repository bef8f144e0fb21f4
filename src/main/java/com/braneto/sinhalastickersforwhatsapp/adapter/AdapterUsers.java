/*
 * Fills row_users rows from ModelUsers records. MyHolder caches the name, email and balance
 * TextViews per row view, and onBindViewHolder copies the record at each position into them. The
 * list is the caller's reference, read on every bind and every count.
 */
package com.braneto.sinhalastickersforwhatsapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.model.ModelUsers;

import java.util.List;

/**
 * One row per Amount record: name, email and balance.
 */
public class AdapterUsers extends RecyclerView.Adapter<AdapterUsers.MyHolder> {

    Context context;
    List<ModelUsers> usersList;

    public AdapterUsers(Context context, List<ModelUsers> usersList) {
        this.context = context;
        this.usersList = usersList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_users, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ModelUsers user = usersList.get(position);
        holder.name.setText(user.getName());
        holder.email.setText(user.getEmail());
        // balance is an Object that may hold text or a number, so "" + turns whatever is stored
        // into text: 250.5 gives "250.5", 0 gives "0", and null gives "null".
        holder.balance.setText("" + user.getBalance());
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView name, email, balance;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.userNameTv);
            email = itemView.findViewById(R.id.userEmailTv);
            balance = itemView.findViewById(R.id.userBalanceTv);
        }
    }
}
