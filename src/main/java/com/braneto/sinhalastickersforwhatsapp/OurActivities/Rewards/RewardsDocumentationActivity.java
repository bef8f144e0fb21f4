/*
 * Static help screen for rewards whose only control, a back button, routes through onBackPressed
 * to open MainRewardsActivity with a slide transition and close this screen.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.braneto.sinhalastickersforwhatsapp.R;

public class RewardsDocumentationActivity extends AppCompatActivity {

    private ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_documentation);

        init();
        initAction();

    }

    private void init(){
        backBtn = findViewById(R.id.backBtn);

    }

    //LISTEN ON ACTIONS
    private void initAction(){

        //backBtn
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //onBackPressed
    @Override
    public void onBackPressed() {

        // Back starts MainRewardsActivity with a slide transition in place of this screen;
        // super.onBackPressed is not called.
        startActivity(new Intent(this,MainRewardsActivity.class));
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        // Finishing removes this screen from the back stack, so Back from MainRewardsActivity does
        // not return here.
        finish();
    }
}
