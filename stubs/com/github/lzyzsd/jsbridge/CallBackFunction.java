// A small replacement of JsBridge: carries an answer back to whoever made the call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
