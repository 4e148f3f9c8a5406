// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth): what a sign-in answers.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
