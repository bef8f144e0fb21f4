/*
 * Sends a support ticket from a form whose name and email come from the signed-in Firebase user,
 * with a category picked from a spinner and held in dept. The send button rejects an empty name,
 * email or message, shows the progress bar and calls SupportTicket. SupportTicket posts the four
 * fields through the Retrofit service built from the stored BASE_URL. It needs both a network
 * connection and a signed-in user, and it hides the progress bar on every outcome. A "success"
 * reply opens a non-cancelable popup whose Ok button clears the message, and every other outcome
 * shows an error toast.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.SupportTickets;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {
    private EditText support_input_email, support_input_name, support_input_message;
    private FirebaseAuth firebaseAuth;
    private Button support_button;
    private Spinner category;
    private APIService mAPIService;
    /**
     * Set only by the spinner listener, so it stays null until the spinner reports a selection,
     * and a null here is sent as the category.
     */
    String dept;
    ProgressBar progressBar;
    /**
     * One Dialog is created in onCreate and reused by every POP_UP call.
     */
    Dialog PopUp;
    SharedPreferences REMOTE_DATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be read before the API service is built below; if BASE_URL was
        // never stored, the service gets an empty string as its base.
        REMOTE_DATA = this.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_contact_us);
        firebaseAuth = FirebaseAuth.getInstance();
        this.mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL",""));
        PopUp = new Dialog(this);
        // The soft keyboard stays hidden when the screen opens, so it appears only when the user
        // taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        progressBar = findViewById(R.id.progress);
        Sprite fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        // The bar stays hidden until a send passes validation.
        progressBar.setVisibility(View.GONE);

        support_button = findViewById(R.id.support_button);
        category = findViewById(R.id.category);
        support_input_email = findViewById(R.id.support_input_email);
        support_input_name = findViewById(R.id.support_input_name);
        support_input_message = findViewById(R.id.support_input_message);

        // This must run after the findViewById calls above, because it writes into those fields.
        autoFillForm();

        // List order sets the spinner positions; "General" at position 0 is the category shown
        // first.
        List<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("General");
        spinnerArray.add("Business contacts");
        spinnerArray.add("Reload issues");
        spinnerArray.add("Developer feedback");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(ContactUsActivity.this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(adapter);
        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dept = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = support_input_name.getText().toString();
                String email = support_input_email.getText().toString();
                String message = support_input_message.getText().toString();
                // The checks run in order, so only the first empty field is reported; equals("")
                // rejects only empty text, so a value of spaces passes.
                if (name.equals("")) {
                    Toasty.error(ContactUsActivity.this, "Enter Name", Toast.LENGTH_LONG).show();
                } else if (email.equals("")) {
                    Toasty.error(ContactUsActivity.this, "Enter Email", Toast.LENGTH_LONG).show();
                } else if (message.equals("")) {
                    Toasty.error(ContactUsActivity.this, "Enter Message", Toast.LENGTH_LONG).show();
                } else {
                    // The bar is shown before the request, and each branch of SupportTicket hides
                    // it again.
                    progressBar.setVisibility(View.VISIBLE);
                    SupportTicket(name, email, dept, message);
                }
            }
        });
    }

    private void autoFillForm() {
        // The current user is read again here rather than taken from the firebaseAuth field.
        FirebaseUser currentUser = FirebaseAuth.getInstance()
                .getCurrentUser();
        // When signed out, all three fields are cleared. When signed in, the email and display
        // name are copied from the account, and the message is left untouched.
        if (currentUser == null) {
            support_input_email.setText("");
            support_input_name.setText("");
            support_input_message.setText("");
        } else {
            String email = currentUser.getEmail();
            String username = currentUser.getDisplayName();
            support_input_email.setText(email);
            support_input_name.setText(username);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the slide animations
        // apply to the closing transition.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    private void SupportTicket(String name, String email, String category, String message) {
        FirebaseUser currentUser = FirebaseAuth.getInstance()
                .getCurrentUser();
        // There are two gates in order: the connection check, then the signed-in user. The request
        // is sent only when both pass.
        if (ConnectionManager.checkconnection(getBaseContext())) {
            if (currentUser != null) {
                // Four string fields are keyed name, email, category and message, and category can
                // be null as noted on dept.
                Map<String, String> data = new HashMap<>();
                data.put("name", name);
                data.put("email", email);
                data.put("category", category);
                data.put("message", message);

                // enqueue returns at once. The result arrives later through exactly one of
                // onResponse or onFailure, which Retrofit on Android runs on the main thread so
                // the views can be touched.
                mAPIService.SupportTicket(data).enqueue(new Callback() {
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // The body is re-serialized with Gson and parsed as a JSONObject. Only
                        // "success" shows the popup; any other reply, or one that is not an object
                        // with a string "response", is told as a failure.
                        String json = new Gson().toJson(response.body());
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject obj = new JSONObject(json);
                            if (obj.getString("response").equals("success")) {
                                POP_UP("Successfully Send Support Ticket !");
                            } else {
                                // A reply whose response is not "success" gets the same network
                                // message as a transport failure, so the user cannot tell the two
                                // apart.
                                Toasty.error(ContactUsActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException ignored) {
                            Toasty.error(ContactUsActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        Log.e("TAG", "onFailure: " + t.toString());
                        progressBar.setVisibility(View.GONE);
                        Toasty.error(ContactUsActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // When signed out, nothing is sent and no message is shown; only the progress bar
                // is hidden.
                progressBar.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            Toasty.error(ContactUsActivity.this, "Connection Error..", Toast.LENGTH_LONG).show();
        }
    }

    private void POP_UP(String msg) {
        // Because the dialog is non-cancelable, back presses and outside taps do not close it, and
        // only the Ok button dismisses it.
        PopUp.setCancelable(false);
        // The layout is set again on each call, so the views are looked up fresh and the Ok
        // listener is bound again every time.
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView popup_msg = PopUp.findViewById(R.id.messageTextTv);
        Button btn_dismiss = PopUp.findViewById(R.id.dismissBtn);
        ImageView icon = PopUp.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        popup_msg.setText(msg);
        btn_dismiss.setText("Ok");
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
                // Only the message is cleared, so name and email stay filled for another ticket.
                support_input_message.setText("");
            }
        });
        // The dialog window's default background is replaced with transparent, so only the
        // layout's own drawing shows.
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }
}
