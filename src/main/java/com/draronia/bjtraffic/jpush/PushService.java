/*
 * Empty subclass of JCommonService that inherits the JPush SDK's common service behaviour
 * unchanged.
 */
package com.draronia.bjtraffic.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
