// Stand-in for the QQ Connect SDK's UiError (obfuscated as com.tencent.tauth.d), which no registry
// serves: what went wrong in a QQ call.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
