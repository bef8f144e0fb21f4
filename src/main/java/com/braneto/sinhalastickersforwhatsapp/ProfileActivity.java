/*
 * Shows the signed-in user's profile (name, photo, credit balance) with three tabbed lists:
 * reloads, top-up history and sticker packs. It also lets the user buy credits through the PayHere
 * payment activity. Each loader attaches a persistent Firebase Realtime Database listener that
 * refills a shared list or the credits text, and the tab handlers read those lists to choose
 * between a RecyclerView and the shared empty view. A top-up runs in order: enter_value computes
 * newBalance from the shown credits plus the typed amount, payHere launches the payment screen,
 * and onActivityResult on success writes the new balance and a history record, then recreates the
 * activity.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.braneto.sinhalastickersforwhatsapp.Reloads.AdapterReloads;
import com.braneto.sinhalastickersforwhatsapp.Reloads.ModelReloads;
import com.braneto.sinhalastickersforwhatsapp.StickerPackList.AdapterSPL;
import com.braneto.sinhalastickersforwhatsapp.StickerPackList.StickerPackLModel;
import com.braneto.sinhalastickersforwhatsapp.TopUpHistory.TopUpAdapter;
import com.braneto.sinhalastickersforwhatsapp.TopUpHistory.TopUpModel;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lk.payhere.androidsdk.PHConfigs;
import lk.payhere.androidsdk.PHMainActivity;
import lk.payhere.androidsdk.PHResponse;
import lk.payhere.androidsdk.model.InitRequest;
import lk.payhere.androidsdk.model.StatusResponse;

public class ProfileActivity extends AppCompatActivity
{
    RecyclerView recyclerView;
    AdapterReloads adapterReloads;
    AdapterSPL adapterSPL;
    TopUpAdapter topUpAdapter;
    List<ModelReloads> reloadList;
    FirebaseRemoteConfig remoteConfig;
    ProgressBar progressBar;
    Dialog aboutDialog;
    List<StickerPackLModel> stickerPackLModels;
    List<TopUpModel> topUpModels;
    RecyclerView stickerPackRecyclerView;
    private static final String TAG = "DomainActivity";

    /**
     * Request code passed to startActivityForResult in payHere; onActivityResult acts only on
     * results carrying this code.
     */
    static final int PAYHERE_REQUEST = 11010;

    private TextView phoneTv, nameTv, companyNameTv, emailTv, credits, clientIdTv;
    private ImageView backBtn, profileIv, emptyView;
    private View topUpIv;
    private Button sticker_packs, reloads, topUpHistory;
    RecyclerView topUpRecyclerView;
    LinearLayout promotions, tellFriend, logOut;
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth mAuth;
    private FirebaseUser firebaseUser;
    GoogleSignInClient mGoogleSignInClient;
    String myUid, mId, mS, uId, topUpMsg;
    /**
     * These two strings are remote config parameter names: payHere passes them to
     * remoteConfig.getString, so the values sent to the payment SDK come from remote config, or
     * from its XML defaults.
     */
    public static String MerchantId = "MerchantId";
    public static String MerchantSecret = "MerchantSecret";
    /**
     * Set together in enter_value and read later by payHere, updateBalance and topUpAddDB, so the
     * top-up must go through enter_value first for these to be non-null.
     */
    Double amountDouble, balance, newBalance;
    public static Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        progressBar = findViewById(R.id.progress);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        // The progress bar stays visible until the one-second timer below hides it, whatever the
        // loaders have returned by then.
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.reloads_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        stickerPackRecyclerView = findViewById(R.id.stickerpack_recyclerView);
        stickerPackRecyclerView.setHasFixedSize(true);
        stickerPackRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        topUpRecyclerView = findViewById(R.id.top_up_history);
        topUpRecyclerView.setHasFixedSize(true);
        topUpRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        emptyView = findViewById(R.id.empty_view);

        reloadList = new ArrayList<>();
        stickerPackLModels = new ArrayList<>();
        topUpModels = new ArrayList<>();
        aboutDialog = new Dialog(this);

        phoneTv = findViewById(R.id.phoneTv);
        nameTv = findViewById(R.id.nameTv);
        clientIdTv = findViewById(R.id.clientIdTv);
        sticker_packs = findViewById(R.id.sticker_pack);
        reloads = findViewById(R.id.reload);
        topUpHistory = findViewById(R.id.topUpHistory);
        profileIv = findViewById(R.id.profileIv);
        topUpIv = findViewById(R.id.topUpIv);
        backBtn = findViewById(R.id.backBtn);
        credits = findViewById(R.id.credits);

        // Keeps the soft keyboard closed when the profile opens, since the only text input is
        // inside the top-up dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        mS = MerchantSecret;
        mId = MerchantId;

        clientIdTv.setVisibility(View.GONE);

        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();

        // Load info of the current user
        loadMyInfo();
        // loadMyInfo calls finish() when no user is signed in, but finish() does not stop
        // onCreate. This return keeps the listeners and loaders below, which call getEmail() and
        // getUid() on the current user, from running with a null user.
        if (firebaseUser == null) {
            return;
        }

        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        topUpIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                enter_value();
            }
        });

        // The reloads list is the default tab on open.
        recyclerView.setVisibility(View.VISIBLE);
        stickerPackRecyclerView.setVisibility(View.GONE);
        topUpRecyclerView.setVisibility(View.GONE);

        // Each tab handler follows the same steps: highlight its own button, reset the other two,
        // hide the other lists, then show either its list or the empty view. The emptiness check
        // reads the backing list only at click time, so a list filled by a later listener callback
        // appears only after the tab is clicked again.
        sticker_packs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sticker_packs.setBackgroundResource(R.drawable.btn_select);
                reloads.setBackgroundResource(R.drawable.btn_default);
                topUpHistory.setBackgroundResource(R.drawable.btn_default);

                recyclerView.setVisibility(View.GONE);
                topUpRecyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.VISIBLE);

                if (stickerPackLModels.isEmpty()) {
                    stickerPackRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    stickerPackRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        reloads.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reloads.setBackgroundResource(R.drawable.btn_select);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);
                topUpHistory.setBackgroundResource(R.drawable.btn_default);

                stickerPackRecyclerView.setVisibility(View.GONE);
                topUpRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (reloadList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        topUpHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                topUpHistory.setBackgroundResource(R.drawable.btn_select);
                reloads.setBackgroundResource(R.drawable.btn_default);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);

                recyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.GONE);
                // The empty view is shown first and then corrected by the check below, which hides
                // it when topUpModels has items.
                emptyView.setVisibility(View.VISIBLE);

                if (topUpModels.isEmpty()) {
                    topUpRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    topUpRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        //Load User History
        loadHisBalance();
        loadHisReloads();
        loadHisTopUpHistory();
        loadHisStickerPacks();

        // Remote config gets its defaults from R.xml.remote_config_xml; those defaults supply the
        // merchant values payHere reads until fetched values are activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(3600)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_xml);

        // A one-second timer, ticking every 100 ms with nothing done per tick, gives the first
        // listener callbacks time to fill reloadList. Its onFinish then reapplies the reloads tab
        // state and hides the progress bar.
        new CountDownTimer(1000, 100)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                reloads.setBackgroundResource(R.drawable.btn_select);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);

                stickerPackRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (reloadList.isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }.start();


        // Listener callbacks are delivered on the main thread only after onCreate returns, so
        // reloadList is still empty here. The empty view therefore shows until the timer's
        // onFinish checks again.
        reloads.setBackgroundResource(R.drawable.btn_select);
        sticker_packs.setBackgroundResource(R.drawable.btn_default);

        stickerPackRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (reloadList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Queries the Reload node for children whose email equals the signed-in user's email. Reverse
     * layout combined with stack-from-end puts the last matching child, which is the highest key
     * among equal emails, at the top of the list.
     */
    private void loadHisReloads() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfileActivity.this);
        //show newest first, for this load from last
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Reload");
        Query query = ref.orderByChild("email").equalTo(user.getEmail());
        query.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback delivers the full matching snapshot, not just the changes, so the
                // list is cleared first to avoid duplicating earlier entries.
                reloadList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    final ModelReloads modelReloads = ds.getValue(ModelReloads.class);

                    reloadList.add(modelReloads);

                    // A fresh adapter is set after each item is added; the one set on the final
                    // iteration holds the whole list. When there are no matches, no adapter is set
                    // and the old one keeps pointing at the now-cleared list.
                    adapterReloads = new AdapterReloads(ProfileActivity.this, reloadList);
                    recyclerView.setAdapter(adapterReloads);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Prefixing with an empty string turns a null message into the text "null" instead
                // of throwing.
                Toast.makeText(ProfileActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same pattern as loadHisReloads, applied to the TopUpHistory node. topUpAddDB writes records
     * with the email field this query matches on.
     */
    private void loadHisTopUpHistory()
    {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfileActivity.this);
        //show newest first, for this load from last
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        topUpRecyclerView.setLayoutManager(linearLayoutManager);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("TopUpHistory");
        Query query = ref.orderByChild("email").equalTo(user.getEmail());
        query.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared before refilling because every change delivers the complete set of
                // matching records again.
                topUpModels.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    final TopUpModel topUpModel = ds.getValue(TopUpModel.class);
                    topUpModels.add(topUpModel);

                    topUpAdapter = new TopUpAdapter(ProfileActivity.this, topUpModels);
                    topUpRecyclerView.setAdapter(topUpAdapter);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ProfileActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads sticker packs from Stickers/<uid> directly, keyed by the user id rather than matched
     * by email, so every child under that path is shown.
     */
    private void loadHisStickerPacks() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user.getUid();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProfileActivity.this);
        //show newest first, for this load from last
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        stickerPackRecyclerView.setLayoutManager(linearLayoutManager);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Stickers").child(uid);
        ref.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                stickerPackLModels.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    final StickerPackLModel stickerPackLModel = ds.getValue(StickerPackLModel.class);

                    stickerPackLModels.add(stickerPackLModel);

                    adapterSPL = new AdapterSPL(ProfileActivity.this, stickerPackLModels);
                    stickerPackRecyclerView.setAdapter(adapterSPL);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ProfileActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The same Dialog instance is reused on every tap; setContentView replaces its layout and
     * freshly wires the buttons each time.
     */
    private void enter_value() {
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // dismiss it.
        aboutDialog.setCancelable(false);
        aboutDialog.setContentView(R.layout.top_up_popup);

        EditText topUpValue = aboutDialog.findViewById(R.id.valueEt);
        Button topBtn = aboutDialog.findViewById(R.id.topBtn);
        Button cancelBtn = aboutDialog.findViewById(R.id.cancelBtn);

        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires at least two characters: for example, "5" is rejected with a toast and
                // "50" proceeds. Double.parseDouble throws NumberFormatException if either the
                // entered text or the credits text is not a number.
                if (topUpValue.length() > 1) {

                    String topUp = topUpValue.getText().toString();
                    String getBalance = credits.getText().toString();

                    amountDouble = Double.parseDouble(topUp);

                    balance = Double.parseDouble(getBalance);
                    // Worked example: credits showing "100.0" and an entered "250" give balance
                    // 100.0, amountDouble 250.0 and newBalance 350.0. The new value is stored only
                    // after a successful payment result.
                    newBalance = balance + amountDouble;

                    // payHere reads amountDouble, so the values must be set before this call.
                    payHere();
                    aboutDialog.dismiss();
                }
                else {
                    Toast.makeText(ProfileActivity.this, "Please Enter Amount... ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutDialog.dismiss();
            }
        });

        // A transparent window background lets the popup layout's own background shape show
        // without the default dialog frame.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    /**
     * Prefixing with an empty string turns a missing photo URL or display name into the text
     * "null", so the name view can show "null" and Picasso is handed the path "null". The
     * placeholder covers the image while it loads.
     */
    private void loadMyInfo() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            Toast.makeText(this, "PLEASE ADD ACCOUNT... ", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String profileImageUrl = "" + user.getPhotoUrl();
            String userName = "" + user.getDisplayName();

            //SET DATA
            nameTv.setText(userName);

            // Exceptions thrown while starting the image load are swallowed so a bad URL cannot
            // crash the profile screen.
            try {
                Picasso.with(this).load(profileImageUrl)
                        .placeholder(R.drawable.ic_launcher_background)
                        .into(profileIv);

            } catch (Exception e) {
                //ignore failures while loading the image
            }

        }
    }

    /**
     * Builds the payment request from remote config merchant values, the amount chosen in
     * enter_value, and the current user's name and email. The fields the user has no data for are
     * set to empty strings.
     */
    private void payHere() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        final InitRequest req = new InitRequest();

        req.setMerchantId(remoteConfig.getString(MerchantId));
        req.setMerchantSecret(remoteConfig.getString(MerchantSecret));
        req.setCurrency("LKR");


        req.setAmount(amountDouble);
        req.setOrderId("230000123");
        req.setItemsDescription("Sinhala Stickers TopUp");
        req.setCustom1("This is the custom message 1");
        req.setCustom2("This is the custom message 2");
        req.getCustomer().setFirstName(user.getDisplayName());
        req.getCustomer().setEmail(user.getEmail());
        req.getCustomer().getAddress().setCountry("Sri Lanka");

        req.getCustomer().setLastName("");
        req.getCustomer().setPhone("");
        req.getCustomer().getAddress().setAddress("");
        req.getCustomer().getAddress().setCity("");


        Intent intent = new Intent(this, PHMainActivity.class);
        intent.putExtra("INTENT_EXTRA_DATA", req);
        // PHConfigs holds the base URL statically, so it must be set before PHMainActivity starts
        // for the payment page to use it.
        PHConfigs.setBaseUrl("https://sandbox.payhere.lk/pay/");

        // The result comes back to onActivityResult with PAYHERE_REQUEST and an
        // INTENT_EXTRA_RESULT extra.
        this.startActivityForResult(intent, PAYHERE_REQUEST); //unique request Code for Activity

    }

    /**
     * updateChildren writes only the balance key under Amount/<uid>, leaving sibling fields
     * untouched. That includes the email field loadHisBalance queries on. The write completes
     * asynchronously and reports its outcome through a toast.
     */
    private void updateBalance() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        //new balance of the user
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("balance", newBalance);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Amount");
        ref.child(user.getUid())
                .updateChildren(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>()
                {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(ProfileActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(ProfileActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request, or with no data or no result extra, are ignored.
        if (requestCode == PAYHERE_REQUEST && data != null && data.hasExtra("INTENT_EXTRA_RESULT")) {
            // The extra is stored as a Serializable, so it is cast back to the SDK's response type
            // without a type check.
            PHResponse<StatusResponse> response = (PHResponse<StatusResponse>) data.getSerializableExtra("INTENT_EXTRA_RESULT");
            if (resultCode == Activity.RESULT_OK) {
                String msg;
                String oderID;

                if (response != null) {
                    if (response.isSuccess()) {
                        msg = topUpMsg = response.getData().toString();
                        // Keeps only the digits of the response text and drops the first digit:
                        // for example, "a7b123c45" becomes "712345" and then "12345". If the text
                        // has no digits at all, substring(1) on the empty string throws
                        // StringIndexOutOfBoundsException.
                        String replaceAll = msg.replaceAll("[^0-9]", "");
                        oderID = replaceAll.substring(1);

                        // Both database writes are asynchronous and are not awaited before
                        // recreate runs.
                        updateBalance();
                        topUpAddDB(topUpMsg, oderID);

                        Toast.makeText(this, "TopUp Successfully...  ", Toast.LENGTH_LONG).show();
                        // recreate reruns onCreate, which reattaches the listeners and re-reads
                        // the balance and history lists.
                        recreate();
                    } else {
                        msg = "Result:" + response.toString();
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    msg = "Result: no response";
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled payment also recreates the activity; any other result code leaves
                // the screen unchanged.
                recreate();
            }
        }
    }

    /**
     * Stores one top-up record under TopUpHistory, keyed by the current time in milliseconds, so
     * two records written in the same millisecond share a key and the later one replaces the
     * earlier. The amount is stored as text: for example, 250.0 becomes "250.0".
     */
    private void topUpAddDB(final String msg, String oId) {

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser(); // init currentUser
        String useremail = currentUser.getEmail();
        myUid = currentUser.getUid();

        String timestamp = String.valueOf(System.currentTimeMillis());

        HashMap<Object, String> hashMap = new HashMap<>();

        //put info in hashmap
        hashMap.put("email", useremail);
        hashMap.put("name", currentUser.getDisplayName());
        hashMap.put("amount", amountDouble + "");
        hashMap.put("paymentNo", oId);
        hashMap.put("response", msg);
        hashMap.put("time", timestamp);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("TopUpHistory");
        ref.child(timestamp).setValue(hashMap);
    }

    /**
     * Finds Amount children whose email matches the user and writes each one's balance into the
     * credits view, so the last match wins. A missing balance shows "null", which enter_value
     * would then fail to parse.
     */
    private void loadHisBalance() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String email = user.getEmail();

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Amount");
        Query query = ref.orderByChild("email").equalTo(email);
        query.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    String balance = "" + ds.child("balance").getValue();

                    credits.setText(balance);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ProfileActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the default back handling, then replaces the activity transition with the slide
     * animations.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);

    }
}
