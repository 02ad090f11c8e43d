package com.solvarex.tdx.exception;

/**
 * 没有可用的SD卡
 */
public class NoSdCardException extends Exception {

    /**
     * A checked exception, so callers must catch or declare it. The message is fixed.
     */
    public NoSdCardException() {
        super("SD卡不可用");
    }
}
