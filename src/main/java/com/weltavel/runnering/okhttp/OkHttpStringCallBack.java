package com.weltavel.runnering.okhttp;

import com.lzy.okgo.callback.StringCallback;

/**
 * The presenters' OkGo callback: the reply body as text to onSuccess; onError, which they override and call
 * through, prints the failure.
 */
public abstract class OkHttpStringCallBack extends StringCallback {
}
