// Stand-in for PayHere's payment screen: no payment can be made here, so it answers unpaid at once.
package lk.payhere.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import lk.payhere.androidsdk.model.InitRequest;
import lk.payhere.androidsdk.model.StatusResponse;

public class PHMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitRequest req = (InitRequest) getIntent().getSerializableExtra("INTENT_EXTRA_DATA");
        String order = req == null ? "none" : req.getOrderId() + " (" + req.getCurrency() + " " + req.getAmount() + ")";
        StatusResponse status = new StatusResponse(StatusResponse.STATUS_FAILED, "", "Order " + order + " not paid");
        PHResponse<StatusResponse> response = new PHResponse<>(PHResponse.STATUS_ERROR_PAYMENT,
                "Payment not completed: no payment service at " + PHConfigs.baseUrl, status);
        setResult(RESULT_OK, new Intent().putExtra("INTENT_EXTRA_RESULT", response));
        finish();
    }
}
