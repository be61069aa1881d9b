/*
 * Shows a parking search screen with a query box and two tabs, each backed by its own
 * BELTABEXSearchFragment in a pager: one asked for distance order, one for price order. onCreate
 * binds the views, reads the launch extras written by newIntent, then builds tabs and fragments in
 * one loop, so tab index, container child index and page index all match. A search sends the same
 * trimmed text to every fragment. Tab clicks move the pager, and page changes repaint the tab
 * highlight. setEmptyVisible and setTabVisible are public toggles for the empty view and the tab
 * strip.
 */
package com.beltabex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralia.parking.R;
import com.beltabex.fragment.BELTABEXSearchFragment;
import com.beltabex.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/** BELTABEX 搜索 */
public class BELTABEXSearchActivity extends BELTABEXBaseActivity {
  @BindView(2131296393)
  public RelativeLayout searchBack;
  @BindView(2131296397)
  public EditText searchEt;
  @BindView(2131296394)
  public TextView searchBtn;
  @BindView(2131296395)
  public ImageView deleteIv;
  @BindView(2131296396)
  public LinearLayout emptyLayout;
  @BindView(2131296398)
  public LinearLayout tabContainer;
  @BindView(2131296399)
  public NoScrollViewPager mViewPager;

  /**
   * Launch values copied out of the intent by initArgs and forwarded into each fragment's
   * arguments.
   */
  private String beltabexServerApi;
  private double positionLong;
  private double positionLat;
  private String searchWord;

  /**
   * Parallel lists filled in tab order, so entry i of each belongs to tab i, which setCurrentTab
   * relies on.
   */
  private List<TextView> tabTextViewList = new ArrayList<>();
  private List<View> tabLineViewList = new ArrayList<>();

  /**
   * Order matters: index 0 becomes the distance fragment and every later index the price fragment.
   */
  private String[] tabList = {"距离排序", "价格排序"};

  private List<BELTABEXSearchFragment> fragmentList = new ArrayList<>();

  private PagerAdapter mPagerAdapter;

  /**
   * The keys written here must match the ones initArgs reads back.
   */
  public static Intent newIntent(
      Context context,
      String beltabexServerApi,
      double positionLong,
      double positionLat,
      String searchWord) {
    Intent intent = new Intent(context, BELTABEXSearchActivity.class);
    intent.putExtra("beltabexServerApi", beltabexServerApi);
    intent.putExtra("positionLong", positionLong);
    intent.putExtra("positionLat", positionLat);
    intent.putExtra("searchWord", searchWord);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131493679);
    // Binding must follow setContentView because views are looked up in the window's layout.
    // initArgs runs before initView because the tab fragments copy the fields it sets.
    ButterKnife.bind(this);
    initArgs();
    initView();
  }

  public void initArgs() {
    beltabexServerApi = getIntent().getStringExtra("beltabexServerApi");
    // A missing or empty server API closes the screen, and the coordinates fall back to fixed
    // defaults when absent.
    if (TextUtils.isEmpty(beltabexServerApi)) {
      finish();
    }
    positionLong = getIntent().getDoubleExtra("positionLong", 116.403857);
    positionLat = getIntent().getDoubleExtra("positionLat", 39.915291);
    searchWord = getIntent().getStringExtra("searchWord");
  }

  public void initView() {
    searchBack.setOnClickListener(this);
    searchBtn.setOnClickListener(this);
    deleteIv.setOnClickListener(this);
    // The delete icon starts visible only when a starting word was passed, and afterTextChanged
    // keeps it in step afterwards.
    deleteIv.setVisibility(TextUtils.isEmpty(searchWord) ? View.GONE : View.VISIBLE);
    initTabView();

    searchEt.setText(searchWord);
    searchEt.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
              search();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
          }
        });
    searchEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void afterTextChanged(Editable editable) {
            // Checks the trimmed text, so input of only spaces, e.g. "  ", trims to empty and
            // hides the icon.
            deleteIv.setVisibility(
                TextUtils.isEmpty(editable.toString().trim()) ? View.GONE : View.VISIBLE);
          }
        });
    openKB(searchEt);
  }

  private void initTabView() {
    for (int i = 0; i < tabList.length; i++) {
      // Inflated with attachToRoot false and added by hand, so each tab's child index in
      // tabContainer equals i, the page index onClick later reads back.
      View tabView = getLayoutInflater().inflate(R.layout.beltabex_item_search_tab, tabContainer, false);
      TextView textView = (TextView) tabView.findViewById(R.id.search_tab_tv);
      textView.setText(tabList[i]);
      tabTextViewList.add(textView);
      tabLineViewList.add(tabView.findViewById(R.id.search_tab_line));
      tabView.setOnClickListener(this);
      tabContainer.addView(tabView);

      Bundle bundle = new Bundle();
      bundle.putString(
          "type", i == 0 ? BELTABEXSearchFragment.TYPE_DISTANCE : BELTABEXSearchFragment.TYPE_PRICE);
      bundle.putString("beltabexServerApi", beltabexServerApi);
      bundle.putDouble("positionLong", positionLong);
      bundle.putDouble("positionLat", positionLat);
      BELTABEXSearchFragment fragment = new BELTABEXSearchFragment();
      fragment.setArguments(bundle);
      // Only stored here: the page searches for it once it is set up and shown.
      fragment.getParkListBySearchWord(searchWord);
      fragmentList.add(fragment);
    }
    // Pages come straight from fragmentList, so the page count equals the tab count.
    mPagerAdapter =
        new FragmentPagerAdapter(getSupportFragmentManager()) {
          @Override
          public Fragment getItem(int position) {
            return fragmentList.get(position);
          }

          @Override
          public int getCount() {
            return fragmentList.size();
          }
        };
    mViewPager.setAdapter(mPagerAdapter);
    mViewPager.addOnPageChangeListener(mPageChangeListener);
    // Highlights the first tab at start, since adding the listener alone gives no initial
    // callback.
    setCurrentTab(0);
  }

  /**
   * As a field initializer, this is set when the activity is constructed, before initTabView
   * registers it in onCreate.
   */
  private ViewPager.OnPageChangeListener mPageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
          // Runs for both swipes and tab clicks, keeping the highlight on the page being shown.
          setCurrentTab(position);
        }
      };

  private void search() {
    String searchText = searchEt.getText().toString().trim();
    // Empty input shows a toast and leaves the keyboard open. Otherwise every fragment gets the
    // same text, so both sort orders show results for one query.
    if (TextUtils.isEmpty(searchText)) {
      showToast("请输入关键字");
      return;
    }
    closeKB();
    for (BELTABEXSearchFragment fragment : fragmentList) {
      fragment.getParkListBySearchWord(searchText);
    }
  }

  private void setCurrentTab(int position) {
    // The selected tab gets orange text and a visible underline. The others get black_33 text, and
    // their underline is set INVISIBLE, which keeps its space so the tabs don't shift.
    for (int i = 0; i < tabTextViewList.size(); i++) {
      TextView textView = tabTextViewList.get(i);
      View lineView = tabLineViewList.get(i);
      if (i == position) {
        textView.setTextColor(getResources().getColor(R.color.orange));
        lineView.setVisibility(View.VISIBLE);
      } else {
        textView.setTextColor(getResources().getColor(R.color.black_33));
        lineView.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.search_back:
        finish();
        break;
      case R.id.search_btn:
        search();
        break;
      case R.id.search_tab_item:
        // Works because tab views were added to tabContainer in page order.
        mViewPager.setCurrentItem(tabContainer.indexOfChild(view));
        break;
      case R.id.search_delete_iv:
        // The delete icon doesn't clear the box: it returns RESULT_OK with an empty parkingName
        // and closes the screen.
        Intent mIntent = new Intent();
        mIntent.putExtra("parkingName", "");
        setResult(RESULT_OK, mIntent);
        finish();
        break;
    }
  }

  public void setEmptyVisible(boolean isVisible) {
    emptyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  public void setTabVisible(boolean isVisible) {
    tabContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    // Hiding the tabs passes setNoScroll(true) to the pager, and showing them passes false.
    mViewPager.setNoScroll(!isVisible);
  }
}
