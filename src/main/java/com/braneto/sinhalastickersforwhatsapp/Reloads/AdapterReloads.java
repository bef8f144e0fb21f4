/*
 * Binds a list of reload records into RecyclerView rows showing amount, phone, formatted time and
 * a status icon. onCreateViewHolder inflates row_reloads, MyHolder caches the row's views, and
 * onBindViewHolder fills them and wires a support button that opens ContactUsReloadActivity with
 * the row's details as extras. The list is kept by reference, so getItemCount follows its current
 * size.
 */
package com.braneto.sinhalastickersforwhatsapp.Reloads;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.SupportTickets.ContactUsReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AdapterReloads extends RecyclerView.Adapter<AdapterReloads.MyHolder> {

    Context context;
    String myUid;
    List<ModelReloads>  reloadsList;
    FirebaseAuth firebaseAuth;

    public AdapterReloads(Context context, List<ModelReloads> reloadsList){
        this.context=context;
        this.reloadsList=reloadsList;
        // Needs a signed-in user, since getCurrentUser() returns null otherwise and getUid() would
        // fail.
        myUid= FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_reloads,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // An amount of 250 shows as "Rs.250.00".
        String amountText="Rs."+ reloadsList.get(position).getAmount()+".00";
        String phone=reloadsList.get(position).getPhone();
        String time=reloadsList.get(position).getTime();
        String status=reloadsList.get(position).getStatus();
        String id=reloadsList.get(position).getId();


        Calendar cal=Calendar.getInstance(Locale.getDefault());
        // The time string must hold epoch milliseconds, or parseLong throws NumberFormatException.
        cal.setTimeInMillis(Long.parseLong(time));
        // Produces a day/month/year line, then a 12-hour time with an AM/PM marker.
        String pTime= DateFormat.format("dd/MM/yyyy \n hh:mm aa",cal).toString();



        // Only the exact text "Reload Submitted" gets the check icon; any other status, even with
        // different case, gets the cross.
        if (status.equals("Reload Submitted")){
            holder.status.setImageResource(R.drawable.ic_check);
        }
        else {
            holder.status.setImageResource(R.drawable.ic_wrong);
        }

        holder.amount.setText(amountText);
        holder.no.setText(phone);
        holder.time.setText(pTime);






        //Item Click //
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //Support Click
        holder.support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ContactUsReloadActivity.class);
                // Built from this row's bound values, so the support screen receives the details
                // of the tapped reload.
                String details ="( "+"phone: "+phone+ "  "+ "Time: "+pTime+"  "+ "Amount: "+amountText+" )\n";
                String statusLine ="( "+"Status:"+status+" )"+"\n";

                intent.putExtra("details", details);
                intent.putExtra("status", statusLine);
                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return reloadsList.size();
    }



    /**
     * Looks up each row's views once at creation so rebinding reuses them.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        ImageView status, support;
        TextView amount, no, time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            amount=itemView.findViewById(R.id.amountTextView);
            no=itemView.findViewById(R.id.noTv);
            time=itemView.findViewById(R.id.timeTv);
            status=itemView.findViewById(R.id.status);
            support=itemView.findViewById(R.id.support);

        }
    }


}
