/*
 * Shows a support form whose name and email are prefilled from the signed-in Firebase user, lets
 * the user pick a department from a spinner and, on the button press, hands name, email,
 * department and message to Communicator.loginPost. The spinner listener keeps the chosen
 * department in the dept field, which the click handler reads at send time. After each send a
 * progress spinner runs for a fixed three seconds, then a toast appears and only the message box
 * is cleared.
 */
package com.braneto.sinhalastickersforwhatsapp;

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

public class ContactUsActivity extends AppCompatActivity {

    ProgressBar progressBar;
    private Button support_button;
    private EditText support_input_email;
    private EditText support_input_name;
    private EditText support_input_message;
    private Communicator communicator;
    /**
     * Last department reported by the spinner listener, read by the send button; it stays null
     * until the first selection callback runs.
     */
    String dept;
    private Spinner category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        communicator = new Communicator();
        // Keeps the soft keyboard hidden when the screen opens, so it only appears once a field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        progressBar = findViewById(R.id.progress);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        // Hidden until a send starts; showSendingProgress makes it visible again.
        progressBar.setVisibility(View.GONE);

        support_button=findViewById(R.id.support_button);
        category=findViewById(R.id.category);
        support_input_email = findViewById(R.id.support_input_email);
        support_input_name = findViewById(R.id.support_input_name);

        support_input_message =findViewById(R.id.support_input_message);

        // Must run after the EditText fields are bound above, since it writes into them.
        autoFillForm();

        // Position 0, General, becomes the spinner's initial selection and so the default value of
        // dept.
        ArrayList<String> departments=new ArrayList<>();
        departments.add("General");
        departments.add("Business contacts");
        departments.add("Reload issues");
        departments.add("Developer feedback");


        ArrayAdapter<String> stringArrayAdapter=new ArrayAdapter<>(ContactUsActivity.this, android.R.layout.simple_spinner_dropdown_item,departments);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category.setAdapter(stringArrayAdapter);

        category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                dept=adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name=support_input_name.getText().toString();
                String email=support_input_email.getText().toString();
                String message=support_input_message.getText().toString();
                String d=dept;


                // The sending animation starts right after the hand-off; nothing here waits on
                // what loginPost does with the data.
                support(name,email,d,message);

                showSendingProgress();
            }
        });



    }

    private void showSendingProgress() {

        progressBar.setVisibility(View.VISIBLE);

        // 3000 ms in total with 1000 ms ticks; the ticks do nothing, so the only effect is
        // onFinish after about three seconds.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(ContactUsActivity.this, "Message Send", Toast.LENGTH_SHORT).show();

                // Clears only the message, so the prefilled name and email and the chosen
                // department stay for another message.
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
    private  void support(String name,String email,String dept,String message){

        communicator.loginPost(name,email,dept,message);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide animations for the transition after the default back handling finishes
        // this screen.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }
}
