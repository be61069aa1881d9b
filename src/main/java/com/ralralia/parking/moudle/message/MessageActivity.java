/*
 * Shows the paged message list and lets the user clear all messages, delete one by long-press, or
 * mark all as read. requstMessageList() posts the inherited pageNo and either replaces the list
 * (page 1) or appends to it. Pull-to-refresh resets pageNo to 1, and load-more increments it.
 * Clearing and single deletes go through showTipsDialog(), whose confirm callback passes its type
 * string to updateMessage(), which chooses the endpoint. Each successful change reloads the list
 * from page 1.
 */
package com.ralralia.parking.moudle.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseLrecyclerActivity;
import com.ralralia.parking.moudle.message.adapter.MessageAdapter;
import com.ralralia.parking.moudle.message.bean.MessageBean;
import com.ralralia.parking.requst.Okhttp;
import com.ralralia.parking.requst.OnResult;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.JsonUtil;
import com.ralralia.parking.utils.dialog.TipsDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.zhy.autolayout.AutoRelativeLayout;

import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心  Activity
 */

public class MessageActivity extends BaseLrecyclerActivity {
    private TextView tv_clear;
    private MessageAdapter messageAdapter;

    /**
     * Sentinel meaning no item selected; selectPostion starts at it, and updateMessage refuses a
     * single delete while it still holds it.
     */
    private final int NUMBER=100000;
    private int selectPostion=NUMBER;//当前选中item
    private TipsDialog tipsDialog;
    /**
     * Starts at 1 and is only ever set to 0, after a successful mark-all-read; it is not
     * recomputed from the list, so it works as a flag rather than a count.
     */
    private int messageCount=1;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }


    @Override
    public void initListener() {
        tv_clear.setOnClickListener(this);
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        initTitle("","消息中心","清空",0);
        findView();
        initLRecyclerView();
        requstMessageList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's right text, set to "清空" in initTitle, clears all; tv_clear marks all as
        // read. Both toast instead when the list is empty.
        if(v.getId()==R.id.titlebar_right_text){
            if(messageAdapter.getDataList().size()==0){
                showToast("当前列表暂无消息");
                return;
            }
            showTipsDialog("确定清空消息？","clearMessage");
        }else if(v.getId()==R.id.tv_clear){
            if(messageAdapter.getDataList().size()==0){
                showToast("当前列表暂无消息");
                return;
            }

            // Once messageCount is 0, later mark-read taps get a local toast and send no request.
            if(messageCount==0){
                showToast("已全部标记为已读");
                return;
            }
            updateMsgStatus();

        }
    }


    /**
     * mRecyclerView and rl_deault are inherited fields; mRecyclerView must be set here before
     * initLRecyclerView() configures it.
     */
    private void findView(){
        mRecyclerView=(LRecyclerView)findViewById(R.id.recyclerView);
        tv_clear=(TextView)findViewById(R.id.tv_clear);
        rl_deault=(AutoRelativeLayout)findViewById(R.id.rl_deault);

    }

    private void initLRecyclerView() {
        messageAdapter=new MessageAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(messageAdapter);

        initLRecyclerPding0(false,true);
        mRecyclerView.setVisibility(View.VISIBLE);


        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The long-pressed position is stored so the dialog's confirm path can later read
                // the message id at that index.
                selectPostion=position;
                showTipsDialog("确定删除该消息？","deleteItemMessage");
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, and onMessageListFailed() rolls it back
                // if the request fails.
                pageNo++;
                requstMessageList();
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    pageNo=1;
                    requstMessageList();
                }
            });



    }

    private void requstMessageList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo",""+pageNo);
        Okhttp.postOkhttp(mContext, UrlBuild.POSTMESSAGELIST,params, true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                // An empty data string returns early, leaving the list unchanged and skipping
                // loadDataUpdate.
                if(TextUtils.isEmpty(bean.getData())){
                   return;
                }
                if(!TextUtils.isEmpty(bean.getData())){
                    List<MessageBean> messageList=JsonUtil.json2BeanList(bean.getData(),MessageBean.class);
                    // Page 1 clears the old items and resets no-more so load-more works again;
                    // later pages only append. E.g. a refresh returning 0 items shows "暂无数据" and
                    // leaves the list empty.
                    if(pageNo==1){
                        if(messageList.size()==0){
                            showToast("暂无数据");
                        }
                        mRecyclerView.setNoMore(false);
                        messageAdapter.getDataList().clear();
                    }
                    messageAdapter.addAll(messageList);
                    loadDataUpdate(messageList.size());
                    isShowDeault(messageAdapter);
                }
            }

            @Override
            public void onFail(OnResultBean bean) {
                onMessageListFailed();
            }

            @Override
            public void onError(Exception e) {
                onMessageListFailed();
            }

            @Override
            public void onNetwork(Exception e) {
                onMessageListFailed();
            }
        });
    }

    private void onMessageListFailed() {
        // Undoes the load-more increment without going below 1; e.g. a failed load of page 3 sets
        // pageNo back to 2, so the next load-more asks for page 3 again.
        if(pageNo>1){
            pageNo--;
        }
        mRecyclerView.refreshComplete(10);
    }



    private void updateMessage(String type){
        Map<String, String> params = new HashMap<>();
        String url="";
        // The type strings must match those passed to showTipsDialog from onClick and the
        // long-press listener; any other value returns without a request.
        if(type.equals("clearMessage")){
            url=UrlBuild.POSTDELETEMESSAGEALL;
        }else if(type.equals("deleteItemMessage")){
            if(selectPostion==NUMBER){
                return;
            }
            url=UrlBuild.POSTDELETEMESSAGE;
            // ids carries the one id read from the adapter's current list at the stored position.
            params.put("ids",messageAdapter.getDataList().get(selectPostion).getId());

        }else{
            return;
        }
        Okhttp.postOkhttp(mContext,url, params,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                // Reloads from page 1 so the list shows the server's state after the deletion.
                pageNo=1;
                requstMessageList();
                showToast("删除成功");
            }

            @Override
            public void onFail(OnResultBean bean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    //标记已阅读接口
    private void updateMsgStatus(){
        HashMap<String, String> params = new HashMap<>();
        Okhttp.postOkhttp(mContext,UrlBuild.POSTREADMESSAGEALL, params,true, new OnResult<OnResultBean>() {
            @Override
            public void onBackBean(OnResultBean bean) {
                // Set before the reload so that later mark-read taps are answered locally.
                messageCount=0;
                pageNo=1;
                requstMessageList();
                showToast("已全部标记为已读");
            }

            @Override
            public void onFail(OnResultBean bean) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onNetwork(Exception e) {

            }
        });
    }

    public void showTipsDialog(String message, final String typeStr){
        // typeStr goes into the dialog bean and is also captured by the confirm callback, which
        // dismisses the dialog held in tipsDialog and then runs updateMessage with that type.
        TipsDialog.Builder builder= new TipsDialog.Builder(mContext,new TipsDialogBean("", message, typeStr));
        builder.setOnResult(new com.ralralia.parking.moudle.imp.OnResult<String>() {
            @Override
            public void onBackBean(String bean) {
                tipsDialog.dismiss();
                updateMessage(typeStr);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        // tipsDialog is assigned before show() so the confirm callback can dismiss it; each call
        // replaces the previous reference.
        tipsDialog= builder.create();
        tipsDialog.show();
    }
}
