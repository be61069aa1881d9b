/*
 * Lets the user type a plate on a custom keyboard, look up unpaid parking orders for it, and keep
 * a history of looked-up plates. Keyboard input reaches plateNumbers through KeyboardBindUtil's
 * callback, and updatePlates redraws the eight character boxes from that list. A search, or a tap
 * on a history row, goes through showCode, which opens the code dialog via showCodeView.
 * onCodeCallBack then records the plate with saveRecord and opens TemporaryListActivity with the
 * parsed orders. The history is stored as a JSON array under SP_PLATE_NUMBER, and initRecord
 * reloads it on every onResume.
 */
package com.ralralia.parking.moudle.temporary;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.bindcar.addbindactivity.view.KeyboardBindUtil;
import com.ralralia.parking.moudle.temporary.adapter.TemporaryRecordAdapter;
import com.ralralia.parking.moudle.temporary.baen.OrderBean;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.dialog.CodeDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * @Description:临时代缴
 */

public class TemporaryPayActivity extends BaseActivity {

    /**
     * History of looked-up plates, newest first and at most ten long; initRecord may replace it
     * with a freshly parsed list and rebuilds the adapter around it.
     */
    private List<String> listRecord = new ArrayList<String>();
    /**
     * The eight character boxes in left-to-right order; updatePlates indexes into this list by
     * character position.
     */
    private List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * Entered plate characters, one per box; the keyboard callback replaces the whole list.
     */
    private List<String> plateNumbers = new ArrayList<String>();
    private TemporaryRecordAdapter temporaryRecordAdapter;
    private KeyboardBindUtil keyboardUtil;
    private TextView tv_search_order, tv_palte1, tv_palte2, tv_palte3, tv_palte4
            , tv_palte5, tv_palte6, tv_palte7, tv_palte8;
    private ListView list_record;
    private AutoLinearLayout ll_clear, ll_plate, ll_plates;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_temporary;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("", "临时代缴", "", 0);
        initView();
        // Seeded before the keyboard is built, so KeyboardBindUtil receives a list that already
        // holds the first character.
        plateNumbers.add("京");
        showKeyBind();
        keyboardUtil.changeKeyboard(true);
    }

    private void initView() {
        tv_search_order = (TextView) findViewById(R.id.tv_search_order);
        ll_clear = (AutoLinearLayout) findViewById(R.id.ll_clear);
        list_record = (ListView) findViewById(R.id.list_record);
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
        textViewList.add(tv_palte1);
        textViewList.add(tv_palte2);
        textViewList.add(tv_palte3);
        textViewList.add(tv_palte4);
        textViewList.add(tv_palte5);
        textViewList.add(tv_palte6);
        textViewList.add(tv_palte7);
        textViewList.add(tv_palte8);

    }

    /**
     * Empties the history in preferences and in memory; with nothing recorded it only shows a
     * toast. Success is reported only after the key is read back and found empty.
     */
    private void clearRecord() {
        if (listRecord.size() == 0) {
            showToast("当前记录已清除");
            return;
        }
        SpUtils.setParam(mContext, "SP_PLATE_NUMBER", "");
        String plateRecord = (String) SpUtils.getParam(mContext, "SP_PLATE_NUMBER", "");
        listRecord.clear();
        temporaryRecordAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(plateRecord)) {
            showToast("清除记录成功");
        }
    }

    @Override
    public void initListener() {
        tv_search_order.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_plate.setOnClickListener(this);
        ll_plates.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search_order) {
            // Joins the entered characters into one string; an empty result stops here, and
            // anything else is trimmed and passed to showCode for its length check.
            String number = "";
            for (int i = 0; i < plateNumbers.size(); i++) {
                number = number + plateNumbers.get(i);
            }
            if (TextUtils.isEmpty(number)) {
                showToast("请您输入完整的车牌号");
                return;
            }
            showCode(number.trim());
        } else if (v.getId() == R.id.ll_clear) {
            clearRecord();
        } else if (v.getId() == R.id.ll_plate) {
            // ll_plate hides the custom keyboard and ll_plates shows it again.
            keyboardUtil.hideKeyboard();
        } else if (v.getId() == R.id.ll_plates) {
            keyboardUtil.showKeyboard();
        }
    }

    /**
     * With no stored JSON the adapter wraps the current in-memory list and this call sets no row
     * click handler; otherwise the parsed array replaces listRecord and tapping a row searches
     * that plate again.
     */
    private void initRecord() {
        String plateRecord = (String) SpUtils.getParam(mContext, "SP_PLATE_NUMBER", "");
        if (TextUtils.isEmpty(plateRecord)) {
            temporaryRecordAdapter = new TemporaryRecordAdapter(mContext, listRecord);
            list_record.setAdapter(temporaryRecordAdapter);
        } else {
            listRecord.clear();
            listRecord = JsonUtil.json2BeanList(plateRecord, String.class);
            temporaryRecordAdapter = new TemporaryRecordAdapter(mContext, listRecord);
            list_record.setAdapter(temporaryRecordAdapter);
            list_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String plateNumber = listRecord.get(position);
                    showCode(plateNumber);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：键盘显示时先收起键盘，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化查询记录
        initRecord();
    }

    /**
     * Plates shorter than five characters only get an error toast, so a four-character entry is
     * rejected. Valid plates go to showCodeView as licencePlate with the TEMPORARY dialog type,
     * and the result comes back in onCodeCallBack.
     */
    public void showCode(String plateNumber) {
        if (plateNumber.length() < 5) {
            showToast("车牌号有误");
            return;
        }
        Map<String, Object> perameter = new HashMap<>();
        perameter.put("licencePlate", plateNumber);
        showCodeView(perameter, CodeDialog.TEMPORARY);
    }

    @Override
    public void onCodeCallBack(OnResultBean result, Object tag) {
        super.onCodeCallBack(result, tag);
        // Empty data and data that parses to no orders both end in the same centred toast; in the
        // second case the plate is still saved, because saveRecord runs before parsing.
        if (TextUtils.isEmpty(result.getData())) {
            Toast toast = Toast.makeText(mContext, "当前车辆暂无待支付订单", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        } else {
            // The callback tag is cast to String and used as the plate number.
            String plateNumber = (String) tag;
            //记录
            saveRecord(plateNumber);
            List<OrderBean> orderList = JsonUtil.json2BeanList(result.getData(), OrderBean.class);
            if (orderList.size() == 0) {
                Toast toast = Toast.makeText(mContext, "当前车辆暂无待支付订单", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("PLATE_NUMBER", plateNumber);
                // The cast needs the parsed list to be an ArrayList at runtime.
                bundle.putParcelableArrayList("listData", (ArrayList<? extends Parcelable>) orderList);
                gotoActivity(TemporaryListActivity.class, false, bundle);
            }
        }
    }

    /**
     * Moves the plate to the front of the history and persists it. Any existing copy is removed
     * first, and the last entry is dropped if ten remain. Example: with ten entries and a new
     * plate, the drop leaves nine and the insert makes ten; with a plate already present, removal
     * leaves nine, nothing is dropped, and the insert makes ten. The adapter is not notified here;
     * initRecord reloads the list from preferences.
     */
    private void saveRecord(String plateNumber) {
        for (int i = 0; i < listRecord.size(); i++) {
            if (listRecord.get(i).equals(plateNumber)) {
                listRecord.remove(i);
                break;
            }
        }
        if (listRecord.size() >= 10) {
            listRecord.remove(listRecord.size() - 1);
        }
        listRecord.add(0, plateNumber);
        String jsonStr = JSON.toJSONString(listRecord);
        SpUtils.setParam(mContext, "SP_PLATE_NUMBER", jsonStr);
    }

    /**
     * Builds the keyboard once, with a callback that replaces plateNumbers and redraws the boxes;
     * later calls only show it. The system soft input is suppressed before the custom keyboard
     * appears.
     */
    private void showKeyBind() {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardBindUtil(TemporaryPayActivity.this, plateNumbers, new KeyboardBindUtil.OnKeyboardCallBack() {
                @Override
                public void onBackPaltes(List<String> plateNumber) {
                    TemporaryPayActivity.this.plateNumbers = plateNumber;
                    updatePlates();
                }
            });
            keyboardUtil.hideSoftInputMethod();
            keyboardUtil.showKeyboard();
        } else {
            keyboardUtil.showKeyboard();
        }
    }

    /**
     * Clears all eight boxes and fills up to eight characters. While the plate is short, it
     * highlights the next empty box and gives box 8 an image background. Example: with three
     * characters, boxes 1 to 3 show text, box 4 is highlighted, and box 8 shows the image. With
     * seven characters, box 8 is both the next box and the last, so the image overwrites the
     * highlight.
     */
    private void updatePlates() {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setText("");
            textViewList.get(i).setBackgroundResource(R.drawable.add_bind_inputs);
        }
        for (int i = 0; i < plateNumbers.size(); i++) {
            if (i < 8) {
                textViewList.get(i).setText(plateNumbers.get(i));
            }
        }
        if (plateNumbers.size() < textViewList.size()) {
            textViewList.get(plateNumbers.size()).setBackgroundResource(R.drawable.add_bind_inputs2);
            textViewList.get(textViewList.size()-1).setBackgroundResource(R.mipmap.xinnengyuan);
        }else {
            textViewList.get(textViewList.size()-1).setBackgroundResource(R.drawable.add_bind_inputs);
        }
    }
}
