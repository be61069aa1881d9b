package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

/**
 * Stand-in for the Baidu navigation SDK (not served): the voice guidance set-up.
 */
public interface IBNTTSManager {
    void initTTS(BNTTsInitConfig config);
}
