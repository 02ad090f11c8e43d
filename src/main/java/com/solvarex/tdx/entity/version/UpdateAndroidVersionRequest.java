package com.solvarex.tdx.entity.version;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateAndroidVersionRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    // 当前版本号
    @Expose
    private String version;

    /**
     * Set this before sending. Gson omits null fields by default, so an unset version is left out
     * entirely.
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
