/*
 * Drives a feedback form where the user opens a list of business types fetched through the
 * presenter's contract, picks one, enters an opinion and an optional phone number, and submits.
 * Picking a type stores its position and label in selectedPosition and selectedType. The text
 * watcher and submitFeedback both read those fields, one to style the submit button and the other
 * to decide whether submission may go ahead. The callback from createCallback receives loaded
 * types, submit success (toast, then finish) and errors (toast of the message). Fields marked
 * @BindView are filled by ButterKnife in initData, so code that touches them depends on that
 * binding having run.
 */
package com.draronia.bjtraffic.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draronia.bjtraffic.adapter.FeedBackTypeAdapter;
import com.draronia.bjtraffic.base.BaseView;
import com.draronia.bjtraffic.entity.FeedBackTypeEntity;
import com.ralralia.parking.R;

import contract.FeedBackCallback;

import java.util.List;

import presenter.FeedBackPresenter;

import app.traffic.util.UiUtils;

public class FeedBackActivity extends BaseView<FeedBackPresenter, FeedBackCallback> {

    @BindView(R.id.business_type)
    public TextView businessType;
    @BindView(R.id.business)
    public LinearLayout business;
    @BindView(R.id.content)
    public EditText content;
    @BindView(R.id.phone_num)
    public EditText phoneNum;
    @BindView(R.id.submit)
    public Button submit;
    /**
     * -1 means no type has been chosen; the button styling and submitFeedback both treat -1 as
     * "not selected".
     */
    public int selectedPosition = -1;

    @BindView(R.id.type_recycler)
    public RecyclerView typeRecycler;
    /**
     * Label of the chosen item, sent as the feedback type on submit.
     */
    public String selectedType;
    public FeedBackTypeAdapter typeAdapter;
    @Override
    public void initViews() {
        backButton.setVisibility(View.VISIBLE);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Restyles the submit button after every edit of the opinion text.
        content.addTextChangedListener(contentWatcher);
    }

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both conditions are required: for example, text "  " with a type chosen trims to
            // empty and keeps the normal style.
            if (hasContent() && selectedPosition != -1){
                submit.setBackgroundResource(R.drawable.drawable_feedback_submit_selected);
            } else {
                submit.setBackgroundResource(R.drawable.drawable_feedback_submit_normal);
            }
        }
    };

    public final boolean hasContent(){
        // Trimming means whitespace-only input counts as no content.
        String contentStr = content.getText().toString().trim();
        return contentStr.length() > 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        // Fills every @BindView field; the views are null before this call.
        ButterKnife.bind(this);
        setTitleText("意见反馈");
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    public FeedBackCallback createCallback() {
        return new FeedBackCallback<FeedBackTypeEntity.TypeItem>() {
            @Override
            public void onTypesLoaded(List<FeedBackTypeEntity.TypeItem> typeItems) {

                // A new adapter is built each time types arrive, which happens on every opening of
                // the list.
                typeAdapter = new FeedBackTypeAdapter(FeedBackActivity.this, typeItems) {
                    @Override
                    public View.OnClickListener createItemClickListener(String string, int position) {
                        return v -> {
                            // The assignment stores the label in selectedType and shows it in
                            // businessType in one step.
                            businessType.setText(selectedType = string);
                            FeedBackActivity.this.selectedPosition = position;
                            // This only switches to the selected style; without content the button
                            // keeps its current background.
                            if (hasContent()){
                                submit.setBackgroundResource(R.drawable.drawable_feedback_submit_selected);
                            }
                            hideTypeList();
                        };
                    }
                };
                // Re-applies an earlier choice so the rebuilt list highlights it.
                if (selectedPosition != -1) {
                    typeAdapter.setSelectedPosition(selectedPosition);
                }
                typeRecycler.setAdapter(typeAdapter);
                // The list becomes visible only once types have loaded, not when the request is
                // made.
                showTypeList();
            }

            @Override
            public void onSubmitSuccess() {
                UiUtils.showToastText(FeedBackActivity.this, "感谢您的建议");
                finish();
            }

            @Override
            public void onError(String message) {
                UiUtils.showToastText(FeedBackActivity.this, message);
            }
        };
    }

    public void showTypeList() {
        typeRecycler.setVisibility(View.VISIBLE);
    }

    public void hideTypeList() {
        typeRecycler.setVisibility(View.GONE);
    }

    @OnClick({R.id.business_type, R.id.submit})
    public void onViewClicked(View view) {
        System.out.println("view.getId() = " + view.getId());
        switch (view.getId()) {
            case R.id.business_type:
                toggleTypeList();
                break;
            case R.id.submit:
                submitFeedback();
                break;
        }
    }

    public final void toggleTypeList() {
        // Hiding is local, but showing always requests the types again through the contract.
        if (typeRecycler.getVisibility() == View.VISIBLE){
            hideTypeList();
        } else {
            getPresenter().getContract().requestFeedbackTypes();
        }
    }

    public final void submitFeedback() {
        System.out.println("反馈提交");
        // Checks run in order (type, then content, then phone format), and only the first failure
        // is shown.
        if (selectedPosition == -1){
            UiUtils.showToastText(this, "请选择业务线");
            return;
        }
        if (!hasContent()){
            UiUtils.showToastText(this, "请输入您反馈的意见");
            return;
        }
        String phone = phoneNum.getText().toString().trim();
        // An optional phone number must be 11 digits starting with 1
        if (phone.length() > 0){
            if (!phone.matches("1[0-9]{10}")){
                UiUtils.showToastText(this, "手机号格式错误");
                return;
            }
        }
        // The sent values are the raw field text, not the trimmed copies used for validation.
        getPresenter().getContract().submitFeedback(selectedType,
                content.getText().toString(),
                phoneNum.getText().toString());

    }
}
