/*
 * First step of adding a bound car: it collects plate characters from a custom keyboard, shows
 * them in eight cells, and passes the joined plate on to AddBindColorActivity. When a carBean
 * arrives in the bundle, its plate is split into single characters to prefill the entry. Otherwise
 * entry starts with "京". KeyboardBindUtil is created lazily in showKeyBind. Its callback replaces
 * plateNumbers and redraws the cells through updatePlates. On Next the characters are joined and
 * checked for a minimum length, then stored in a BindListBean that travels with the plain string
 * to the colour step.
 */
package com.ralralia.parking.moudle.bindcar.addbindactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.view.KeyboardBindUtil;
import com.ralralia.parking.moudle.bindcar.bean.BindListBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AddBindCarActivity extends BaseActivity {

    private TextView tv_next;
    private AutoLinearLayout ll_plate;
    private AutoLinearLayout ll_plates;
    private TextView tv_palte1;
    private TextView tv_palte2;
    private TextView tv_palte3;
    private TextView tv_palte4;
    private TextView tv_palte5;
    private TextView tv_palte6;
    private TextView tv_palte7;
    private TextView tv_palte8;

    /**
     * Entered characters, one per entry. The keyboard receives this list when it is created, and
     * after each callback the field holds whatever list the keyboard handed back.
     */
    private List<String> plateNumbers = new ArrayList<>();
    /**
     * The eight plate cells in display order: cell i shows plateNumbers entry i.
     */
    private List<TextView> textViewList = new ArrayList<>();

    private KeyboardBindUtil keyboardUtil;

    /**
     * Set only when the screen was opened with a carBean; otherwise it is created when Next is
     * pressed.
     */
    private BindListBean bindListBean;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_bind_car;
    }

    @Override
    public void initListener() {
        tv_next.setOnClickListener(this);
        ll_plate.setOnClickListener(this);
        ll_plates.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "添加绑定车辆", "", 0);

        initView();

        // A passed-in car prefills the entry, so a stored plate of 7 characters becomes 7
        // one-character entries.
        if (bundle != null) {
            bindListBean = (BindListBean) bundle.getSerializable("carBean");
            String str = bindListBean.getLicencePlate();
            List<String> nums = new ArrayList<>();
            char[] cs = str.toCharArray();
            for (char c : cs) {
                nums.add(String.valueOf(c));
            }
            plateNumbers.clear();
            plateNumbers.addAll(nums);
        } else {
            plateNumbers.add("京");
        }

        // showKeyBind runs first because it creates keyboardUtil, which changeKeyboard needs.
        showKeyBind();
        keyboardUtil.changeKeyboard(true);
    }

    private void initView() {
        tv_next = (TextView) findViewById(R.id.tv_next);
        ll_plate = (AutoLinearLayout) findViewById(R.id.ll_plate);
        ll_plates = (AutoLinearLayout) findViewById(R.id.ll_plates);
        tv_palte1 = (TextView) findViewById(R.id.tv_palte1);
        tv_palte2 = (TextView) findViewById(R.id.tv_palte2);
        tv_palte3 = (TextView) findViewById(R.id.tv_palte3);
        tv_palte4 = (TextView) findViewById(R.id.tv_palte4);
        tv_palte5 = (TextView) findViewById(R.id.tv_palte5);
        tv_palte6 = (TextView) findViewById(R.id.tv_palte6);
        tv_palte7 = (TextView) findViewById(R.id.tv_palte7);
        tv_palte8 = (TextView) findViewById(R.id.tv_palte8);

        // This order fixes the mapping from plate position to cell that updatePlates relies on.
        textViewList.add(tv_palte1);
        textViewList.add(tv_palte2);
        textViewList.add(tv_palte3);
        textViewList.add(tv_palte4);
        textViewList.add(tv_palte5);
        textViewList.add(tv_palte6);
        textViewList.add(tv_palte7);
        textViewList.add(tv_palte8);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_next) {
            // Joins the entries in order; an empty list gives an empty string, which the first
            // check catches.
            String platenumber = "";
            for (int i = 0; i < plateNumbers.size(); i++) {
                platenumber = platenumber + plateNumbers.get(i);
            }
            if (TextUtils.isEmpty(platenumber)) {
                showToast("请您输入完整的车牌号");
                return;
            }
            // A plate under five characters is rejected, so four entries give length 4 and stop
            // here. No upper length is checked.
            if (platenumber.length() < 5) {
                showToast("请输入正确的车牌号");
                return;
            }

            // The plate goes out both as a plain string under PLATE_NUMBER, which the colour step
            // checks, and inside carBean.
            Bundle bd = new Bundle();
            bd.putString("PLATE_NUMBER", platenumber);

            // Reusing a passed-in bean keeps its other fields, such as its id, for the next steps.
            if (bindListBean == null)
                bindListBean = new BindListBean();
            bindListBean.setLicencePlate(platenumber);
            bd.putSerializable("carBean", bindListBean);
            gotoActivity(AddBindColorActivity.class, false, bd);
        } else if (v.getId() == R.id.ll_plate) {
            // Tapping the outer plate area hides the keyboard; tapping the cells shows it again.
            keyboardUtil.hideKeyboard();
        } else if (v.getId() == R.id.ll_plates) {
            showKeyBind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open keyboard first, and finishes the activity only when the keyboard is
        // already hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }

    private void showKeyBind() {
        // hideSoftInputMethod is called only when the keyboard is first created; later calls just
        // show it.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardBindUtil(AddBindCarActivity.this, plateNumbers, new KeyboardBindUtil.OnKeyboardCallBack() {
                @Override
                public void onBackPaltes(List<String> numbers) {
                    // The callback returns the whole list, which replaces the field before the
                    // cells are redrawn.
                    plateNumbers = numbers;
                    updatePlates();
                }
            });
            keyboardUtil.hideSoftInputMethod();
            keyboardUtil.showKeyboard();
        } else {
            keyboardUtil.showKeyboard();
        }
    }

    private void updatePlates() {
        // Every cell is reset first, so a deleted character does not remain visible.
        for (int j = 0; j < textViewList.size(); j++) {
            textViewList.get(j).setText("");
            textViewList.get(j).setBackgroundResource(R.drawable.add_bind_inputs);
        }

        for (int i = 0; i < plateNumbers.size(); i++) {
            // Entries beyond the eighth have no cell and are not shown.
            if (i < 8)
                textViewList.get(i).setText(plateNumbers.get(i));
        }

        // When the plate is not full, the next empty cell gets the highlight background, so 3
        // entries highlight index 3. The last cell then gets its own image. With 7 entries both
        // calls hit index 7 and the image wins. With all eight filled, the last cell goes back to
        // the plain background.
        if (plateNumbers.size() < textViewList.size()) {
            textViewList.get(plateNumbers.size()).setBackgroundResource(R.drawable.add_bind_inputs2);
            textViewList.get(textViewList.size() - 1).setBackgroundResource(R.mipmap.xinnengyuan);
        } else {
            textViewList.get(textViewList.size() - 1).setBackgroundResource(R.drawable.add_bind_inputs);
        }
    }
}
