/*
 * Lists phone reload packages in a RecyclerView and runs a purchase when a row is tapped. A tap
 * opens a dialog for a phone number. On confirm the code checks the package amount against the
 * balance read from the Firebase "Amount" node, checks that the number's prefix fits the row's
 * ISP, and sends the request through Communicator. A timer then watches the response TextView of
 * the hosting activity; once it reads "Reload Submitted", the code writes a record under "Reload"
 * and writes the reduced balance back. The balance, package amount and phone number are kept in
 * fields shared by every row, so each tap overwrites them.
 */
package com.braneto.sinhalastickersforwhatsapp.Mobitel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.ReloadEvents.ErrorEvent;
import com.braneto.sinhalastickersforwhatsapp.ReloadEvents.ServerEvent;
import com.braneto.sinhalastickersforwhatsapp.Reloads.Communicator;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdapterMB extends RecyclerView.Adapter<AdapterMB.MyHolder> {
    FirebaseAuth firebaseAuth;
    String phoneNumber;
    String myUid;
    String holderAmount;
    double balance;
    Dialog aboutDialog;
    String packageAmount;
    /**
     * Starts as "0" so Double.valueOf works before the balance listener has fired; until then any
     * package above zero is refused, e.g. 0 < 100 shows the top-up toast.
     */
    String balanceText = "0";
    ServerEvent serverEvent;
    private Communicator communicator;
    String randomNo;
    String response;


    Context context;
    List<ModelMB> modelMBList;

    public AdapterMB(Context context, List<ModelMB> modelMBList) {
        this.context = context;
        this.modelMBList = modelMBList;
        // Needs a signed-in user: getCurrentUser() returns null otherwise and this line throws.
        myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_mobitel, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // A new Communicator is made on each bind and stored in one field, so usePost sends
        // through the instance from the most recent bind.
        communicator = new Communicator();
        // A raw amount such as "100" is shown as "100.00"; the click handler parses the raw string
        // again, not this text.
        String amount = modelMBList.get(position).getAmount() + ".00";
        String isp = modelMBList.get(position).getIsp();
        // The dialog sits in a shared field, and the click listeners refer to that field, so a tap
        // on any row opens the dialog made by the last bind.
        aboutDialog = new Dialog(context);


        holder.amount.setText(amount);
        holder.isp.setText(isp);

        holderAmount = "" + holder.amount;

        // Each bind attaches another listener to the balance query, and every one of them writes
        // the same balanceText field.
        loadHisBalance();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at click time from the position captured when this row was bound.
                packageAmount = modelMBList.get(position).getAmount();
                aboutDialog.setCancelable(false);
                aboutDialog.setContentView(R.layout.about_custom_popup_package);

                Button verifyBtn = aboutDialog.findViewById(R.id.verifyBtn);
                final EditText phone = aboutDialog.findViewById(R.id.emailEt);
                TextView useAnother = aboutDialog.findViewById(R.id.useAnotherTv);


                useAnother.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        aboutDialog.dismiss();
                    }
                });

                verifyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before any check, so after an error toast the user
                        // must tap the row again.
                        aboutDialog.dismiss();
                        // Both parses can throw NumberFormatException; for example, balanceText
                        // becomes "null" when the matched record has no balance child, since "" +
                        // null is "null".
                        final double costDouble = Double.valueOf(packageAmount);
                        balance = Double.valueOf(balanceText);
                        // Read before validation; createDB later stores this value as the phone.
                        phoneNumber = phone.getText().toString();

                        // Example: a balance of 250 and a package of 100 passes, and on success
                        // 150 is written back; a balance of 80 with a package of 100 stops here.
                        if (balance < costDouble) {
                            Toast.makeText(context, "Your balance not enough to transaction, Please top up your account", Toast.LENGTH_LONG).show();
                        } else {

                            // The branch is chosen by the exact lowercase ISP text shown on the
                            // row; any other text ends in "Try Again".
                            if (holder.isp.getText().toString().equals("mobitel")) {
                                // Needs exactly ten digits, e.g. "0712345678"; a leading "+94" or
                                // any spaces fail the match.
                                if (!phone.getText().toString().matches("[0-9]{10}")) {
                                    Toast.makeText(context, "Enter Phone Number Correctly ", Toast.LENGTH_LONG).show();
                                } else {
                                    // Three characters always exist here because the match above
                                    // guarantees ten digits; this branch accepts 070 and 071.
                                    String ph = phone.getText().toString().substring(0, 3);

                                    if (ph.equals("070") || ph.equals("071")) {
                                        final ProgressDialog pd = new ProgressDialog(context);
                                        pd.show();

                                        // The request goes out before the timer starts; its answer
                                        // is read only from the activity's response view.
                                        usePost(phoneNumber, packageAmount);

                                        // Runs for three seconds; the ticks do nothing and only
                                        // onFinish matters.
                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // the screen shows the server's answer; wait on until it has one
                                                TextView answer = ((Activity) context).findViewById(R.id.response);
                                                // The context must be an Activity whose layout
                                                // contains R.id.response. Restarting the timer
                                                // repeats the three-second wait, so the check runs
                                                // every three seconds while the text is empty, and
                                                // the progress dialog stays up meanwhile.
                                                if (answer.getText().toString().equals("")) {
                                                    start();
                                                    return;
                                                }
                                                pd.dismiss();
                                                if (answer.getText().toString().equals("Reload Submitted")) {
                                                    // Any other non-empty answer only closes the
                                                    // progress dialog, with no record written and no
                                                    // deduction.
                                                    createDB();

                                                    // Uses the balance parsed at confirm time, not a
                                                    // fresh read.
                                                    balance = balance - costDouble;
                                                    updateBalance();
                                                }
                                                // Cleared so the next purchase waits for its own
                                                // answer instead of reading this one.
                                                answer.setText("");
                                            }
                                        }.start();

                                    } else {
                                        Toast.makeText(context, "Enter Mobitel Number Please", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            else if (holder.isp.getText().toString().equals("dialog")) {
                                if (!phone.getText().toString().matches("[0-9]{10}")) {
                                    Toast.makeText(context, "Enter Phone Number Correctly ", Toast.LENGTH_LONG).show();
                                } else {
                                    String ph = phone.getText().toString().substring(0, 3);

                                    // Same flow as the mobitel branch, accepting the prefixes 076
                                    // and 077.
                                    if (ph.equals("076") || ph.equals("077")) {
                                        final ProgressDialog pd = new ProgressDialog(context);
                                        pd.show();

                                        usePost(phoneNumber, packageAmount);

                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // the screen shows the server's answer; wait on until it has one
                                                TextView answer = ((Activity) context).findViewById(R.id.response);
                                                if (answer.getText().toString().equals("")) {
                                                    start();
                                                    return;
                                                }
                                                pd.dismiss();
                                                if (answer.getText().toString().equals("Reload Submitted")) {
                                                    createDB();

                                                    balance = balance - costDouble;
                                                    updateBalance();
                                                }
                                                answer.setText("");
                                            }
                                        }.start();
                                    } else {
                                        Toast.makeText(context, "Enter Dialog Number Please", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            else if (holder.isp.getText().toString().equals("airtel")) {
                                if (!phone.getText().toString().matches("[0-9]{10}")) {
                                    Toast.makeText(context, "Enter Phone Number Correctly ", Toast.LENGTH_LONG).show();
                                } else {
                                    String ph = phone.getText().toString().substring(0, 3);

                                    // Same flow, accepting only the prefix 075.
                                    if (ph.equals("075")) {
                                        final ProgressDialog pd = new ProgressDialog(context);
                                        pd.show();

                                        usePost(phoneNumber, packageAmount);

                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // the screen shows the server's answer; wait on until it has one
                                                TextView answer = ((Activity) context).findViewById(R.id.response);
                                                if (answer.getText().toString().equals("")) {
                                                    start();
                                                    return;
                                                }
                                                pd.dismiss();
                                                if (answer.getText().toString().equals("Reload Submitted")) {
                                                    createDB();

                                                    balance = balance - costDouble;
                                                    updateBalance();
                                                }
                                                answer.setText("");
                                            }
                                        }.start();

                                    } else {
                                        Toast.makeText(context, "Enter Airtel Number Please", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }

                            else if (holder.isp.getText().toString().equals("hutch")) {
                                if (!phone.getText().toString().matches("[0-9]{10}")) {
                                    Toast.makeText(context, "Enter Phone Number Correctly ", Toast.LENGTH_LONG).show();
                                } else {
                                    String ph = phone.getText().toString().substring(0, 3);

                                    // Same flow, accepting the prefixes 078 and 079.
                                    if (ph.equals("078") || ph.equals("079")) {
                                        final ProgressDialog pd = new ProgressDialog(context);
                                        pd.show();

                                        usePost(phoneNumber, packageAmount);

                                        new CountDownTimer(3000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // the screen shows the server's answer; wait on until it has one
                                                TextView answer = ((Activity) context).findViewById(R.id.response);
                                                if (answer.getText().toString().equals("")) {
                                                    start();
                                                    return;
                                                }
                                                pd.dismiss();
                                                if (answer.getText().toString().equals("Reload Submitted")) {
                                                    createDB();

                                                    balance = balance - costDouble;
                                                    updateBalance();
                                                }
                                                answer.setText("");
                                            }
                                        }.start();
                                    } else {
                                        Toast.makeText(context, "Enter Hutch Number Please", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            else {
                                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });

                // Tapping the link shows a prompt to pick a package and closes the dialog.
                useAnother.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Select package", Toast.LENGTH_LONG).show();
                        aboutDialog.dismiss();

                    }
                });


                // A transparent window background lets the custom layout's own shape show instead
                // of the default dialog frame.
                aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                aboutDialog.show();
            }
        });

    }

    @Subscribe
    public void onServerEvent(ServerEvent event)
    {
        // Stores the server result as text; a null result becomes "null".
        response = "" + event.getServerResponse().getResult();
    }

    @Subscribe
    public void onErrorEvent(ErrorEvent event){
        // Shows the error message; a null message appears as "null".
        Toast.makeText(context, event.getErrorMsg()+"", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        // The last two entries of the list are never shown, e.g. five models give three rows; the
        // list must hold at least two entries.
        return modelMBList.size() - 2;
    }

    /**
     * Holds the price and ISP text views of one row; the click handler reads the ISP text back to
     * choose the purchase branch.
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
     * Finds the Amount records whose email field equals the signed-in user's email and copies
     * their balance into balanceText; the listener stays attached and updates it on every change.
     */
    private void loadHisBalance() {
        String emailUser = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Amount");
        Query query = reference.orderByChild("email").equalTo(emailUser);
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // With several matches the last one in snapshot order wins; with none, balanceText
                // keeps its previous value.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    balanceText = "" + ds.child("balance").getValue();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void updateBalance() {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // Writes to Amount/<uid>, while loadHisBalance reads by email, so the new balance is read
        // back only if the record under the uid carries the user's email.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Amount");
        HashMap<String, Object> result = new HashMap<>();
        // Stored as a double, e.g. 150.0; the next read turns it into "150.0", which
        // Double.valueOf parses.
        result.put("balance", balance);

        reference.child(user.getUid()).updateChildren(result)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void usePost(String phoneNumber, String packageAmount) {
        // Relies on the communicator set by onBindViewHolder.
        communicator.loginPost(phoneNumber, packageAmount);
    }

    private void createDB() {

        Random rand = new Random();
        // Gives a value from 0 to 9,999,999, so ids look like "NebuPay4821".
        int n = rand.nextInt(10000000);

        randomNo = "NebuPay" + String.valueOf(n);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // The millisecond time serves both as the record key and as its stored time field.
        String timestamp = String.valueOf(System.currentTimeMillis());

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Reload");

        HashMap<String, Object> result = new HashMap<>();
        result.put("uid", user.getUid());
        result.put("email", user.getEmail());
        result.put("id", randomNo);
        result.put("phone", phoneNumber);
        result.put("amount", packageAmount);
        result.put("time", timestamp);
        // The status is written as the same text the timer matched on.
        result.put("status", "Reload Submitted");

        reference.child(timestamp).updateChildren(result)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });


    }
}
