// Stand-in for the QQ Connect SDK's IUiListener (obfuscated as com.tencent.tauth.b), which no registry
// serves: told how a QQ sign-in ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
