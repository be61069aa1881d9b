/*
 * Holds the server base addresses and the path constants that the request helpers join to them.
 * The base values are read once from system properties when the class loads and fall back to
 * built-in defaults. Each path starts with "/", so HEARD_URL + path needs no extra separator.
 * Every field is a static, non-final String.
 */
package com.ralralia.parking.requst;

public class UrlBuild {
    /**
     * The API base comes from the "parking.api.url" system property or the default. Okhttp
     * prefixes every POST path and the captcha path with it.
     */
    public static String HEARD_URL = System.getProperty("parking.api.url", "https://api.app-backend.example");//正式环境

    /**
     * Base for web pages, from the "parking.html.url" property; it ends with "/#/", so page routes
     * are appended without a leading slash.
     */
    public static String BASEURL_HTML = System.getProperty("parking.html.url", "https://ui.app-backend.example/#/");

    /**
     * This reads the same property as HEARD_URL and adds "/mtss". Because it is evaluated at class
     * load, later reassigning HEARD_URL does not change it.
     */
    public static String BASEURL_IMAGE = System.getProperty("parking.api.url", "https://api.app-backend.example") + "/mtss";

    /**
     * VERIFYIMAGE is the captcha path that Okhttp.getImageCode appends to HEARD_URL. The paths
     * below are each meant to be passed as the url argument of an Okhttp POST helper, which
     * appends it to HEARD_URL.
     */
    public static String VERIFYIMAGE = "/mtss/app/common/user/verifyImage";//获取图形验证码
    public static String GETPHONEVALICODE = "/mtss/app/common/user/getPhoneValidCode";//获取手机验证码
    public static String SENDDXLOGIN = "/mtss/app/common/user/sendDxlogin";//发送短信验证码
    public static String CODELOGIN = "/mtss/app/common/welcomeByValidCode";//验证码登录
    public static String FORGETPWD = "/mtss/app/common/forgetPwd";//忘记密码
    public static String REGISTER = "/mtss/app/common/register";//注册
    public static String ALiLOGIN = "/mtss/app/common/app/oauth/login";//支付宝绑定登录
    public static String ALISING = "/mtss/app/common/app/oauth/sign";//支付宝一键登录
    public static String WX_BINDER = "/mtss/app/common/app/wxoauth/login";//微信绑定登录
    public static String LOGINVALID = "/mtss/app/common/app/wxoauth/loginValid";//微信免密登录
    public static String ADD_BIND_CAR = "/mtss/app/vehicle/addCar";//增加车牌信息
    public static String UPDATE_BIND_CAR = "/mtss/app/vehicle/updateCar";//修改车牌
    public static String PAY_ORDER = "/mtss/app/tradePay/manage";//支付记录列表查询
    public static String BIDN_CAR_LIST = "/mtss/app/vehicle/manage";//车牌列表查询
    public static String UNBIND_CAR = "/mtss/app/vehicle/unbindById";//解绑车牌
    public static String WELCOME = "/mtss/app/common/welcome";//登录页图片获取
    public static String WAITPAYLIST = "/mtss/app/parkOrder/waitPayList";//待缴订单
    public static String QUERY_ORDER = "/mtss/app/parkOrder/manage";//停车订单查询
    public static String HOME_ORDER = "/mtss/app/parkOrder/indexManage";//停车订单查询
    public static String MONTHCARDLIST = "/mtss/app/parkOrder/monthCardList";//月卡订单查询
    public static String DELETE_ORDER = "/mtss/app/parkOrder/deleteById";//删除订单
    public static String DELETE_ALL_ORDER = "/mtss/app/parkOrder/deleleAll";//删除所有订单
    public static String PAYFREEYS = "/mtss/app//parkOrder/payFreeYs";//查询优免额度
    public static String PARK_ORDER_DUN_JIAO_DETAILED = "/mtss/app/parkOrder/queryMonthCardByMerchantOrderNo";//月卡详情
    public static String TEMPORARYPAY = "/mtss/app/parkOrder/payFree";//缴费

    /**
     * Like every path here, this keeps the "/mtss" segment itself, so it is joined to HEARD_URL
     * and not to BASEURL_IMAGE, which already ends in "/mtss".
     */
    public static String GETPOSTITIONS = "/mtss/app/common/map/getPositions";

    public static String COMMON_RID = "/mtss/app/app/rid";    //后台push

    /*名文保查询预约相关接口*/
    public static String GETSERVICEADDRESSLIST = "/mtss/app/person/cfps/getOrganizationList";    //获取地点
    public static String ORGANIZATION = "/mtss/app/person/cfps/getOrganization";    //获取机构代码
    /**
     * This is a page path under "/mtss/html" rather than "/mtss/app".
     */
    public static String HTML = "/mtss/html/index.html";    //h5路径
    /*h5接口*/
    public static String POSTQUERYBYIDDETAIL = "/mtss/app/tradePay/queryById";          //电子发票的详情
    public static String POSTTradePayReSendEmail = "/mtss/app/tradePay/reSendEmail";          //发送邮件
    public static String POSTORDERMONTHLIST = "/mtss/app/parkOrder/orderMonthList";    //查询某年某月订单列表
    public static String HIS_ORDER = "/mtss/app/parkOrder/historyManage";              //查询历史订单
    public static String PARK_ORDER_DEtAILS = "/mtss/app/parkOrder/queryById";         //订单详情
    public static String PARK_ORDER_DETAILED = "/mtss/app/parkOrder/queryByMerchantOrderNo";        //订单详情
    public static String DUN_JIAO_INFO = "/mtss/app/parkOrder/accreditationInfo";        //停车信息

    /**
     * Like the other paths, this has no base of its own and only works when appended to HEARD_URL.
     */
    public static String CONTINUEPAYWAY = "/mtss/app/parkOrder/continuePayWay";

    public static String POSTCHECKBILLDETAIL = "/mtss/app/tradeInvoice/checkBill";        //查看发票详情
    public static String POSTOPENINVOICE = "/mtss/app/tradePay/openInvoice";            // 开具发票

    public static String POSTFINDTICKET = "/mtss/app/tradeInvoice/manage";            //查询发票
    public static String POSTTICKETTTLIST = "/mtss/app/title/manage";            //抬头管理列表
    public static String POSTDELECTTICKET = "/mtss/app/title/deleteTitleById";            //抬头删除
    public static String POSTTICKETADDORINSERT = "/mtss/app/title/insertTitle";            //抬头添加/编辑

    public static String POSTOUTLOGIN = "/mtss/app/acl/loginOut";  //登出接口
    public static String POSTUPDATEPASSWROD = "/mtss/app/acl/updatePwd";  //修改密码接口
    public static String POSTUPDATEPHONENUMBER = "/mtss/app/acl/updatePhoneNum";  //修改手机号接口
    public static String POSTUPDATEDELETEUSER = "/mtss/app/acl/deleteUser";  //注销接口

    public static String POSTMESSAGELIST = "/mtss/app/myNews/manage";  //消息列表
    public static String POSTDELETEMESSAGE = "/mtss/app/myNews/deleteById";  //删除消息
    public static String POSTDELETEMESSAGEALL = "/mtss/app/myNews/deleteAll";  //删除全部消息
    public static String POSTREADMESSAGEALL = "/mtss/app/myNews/allRead";  //全部已读
    /**
     * Read only when the class loads its constants; the paths hold no state and nothing here
     * changes them.
     */
    public static String MESSAGE_COUNT = "/mtss/app/myNews/getVehicleMessage";  //未读消息数
}
