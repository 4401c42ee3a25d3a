package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK's API handle (WeChat's client is not here; see WXAPIFactory).
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
