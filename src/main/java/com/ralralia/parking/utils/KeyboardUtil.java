/*
 * Drives an on-screen KeyboardView that types into one EditText, swapping between a
 * province-abbreviation keyboard and a numbers-and-letters keyboard. Each key press edits the
 * field at the cursor; after the first Chinese character the numeric keyboard appears, and
 * deleting the last character brings back the province keyboard. The activity's layout must
 * already hold keyboard_view, since the constructor looks it up and configures it at once.
 */
package com.ralralia.parking.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.ralralia.parking.R;

public class KeyboardUtil {
    private KeyboardView mKeyboardView;
    private Keyboard provinceKeyboard, numberKeyboard;
    private Activity mActivity;
    private EditText mEdit;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.mActivity = activity;
        this.mEdit = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.province_abbreviation);  // 省份缩写键盘
        numberKeyboard = new Keyboard(activity, R.xml.number_or_letters);  //数字键盘
        mKeyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        // Starts on the province keyboard, with key previews off so no popup appears above pressed
        // keys.
        mKeyboardView.setKeyboard(provinceKeyboard);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        // listener is a field initializer, so it is already set when this line runs.
        mKeyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {//按下

        }

        @Override
        public void onRelease(int primaryCode) {//抬起

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEdit.getText();
            // Cursor position; inserts and deletes happen here, not at the end of the text.
            int start = mEdit.getSelectionStart();

            if (primaryCode == -1) { // 数字键盘切换
                changeKeyboard(true);
            } else if (primaryCode == -2) { // 省份键盘切换
                changeKeyboard(false);
            } else if (primaryCode == -3) {  // 删除键
                if (editable != null && editable.length() > 0) {
                    // Checked before deleting, so the keyboard switches as the last character
                    // goes, even with the cursor at 0 where nothing is deleted.
                    if (editable.length() == 1) { // 长度为1时，切换至省份键盘
                        changeKeyboard(false);
                    }
                    if (start > 0) {
                        editable.delete(start - 1, start); // 删除前一个字符
                    }
                }
            } else {
                // The key code is used directly as one UTF-16 character.
                editable.insert(start, Character.toString((char) primaryCode)); // 普通字符
                // The pattern must match the whole text, so this switches only when the field is
                // exactly one CJK ideograph, as right after the first province character.
                if (mEdit.getText().toString().matches("[\\u4e00-\\u9fa5]")){
                    changeKeyboard(true);
                }
            }
        }

        @Override
        public void onText(CharSequence text) {//文本

        }

        @Override
        public void swipeLeft() {//向左滑动


        }

        @Override
        public void swipeRight() {//向右滑动

        }

        @Override
        public void swipeDown() {//向下滑动

        }

        @Override
        public void swipeUp() {//向上滑动

        }
    };


    /**
     * 切换数字 英文键盘
     * @param flag 是否切换数字 英文键盘
     */
        public void changeKeyboard(boolean flag){
            if (flag){//切换数字 英文键盘
                mKeyboardView.setKeyboard(numberKeyboard);
            }else {//切换成省份键盘
                mKeyboardView.setKeyboard(provinceKeyboard);
            }
        }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the keyboard's layout space; showKeyboard also restores it from
            // GONE.
            mKeyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断软键盘是否显示
     * @return
     */
    public boolean isShow(){
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
           return true;
        }else {
            return false;
        }
    }
}
