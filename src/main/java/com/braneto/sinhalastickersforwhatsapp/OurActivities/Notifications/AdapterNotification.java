/*
 * Shows each notification's message, time and date as a row, and routes a tap by the row's
 * category. A "stickers" tap fetches the pack with Retrofit, builds a StickerPack and its Sticker
 * list, stores the list in Hawk and opens the details screen. "winners", "gift" and "rewards" taps
 * open their screens only for a signed-in user, and gift and rewards also need a true flag in
 * REMOTE_DATA. An "updates" tap compares the stored version name with the installed one.
 * onBindViewHolder reassigns the shared fields (signed-in user, progress dialog, lists) on every
 * bind, so a tap and openStickerPack use the values set by the most recent bind.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Notifications;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.GiftReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ReloadWinnersActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards.MainRewardsActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.Sticker;
import com.braneto.sinhalastickersforwhatsapp.StickerPack;
import com.braneto.sinhalastickersforwhatsapp.api.apiClient;
import com.braneto.sinhalastickersforwhatsapp.api.apiRest;
import com.braneto.sinhalastickersforwhatsapp.entity.PackApi;
import com.braneto.sinhalastickersforwhatsapp.entity.StickerApi;
import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.StickerDetailsActivity;
import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterNotification extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;
    private LayoutInflater inflater;
    List<ModelNotification> data;
    private SharedPreferences REMOTE_DATA;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private ProgressDialog progressDialog;
    private String myVersion;
    /**
     * Holds the one pack built per fetch; it is cleared at the start of each successful response.
     */
    ArrayList<StickerPack> stickerPacks = new ArrayList<>();
    /**
     * Stickers built from the response; they are written to Hawk and then cleared once the pack
     * has been given its stickers.
     */
    List<Sticker> mStickers;
    /**
     * A one-element list holding an empty string, passed to every Sticker built in
     * openStickerPack.
     */
    List<String> mEmojis;
    /**
     * Collects the full image URL of each sticker during a fetch.
     */
    List<String> mDownloadFiles;

    /**
     * Index into stickerPacks; it is set to 0 before each pack is added, so
     * stickerPacks.get(position) reads the single pack just built.
     */
    private Integer position = 0;


    public AdapterNotification(Context context, List<ModelNotification> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.row_notifications, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // Get current position of item in array with instance of Current class
        MyHolder myHolder = (MyHolder) viewHolder;
        final ModelNotification current = data.get(i);

        // Read in the click handler for the gift and rewards flags and for the latest version
        // name.
        REMOTE_DATA = context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);

        // A new dialog is made on every bind; it is shown after a pack request is enqueued and
        // dismissed in every callback branch.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading Sticker Pack..");

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();

        stickerPacks = new ArrayList<>();
        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        mEmojis.add("");

        // Fills myVersion, which the "updates" branch compares against.
        versionName();

        /// setting the modelClasses values in view holder
        myHolder.messageTv.setText(current.getMessage());
        myHolder.timeTv.setText(current.getTime());
        myHolder.dateTv.setText(current.getDate());

        /// handle the notification click according to its category
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A category that matches none of the five strings does nothing on tap.
                if(current.getCategory().equals("stickers")){

                    if(firebaseUser == null){

                        Toasty.info(context,"Please login first..", Toast.LENGTH_LONG).show();

                    } else{

                        // show() runs after enqueue but still before the response, because
                        // Retrofit delivers the callback on the main thread, which is busy running
                        // this click.
                        openStickerPack(current.getSticker_id());
                        progressDialog.show();

                    }

                } else if(current.getCategory().equals("winners")){

                    if(firebaseUser == null){

                        Toasty.info(context,"Please login first..", Toast.LENGTH_LONG).show();

                    } else{

                        context.startActivity(new Intent(context, ReloadWinnersActivity.class));
                    }

                } else if(current.getCategory().equals("gift")){

                    if(firebaseUser == null){

                        Toasty.info(context,"Please login first..", Toast.LENGTH_LONG).show();

                    } else{
                        // A missing key reads as false, so the gift screen opens only when the
                        // flag was stored as true.
                        if (REMOTE_DATA.getBoolean("RELOAD_BTN_DISABLE", false)) {

                            context.startActivity(new Intent(context, GiftReloadActivity.class));

                        } else {
                            Toasty.info(context, "Please Try again later..", Toast.LENGTH_LONG).show();
                        }
                    }

                } else if(current.getCategory().equals("rewards")){

                    if(firebaseUser == null){

                        Toasty.info(context,"Please login first..", Toast.LENGTH_LONG).show();

                    } else{
                        if(REMOTE_DATA.getBoolean("REWARDS_BTN_DISABLE", false)){

                            context.startActivity(new Intent(context, MainRewardsActivity.class));

                        }else {
                            Toasty.info(context,"Try again later \uD83D\uDE0D",Toast.LENGTH_LONG).show();
                        }
                    }

                } else if(current.getCategory().equals("updates")){

                    // An equal version name shows a toast; anything else, including a missing key
                    // read as "" or a null myVersion, opens the store page through ACTION_VIEW.
                    if(REMOTE_DATA.getString("VERSION_NAME","").equals(myVersion)){
                        Toasty.info(context,"Your using latest update \nSinhala Stickers \uD83D\uDE0D",Toast.LENGTH_LONG).show();
                    }else {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp"));
                        context.startActivity(myIntent);
                    }
                }






            }
        });

    }

    private static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /// setting the all sticker pack items in to hawk dataBase and open the details page
    public void openStickerPack(int id) {

        apiRest apiService =
                apiClient.getClient().create(apiRest.class);

        retrofit2.Call<PackApi> call = apiService.packById(id);
        call.enqueue(new Callback<PackApi>() {
            @Override
            public void onResponse(retrofit2.Call<PackApi> call, Response<PackApi> response) {
                // A non-2xx response takes the same path as a network failure: dismiss the dialog,
                // toast, and open HomeActivity.
                if(response.isSuccessful()){

                    position = 0;

                    // These lists are fields reused across fetches, so they are emptied before the
                    // new pack is built.
                    stickerPacks.clear();
                    mStickers.clear();
                    mEmojis.clear();
                    mDownloadFiles.clear();

                    mEmojis.add("");
                    position = 0;

                    // The body is read without a null check; the identifier becomes the pack's
                    // String id through concatenation with "".
                    PackApi packApi = response.body();

                    StickerPack sticker_pack = new StickerPack(packApi.getIdentifier() + "",
                            packApi.getName(),
                            packApi.getPublisher(),
                            getLastBitFromUrl(packApi.getTrayImageFile()).replace(" ", "_"),
                            packApi.getTrayImageFile(),
                            packApi.getSize(),
                            packApi.getDownloads(),
                            packApi.getPremium(),
                            packApi.getTrusted(),
                            packApi.getCreated(),
                            packApi.getUser(),
                            packApi.getUserimage(),
                            packApi.getUserid(),
                            packApi.getPublisherEmail(),
                            packApi.getPublisherWebsite(),
                            packApi.getPrivacyPolicyWebsite(),
                            packApi.getLicenseAgreementWebsite());

                    stickerPacks.add(sticker_pack);

                    List<StickerApi> stickerApi = packApi.getStickers();

                    for (int a = 0; a < stickerApi.size(); a++) {

                        StickerApi apiSticker = stickerApi.get(a);

                        // Each sticker gets its thumbnail URL, its full URL and a local file name.
                        // For example, ".../smile.png" becomes "smile.webp".
                        mStickers.add(new Sticker(apiSticker.getImageFileThum(),
                                apiSticker.getImageFile(),
                                getLastBitFromUrl(apiSticker.getImageFile()).replace(".png",".webp"),
                                mEmojis));

                        mDownloadFiles.add(apiSticker.getImageFile());

                    }


                    // Hawk is initialised here, before the put and get that follow.
                    Hawk.init(context).build();
                    Hawk.put(packApi.getIdentifier() + "", mStickers);

                    // The sticker list is read back from Hawk under the pack identifier; an empty
                    // list is the default if nothing is stored.
                    stickerPacks.get(position).setStickers(Hawk.get(packApi.getIdentifier() + "",new ArrayList<Sticker>()));
                    // Keeps the raw API response on the pack for the details screen.
                    stickerPacks.get(position).packApi = packApi;


                    mStickers.clear();

                    progressDialog.dismiss();

                    Intent intent = new Intent(context, StickerDetailsActivity.class);
                    // The details screen receives the pack under "stickerpack" and a true "from"
                    // flag.
                    intent.putExtra("stickerpack", stickerPacks.get(position));
                    intent.putExtra("from", true);
                    context.startActivity(intent);

                }else {

                    progressDialog.dismiss();
                    Toast.makeText(context, "Pack Not exit", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);

                }


            }

            @Override
            public void onFailure(retrofit2.Call<PackApi> call, Throwable t) {

                progressDialog.dismiss();

                Toast.makeText(context, "Pack Not exit", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, HomeActivity.class);
                context.startActivity(intent);

            }
        });

    }


    /// getting current app version name
    private void  versionName(){
        // If the package lookup fails, myVersion keeps its previous value, which is null on the
        // first failure.
        PackageManager pm = context.getPackageManager();
        try {
            myVersion = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // The row count comes straight from the list passed to the constructor.
        return data.size();

    }

    //////////////////////////////////////////MyHolder definition

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView messageTv, timeTv, dateTv;

        public MyHolder(View itemView) {
            super(itemView);

            // These three views are filled in onBindViewHolder from ModelNotification.
            messageTv = itemView.findViewById(R.id.messageTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            dateTv = itemView.findViewById(R.id.dateTv);

        }
    }
}
