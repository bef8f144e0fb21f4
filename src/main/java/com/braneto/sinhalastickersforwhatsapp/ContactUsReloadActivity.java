/*
 * Shows a support form for a reload problem: the launching Intent's "details" extra prefills the
 * message box, and its "status" extra is appended on a new line to whatever message is sent. Name
 * and email come from the signed-in Firebase user, and the department spinner starts on "Reload
 * issues". The send button passes name, email, chosen department and the combined message to
 * Communicator.loginPost. A fixed three-second progress animation then ends with a toast and an
 * emptied message box.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.braneto.sinhalastickersforwhatsapp.Support.Communicator;

import java.util.ArrayList;

public class ContactUsReloadActivity extends AppCompatActivity {

    ProgressBar progressBar;
    private Button support_button;
    private EditText support_input_email;
    private EditText support_input_name;
    private EditText support_input_message;
    private Communicator communicator;
    /**
     * dept tracks the spinner choice; Details and Status hold the Intent extras read once in
     * onCreate and are null when an extra is absent.
     */
    String dept, Details, Status;
    private Spinner category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus_reload);

        Intent intent = getIntent();
        // These keys must match the ones the launching code puts on the Intent.
        Details = intent.getStringExtra("details");
        Status = intent.getStringExtra("status");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        communicator = new Communicator();
        support_button = findViewById(R.id.support_button);
        category = findViewById(R.id.category);
        support_input_email = findViewById(R.id.support_input_email);
        support_input_name = findViewById(R.id.support_input_name);
        support_input_message = findViewById(R.id.support_input_message);

        progressBar = findViewById(R.id.progress);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressBar.setVisibility(View.GONE);

        // The message box starts with the passed details so the user can edit or extend them
        // before sending.
        support_input_message.setText(Details);


        autoFillForm();

        ArrayList<String> departments = new ArrayList<>();
        // Reload issues is listed first so it is this screen's initial selection and default dept.
        departments.add("Reload issues");
        departments.add("Business contacts");
        departments.add("General");
        departments.add("Developer feedback");


        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(ContactUsReloadActivity.this, android.R.layout.simple_spinner_dropdown_item, departments);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(stringArrayAdapter);

        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dept = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = support_input_name.getText().toString();
                String email = support_input_email.getText().toString();
                String d = dept;
                // Status is appended at send time rather than shown in the box; for the text
                // "Failed" and the status "Pending" the message becomes "Failed\nPending", and a
                // missing status extra is concatenated as the literal text null.
                String message = support_input_message.getText().toString() + "\n" + Status;


                support(name, email, d, message);

                showSendingProgress();

            }

        });


    }

    private void showSendingProgress() {

        progressBar.setVisibility(View.VISIBLE);

        // Fixed 3000 ms run with empty 1000 ms ticks; only onFinish has an effect.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(ContactUsReloadActivity.this, "Message Send", Toast.LENGTH_SHORT).show();

                // After this clear, a second send without new text carries an empty line followed
                // by the Status value.
                support_input_message.setText("");
            }
        }.start();

    }

    private void autoFillForm() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user both fields start empty and must be typed in.
        if (firebaseUser == null) {
            support_input_email.setText("");
            support_input_name.setText("");
        } else {
            String email = firebaseUser.getEmail();
            String name = firebaseUser.getDisplayName();
            support_input_email.setText(email);
            support_input_name.setText(name);
        }
    }

    private void support(String name, String email, String dept, String message) {
        communicator.loginPost(name, email, dept, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide animations for the transition after the default back handling finishes
        // this screen.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }


}
