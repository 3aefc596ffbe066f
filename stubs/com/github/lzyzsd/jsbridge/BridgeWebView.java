// A small replacement of JsBridge: a WebView whose pages call native handlers by name and answer
// native calls. After each page load it defines window.Bridge in the page:
//   Bridge.callHandler(name, data, function(answer) {...})  calls a handler given to registerHandler;
//   Bridge.registerHandler(name, function(data, answer) {...})  serves callHandler from the app.
// The page reaches the app through the "NativeBridge" JavascriptInterface; the app reaches the
// page through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /**
     * This stub names the page object window.Bridge and reaches the app through a
     * JavascriptInterface. The library's page script defines window.WebViewJavascriptBridge and
     * passes messages through URL loads, so page code written for the library does not find this
     * object.
     */
    private static final String BRIDGE_JS = "window.Bridge={h:{},c:{},n:0,"
            + "callHandler:function(n,d,f){var i=f?'j'+this.n++:'';if(f)this.c[i]=f;"
            + "NativeBridge.send(n,typeof d=='string'?d:JSON.stringify(d),i)},"
            + "registerHandler:function(n,f){this.h[n]=f},"
            + "_reply:function(i,d){var f=this.c[i];delete this.c[i];if(f)f(d)},"
            + "_call:function(n,d,i){var f=this.h[n];if(f)f(d,function(r){"
            + "NativeBridge.reply(i,typeof r=='string'?r:JSON.stringify(r))})}};";
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private int mNextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "NativeBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "n" + mNextId++;
        mCallbacks.put(id, callBack);
        evaluateJavascript("Bridge._call(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data)
                + "," + JSONObject.quote(id) + ")", null);
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            post(() -> {
                BridgeHandler handler = mHandlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, answer -> {
                        if (!callbackId.isEmpty()) {
                            evaluateJavascript("Bridge._reply(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(answer) + ")", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(String callbackId, String data) {
            post(() -> {
                CallBackFunction callBack = mCallbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            });
        }
    }
}
