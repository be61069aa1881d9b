/*
 * Shared keys and codes: request codes that tell activity results apart, key strings for Intent
 * extras and stored preferences, and label arrays for two-item choices.
 */
package com.ralralia.parking.utils;

public class Constant {
    // JPush Rid
    public static final String JPUSH_RID                 = "JPUSH_RID" ;
    // startActivityForResult标识
    public static final int NONE                         = 0;
    /**
     * The codes 21, 22 and 23 differ from each other and from NONE, so a result handler can match
     * each one without overlap; a new code must not reuse any of them.
     */
    public static final int CARAME                       = 21;// 拍照
    public static final int CARAME_CAI                   = 22;// 拍照后 裁剪
    public static final int PHOTO                        = 23;// 相册集合
    // Intent的 key
    public static final String BUNDER                    = "BUNDER";
    public static final String BEAN                      = "BEAN";
    public static final String TYPE                      = "TYPE";
    public static final String CAR_BEAN                  = "carBean";
    /**
     * The key string is TONEN, not TOKEN, so anything stored under this key must be read back
     * through this constant, not a typed literal.
     */
    public static final String TOKEN                     = "TONEN";
    public static final String PLATE_NUMBER              = "PLATE_NUMBER";
    public static final String INFO                      = "INFO";
    public static final String PLATE_ENGINE              = "PLATE_ENGINE";
    public static final String PLATE_COLOR               = "PLATE_COLOR";
    public static final String UUID                      = "UUID";
    public static final String PHONENUMBER               = "PHONENUMBER";
    public static final String LOCATION                  = "LOCATION";
    public static final String SPSEACH                   = "SPSEACH";
    public static final String LOGIN                     = "LOGIN";
    public static final String NEARBY                    = "NEARBY";
    public static final String HOME                      = "HOME";
    // 列表标题
    public static final String[] titles_photo            = {"拍照","相册"};
    public static final String[] titles_map              = {"百度地图","高德地图"};
    public static final String DEVICEID                  = "DEVICEID";
    // 统一用户id
    public static final String BELTABEX_USERID              = "beltabex_userid";
    // 统一用户手机号
    public static final String BELTABEX_USERPHONE           = "beltabex_userPhone";
    // 微信扫码登录
    public static final String WX_BIND_LOGIN             = "WX_BIND_LOGIN";
    //sp车牌号的key
    public static final String SP_PLATE_NUMBER           = "SP_PLATE_NUMBER";
}
