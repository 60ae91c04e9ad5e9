package com.tapsdk.bootstrap;

import com.tapsdk.bootstrap.exceptions.TapError;

/** Stand-in for TapSDK's bootstrap (sign-in, not served). */
public interface Callback<T> {
    void onSuccess(T result);

    void onFail(TapError error);
}
