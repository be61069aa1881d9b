/*
 * Opens the car-adding screen and waits underneath it. A BIND_CAR_REFLASH event from EventBus
 * turns the result into RESULT_OK, and the activity finishes as soon as it returns to the front.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.beltabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralralia.parking.moudle.bindcar.addbindactivity.AddBindCarActivity;
import com.ralralia.parking.moudle.entity.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 网页“添加车辆”：转到停车模块的添加车辆流程（AddBindCarActivity），
 * 车辆添加成功（BIND_CAR_REFLASH）后以 RESULT_OK 返回，网页随之刷新。
 */
public class BELTABEXCarAddActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // This is the result when the user leaves without adding a car; only the event handler
        // changes it to RESULT_OK.
        setResult(RESULT_CANCELED);
        startActivity(new Intent(this, AddBindCarActivity.class));
    }

    @Subscribe
    public void onEventMainThread(EventBusBean event) {
        if (event.getType() == EventBusBean.BIND_CAR_REFLASH) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 添加车辆的流程结束，回到这里时返回网页
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
