/*
 * Shows reload packages in a RecyclerView and runs the purchase flow when a row is tapped. Each
 * bind refetches the service's reload balance into ApiBalance and the user's credit into myBal.
 * These balances, the tapped amount and the phone number live in adapter-wide fields, so the
 * latest callback or tap wins for every row. A tap opens a confirm dialog prefilled with the saved
 * number, and confirming checks both balances. ReloadSending then sends the reload, ReloadData
 * logs the outcome and RewardsUpdate awards coins, with results shown through POP_UP. When the
 * service balance is short, the user sees a retry alert and support is emailed.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import retrofit2.Response;

public class AdapterPackage extends RecyclerView.Adapter<AdapterPackage.MyHolder> {
    /**
     * Funds the backend reports for sending reloads. It stays 0.0 until the first ReloadBalance
     * response arrives, so a tap before then takes the try-again branch.
     */
    double ApiBalance;
    Context context;
    List<PKG_MODEL> pkg_models;
    Dialog PopUp,aboutDialog;
    FirebaseAuth firebaseAuth;
    String holderAmount,dialogPhone;
    /**
     * packageAmount is the price of the last tapped row. myBal is the user's credit from the
     * GetData balance field and stays 0 until that response arrives.
     */
    int packageAmount,myBal;
    private APIService mAPIService;
    /**
     * Number read from the RELOAD_NUMBER preferences on each tap. ReloadSending, ReloadData and
     * the POP_UP button all use this value, not the text shown in the dialog.
     */
    String reloadPhone;
    Config config;
    SharedPreferences REMOTE_DATA;
    /**
     * Name of the SharedPreferences file that holds the saved reload number under the key NUMBER.
     */
    String SHARED_PREFS_PROFILE = "RELOAD_NUMBER";
    String myUid;
    /**
     * Reads the uid at construction, so a signed-in Firebase user must exist when the adapter is
     * created.
     */
    public AdapterPackage(Context context, List<PKG_MODEL> pkg_models) {
        this.context = context;
        this.pkg_models = pkg_models;
        myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mobitel, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reports two fewer rows than the list holds, so only positions 0 through size minus 3 are
        // ever bound.
        return pkg_models.size() - 2;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,final int position) {
        // Recreates the config, both dialogs and the API client on every bind. The base URL comes
        // from the BASE_URL entry in the REMOTE_DATA preferences.
        config = new Config();
        PopUp = new Dialog(context);
        REMOTE_DATA =  context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
        // The price label appends .00 to the integer amount, so 150 shows as 150.00.
        String pkg_price = pkg_models.get(position).getAmount() + ".00";
        String pkg_isp = pkg_models.get(position).getIsp();
        firebaseAuth = FirebaseAuth.getInstance();
        aboutDialog = new Dialog(context);
        holder.amount.setText(pkg_price);
        holder.isp.setText(pkg_isp);
        holderAmount = ""+holder.amount;
        // Both balance fetches run on every bind, so scrolling triggers fresh requests whose
        // results overwrite the shared fields whenever they arrive.
        ReloadBalance();
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Balance();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies this row's amount into the shared field that the verify button,
                // ReloadData and the coin award read later.
                packageAmount = pkg_models.get(position).getAmount();
                // Back presses and outside taps can't close the dialog; only its own buttons do.
                aboutDialog.setCancelable(false);
                SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFS_PROFILE, Context.MODE_PRIVATE);
                // Gives an empty string when no number has been saved, and the dialog then shows a
                // blank number.
                reloadPhone = sharedPreferences.getString("NUMBER", "");
                aboutDialog.setContentView(R.layout.about_custom_popup_package);
                Button verify_btn = aboutDialog.findViewById(R.id.verifyBtn);
                final TextView phoneTv = aboutDialog.findViewById(R.id.phoneTv);
                TextView useAnotherTv = aboutDialog.findViewById(R.id.useAnotherTv);
                TextView pkg_details = aboutDialog.findViewById(R.id.pkg_details);
                pkg_details.setText(pkg_models.get(position).getIsp() + " Rs." + pkg_models.get(position).getAmount() + " " + pkg_models.get(position).getMode() + " Package");
                phoneTv.setText(reloadPhone);

                useAnotherTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       aboutDialog.dismiss();
                    }
                });

                verify_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the confirm dialog before any toast, alert or progress dialog
                        // appears.
                        aboutDialog.dismiss();
                        // Example: a 500 package with ApiBalance 1200.0 and myBal 300 passes the
                        // first check but fails the second, so the user is sent to ProfileActivity
                        // to top up. With myBal 600 instead, the reload is sent.
                        double main_amount = Double.valueOf(packageAmount);
                       dialogPhone = phoneTv.getText().toString();
                        // The service must hold enough for the package before the user's own
                        // credit is checked.
                        if (ApiBalance >= main_amount) {
                            if (myBal < main_amount){
                                Toasty.error(context,"Your balance not enough to transaction, Please top up your account",Toast.LENGTH_LONG).show();
                                context.startActivity(new Intent(context,ProfileActivity.class));
                            }else {
                                // The amount goes as an integer string, for example 500, which
                                // decideCoin later parses back with Integer.parseInt.
                                ReloadSending(reloadPhone,""+packageAmount);
                            }
                        } else {
                            // The service balance is short: the user gets a generic retry alert,
                            // and sendEmail reports the current ApiBalance.
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            dialog.setTitle("Reload");
                            dialog.setMessage("Please try again later !");
                            dialog.show();
                            sendEmail();
                        }
                    }
                });
                useAnotherTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Select package", Toast.LENGTH_LONG).show();
                        aboutDialog.dismiss();
                    }
                });
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                aboutDialog.show();
            }
        });

    }

    /**
     * Fetches the service's reload balance into ApiBalance. A body that is not an object with a
     * balance field lands in the JSONException branch; this includes a null body, which
     * String.valueOf turns into the text null.
     */
    public void ReloadBalance() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                // Skipped silently when no user is signed in; only a missing network shows a
                // toast.
                mAPIService.ReloadBalance().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String myresponse = String.valueOf(response.body());
                        try {
                            JSONObject object = new JSONObject(myresponse);
                            String balance = object.getString("balance");
                            ApiBalance = Double.valueOf(balance);
                        } catch (JSONException e) {
                            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        }else {
            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the signed-in user's record and stores its integer balance field in myBal. Errors are
     * handled the same way as in ReloadBalance.
     */
    private void Balance() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String myresponse = String.valueOf(response.body());
                        try {
                            JSONObject object = new JSONObject(myresponse);
                            myBal = object.getInt("balance");
                        } catch (JSONException e) {
                            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        }else {
            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the price and provider text views of one row_mobitel item.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView amount, isp;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.price);
            isp = itemView.findViewById(R.id.isp);
        }
    }

    /**
     * Shows a progress dialog and posts the reload. A result of exactly Reload Submitted logs
     * SUCCESS and awards coins. Any other result logs FAILED and shows the failure popup. Every
     * exit path dismisses the progress dialog.
     */
    public void ReloadSending(String phone,String amount) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Sending Reload..");
        pd.show();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                mAPIService.Reload(phone, amount).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String myresponse = String.valueOf(response.body());
                        pd.dismiss();
                        try {
                            JSONObject object = new JSONObject(myresponse);
                            String result_success = object.getString("result");
                            if (result_success.equals("Reload Submitted")){
                                // ReloadData and RewardsUpdate are both enqueued at once, and
                                // neither waits for the other.
                                ReloadData("SUCCESS");
                                RewardsUpdate(decideCoin(amount));
                            }else {
                                ReloadData("FAILED");
                                POP_UP("Whoops !\nYour Reload Sending Failed");
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                    }
                });
            } else {
                pd.dismiss();
            }
        }else{
            pd.dismiss();
            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Logs a reload attempt with the shared packageAmount and reloadPhone, a millisecond timestamp
     * and the given status. The response body is not inspected.
     */
    public void ReloadData(String status) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Sending Reload..");
        pd.show();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (isNetWork(context)) {
            if (user != null) {
                Map<String, String> map = new HashMap<>();
                map.put("amount", ""+packageAmount);
                map.put("phone", reloadPhone);
                map.put("timestamp", ""+System.currentTimeMillis());
                map.put("status", status);

                mAPIService.ReloadData(firebaseAuth.getUid(),map).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String myresponse = String.valueOf(response.body());
                        pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        }else{
            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Maps a package price to coin points. Up to 400 gives 10, since 301 to 400 matches no inner
     * branch. 401 to 1000 gives 20, 1001 to 1500 gives 40, 1501 to 2000 gives 50, and above 2000
     * gives 100. For example, 350 gives 10, 750 gives 20 and 2500 gives 100. A non-integer string
     * throws NumberFormatException.
     */
    private String decideCoin(String amount) {
        int INT_Amount = Integer.parseInt(amount);
        String coin = "10";
        if (INT_Amount > 300){
            if (INT_Amount > 400 && INT_Amount <= 1000){
                coin = "20";
            }else if (INT_Amount > 1000 && INT_Amount <= 1500){
                coin = "40";
            }else if (INT_Amount > 1500 && INT_Amount <= 2000){
                coin = "50";
            }else if (INT_Amount > 2000){
                coin = "100";
            }
        }
        return coin;
    }

    /**
     * Reuses the single PopUp dialog built in onBindViewHolder for both the failure and the coin
     * messages. Its button, labelled Get, closes the popup and opens MainReloadActivity with
     * reloadPhone as the number extra.
     */
    private void POP_UP(String message){

        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView messageText = PopUp.findViewById(R.id.messageTextTv);
        Button dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        ImageView iconIv = PopUp.findViewById(R.id.icon);
        iconIv.setVisibility(View.VISIBLE);
        messageText.setText(message);
        dismissBtn.setText("Get");
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
                Intent intent = new Intent(context, MainReloadActivity.class);
                intent.putExtra("number",reloadPhone);
                context.startActivity(intent);
            }
        });
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();

    }

    /**
     * Sends the coin points for the user. Only a response field equal to success shows the
     * congratulations popup; malformed replies are dropped without any message.
     */
    private void RewardsUpdate(String points) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("points", points);
        if (isNetWork(context)) {
            // Uses the firebaseAuth field set during binding, which has always happened before a
            // tap can reach this method.
            mAPIService.RewardsUpdate(firebaseAuth.getUid(), queryParams).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String myresponse = String.valueOf(response.body());
                    try {
                        JSONObject object = new JSONObject(myresponse);
                        String rewardsGet = object.getString("response");
                        if (rewardsGet.equals("success")) {
                            POP_UP("Congratulations !\nYou won "+points+" coins");
                        }
                    } catch (JSONException ignored) {
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
                }
            });
        }else {
            Toasty.error(context, "Connection not stable !", Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Reports connected if Wi-Fi or mobile data is both available and connected. Otherwise it
     * falls back to the active network, which may be of another type.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected())) {
            return true;
        } else {
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }
            return false;
        }
    }
    /**
     * Builds a JavaMailAPI with a fixed support address, subject and a message, then calls
     * execute. The message holds ApiBalance at the time of the tap, and Double concatenation shows
     * a stored 120.0 as Rs.120.0.
     */
    private void sendEmail() {
        String mail = "support@reload-team.example";
        String subject = "Sinhala Stickers Reloads";
        String message = "Hello Support Team, \nReload man Api balance low  (Rs."+ApiBalance+"/= )Please check it \nHave a nice day !";
        JavaMailAPI javaMailAPI = new JavaMailAPI(context, mail, subject, message);
        javaMailAPI.execute();
    }
}
