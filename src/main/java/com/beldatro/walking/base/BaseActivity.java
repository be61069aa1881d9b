package com.beldatro.walking.base;

/**
 * The base of the walking screens: the ablib BaseActivity (action bar with title, back and action
 * buttons, entry helpers) under the name these screens import.
 */
public class BaseActivity extends com.draronia.ablib.base.BaseActivity {
}
