/*
 * Lets the user type a place name and pick one of the matching points of interest, returning its
 * coordinates and title to the calling screen. Each text change goes through filterPois, which
 * either starts an asynchronous PoiSearch or clears the list. Search results arrive in
 * poiSearchListener, which refills the shared poiItems list that CueWordAdapter renders. A tap on
 * a row reads the PoiItem stored as the row's tag and hands it to returnResult, which sets
 * RESULT_OK and closes the screen. onCreate must run initPoiSearch and then initView, and initView
 * builds the adapter before it attaches the text watcher, because a prefilled search text triggers
 * a search at once.
 */
package com.beldatro.citybike.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.beldatro.citybike.R;
import com.beldatro.citybike.base.BaseActivity;
import com.beldatro.citybike.map.GeoPoint;
import com.beldatro.citybike.utils.UIUtils;
import com.beldatro.citybike.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import adapter.BaseListAdapter;

public class CueWordActivity extends BaseActivity{

    public EditText searchEditText;
    /**
     * Backing list owned by the adapter: it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    public List<PoiItem> poiItems =new ArrayList<PoiItem>();
    public CueWordAdapter adapter;
    /**
     * Replaced on every search, so it always holds the latest request; the listener compares each
     * response against it.
     */
    public PoiSearch.Query query;// Poi查询条件类
    public TextView mapButton;
    public PoiSearch poiSearch;

    /**
     * Title of the tapped row, read from its title view and returned to the caller alongside the
     * coordinates.
     */
    public String location;

    /**
     * Builds a fresh query for the first page of at most 10 items, limited to the city named in
     * the third argument, and starts an asynchronous search. If PoiSearch cannot be created, the
     * error is only printed and the list keeps its current items.
     */
    public void searchPoi(String keyWord) {
        query = new PoiSearch.Query(keyWord, "", "北京");// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        try {
            poiSearch = new PoiSearch(CueWordActivity.this, query);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e1) {
            e1.printStackTrace();
        }
    }

    public OnPoiSearchListener poiSearchListener = new OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // A null result or an empty page leaves the current suggestions unchanged.
            // Results for a query other than the latest one are ignored.
            if (result != null && result.getPois() != null && query != null
                    && query.equals(result.getQuery())) {
                // A non-empty page is filtered before display. If every item lacks a parking type,
                // the list ends up empty. For example, with 10 results of which 3 have a parking
                // type, 3 rows are shown.
                if (result.getPois().size() > 0) {
                    poiItems.clear();
                    List<PoiItem> list=result.getPois();
                    // keep only results that carry a parking type
                    Iterator<PoiItem> it=list.iterator();
                    while(it.hasNext()){
                        PoiItem value=it.next();
                        if(value.getParkingType()==null){
                            it.remove();
                        }
                    }

                    poiItems.addAll(list);
                    adapter.notifyDataSetChanged();

                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem arg0, int arg1) {

        }

    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged (CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged (CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged (Editable s) {
            filterPois(s.toString());
        }
    };

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

             // The tag is the PoiItem that CueWordAdapter.getView attached to this row.
             PoiItem item = (PoiItem) view.getTag();
            TextView tv = Utils.bindView(view, R.id.title);

            location=(String) tv.getText();

            returnResult(item);
        }
    };

    public final void initView () {
        searchEditText = (EditText) findView(R.id.edit);
        initListView();
        // 添加文字变更事件监听
        searchEditText.addTextChangedListener(textWatcher);

        Intent i=getIntent();

        // Text the caller may pass in to prefill the search. When present, setText fires the
        // watcher and therefore starts a search right away.
        String searchText=i.getStringExtra("BJTrafficConst.EXTRA_CUEWORD");

        if(searchText!=null){
            searchEditText.setText(searchText);
            Editable etext = searchEditText.getText();
            if (etext instanceof Spannable) {
                // Puts the cursor after the prefilled text so typing continues at the end.
                Selection.setSelection(etext, etext.length());
            }
        }


        // add cancel button

        mapButton=(TextView)findView(R.id.map_button);

        // Closes without calling setResult, so the caller receives Android's default cancelled
        // result and no coordinates.
        mapButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UIUtils.dismissInputmethod(CueWordActivity.this);
                finish();
            }
        });

        //延时展示输入法
        final Timer time=new Timer();
        // Shows the keyboard after a delay of 998 ms. Cancelling the timer inside the task ends
        // its background thread once the single run is done.
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, 0);
                time.cancel();
            }
        }, 998);
    }


    /**
     * Creates a search object with no query just to register the listener. searchPoi later builds
     * a new PoiSearch for each keyword.
     */
    public final void initPoiSearch() {
        try {
            poiSearch = new PoiSearch(CueWordActivity.this, null);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
        } catch (AMapException e1) {
            e1.printStackTrace();
        }
    }


    public final void initListView () {
        ListView listView = (ListView) findView(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter =new CueWordAdapter(this,poiItems);
        listView.setAdapter(adapter);
    }

    /**
     * Notify upstream page the result
     */
    public final void returnResult (PoiItem item) {
        // Hides the keyboard before finishing so it does not stay open over the caller.
        UIUtils.dismissInputmethod(this);

        Intent result=new Intent();

        // Only the latitude and longitude of the item are returned, wrapped in a GeoPoint.
        result.putExtra("extra_cueword_coord",new GeoPoint(item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude()));

        result.putExtra("location",location);

        setResult(RESULT_OK, result);
        finish();
    }


    /**
     * Searches POIs for the typed text, or clears the list when it is empty
     */
    public final void filterPois (String query) {
        if (!TextUtils.isEmpty(query)) {
            searchPoi(query);
        } else {
            poiItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public class CueWordAdapter extends BaseListAdapter<PoiItem>{

        public CueWordAdapter(Activity context, List<PoiItem> list) {
            super(context, list);
        }

        /**
         * Reuses convertView when the list supplies one. The row's tag is overwritten with the
         * current item on each bind, so a click always sees the item now shown.
         */
        @Override
        public View getView (int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(CueWordActivity.this.getApplicationContext(), R.layout.list_item_cue_word, null);
            }
            final PoiItem data = (PoiItem) getItem(position);

            convertView.setTag(data);
            // title
            TextView tv = Utils.bindView(convertView, R.id.title);
            tv.setText(data.getTitle());

            TextView subt=Utils.bindView(convertView, R.id.subtitle);
            subt.setText(data.getSnippet());
            return convertView;	}
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cue_word);

        initPoiSearch();

        initView();
    }

    @Override
    public void onPostCreate (Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
