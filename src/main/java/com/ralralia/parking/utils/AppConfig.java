package com.ralralia.parking.utils;

/**
 * Values handed to the WeChat SDK for sharing and login requests.
 */
public class AppConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";             //微信分享登录所需 appId
    public static final String WX_STATE = "wechat_sdk_demo_test";     //微信分享登录所需 state
    public static final String WX_SCOPE = "snsapi_userinfo";          //微信分享登录所需 scope
}
