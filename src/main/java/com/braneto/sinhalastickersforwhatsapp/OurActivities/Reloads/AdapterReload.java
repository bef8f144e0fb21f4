/*
 * Binds a list of ReloadModel entries to reload-history rows showing time, phone, amount and
 * status, and gives each row two actions. The support icon opens ContactUsReloadActivity with the
 * row's details as text extras. The favorite icon asks for confirmation, copies the row's phone
 * and amount into adapter fields, and AddFavorite posts them through the Retrofit APIService under
 * the signed-in Firebase user's uid. The API client and FirebaseAuth instance are set during
 * binding, so the favorite request uses whatever the most recent bind set up. Any server reply
 * other than the duplicate message opens FavoriteActivity.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite.FavoriteActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.SupportTickets.ContactUsReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.config.Config;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterReload extends RecyclerView.Adapter<AdapterReload.MyHolder> {

    /**
     * Used for inflating rows, reading preferences, showing dialogs and toasts and starting
     * activities, so it has to be an Activity context that can host an AlertDialog.
     */
    Context context;

    /**
     * Rows are read from this list by position and getItemCount reports its size, so any change to
     * it needs a notify call before the rows update.
     */
    List<ReloadModel> reloadList;
    Config config;
    /**
     * Built in onBindViewHolder from the stored BASE_URL and read later by AddFavorite.
     */
    private APIService mAPIService;

    SharedPreferences REMOTE_DATA;

    FirebaseAuth firebaseAuth;

    String SHARED_PREFS_PROFILE = "RELOAD_NUMBER";

    String convertTime;

    String reloadPhone;

    // Add to favorite
    String favoritePhone;
    /**
     * With favoritePhone, carries the row confirmed in the dialog into AddFavorite; both are
     * overwritten on each Yes, so only the last confirmed row is sent.
     */
    int favoriteAmount;

    public AdapterReload(Context context, List<ReloadModel> reloadList) {
        this.context = context;
        this.reloadList = reloadList;
    }

    //inflate layout
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row root's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.row_reloads_new, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        //get data
        ReloadModel current = reloadList.get(position);

        config = new Config();

        REMOTE_DATA = context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        // The API client is rebuilt on every bind from the stored BASE_URL, so a changed URL takes
        // effect at the next bound row.
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));

        firebaseAuth = FirebaseAuth.getInstance();


        //format the timestamp
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // getTimestamp must hold epoch milliseconds as decimal digits; any other text makes
        // Long.parseLong throw NumberFormatException while binding.
        calendar.setTimeInMillis((Long.parseLong(current.getTimestamp())));
        // Formatted in the device time zone as day/month/year, a tab, then a 12-hour time with an
        // AM/PM marker; the support listener captures this local value.
        String convertTime = DateFormat.format("dd/MM/yyyy \t hh:mm aa", calendar).toString();


        //set data
        holder.time.setText("Time: " + convertTime);
        holder.no.setText("Phone: " + current.getPhone());
        holder.amount.setText("Amount: " + current.getAmount());
        holder.status.setText("Status: " + current.getStatus());

        //support in row
        holder.support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //send data
                String reloadDetails = "( phone: " + current.getPhone() + "  Time: " + convertTime + "  Amount: " + current.getAmount() + " )\n";
                String reloadStatus = "( Status:" + current.getStatus() + " )\n";

                // Both strings go as extras under the keys details and status.
                Intent intent = new Intent(context, ContactUsReloadActivity.class);
                intent.putExtra("details", reloadDetails);
                intent.putExtra("status", reloadStatus);

                context.startActivity(intent);
            }
        });

        holder.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPhone = current.getPhone();
                // The row's own model is passed on, so the dialog's Yes handler reads this row and
                // not whichever row was bound last.
                alertView(current);
            }
        });
    }

    // Alert dialog
    private void alertView(ReloadModel reloadModel) {
        // No just cancels; Yes copies phone and amount into the adapter fields and only then calls
        // AddFavorite, which reads those fields.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Are you sure this number add to favorite ?")
                .setIcon(R.drawable.ic_baseline_favorite_24)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        favoritePhone = reloadModel.getPhone();
                        favoriteAmount = reloadModel.getAmount();

                        AddFavorite();
                    }
                });
        dialog.show();
    }


    // Add favorite number
    public void AddFavorite() {

        // The progress dialog is shown before the connectivity and sign-in checks. It is dismissed
        // on a response, on a failure, when offline and when no user is signed in.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Updating favorite list");
        progressDialog.show();

        // Checked on each call; with no signed-in user the request is skipped and the dialog
        // closes without any message.
        FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();

        if (isNetWork(context)) {
            if (mUser != null) {

                // Retrofit
                //send data to db
                HashMap<String, String> hashMap = new HashMap<>();
                // The amount is sent as decimal text, so 100 becomes "100".
                hashMap.put("amount", String.valueOf("" + favoriteAmount));
                hashMap.put("number", favoritePhone);

                // The uid comes from the FirebaseAuth instance set in onBindViewHolder; enqueue
                // runs the call off the main thread and delivers the callbacks back on it.
                mAPIService.AddFavorite(firebaseAuth.getUid(), hashMap).enqueue(new retrofit2.Callback<JsonElement>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        // A null body becomes the text "null", which is not a JSON object, so
                        // parsing throws JSONException and the error toast is shown.
                        String json = String.valueOf(response.body());

                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A reply with no response key also throws JSONException here.
                            String aResponse = jsonObject.getString("response");

                            // Exact, case-sensitive match; any other response text, error messages
                            // included, opens FavoriteActivity.
                            if (aResponse.equals("Number already exist!")) {
                                Toasty.success(context, aResponse, Toast.LENGTH_LONG).show();

                            } else {
                                Intent intent = new Intent(context, FavoriteActivity.class);
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            Toasty.error(context, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                        // Reached on network errors and on exceptions raised while building the
                        // request or converting the reply.
                        progressDialog.dismiss();
                        Toasty.error(context, "Connection not stable..", Toast.LENGTH_LONG).show();

                    }
                });
            } else {
                progressDialog.dismiss();
            }
        } else {
            // Offline: no request is made.
            progressDialog.dismiss();
            Toasty.error(context, "Connection not stable..", Toast.LENGTH_LONG).show();

        }
    }


    //isNetWork
    private boolean isNetWork(Context context) {
        // Returns true when Wi-Fi is available and connected. Otherwise && binds tighter than ||,
        // so it returns true when mobile data is connected or when the active network is available
        // and connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        /*this for wifi connection
         * */
        if (wifi != null && wifi.isAvailable() && wifi.isConnected()) {
            return true;
        }

         /* this for mobile or any other active connection
         * */
        else return mobile != null && mobile.isAvailable() && mobile.isConnected() || (connectivityManager.getActiveNetworkInfo() != null
                &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected());
    }


    //getItem Count
    @Override
    public int getItemCount() {
        return reloadList.size();
    }

    //view holder class
    class MyHolder extends RecyclerView.ViewHolder {


        //ui views
        TextView amount, no, time, status;
        ImageView support;
        ImageView favorite;

        /**
         * Looks up the row views once per holder so later binds need no tree search; any ID
         * missing from row_reloads_new leaves its field null.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.amountTv);
            no = itemView.findViewById(R.id.noTv);
            time = itemView.findViewById(R.id.timeTv);
            status = itemView.findViewById(R.id.statusTv);
            support = itemView.findViewById(R.id.support);

            favorite = itemView.findViewById(R.id.favorite);
        }
    }
}
