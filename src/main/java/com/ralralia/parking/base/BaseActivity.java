/*
 * Base screen for the app. onCreate can make the status bar translucent, then adds the activity to
 * the shared static list and sets the subclass's layout. It reads the BUNDER extras, runs the
 * subclass's initialized and then initListener hooks, and registers with EventBus. onDestroy
 * undoes the list and EventBus steps. Helpers wire a shared title bar, start activities with a
 * bundle, show a reused toast and a code dialog, and open the in-app web page with the stored
 * token and phone number. A logout event clears those stored values and opens login.
 */
package com.ralralia.parking.base;

import statusbar.StatusBarTintManager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.entity.EventBusBean;
import com.ralralia.parking.moudle.login.LoginActivity;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.requst.bean.OnResultBean;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.dialog.CodeCallBack;
import com.ralralia.parking.utils.dialog.CodeDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, CodeCallBack<OnResultBean> {

    /**
     * Set to this in onCreate before the subclass hooks run, so subclasses and the title, toast
     * and dialog helpers can use it as their context.
     */
    public Activity mContext;
    /**
     * Each BaseActivity adds itself here in onCreate and removes itself in onDestroy, so
     * finishActivity reaches every instance not yet destroyed.
     */
    public static List<Activity> listActivity = new ArrayList<Activity>();
    public TextView titlebar_left_text;
    public TextView titlebar_right_text;
    public TextView titlebar_title;
    public ImageView titlebar_right_iv;
    public View view_titlebar;
    private Drawable backDrawable;
    public static final String TITLE = "title";
    public static final String WEB_URL = "web_url";
    public AutoRelativeLayout rl_title_text;
    private static Toast toast;

    /**
     * Calls finish on each tracked activity; entries leave the list later in their own onDestroy,
     * not in this loop.
     */
    public static void finishActivity() {
        for (Activity activity : listActivity) {
            activity.finish();
        }
    }

    /**
     * Order matters: the layout is set and the bundle is read before initialized runs, so
     * subclasses can find views and read launch extras there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Subclasses return false from getBarIint to skip the translucent status bar and tint
            // setup.
            if (getBarIint()) {
                setTranslucentStatus(true);
                StatusBarTintManager tintManager = new StatusBarTintManager(this);
                tintManager.setBarTintEnabled(false);
                tintManager.setTintColorResource(R.color.colorPrimary);
            }
        }

        mContext = this;
        BaseActivity.setListActivity(this);
        // Returning 0 skips setContentView here and leaves the content view to the subclass.
        int layoutRes = getLayoutId(savedInstanceState);
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
        // Reads the extras that gotoActivity stores under BUNDER; the field stays null when the
        // launching intent carried none.
        bundle = getIntent().getBundleExtra("BUNDER");
        preliminary(savedInstanceState);
        // Registered after the subclass hooks; onDestroy unregisters it, so each created activity
        // gets exactly one matching unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * Default true; a subclass overrides this to leave the status bar untouched.
     */
    public boolean getBarIint() {
        return true;
    }

    //获取不同页面的布局

    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * Runs initialized before initListener, so listeners can rely on views and data prepared in
     * initialized.
     */
    private void preliminary(Bundle savedInstanceState) {
        //初始化
        initialized(savedInstanceState);
        //初始化监听方法
        initListener();
    }

    /**
     * 初始化
     * savedInstanceState
     */
    public abstract void initialized(Bundle savedInstanceState);

    /**
     * 监听
     */
    public abstract void initListener();

    public static void setListActivity(Activity activity) {
        listActivity.add(activity);
    }

    /**
     * Looks views up in the current content view, so it must run after setContentView. A null text
     * makes that slot INVISIBLE, which keeps its space. A nonzero color resource id recolors the
     * bar and text container, turns the title black and puts the back arrow on the left text. All
     * four views report clicks to this activity's onClick.
     */
    public void initTitle(String left_tittle, String center_tittle, String right_tittle, int color) {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title_text);
        titlebar_left_text = (TextView) findViewById(R.id.titlebar_left_text);
        titlebar_right_text = (TextView) findViewById(R.id.titlebar_right_text);
        titlebar_right_iv = (ImageView) findViewById(R.id.titlebar_right_iv);
        view_titlebar = findViewById(R.id.view_titlebar);
        rl_title_text = (AutoRelativeLayout) findViewById(R.id.rl_title_text);

        if (color != 0) {
            view_titlebar.setBackgroundColor(mContext.getResources().getColor(color));
            rl_title_text.setBackgroundColor(mContext.getResources().getColor(color));
            titlebar_title.setTextColor(mContext.getResources().getColor(R.color.black));
            backDrawable = mContext.getResources().getDrawable(R.mipmap.bar_back);
            titlebar_left_text.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
        }

        if (left_tittle == null) {
            titlebar_left_text.setVisibility(View.INVISIBLE);
        } else {
            titlebar_left_text.setText(left_tittle);
            titlebar_left_text.setVisibility(View.VISIBLE);
        }

        if (right_tittle == null) {
            titlebar_right_text.setVisibility(View.INVISIBLE);
        } else {
            titlebar_right_text.setText(right_tittle);
            titlebar_right_text.setVisibility(View.VISIBLE);
        }

        if (center_tittle == null) {
            titlebar_title.setVisibility(View.INVISIBLE);
        } else {
            titlebar_title.setText(center_tittle);
            titlebar_title.setVisibility(View.VISIBLE);
        }

        titlebar_left_text.setOnClickListener(this);
        titlebar_right_text.setOnClickListener(this);
        titlebar_right_iv.setOnClickListener(this);
        titlebar_title.setOnClickListener(this);

    }

    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was;
     * onCreate passes true.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Only the left title text is handled here, and it finishes the screen; a subclass that
     * overrides onClick should call super to keep that back behavior.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left_text:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转
     *
     * @param cls     the class
     * @param finish  是否关闭当前界面
     * @param myParam 参数
     */
    public void gotoActivity(Class<? extends Activity> cls, boolean finish,
                             Bundle myParam) {
        // The bundle goes under BUNDER, which a target BaseActivity reads into its bundle field in
        // onCreate.
        Intent inten = new Intent(BaseActivity.this, cls);
        if (myParam != null)
            inten.putExtra("BUNDER", myParam);
        startActivity(inten);
        // The new activity is started before this one finishes.
        if (finish) {
            finish();
        }
    }

    public void finishAnimation() {
        finish();
        // Called right after finish so that the slide animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Toast
     */
    public void showToast(String msg) {
        // One static Toast is created on the first call and reused, so a new message replaces the
        // text of the current toast instead of adding another one.
        if (toast == null)
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listActivity.remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty by default; showCodeView makes this activity the dialog's result callback, so
     * subclasses override this to receive the result.
     */
    @Override
    public void onCodeCallBack(OnResultBean mResult, Object mTag) {

    }

    private CodeDialog codeDialog;

    /**
     * Builds a new dialog with the given url and parameters on each call; codeDialog keeps only
     * the latest one.
     */
    public void showCodeView(Map<String, Object> map, String url) {
        CodeDialog.Builder builder = new CodeDialog.Builder(mContext, url, map);
        builder.setOnResult(this);
        codeDialog = builder.create();
        codeDialog.show();
    }

    @Subscribe
    public void onEventMainThread(EventBusBean event) {
        // Every registered BaseActivity gets this event, but only the first one not finishing runs
        // the block: the stored token and phone number are cleared, login is opened, then the
        // whole list is finished, so the later ones skip it and login opens once.
        if (event.getType() == EventBusBean.FINASH_ACTIVITY && !isFinishing()) {
            // gotoHtml reads these same keys, so any web URL built afterwards carries empty token
            // and phone values.
            SpUtils.setParam(mContext, "TONEN", "");
            SpUtils.setParam(mContext, "PHONENUMBER", "");
            startActivity(new Intent(mContext, LoginActivity.class));
            finishActivity();
            finish();
        }
    }

    /**
     * Filled in onCreate before initialized runs; it is null when no BUNDER extra was sent.
     */
    public Bundle bundle = null;

    /**
     * The stored phone number and token default to empty strings. Map entries are appended only
     * for path payWay with a non-null map, in the map's iteration order. For example, payWay with
     * {orderId=5}, token T and phone P gives BASEURL_HTML +
     * payWay?token=T&phoneNumber=P&orderId=5&source=android. Any other path ignores the map.
     */
    public void gotoHtml(Map<String, String> map, String path) {
        String phoneNumber = (String) SpUtils.getParam(mContext, "PHONENUMBER", "");
        String tokenValue = (String) SpUtils.getParam(mContext, "TONEN", "");
        String url = "";
        if (path.equals("payWay") && map != null) {
            String queryParams = "";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                queryParams = queryParams + "&" + entry.getKey() + "=" + entry.getValue();
            }
            url = UrlBuild.BASEURL_HTML + path + "?token=" + tokenValue + "&phoneNumber=" + phoneNumber + queryParams + "&source=android";
        } else {
            url = UrlBuild.BASEURL_HTML + path + "?token=" + tokenValue + "&phoneNumber=" + phoneNumber + "&source=android";
        }

        // Only the base and path are logged, so the token and phone number do not appear in the
        // log.
        LogUtil.e("webUrl====", UrlBuild.BASEURL_HTML + path);

        // setPackage limits this custom action to components inside this app; the URL and a fixed
        // title travel under WEB_URL and TITLE.
        Intent intent = new Intent("android.intent.action.uicpswebview");
        intent.setPackage(mContext.getPackageName());
        // This local bundle shadows the field, so the field keeps the extras this activity was
        // launched with.
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(TITLE, "停车服务");
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
