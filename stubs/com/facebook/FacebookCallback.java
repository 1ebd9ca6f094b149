// Stand-in, not the real Facebook SDK: result callbacks.
package com.facebook;
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
