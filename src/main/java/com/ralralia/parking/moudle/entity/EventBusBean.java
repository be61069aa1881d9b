package com.ralralia.parking.moudle.entity;

/**
 * The one EventBus event of the parking module: type tells what happened (one of the constants
 * below), k is a key and t the payload (getT) some types carry.
 */
public class EventBusBean<K, T> {
    public static final int FINASH_ACTIVITY = 1;//token失效，关闭页面重新登录
    public static final int WX_LOGIN = 2;//微信授权返回
    public static final int START_HOME = 3;//登录成功，打开停车首页
    public static final int START_REGISTER_JPUSH = 4;//上传推送rid
    public static final int GO_ORDER = 5;//打开停车缴费
    public static final int GO_TEMPORARY = 6;//打开临时代缴
    public static final int MESSAG = 7;//消息数量
    public static final int PARK = 8;//地图停车场
    public static final int RISE_REFLASH = 9;//抬头列表刷新
    public static final int RISE_SELECT_REFLASH = 10;//选中抬头
    public static final int BIND_CAR_REFLASH = 11;//车辆列表刷新

    private int type;
    private K k;
    private T t;

    public EventBusBean(int type, K k) {
        this.type = type;
        this.k = k;
    }

    public EventBusBean(int type, K k, T t) {
        this.type = type;
        this.k = k;
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public K getK() {
        return k;
    }

    public T getT() {
        return t;
    }
}
