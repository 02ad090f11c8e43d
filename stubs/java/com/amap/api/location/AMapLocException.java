// Stand-in for the old AMap (Gaode) location SDK (com.amap.api.location), which no registry serves in
// this form and which cannot locate here: the outcome of a fix (error code 0 = located).
package com.amap.api.location;

public class AMapLocException extends Exception {

    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
