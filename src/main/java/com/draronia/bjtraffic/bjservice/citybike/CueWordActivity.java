/*
 * Lets the user type a place name, fetches matching suggestions from the Baidu suggestion search,
 * and returns the chosen suggestion's coordinates to the caller. Each text edit goes through the
 * TextWatcher to reSearch, which either sends an asynchronous request or clears the list. The
 * result listener filters and refills mSuggestionInfos, which is the list given to PoiAdapter. A
 * row tap stores the row title in loc and then passes the row's SuggestionInfo to
 * onCueWordItemClick, which sets the result and finishes. The searcher must exist before the view
 * is set up, because prefilled text starts a search at once.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.base.BaseActivity;
import com.beldatro.nextbus.types.GeoPoint;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CueWordActivity extends BaseActivity {

    private EditText mEditSearch;
    private PoiAdapter mPoiAdapter;
    /**
     * Rows handed to PoiAdapter. The result listener refills this list and reSearch empties it on
     * blank input, and each change is followed by notifyDataSetChanged.
     */
    private List<SuggestionInfo> mSuggestionInfos = new ArrayList<SuggestionInfo>();
    private SuggestionSearch mSuggestionSearch;
    private TextView mapText;
    /**
     * Title text of the last tapped row, set in the item click handler just before
     * onCueWordItemClick puts it into the result.
     */
    private String loc;
    OnGetSuggestionResultListener mOnGetSuggestionResultListener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null or empty result leaves the current rows unchanged rather than clearing them.
            if (res == null || res.getAllSuggestions() == null || res.getAllSuggestions().size() <= 0){
                Log.d("CueWordActivity", "为空");
            } else {
                   Log.d("CueWordActivity", "--" + res.getAllSuggestions().size());
                CueWordActivity.this.mSuggestionInfos.clear();
                List<SuggestionInfo> infos = res.getAllSuggestions();
                // drop suggestions without coordinates
                for(Iterator<SuggestionInfo> iter = infos.iterator(); iter.hasNext();){
                	SuggestionInfo info = iter.next();
                	// Removing these guarantees every row has a pt, which onCueWordItemClick reads
                	// without a check; for example 5 suggestions of which 2 lack pt give 3 rows.
                	if(info.pt == null)
                		iter.remove();
                }
                   CueWordActivity.this.mSuggestionInfos.addAll(infos);

                mPoiAdapter.notifyDataSetChanged();
            }
        }
    };

    private TextWatcher mSearchWatcherListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText in initView, so each keystroke sends a
            // new request.
            reSearch(s.toString());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cue_word);
        // initCueWordSearcher runs first because initView's setText fires the watcher, which calls
        // mSuggestionSearch.
        initCueWordSearcher();
        initView();
    }

    private void initCueWordSearcher() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(mOnGetSuggestionResultListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initView() {
        mEditSearch = (EditText) findView(R.id.edit);
        // The adapter must exist before the watcher is attached, since empty text makes reSearch
        // call mPoiAdapter.notifyDataSetChanged.
        initListView();
        mEditSearch.addTextChangedListener(mSearchWatcherListener);
        String adds = getIntent().getStringExtra(
                "BJTrafficConst.EXTRA_CUEWORD");
        if(adds != null){
        	// Fires afterTextChanged, so the prefilled text is searched at once.
        	mEditSearch.setText(adds);
        	CharSequence text = mEditSearch.getText();   
            if (text instanceof Spannable) {    
                Spannable spanText = (Spannable)text;    
                // Moves the cursor to the end of the prefilled text so that typing appends to it.
                Selection.setSelection(spanText, text.length());   
            }    	
        }
       mapText = (TextView)findView(R.id.map_button);
        mapText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIUtils.dismissInputmethod(CueWordActivity.this);
				// Finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
				finish();
			}
		});
        
        // Shows the soft keyboard about one second after the view is built; the task cancels its
        // own timer, so it runs once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {              
                         public void run() {  
                              InputMethodManager inputManager =(InputMethodManager)mEditSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //得到InputMethodManager的实例  
                              inputManager.showSoftInput(mEditSearch, 0);  
                              timer.cancel();
                } }, 998);  
    
    }

    private void initListView() {
        ListView listView = (ListView) findView(R.id.list_view);
        listView.setOnItemClickListener(mOnCueItemClickListener);
        mPoiAdapter = new PoiAdapter(this, mSuggestionInfos);
        listView.setAdapter(mPoiAdapter);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion searcher created in initCueWordSearcher.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    private class PoiAdapter extends BaseListAdapter<SuggestionInfo> {

        public PoiAdapter(Activity context, List<SuggestionInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a new row only when no recycled row is offered.
                convertView = View.inflate(getApplicationContext(), R.layout.list_item_cue_word, null);
            }
            SuggestionInfo info = (SuggestionInfo) getItem(position);
            if(info.pt == null)
            	Log.d("TT","为null"+info.key);
            // The click handler reads this tag back to learn which suggestion the row shows.
            convertView.setTag(info);

            TextView titleView = (TextView) Utils.bindView(convertView, R.id.title);
            titleView.setText(info.key);

            TextView subTitleView = (TextView) Utils.bindView(convertView, R.id.subtitle);
            // The subtitle is the city and the district joined by two spaces.
            subTitleView.setText(info.city + "  " + info.district);

            return convertView;
        }
    }

    private AdapterView.OnItemClickListener mOnCueItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            SuggestionInfo suggInfo = (SuggestionInfo) view.getTag();
            TextView location = (TextView) Utils.bindView(view, R.id.title);
            // Takes the displayed title as the location name returned to the caller.
            loc = (String) location.getText();
            Log.d(TAG, loc + "loc");
            onCueWordItemClick(suggInfo);
        }
    };

		private void reSearch(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
        	// Asynchronous; results arrive in mOnGetSuggestionResultListener. Every request uses
        	// the same fixed city string.
        	mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(keyWord)
                    .city("北京"));
    	} else{
            Log.d("CueWordActivity","reSearch为空");
        	// Blank input, for example after deleting the last character, empties the list at once
        	// instead of sending a query.
        	mSuggestionInfos.clear();
			mPoiAdapter.notifyDataSetChanged();		
		} 
    }

    private void onCueWordItemClick(SuggestionInfo suggestionInfo) {
        UIUtils.dismissInputmethod(this);
        Intent data = new Intent();
        Log.d("tt",""+suggestionInfo.pt);
        // pt is non-null here because the listener drops suggestions without one.
        GeoPoint geoPoint = new GeoPoint(suggestionInfo.pt.latitude,suggestionInfo.pt.longitude);
        // The caller reads two extras: the coordinate under extra_cueword_coord and the title
        // under location.
        data.putExtra("extra_cueword_coord", geoPoint);
        Log.d("CueWordActivity", loc);
        data.putExtra("location",loc);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
