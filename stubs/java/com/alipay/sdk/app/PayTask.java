// Stand-in for the Alipay SDK's PayTask (obfuscated as com.alipay.sdk.app.i), which no registry
// serves in this form and whose payment service cannot run here: a payment ends unpaid (resultStatus
// 6001, cancelled) unless a test set another status with setResultStatus, which holds for the next
// payment only.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "6001";

    private static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() ends with this resultStatus (e.g. "9000"); null: cancelled. */
    public static void setResultStatus(String resultStatus) {
        nextStatus = resultStatus;
    }

    /** Pays an order; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        // Returns at once, without the Alipay payment flow the real pay waits on.
        String status = nextStatus;
        nextStatus = null;
        if (status == null) {
            status = CANCELLED;
        }
        String memo = CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
