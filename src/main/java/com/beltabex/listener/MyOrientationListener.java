/*
 * Listens to the orientation sensor between start() and stop() and passes the azimuth to the
 * registered listener. A change of one degree or less from the last reported value is skipped. If
 * the device has no such sensor, nothing is registered and no callbacks come.
 */
package com.beltabex.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Compass heading from the orientation sensor: reports the azimuth (degrees, 0 = north, clockwise)
 * whenever it turns by more than one degree, between start() and stop().
 */
public class MyOrientationListener implements SensorEventListener {
    private final Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * The last azimuth passed on. It starts at 0, so the first reading is reported unless it lies
     * within one degree of 0.
     */
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            // The comparison is with the last reported value, not the last reading, so slow drift
            // is reported once it adds up. For example, after 10.0, the readings 10.6 and 11.2
            // report only 11.2. Wrapping from 359.5 to 0.2 counts as a 359.3-degree change.
            if (Math.abs(x - lastX) > 1.0) {
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientationChanged(x);
                }
                // Updated only when a value is reported, which keeps the threshold relative to
                // what the listener last saw.
                lastX = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
