// Stand-in for PayHere's StatusResponse: a payment's status, number and message.
package lk.payhere.androidsdk.model;

import java.io.Serializable;

public class StatusResponse implements Serializable {
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = -2;

    private final int status;
    private final String paymentNo;
    private final String message;

    public StatusResponse(int status, String paymentNo, String message) {
        this.status = status;
        this.paymentNo = paymentNo;
        this.message = message;
    }

    /** The status comes first and the payment number next: the app reads the number from the digits. */
    @Override
    public String toString() {
        return "StatusResponse{status=" + status + ", paymentNo=" + paymentNo + ", message='" + message + "'}";
    }
}
