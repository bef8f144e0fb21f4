/*
 * Runs the mobile top-up screen for the signed-in user: it reads the phone number passed in the
 * intent, picks a carrier code from the number's first three digits, and lists that carrier's data
 * or call packages from the Firebase "Package" tree in a horizontal list. It also shows the user's
 * past reloads from "Reload" and their balance from "Amount". A custom reload dialog checks the
 * amount against the balance and hands it to the communicator. It then polls the shared message
 * view, which the bus subscribers fill with the server's answer. When the answer arrives, it
 * writes a "Reload" record and the new balance back to the database. A remote-config fetch
 * supplies the banner image URL.
 */
package com.braneto.sinhalastickersforwhatsapp.Reloads;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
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
import com.braneto.sinhalastickersforwhatsapp.Mobitel.AdapterMB;
import com.braneto.sinhalastickersforwhatsapp.Mobitel.ModelMB;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.ReloadEvents.ErrorEvent;
import com.braneto.sinhalastickersforwhatsapp.ReloadEvents.ServerEvent;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The fields are shared state between the lifecycle methods, the click listeners and the
 * asynchronous callbacks, so most are set in onCreate and read later from callbacks.
 */
public class MainReloadActivity extends AppCompatActivity {
    private TextView message;
    /**
     * Sends reload requests; its answers reach this screen only through the bus subscriber
     * methods, which write into message.
     */
    private Communicator communicator;
    EditText phone;
    EditText phoneTv;
    Button search;
    Button call;
    Button data;
    RelativeLayout selection;
    private LinearLayout customValueL;
    private FirebaseAuth mAuth;
    /**
     * Carrier code "M", "D", "H" or "A", set by checkISPSearch; the data and call buttons branch
     * on it to choose the package node, so a search must have set it first.
     */
    String ispCode;
    /**
     * Adapter and backing list for the package list; every package loader clears and refills the
     * same list.
     */
    AdapterMB adapterMB;
    List<ModelMB> modelMBList;
    //layout managers
    LinearLayoutManager HorizontalLayout;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    RecyclerView mobitel;
    RecyclerView recyclerView;
    AdapterReloads adapterReloads;
    String messageL = "";
    List<ModelReloads> reloadsList;
    String uid;
    private TextView balanceTv;
    ImageView profileIv;
    String amountR;
    String randomNo;
    String phoneR;
    String isp;
    Dialog aboutDialog;
    String emailDb = "";
    ImageView backBtn;
    /**
     * Balance as a double, read from balanceTv when a custom reload is confirmed; updateBalance
     * writes this field, so it must hold the final value before that call.
     */
    double balance;
    /**
     * Trimmed amount typed in the custom dialog, kept in a field so createDB can store it after
     * the timer finishes.
     */
    String amountUser;
    String phoneNumber;
    /**
     * Remote-config key that holds the banner image URL, read in showBanner.
     */
    public static String reload_banner_url = "reload_banner_url";

    //remote config instance
    FirebaseRemoteConfig remoteConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reloa1);

        //Turn off Keyboard in front
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        message = findViewById(R.id.response);
        phoneTv = findViewById(R.id.phoneTv);
        search = findViewById(R.id.search);
        // Created before any reload can be sent, because usePost calls it directly.
        communicator = new Communicator();
        customValueL = findViewById(R.id.customValueL);
        data = findViewById(R.id.data);
        call = findViewById(R.id.call);
        mAuth = FirebaseAuth.getInstance();
        selection = findViewById(R.id.section);
        balanceTv = findViewById(R.id.amountEt);
        profileIv = findViewById(R.id.profileIv);
        backBtn = findViewById(R.id.backBtn);
        // One dialog instance is reused for every custom reload; customReload sets its content
        // view again each time it opens.
        aboutDialog = new Dialog(MainReloadActivity.this);

        //remote
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Sets a fetch timeout of 3600 seconds; the XML defaults below serve getString until a
        // fetch is activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_xml);
        // Phone number passed in the intent
        phoneNumber = getIntent().getStringExtra("number");
        // Runs after the remote config setup above so the fetch uses those settings; addNavDetails
        // sets uid, which createDB later stores in each record.
        fetchRemoteConfig();
        addNavDetails();
        mobitel = findViewById(R.id.packages);
        recyclerView = findViewById(R.id.reloads_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //init reloads list
        reloadsList= new ArrayList<>();
        phoneTv.setText(phoneNumber);
        // The vertical manager is replaced two lines below by a horizontal one, so packages scroll
        // sideways.
        RecyclerViewLayoutManager = new LinearLayoutManager(this);
        mobitel.setLayoutManager(RecyclerViewLayoutManager);
        HorizontalLayout = new LinearLayoutManager(MainReloadActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mobitel.setLayoutManager(HorizontalLayout);
        mobitel.setItemAnimator(new DefaultItemAnimator());
        modelMBList = new ArrayList<>();
        // Needs phoneTv filled first: with a ten-digit intent number, the carrier is chosen and
        // its data packages load at once, and the selection layout is shown.
        checkISPSearch();
        loadHisReloads();
        loadHisBalance();


        // Gives the call button the selected look only when data is not selected and call already
        // is.
        if (data.isSelected() == false) {
            if (call.isSelected()) {
                call.setBackgroundResource(R.drawable.btn_select);
            }
        }
        // Switches the list to the current carrier's data packages and swaps the two buttons'
        // backgrounds so only one looks selected; an unknown code changes only the backgrounds.
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setBackgroundResource(R.drawable.btn_select);
                call.setBackgroundResource(R.drawable.btn_default);
                if (ispCode.equals("M")) {
                    loadMobitelData();
                } else if (ispCode.equals("D")) {
                    loadDialogData();
                } else if (ispCode.equals("H")) {
                    loadHutchData();
                } else if (ispCode.equals("A")) {
                    loadAirtelData();
                }

            }
        });
        // Same as the data button, but loads the carrier's call packages from the "Call" node.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setBackgroundResource(R.drawable.btn_select);
                data.setBackgroundResource(R.drawable.btn_default);
                if (ispCode.equals("M")) {
                    loadMobitelCall();
                } else if (ispCode.equals("D")) {
                    loadDialogCall();
                } else if (ispCode.equals("H")) {
                    loadHutchCall();
                } else if (ispCode.equals("A")) {
                    loadAirtelCall();
                }


            }
        });
        // Re-runs the prefix check on whatever the user has typed, so editing the number can
        // change ispCode and the package list.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkISPSearch();
            }
        });
        customValueL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customReload();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Fetch with cache expiration 0 asks for fresh values each time the screen opens; the banner
     * is shown only once a fetch succeeds, and a failure leaves just a snackbar.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()){
                    // Activation must come before showBanner so getString returns the newly
                    // fetched URL and not the XML default.
                    remoteConfig.activateFetched();
                    showBanner();
                }
                else {
                    Snackbar.make(findViewById(android.R.id.content),
                            "No Internet Connection!, Remote Data Fetch failed \u32e1" , Snackbar.LENGTH_SHORT)
                            .setDuration(2500).show();
                }
            }
        });
    }

    /**
     * Loads the banner URL from remote config into home_image, with disk and memory caching turned
     * off so a changed URL or image is fetched again each time.
     */
    private void showBanner() {

        ImageView imageView = findViewById(R.id.home_image);

        Glide.with(MainReloadActivity.this).load(remoteConfig.getString(reload_banner_url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.place_error)
                .placeholder(R.drawable.place_holder_error)
                .into(imageView);

    }

    /**
     * Picks the carrier from the first three digits of a ten-digit number, sets ispCode, loads
     * that carrier's data packages and shows the data/call selection. For example "0712345678"
     * matches the pattern, its prefix "071" gives "M", while "071234567" has nine digits and only
     * shows the "Enter Phone Number Correctly" toast.
     */
    private void checkISPSearch() {
        // The pattern must match the whole string, so spaces, a leading "+" or a country code fail
        // here.
        if (phoneTv.getText().toString().matches("[0-9]{10}")) {
            String prefix = phoneTv.getText().toString().substring(0, 3);
            if (prefix.equals("070") || prefix.equals("071")) {
                ispCode = "M";
                loadMobitelData();
                selection.setVisibility(View.VISIBLE);
                Toast.makeText(MainReloadActivity.this, "Please select Mobitel package or enter custom reload value ", Toast.LENGTH_LONG).show();
            } else if (prefix.equals("077") || prefix.equals("076") || prefix.equals("074")) {
                ispCode = "D";
                loadDialogData();
                selection.setVisibility(View.VISIBLE);
                Toast.makeText(MainReloadActivity.this, "Please select Dialog package or enter custom reload value ", Toast.LENGTH_LONG).show();
            } else if (prefix.equals("078") || prefix.equals("079") || prefix.equals("072")) {
                ispCode = "H";
                loadHutchData();
                selection.setVisibility(View.VISIBLE);
                Toast.makeText(MainReloadActivity.this, "Please select Hutch package or enter reload custom value ", Toast.LENGTH_LONG).show();
            } else if (prefix.equals("075")) {
                ispCode = "A";
                loadAirtelData();
                selection.setVisibility(View.VISIBLE);
                Toast.makeText(MainReloadActivity.this, "Please select Airtel package or enter custom reload value ", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MainReloadActivity.this, "Please check your number again  ", Toast.LENGTH_LONG).show();
                //hide package recycleview and selection layout
                mobitel.setVisibility(View.GONE);
                selection.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(MainReloadActivity.this, "Enter Phone Number Correctly", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Thin wrapper so the dialog code sends the phone and amount through the single communicator
     * instance.
     */
    private void usePost(String phone, String amount) {
        communicator.loginPost(phone, amount);
    }

    /**
     * Listens to every "Reload" record whose email equals the signed-in user's email and rebuilds
     * the history list on each change, so records written by createDB appear without a reload.
     */
    private void loadHisReloads() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        //show items reversly
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end shows the last child first; records are keyed by
        // millisecond timestamp, so equal-email results sort by key and the newest shows at the
        // top.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        //query show specific data
        Query query = FirebaseDatabase.getInstance().getReference("Reload").orderByChild("email").equalTo(firebaseUser.getEmail());
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Cleared on each snapshot because the listener delivers the full result set every
                // time, not just the changes.
                reloadsList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    ModelReloads modelReload = ds.getValue(ModelReloads.class);
                    reloadsList.add(modelReload);
                    adapterReloads = new AdapterReloads(MainReloadActivity.this, reloadsList);
                    recyclerView.setAdapter(adapterReloads);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Opens the custom amount dialog for the number in phoneTv. On confirm, it checks that the
     * amount is between 20 and 5000 and not more than the balance. It then sends the request and
     * polls message until the server's answer lands there.
     */
    private void customReload() {

        //about dailog service
        aboutDialog.setContentView(R.layout.about_custom_popup);
        aboutDialog.setCancelable(false);
        final Button verifyBtn = aboutDialog.findViewById(R.id.verifyBtn);
        final TextView phone = aboutDialog.findViewById(R.id.phone);
        final EditText amount = aboutDialog.findViewById(R.id.emailEt);
        TextView useAnotherTv = aboutDialog.findViewById(R.id.useAnotherTv);

        // This listener is replaced by the one set further down, so the toast-and-dismiss version
        // is what runs.
        useAnotherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();

            }
        });
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first and shown again only when the amount is empty, so the user can
                // retype without reopening the dialog.
                aboutDialog.dismiss();
                amountUser = amount.getText().toString().trim();
                //balance
                balance = Double.valueOf(balanceTv.getText().toString());
                //validate
                if (amountUser.equals("")) {
                    Toast.makeText(MainReloadActivity.this, "Enter firstName", Toast.LENGTH_SHORT).show();
                    amount.setError("Enter Amount");
                    amount.setFocusable(true);
                    aboutDialog.show();
                } else {
                    double userValue = Double.valueOf(amountUser);
                    // Both ends are inclusive: 20 and 5000 pass, 19.99 and 5000.01 show "Enter
                    // Amount 20-5000".
                    if (userValue >= 20 && userValue <=5000) {
                        // For example, a balance of 1000 with an amount of 1500 sends the user to
                        // ProfileActivity, while 500 continues to the request below.
                        if (balance < userValue) {
                            Toast.makeText(MainReloadActivity.this, "Your balance not enough to transaction", Toast.LENGTH_LONG).show();
                            Intent intent;
                            intent = new Intent(MainReloadActivity.this, ProfileActivity.class);
                            startActivity(intent);
                        } else {
                            ProgressDialog pd = new ProgressDialog(MainReloadActivity.this);
                            pd.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                            pd.show();
                            // Sends the typed text, not the parsed value, so "500" and "500.0"
                            // reach the server as typed.
                            usePost(phoneTv.getText().toString(), amount.getText().toString());
                            // Waits 11.4 seconds and then checks message; the ticks do nothing,
                            // since only the finish matters.
                            final CountDownTimer answerTimer = new CountDownTimer(11400, 1000) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    // no answer yet: wait on for it
                                    if (message.getText().toString().equals("")) {
                                        // Restarts the same timer, so the check repeats every 11.4
                                        // seconds until a bus event puts text in message.
                                        start();
                                        return;
                                    }
                                    Toast.makeText(MainReloadActivity.this, "" + message.getText().toString(), Toast.LENGTH_LONG).show();
                                    // Only this exact status text counts as success and lowers the
                                    // balance, for example 1000 − 500 = 500. Any other text is
                                    // still recorded, and the unchanged balance is written back.
                                    if (message.getText().toString().equals("Reload Submitted")) {
                                        pd.dismiss();
                                        // createDB stores message's text as the status, so it must
                                        // run before message is cleared on the next line.
                                        createDB();
                                        message.setText("");
                                        balance = balance - userValue;
                                        updateBalance();
                                    } else {
                                        pd.dismiss();
                                        createDB();
                                        message.setText("");
                                        updateBalance();
                                    }
                                }
                            };
                            answerTimer.start();

                        }

                    } else {
                        Toast.makeText(MainReloadActivity.this, "Enter Amount 20-5000", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        // Shows the target number read-only in the dialog so the user confirms which phone is
        // reloaded.
        phone.setText(phoneTv.getText().toString());
        useAnotherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainReloadActivity.this, "Select package", Toast.LENGTH_LONG).show();
                aboutDialog.dismiss();
            }
        });

        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        if (!message.equals(null)) {
            final CountDownTimer clearTimer = new CountDownTimer(5400, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    message.setText("");
                }
            };
            clearTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Puts the server's result text into message, which is the value the custom-reload timer waits
     * for and createDB stores as the status.
     */
    @Subscribe
    public void onServerEvent(ServerEvent event) {
        message.setText(event.getServerResponse().getResult());

    }

    /**
     * An error also fills message, so the polling timer ends and the error text is saved as the
     * record's status.
     */
    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        Toast.makeText(this, "" + event.getErrorMsg(), Toast.LENGTH_SHORT).show();
        message.setText("" + event.getErrorMsg());
    }

    /**
     * Fills uid and the profile image from the signed-in user; with no user nothing is set, and
     * uid stays null.
     */
    private void addNavDetails() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String email = user.getEmail();
            uid = user.getUid();
            // Concatenation turns a missing photo URL into the text "null", so load always gets a
            // string.
            String photo = "" + user.getPhotoUrl();
            // Errors while loading the picture are swallowed, so the screen still opens without an
            // avatar.
            try {
                Picasso.with(this).load(photo).placeholder(R.drawable.ic_save).into(profileIv);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Writes one reload record under "Reload" keyed by the current millisecond time, with user,
     * phone, amount and the current message text as status. The record carries the user's email,
     * so the history listener in loadHisReloads shows it.
     */
    private void createDB() {
        //creat ID
        randomNo = "NebuPay" + String.valueOf(new Random().nextInt(10000000));
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        hashMap.put("email", firebaseUser.getEmail());
        hashMap.put("id", randomNo);
        hashMap.put("phone", phoneTv.getText().toString());
        hashMap.put("amount", amountUser);
        hashMap.put("time", timestamp);
        hashMap.put("status", message.getText().toString());
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Reload");
        // updateChildren merges these fields into the node at that timestamp key rather than
        // replacing the whole node.
        reference.child(timestamp).updateChildren(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                        Toast.makeText(MainReloadActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        Toast.makeText(MainReloadActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the balance field into "Amount/<uid>"; updateChildren leaves the node's other
     * children, such as email, in place, so loadHisBalance's email query still finds it and
     * refreshes balanceTv.
     */
    private void updateBalance() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("balance", balance);
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Amount");
        reference.child(firebaseUser.getUid()).updateChildren(hashMap)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(MainReloadActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(MainReloadActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Each package loader attaches a listener that clears the shared list and refills it from its
     * "Package/<carrier>/<type>" node. The list is refreshed whenever that node changes.
     */
    private void loadMobitelData() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Mobitel").child("Data");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    // A new adapter is built and set for each child read, so after the loop the
                    // list shows every package in the snapshot.
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same as loadMobitelData, but reads the "Call" node for code M.
     */
    private void loadMobitelCall() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Mobitel").child("Call");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code D's "Data" node.
     */
    private void loadDialogData() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Dialog").child("Data");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code D's "Call" node.
     */
    private void loadDialogCall() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Dialog").child("Call");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code H's "Data" node.
     */
    private void loadHutchData() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Hutch").child("Data");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code H's "Call" node.
     */
    private void loadHutchCall() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Hutch").child("Call");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code A's "Data" node.
     */
    private void loadAirtelData() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Airtel").child("Data");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Same pattern for code A's "Call" node.
     */
    private void loadAirtelCall() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Package").child("Airtel").child("Call");
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // before getting records , clear old records
                modelMBList.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // get data
                    ModelMB modelMB = ds.getValue(ModelMB.class);
                    //add data to list
                    modelMBList.add(modelMB);
                    adapterMB = new AdapterMB(MainReloadActivity.this, modelMBList);
                    //set adapter to recyclerview
                    mobitel.setAdapter(adapterMB);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Finds the "Amount" entries whose email equals the signed-in user's email and shows their
     * balance; if several match, the last one read is what stays in balanceTv.
     */
    private void loadHisBalance() {
        Query query = FirebaseDatabase.getInstance().getReference("Amount").orderByChild("email").equalTo(FirebaseAuth.getInstance().getCurrentUser().getEmail());
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                for (DataSnapshot ds : snapshot.getChildren()) {
                    // Concatenation with an empty string turns any stored number into text, and a
                    // missing value into "null".
                    String balance = "" + ds.child("balance").getValue();
                    balanceTv.setText(balance);

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MainReloadActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });

    }

    //Back button and slide animation
    @Override
    public void onBackPressed() {
        // Finishes the normal back action first, then applies the slide animation to the
        // transition that follows.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }
}
