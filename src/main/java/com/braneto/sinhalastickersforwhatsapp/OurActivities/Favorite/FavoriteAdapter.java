/*
 * Shows a list of saved favorite phone numbers with amounts, and lets the user send a top-up to
 * one of them or remove it from the list through a remote API. Each bind reads the base URL from
 * the "REMOTE_DATA" preferences, builds the API service, and starts two asynchronous balance
 * lookups whose results land in the shared fields ApiBalance and myBal. The reload dialog's button
 * checks the entered amount against both balances before calling ReloadSending. An accepted reload
 * is then recorded with ReloadData and credited with coins through RewardsUpdate and decideCoin,
 * while a rejected one is recorded as failed and a popup offers to reopen the reload screen.
 * Deleting asks for confirmation, calls the API and then starts FavoriteActivity again.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Email.JavaMailAPI;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.MainReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.config.Config;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * All state below is held once for the adapter, not per row: each bind overwrites the dialogs, API
 * service and balance fields, and click handlers read these fields at click time, so they see
 * whatever the latest bind or response left there.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyHolder> {

    Context context;

    List<FavoriteModel> favoriteModelList;
    /**
     * Both dialogs are recreated on every bind; handlers use whichever Dialog instance the most
     * recent bind stored.
     */
    Dialog reloadDialog,PopUp;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private APIService mAPIService;
    /**
     * Id of the favorite the user last confirmed for removal, copied from the row's model just
     * before delete is called.
     */
    int deleteID;
    FirebaseAuth firebaseAuth;
    Config config;
    /**
     * Reload provider balance set by ReloadBalance; it stays 0.0 until that response arrives, so a
     * click before then takes the "try again later" branch for any positive amount.
     */
    double ApiBalance;
    /**
     * The signed-in user's own balance set by Balance; it stays 0 until a response arrives or when
     * no user is signed in.
     */
    int myBal;
    SharedPreferences REMOTE_DATA;

    /**
     * Amount last confirmed in the reload dialog; ReloadData reads costUserInt rather than taking
     * an amount argument, so it must be set before ReloadSending runs.
     */
    int costUserInt;
    String amountUser="";


    /**
     * Keeps the list reference passed in; rows and the item count are read straight from it.
     */
    public FavoriteAdapter(Context context, List<FavoriteModel> favoriteModelList) {
        this.context = context;
        this.favoriteModelList = favoriteModelList;
    }

    @NonNull
    @Override
    public FavoriteAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_favorite,parent,false);
        return new FavoriteAdapter.MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        FavoriteModel favorite = favoriteModelList.get(position);
        // Remote config store: BASE_URL feeds the API service and RELOAD_BTN_DISABLE decides
        // whether the reload dialog may open.
        REMOTE_DATA = context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        PopUp = new Dialog(context);
        holder.numberTv.setText(favorite.getNumber());
        holder.amountTv.setText("Rs."+favorite.getAmount());
        config = new Config();
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
        firebaseAuth = FirebaseAuth.getInstance();
        reloadDialog = new Dialog(context);
        // Both lookups are asynchronous and fire once per bound row, so several responses may
        // arrive and each overwrites the shared balance field it sets.
        ReloadBalance();
        if(FirebaseAuth.getInstance().getCurrentUser()!= null) {
            Balance();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetWork(context)) {

                    // Only a stored true opens the dialog; false or a missing key leads to the
                    // "try again later" toast.
                    if (REMOTE_DATA.getBoolean("RELOAD_BTN_DISABLE", false)) {

                        // Kept in fields so ReloadData and POP_UP can still read the number after
                        // the dialog closes.
                        reloadPhone = favorite.getNumber();
                        reloadAmount = favorite.getAmount()+"";

                        reloadDialog.setCancelable(false);
                        reloadDialog.setContentView(R.layout.favorite_reload);
                        Button verifyBtn = reloadDialog.findViewById(R.id.verifyBtn);
                        EditText amountEt = reloadDialog.findViewById(R.id.amountEt);
                        TextView useTv = reloadDialog.findViewById(R.id.useAnotherTv);
                        TextView pkgTv = reloadDialog.findViewById(R.id.pkg_details);

                        amountEt.setText(reloadAmount);
                        pkgTv.setText(reloadPhone);

                        amountEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                // The verify button shows only for two or more characters, e.g.
                                // "5" hides it and "50" shows it.
                                if (charSequence.length() > 1) {
                                    verifyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    verifyBtn.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                        useTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadDialog.dismiss();
                            }
                        });


                        verifyBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Checks run in this order: provider balance, then the 50-5000
                                // range, then the user's balance. Example with ApiBalance 1000 and
                                // myBal 200: entering 300 passes the first two checks but fails
                                // the last and opens ProfileActivity; entering 40 gets the range
                                // error; entering 1500 fails the provider check, shows the alert
                                // and sends the support email.
                                amountUser = amountEt.getText().toString();
                                costUserInt = Integer.valueOf(amountUser);
                                if (ApiBalance>=costUserInt) {
                                    if (!amountUser.equals("")) {

                                        int realAmt = Integer.parseInt(amountUser);
                                        if (realAmt >= 50 && realAmt <= 5000) {

                                            if (myBal<costUserInt) {

                                                reloadDialog.dismiss();
                                                Toasty.error(context, "Your balance not enough to transaction", Toast.LENGTH_LONG).show();
                                                context.startActivity(new Intent(context, ProfileActivity.class));

                                            } else {

                                                //Reload here
                                                reloadDialog.dismiss();
                                                // The amount is passed as the parsed int turned back
                                                // into text, so input like "0100" is sent as "100".
                                                ReloadSending(reloadPhone, costUserInt + "");

                                            }

                                        } else {
                                            reloadDialog.dismiss();
                                            Toasty.error(context, "Enter Amount 50-5000", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } else {

                                    reloadDialog.dismiss();

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    // Setting Dialog Title
                                    alertDialog.setTitle("Reload");
                                    // Setting Dialog Message
                                    alertDialog.setMessage("Please try again later !");
                                    alertDialog.show();
                                    // The mail body carries the ApiBalance value held at this
                                    // moment.
                                    sendEmail();
                                }
                            }
                        });

                        useTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                reloadDialog.dismiss();
                            }
                        });

                        // A transparent window background lets the layout's own shape and corners
                        // show instead of the default dialog frame.
                        reloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        reloadDialog.show();


                    } else {
                        Toasty.error(context, "Please try again later", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toasty.error(context, "Connection not stable", Toast.LENGTH_SHORT).show();

                }



                }
        });


        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage("Are you sure you want to remove this number favorite list ?");
                alert.setCancelable(true);
                alert.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The id comes from the model captured when this row was bound,
                                // not from the current adapter position.
                                deleteID = favorite.getId();
                                delete(deleteID+"");

                            }
                        });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog confirmDialog = alert.create();
                confirmDialog.show();
            }
        });

    }

    /**
     * Caches the row's number, amount and delete views so binding does not look them up again.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        TextView amountTv,numberTv;
        ImageView deleteIv;
        public MyHolder(@NonNull View itemView){
            super(itemView);
            numberTv = itemView.findViewById(R.id.numberTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            deleteIv = itemView.findViewById(R.id.delete);

        }
    }

    @Override
    public int getItemCount() {
        return favoriteModelList.size();
    }

    /**
     * Fetches the reload provider's balance and stores the "balance" string as a double in
     * ApiBalance. A null body becomes the text "null", which JSONObject rejects, so it ends in the
     * toast and leaves ApiBalance unchanged.
     */
    public void ReloadBalance() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.ReloadBalance().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        try {
                            JSONObject result1 = new JSONObject(json);
                            String resp = result1.getString("balance");
                            ApiBalance = Double.valueOf(resp);

                        } catch (JSONException e) {
                            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Fetches the signed-in user's record by Firebase uid and stores its "balance" in myBal;
     * getInt accepts numbers and numeric strings and drops any fraction, e.g. 250.75 becomes 250.
     */
    private void Balance() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        String json = String.valueOf(response.body());

                        try {
                            JSONObject jo = new JSONObject(json);
                            myBal = jo.getInt("balance");

                        } catch (JSONException e) {
                            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }

    }


    String reloadPhone, reloadAmount;

    /**
     * Shows a progress dialog, sends the reload and hides the dialog on each response path. Only
     * the exact result text "Reload Submitted" counts as success; any other result is recorded as
     * failed and shown in the popup.
     */
    public void ReloadSending(String phone, String amount) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Sending Reload..");
        pd.show();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.Reload(phone,amount).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                        String json = String.valueOf(response.body());
                        try {
                            pd.dismiss();
                            JSONObject result1 = new JSONObject(json);
                            String resp = result1.getString("result");


                            if(resp.equals("Reload Submitted")){

                                // Recording and the reward update are started one after the other
                                // but run independently, so their responses can arrive in either
                                // order.
                                ReloadData("SUCCESS");
                                RewardsUpdate(decideCoin(amount));

                            }else{

                                ReloadData("FAILED");
                                POP_UP("Whoops !\nYour Reload Sending Failed");

                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        pd.dismiss();
                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            pd.dismiss();
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Posts a history record for the current user holding costUserInt, reloadPhone, the current
     * time in milliseconds and the given status. The response body is not inspected; a reply only
     * closes the progress dialog, and a failure also shows a toast.
     */
    public void ReloadData(String status) {

        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Sending Reload..");
        pd.show();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {

                // Values are sent as strings, so the amount and timestamp are converted with
                // string concatenation.
                Map<String, String> data = new HashMap<>();

                data.put("amount", costUserInt + "");
                data.put("phone", reloadPhone);
                data.put("timestamp", System.currentTimeMillis() + "");
                data.put("status", status);

                mAPIService.ReloadData(firebaseAuth.getUid(), data).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {

                        String.valueOf(response.body());
                        pd.dismiss();


                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        pd.dismiss();
                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            pd.dismiss();
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Removes a favorite by id on the server, shows the server's "response" text as a toast and
     * starts FavoriteActivity so the list is loaded again.
     */
    public void delete(String id) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.delete(id).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        try {
                            JSONObject result1 = new JSONObject(json);
                            String resp = result1.getString("response");
                            Toasty.success(context,resp+"",Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context,FavoriteActivity.class));

                        } catch (JSONException e) {
                            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Maps a reload amount to reward coins. Default is 10, which also covers 301-400; 401-1000
     * gives 20, 1001-1500 gives 40, 1501-2000 gives 50 and anything above 2000 gives 100. Example:
     * 350 gives 10, 1200 gives 40, 3000 gives 100.
     */
    private String decideCoin(String amount) {
        int amt = Integer.parseInt(amount);
        String coin = "10";

        if (amt > 300) {
            if (amt > 400 && amt <= 1000) {
                coin = "20";
            } else if (amt > 1000 && amt <= 1500) {
                coin = "40";
            } else if (amt > 1500 && amt <= 2000) {
                coin = "50";
            } else if (amt > 2000) {
                coin = "100";
            }
        }
        return coin;
    }

    /**
     * The same popup serves both the failure message and the reward message; its button is always
     * relabeled "Get" and opens MainReloadActivity with reloadPhone passed as "number".
     */
    private void POP_UP(String message) {

        PopUp.setCancelable(false);
        // Setting the content view again replaces the previous layout, so the lookups below find
        // fresh views each time the popup is reused.
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView msg = PopUp.findViewById(R.id.messageTextTv);
        Button dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        ImageView iconIv = PopUp.findViewById(R.id.icon);
        iconIv.setVisibility(View.VISIBLE);
        msg.setText(message+"");

        dismissBtn.setText("Get");
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
                Intent intent = new Intent(context, MainReloadActivity.class);
                intent.putExtra("number", reloadPhone);
                context.startActivity(intent);
            }
        });

        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();

    }

    /**
     * Credits reward points to the signed-in user by uid; the popup appears only when "response"
     * equals "success", and any other value is passed over without a message.
     */
    private void RewardsUpdate(String points) {


        Map<String, String> data = new HashMap<>();

        data.put("points", points);

        if (isNetWork(context)) {
            mAPIService.RewardsUpdate(firebaseAuth.getUid(), data).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    String json_string = String.valueOf(response.body());

                    try {
                        JSONObject reader = new JSONObject(json_string);
                        String value = reader.getString("response");

                        if (value.equals("success")) {
                            POP_UP("Congratulations !\nYou won " + points + " coins");
                        }


                    } catch (JSONException e) {
                        Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {

                    Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toasty.error(context, "Connection not stable !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when Wi-Fi or mobile data reports both available and connected, and otherwise
     * falls back to the active network, so other transports such as Ethernet can still count as
     * online.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((mWifi != null && mWifi.isAvailable() && mWifi.isConnected()) || (mMobile != null && mMobile.isAvailable() && mMobile.isConnected())) {
            return true;
        } else {
            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable() &&
                    activeNetwork.isConnected();
        }
    }

    /**
     * Builds a support message containing the current ApiBalance and hands it to JavaMailAPI,
     * whose execute call performs the sending.
     */
    private void sendEmail() {
        String mEmail = "support@mail.example";
        String mSubject = "Sinhala Stickers Reloads";
        String mMessage = "Hello Support Team, \nReload man Api balance low  (Rs." + ApiBalance + "/= )Please check it \nHave a nice day !";

        JavaMailAPI javaMailAPI = new JavaMailAPI(context, mEmail, mSubject, mMessage);
        javaMailAPI.execute();
    }
}
