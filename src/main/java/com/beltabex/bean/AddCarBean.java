package com.beltabex.bean;

import java.io.Serializable;

/**
 * 网页“添加车辆”传来的参数（beltabexAddUserCarByUserID），原样交给添加车辆页面。
 */
public class AddCarBean implements Serializable {
}
