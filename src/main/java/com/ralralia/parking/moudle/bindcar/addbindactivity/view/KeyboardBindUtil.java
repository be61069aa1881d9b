/*
 * Drives an on-screen plate keyboard that edits a caller-supplied list of single-character
 * strings, one entry per plate character. The constructor binds the KeyboardView found in the
 * activity, starts on the province-abbreviation layout and reports the initial list through the
 * callback. Each key press goes through the listener's onKey, which switches between the province
 * and letter/number layouts, appends or removes the last character, and then passes the same list
 * back to the callback. The list is shared with the caller and changed in place, so the caller
 * sees every edit without copying.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity.view;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.ralralia.parking.R;

import java.lang.reflect.Method;
import java.util.List;

public class KeyboardBindUtil {

    private Activity mActivity;
    //车牌号总个数
    private int maxlength = 8;
    //车牌号键盘
    private KeyboardView mKeyboardView;
    //省份简称的键盘
    private Keyboard provinceKeyboard;
    //字母或数字键盘
    private Keyboard numberKeyboard;
    //用于展示车牌号
    private List<String> plateNumbers;
    /**
     * Receives the shared list once at construction and after most key presses; when null, updates
     * are simply not reported.
     */
    private OnKeyboardCallBack onKeyboardCallBack;


    /**
     * Only onKey does work; the swipe, text, press and release callbacks are required by the
     * interface and left empty.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {


        @Override
        public void swipeUp() {
        }


        @Override
        public void swipeRight() {
        }


        @Override
        public void swipeLeft() {
        }


        @Override
        public void swipeDown() {
        }


        @Override
        public void onText(CharSequence text) {
        }


        @Override
        public void onRelease(int primaryCode) {
        }


        @Override
        public void onPress(int primaryCode) {
        }


        @Override
        public void onKey(int primaryCode, int[] keyCodes) {


            // Negative codes are control keys from the keyboard XML layouts; any other code is
            // treated as a character to append.
            if (primaryCode == -1) {
                //-1   显示数字键盘
                changeKeyboard(true);
            } else if (primaryCode == -2) {
                //-2   显示省份简称
                changeKeyboard(false);
            } else if (primaryCode == -3) {
                //-3   删除键
                if (plateNumbers != null && plateNumbers.size() > 0) {
                    // The size check runs before removal, so deleting the last remaining entry
                    // empties the list and returns to the province layout, ready for a new first
                    // character.
                    if (plateNumbers.size() == 1) {
                        //删除第一位时切换回省份简称键盘
                        changeKeyboard(false);
                    }
                    plateNumbers.remove(plateNumbers.size() - 1);
                }
            } else {


                //输入车牌号的时候，最多只能输入maxLength个字符
                if (plateNumbers.size() == maxlength) {
                    return;
                }
                //输入完车牌号的第一位后，需要切换到数字键盘
                plateNumbers.add(Character.toString((char) primaryCode));
                // The test is on entry 0, not the key just pressed: once a Chinese character (CJK
                // range U+4E00 to U+9FA5) is first, every later append selects the number layout
                // again, even after the user switched to provinces with -2; a first entry that is
                // a letter or digit causes no switch.
                if (plateNumbers.get(0).matches("[\\u4e00-\\u9fa5]")) {
                    //输入车牌号的第一位，需要切换到数字键盘
                    changeKeyboard(true);
                }
            }

            // Layout switches and deletes also reach here, so the callback fires for them even
            // when the list did not change, as with -3 on an empty list.
            if (onKeyboardCallBack != null) {
                onKeyboardCallBack.onBackPaltes(plateNumbers);
            }


        }
    };


    /**
     * The activity's layout must already contain R.id.keyboard_view, since the view is looked up
     * and configured at once; plateNumbers must be non-null before any character key is pressed.
     */
    public KeyboardBindUtil(Activity mActivity, List<String> plateNumbers,
                            OnKeyboardCallBack onKeyboardCallBack) {
        this.mActivity = mActivity;
        this.plateNumbers = plateNumbers;
        this.onKeyboardCallBack = onKeyboardCallBack;
        provinceKeyboard = new Keyboard(mActivity, R.xml.province_abbreviation);
        numberKeyboard = new Keyboard(mActivity, R.xml.number_or_letters);
        //View关联键盘XML对象
        mKeyboardView = (KeyboardView) mActivity.findViewById(R.id.keyboard_view);
        //默认展示省份简称键盘
        mKeyboardView.setKeyboard(provinceKeyboard);
        //设置能否可用
        mKeyboardView.setEnabled(true);
        //设置是否预览
        mKeyboardView.setPreviewEnabled(false);
        //设置监听
        mKeyboardView.setOnKeyboardActionListener(listener);
        if (null != this.onKeyboardCallBack) {
            this.onKeyboardCallBack.onBackPaltes(this.plateNumbers);
        }
    }

    /**
     * Only swaps the layout on the shared view; the plate list is untouched.
     */
    public void changeKeyboard(boolean isShowNumberKey) {
        if (isShowNumberKey) {
            mKeyboardView.setKeyboard(numberKeyboard);
        } else {
            mKeyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the view keeps its layout space; showKeyboard reverses
     * either state.
     */
    public void hideKeyboard() {
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Forces the system soft keyboard to stay hidden for this window so it does not cover the
     * plate keyboard.
     */
    public void hideSoftInputMethod() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        String methodName = null;
        // The method name looked up depends on the API level: 16 and above use
        // setShowSoftInputOnFocus, 14 and 15 use setSoftInputShownOnFocus, and below 14 no lookup
        // is made.
        if (Build.VERSION.SDK_INT >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName != null) {
            Method setShowSoftInputOnFocus = null;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,
                        Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
        }
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    public boolean isShow() {
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the caller to refresh its plate display; it receives the same list instance
     * passed to the constructor.
     */
    public interface OnKeyboardCallBack {
        public void onBackPaltes(List<String> plateNumbers);
    }

}
