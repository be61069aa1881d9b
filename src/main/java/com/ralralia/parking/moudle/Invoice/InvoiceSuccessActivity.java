/*
 * Confirms that the invoice request was submitted, and both its back button and the title bar's
 * left text return to InvoiceActivity.
 */
package com.ralralia.parking.moudle.Invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;

public class InvoiceSuccessActivity extends BaseLrecyclerActivity {
    private TextView tv_back;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invoice_success;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        tv_back = (TextView) findViewById(R.id.tv_back);
        initTitle("", "开票申请已提交", "", 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Either control opens the invoice home with true as the second argument, as
        // ConfirmInvoiceActivity does when it opens this screen.
        if (v.getId() == R.id.tv_back) {
            gotoActivity(InvoiceActivity.class, true, null);
        }else if (v.getId() == R.id.titlebar_left_text) {
            gotoActivity(InvoiceActivity.class, true, null);
        }
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
    }
}
