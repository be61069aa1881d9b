package com.beldatro.nextbus.base;

/**
 * The base of the nextbus screens: the ablib BaseActivity (action bar with title, back and action
 * buttons, entry helpers) under the name these screens import.
 */
public class BaseActivity extends com.draronia.ablib.base.BaseActivity {
}
