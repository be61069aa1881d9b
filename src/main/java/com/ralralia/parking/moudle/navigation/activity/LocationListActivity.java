/*
 * Runs the place search screen: typing sends an AMap input-tips query limited to one city, and the
 * suggestions are listed. Tapping a suggestion saves it to a search history and opens
 * NavigationActivity with its LatLng under "tipList". The history is a SpSeachBean kept in shared
 * preferences under "SPSEACH". It is loaded once in initialized, listed by initRecord, and updated
 * by saveRecord and clearRecord. The text watcher and the asynchronous tips callback share
 * isShowSeach and tipList, and item clicks index into tipList by adapter position, so the list and
 * the adapter must come from the same response.
 */
package com.ralralia.parking.moudle.navigation.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.ralralia.parking.R;
import com.ralralia.parking.base.BaseActivity;
import com.ralralia.parking.moudle.navigation.adapter.SeachAdapter;
import com.ralralia.parking.moudle.navigation.adapter.SeachRecordAdapter;
import com.ralralia.parking.moudle.navigation.entity.SpSeachBean;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 查找周边，搜索直接返回列表
 *
 */
public class LocationListActivity extends BaseActivity {
    private String TAG = "LocationListActivity";
    private ImageView iv_back;
    private AutoRelativeLayout rl_deault;
    private AutoRelativeLayout rl_seach_jilu;//记录
    private ListView listviewseach;
    private ListView listviewrecord;
    private AutoLinearLayout ll_seach;
    private AutoLinearLayout ll_clearrecord;
    private TextView tv_parking;

    /**
     * Null when nothing has been stored yet; saveRecord creates it on the first save, and the
     * clear button checks it before calling clearRecord.
     */
    private SpSeachBean spSeachBean;
    private SeachAdapter seachAdapter;
    /**
     * True while the box holds non-blank text; the tips callback ignores responses while it is
     * false, so a reply that arrives after clearing does not reopen the list.
     */
    private boolean isShowSeach=false;
    /**
     * Replaced by each accepted tips response; item clicks and saveRecord read it by list
     * position.
     */
    private List<Tip> tipList=new ArrayList<>();
    private AutoCompleteTextView searchText;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.layout_map_seach;
    }

    @Override
    public void initialized(Bundle savedInstanceState) {
        iv_back=(ImageView)findViewById(R.id.iv_back);
        rl_deault=(AutoRelativeLayout)findViewById(R.id.rl_deault);
        rl_seach_jilu=(AutoRelativeLayout)findViewById(R.id.rl_seach_jilu);
        listviewseach=(ListView)findViewById(R.id.listviewseach);
        listviewrecord=(ListView)findViewById(R.id.listviewrecord);
        ll_seach=(AutoLinearLayout) findViewById(R.id.ll_seach);
        ll_clearrecord=(AutoLinearLayout) findViewById(R.id.ll_clearrecord);
        tv_parking=(TextView)findViewById(R.id.tv_parking);
        // Loaded before initRecord, which needs it to decide whether the history block is shown.
        spSeachBean=(SpSeachBean)SpUtils.getObjectFromShare(mContext,"SPSEACH");
        initRecord();
        initSeach();
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(this);
        ll_clearrecord.setOnClickListener(this);
        tv_parking.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_navigation){
            gotoActivity(NavigationActivity.class,true,null);
        }else if(v.getId()==R.id.iv_back){
            finish();
        }else if(v.getId()==R.id.ll_clearrecord){
            if(spSeachBean==null){
                showToast("当前没有历史搜索记录");
                return;
            }
            clearRecord();
            initRecord();
        }else if(v.getId()==R.id.tv_parking){
            // The "NEARBY" type sends NavigationActivity off without a search point.
            Bundle bundle=new Bundle();
            bundle.putString("TYPE","NEARBY");
            gotoActivity(NavigationActivity.class,true,bundle);
        }
    }

    private void clearRecord(){
        spSeachBean.setSeachList(new ArrayList<>());
        SpUtils.setObjectToShare(mContext,"SPSEACH",spSeachBean);
    }
    /**
     * A missing bean, a null list and an empty list are each handled the same way: an empty
     * adapter is set and the history block is hidden.
     */
    private void initRecord(){
        if(spSeachBean==null){
            listviewrecord.setAdapter(new SeachRecordAdapter(mContext,new ArrayList<>()));
            rl_seach_jilu.setVisibility(View.GONE);
            return;
        }
        if(spSeachBean.getSeachList()==null){
            listviewrecord.setAdapter(new SeachRecordAdapter(mContext,new ArrayList<>()));
            rl_seach_jilu.setVisibility(View.GONE);
            return;
        }
        if(spSeachBean.getSeachList().size()==0){
            listviewrecord.setAdapter(new SeachRecordAdapter(mContext,new ArrayList<>()));
            rl_seach_jilu.setVisibility(View.GONE);
            return;
        }
        rl_seach_jilu.setVisibility(View.VISIBLE);
        listviewrecord.setAdapter(new SeachRecordAdapter(mContext,spSeachBean.getSeachList()));
        listviewrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Coordinates are stored as strings by saveRecord and parsed back here; the list
                // is read when the item is tapped, not when the adapter is built.
                LatLng latLng=new LatLng(Double.valueOf(spSeachBean.getSeachList().get(position).getLatitude()),Double.valueOf(spSeachBean.getSeachList().get(position).getLongitude()));
                bundle.putParcelable("tipList", latLng);
                gotoActivity(NavigationActivity.class,true,bundle);
            }
        });
    }

    private void initSeach(){
        searchText = (AutoCompleteTextView) findViewById(R.id.et_search);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a box holding only spaces is treated as empty and takes the else
                // branch.
                String newText = s.toString().trim();
                if (newText.length() > 0) {
                    isShowSeach=true;
                    listviewseach.setVisibility(View.VISIBLE);
                    ll_seach.setVisibility(View.GONE);
                    // A new query goes out on every text change, and setCityLimit(true) keeps the
                    // suggestions inside the city string given here.
                    InputtipsQuery inputQuery = new InputtipsQuery(newText, "北京");
                    Inputtips inputTips = new Inputtips(LocationListActivity.this, inputQuery);
                    inputQuery.setCityLimit(true);
                    // The text is captured per request, so with input "ab" then "abc", a reply to
                    // "ab" that arrives after "abc" was typed fails the comparison and is dropped.
                    final String query = newText;
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // Only the response for the text currently in the box is shown.
                            if (query.equals(searchText.getText().toString().trim())) {
                                inputtipsListener.onGetInputtips(list, rCode);
                            }
                        }
                    });
                    // The request is asynchronous, and results arrive later through the wrapper
                    // listener above.
                    inputTips.requestInputtipsAsyn();
                } else {
                    // Clearing the box hides the results and the no-result view and shows ll_seach
                    // again.
                    isShowSeach=false;
                    listviewseach.setVisibility(View.GONE);
                    ll_seach.setVisibility(View.VISIBLE);
                    rl_deault.setVisibility(View.GONE);
                    // The adapter is rebuilt from the last accepted tipList only if one was
                    // created before.
                    if(seachAdapter!=null) {
                        seachAdapter = new SeachAdapter(LocationListActivity.this, tipList);
                        listviewseach.setAdapter(seachAdapter);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }
    public Inputtips.InputtipsListener inputtipsListener= new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> tipList, int rCode) {
            // Only code 1000 is handled as a result, and only while search mode is on; any other
            // code is just logged.
            if (rCode == 1000 && isShowSeach) {
                LocationListActivity.this.tipList=tipList;
                // An empty result shows the no-result view rl_deault in place of the list.
                if(tipList.size()==0){
                    rl_deault.setVisibility(View.VISIBLE);
                    listviewseach.setVisibility(View.GONE);
                }else{
                    rl_deault.setVisibility(View.GONE);
                    listviewseach.setVisibility(View.VISIBLE);
                }
                seachAdapter=new SeachAdapter(LocationListActivity.this,tipList);
                listviewseach.setAdapter(seachAdapter);
                listviewseach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tip without a point cannot be turned into a LatLng, so it is neither
                        // saved nor opened.
                        if(LocationListActivity.this.tipList.get(position).getPoint()==null){
                            showToast("暂无该区域信息，请重新搜索");
                            return;
                        }
                        //点击保存
                        saveRecord(position);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("tipList", new LatLng(LocationListActivity.this.tipList.get(position).getPoint().getLatitude(),LocationListActivity.this.tipList.get(position).getPoint().getLongitude()));
                        gotoActivity(NavigationActivity.class,true,bundle);
                    }
                });
            } else {
                LogUtil.e(TAG,"AMapException"+rCode);
            }
        }
    };
    /**
     * Keeps the history newest-first: earlier entries with the same name are removed, the new
     * entry goes to index 0, and the last entry is dropped when the size passes 20. For example,
     * with 20 stored entries and a new name, the insert makes 21 and the oldest is removed.
     */
    private void saveRecord(int position){
        if(spSeachBean==null){
            spSeachBean=new SpSeachBean();
            List<SpSeachBean.SeachBean> list=new ArrayList<>();
            SpSeachBean.SeachBean bean=new SpSeachBean.SeachBean();
            bean.setAddress(tipList.get(position).getAddress());
            bean.setName(tipList.get(position).getName());
            // Latitude and longitude are stored as strings by concatenation, which initRecord
            // parses back with Double.valueOf.
            bean.setLatitude(tipList.get(position).getPoint().getLatitude()+"");
            bean.setLongitude(tipList.get(position).getPoint().getLongitude()+"");
            list.add(bean);
            spSeachBean.setSeachList(list);
            SpUtils.setObjectToShare(mContext,"SPSEACH",spSeachBean);
        }else{
            List<SpSeachBean.SeachBean> list=spSeachBean.getSeachList();
            for (int i=0;i<list.size();i++){
                if(list.get(i).getName().equals(tipList.get(position).getName())){
                    list.remove(i);
                }
            }
            SpSeachBean.SeachBean bean=new SpSeachBean.SeachBean();
            bean.setAddress(tipList.get(position).getAddress());
            bean.setName(tipList.get(position).getName());
            bean.setLatitude(tipList.get(position).getPoint().getLatitude()+"");
            bean.setLongitude(tipList.get(position).getPoint().getLongitude()+"");
            list.add(0,bean);
            if(list.size()>20){
                list.remove(list.size()-1);
            }
            spSeachBean.setSeachList(list);
            // Saves the whole bean after every change, so the history survives the activity
            // closing.
            SpUtils.setObjectToShare(mContext,"SPSEACH",spSeachBean);
        }
    }
}
