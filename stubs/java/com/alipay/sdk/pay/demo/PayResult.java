// Stand-in for the PayResult helper of Alipay's demo code (obfuscated as
// com.alipay.sdk.pay.demo.a_2), which no registry serves: reads the resultStatus out of
// "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay.demo;

public class PayResult {

    /** resultStatus, e.g. "9000" paid, "8000" being confirmed, "6001" cancelled; null if absent. */
    public String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int start = part.indexOf("={");
            if (start > 0 && part.endsWith("}") && "resultStatus".equals(part.substring(0, start).trim())) {
                resultStatus = part.substring(start + 2, part.length() - 1);
            }
        }
    }
}
