/*
 * Stand-in for the one-key (carrier number) login SDK's result callback
 * (com.mobile.auth.gatewayauth.TokenResultListener). Results are JSON strings
 * {"code":"…","msg":"…","token":"…"}; callbacks come on a worker thread, as the real SDK's do.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
