// Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth.b), which no registry serves:
// told how a QQ sign-in ended.
package com.tencent.tauth;

public interface b {
    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
