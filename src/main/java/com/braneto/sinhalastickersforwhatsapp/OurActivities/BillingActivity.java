/*
 * Connects to Google Play billing only when the service is present, and reports every later state
 * on one status line. The activity passes itself as the handler, so the initialized, error and
 * purchased callbacks each overwrite the text, while a restored history leaves it unchanged. The
 * processor is released when the screen is destroyed.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.braneto.sinhalastickersforwhatsapp.R;

/**
 * Top-up for users outside Sri Lanka, through Google Play in-app billing. The screen shows what
 * the billing library answers: unavailable, an error, ready, or a purchase.
 */
public class BillingActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private BillingProcessor bp;
    private TextView billingStatusTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        billingStatusTv = findViewById(R.id.billingStatusTv);

        if (BillingProcessor.isIabServiceAvailable(this)) {
            bp = new BillingProcessor(this, null, this);
        } else {
            billingStatusTv.setText("Google Play billing is not available on this device");
        }
    }

    @Override
    public void onBillingInitialized() {
        billingStatusTv.setText("Google Play billing is ready");
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Only the numeric code is shown; the Throwable, which may be null, is not used.
        billingStatusTv.setText("Google Play billing error: " + errorCode);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        billingStatusTv.setText("Purchased: " + productId);
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    protected void onDestroy() {
        // bp stays null on devices without the service, hence the check before release.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }
}
