/*
 * Runs a multi-step dialog sequence for handling violations from one shared instance. startOne
 * leads to startTwo, which either opens the handling web page or moves on to startTree. startTree
 * returns to startTwo on a null result or goes forward to startFour with the returned text, and
 * startFour offers a map-app chooser for the returned address. Each start method overwrites
 * mContext and its own dialog field, so gotoMap uses the context of the most recent step.
 */
package com.ralralia.parking.moudle.Illegal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralralia.parking.moudle.Illegal.view.AgainstFour;
import com.ralralia.parking.moudle.Illegal.view.AgainstOne;
import com.ralralia.parking.moudle.Illegal.view.AgainstThree;
import com.ralralia.parking.moudle.Illegal.view.AgainstTwo;
import com.ralralia.parking.moudle.imp.OnResult;
import com.ralralia.parking.moudle.navigation.entity.PositionList;
import com.ralralia.parking.moudle.person.bean.ServerAddressBean;
import com.ralralia.parking.requst.UrlBuild;
import com.ralralia.parking.utils.Constant;
import com.ralralia.parking.utils.LogUtil;
import com.ralralia.parking.utils.SpUtils;
import com.ralralia.parking.utils.dialog.SelectDialog;
import com.ralralia.parking.utils.dialog.bean.TipsDialogBean;
import com.ralralia.parking.utils.map.GoToMap;
import com.ralralia.parking.utils.map.MapCoordConver;

import java.util.Iterator;
import java.util.Map;

public class LllegalView {
    private AgainstOne againstOne;
    public AgainstTwo againstTwo;
    private AgainstThree againstThree;
    private AgainstFour againstFour;
    private SelectDialog selectDialog;
    private Context mContext;
    /**
     * Bundle keys under which gotoHtml passes the URL and the page title; the receiving activity
     * must read the same keys.
     */
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "title";

    /**
     * Holder idiom: the single instance is created when SingHold is first loaded, which happens on
     * the first getInstance call.
     */
    public static class SingHold {
        private static LllegalView lllegalView = new LllegalView();

        private SingHold() {
        }
    }

    public static LllegalView getInstance() {
        return SingHold.lllegalView;
    }


    /**
     * isBind is passed through every later step so that startTwo can refuse the "goIllegal" choice
     * when it is false.
     */
    public void startOne(Context mContext, boolean isBind) {
        this.mContext = mContext;
        AgainstOne.Builder builder = new AgainstOne.Builder(this.mContext, new TipsDialogBean("", "", null));
        builder.setOnResult(new OnResult<String>() {
            @Override
            public void onBackBean(String content) {
                // The first dialog is closed before the second opens, so only one of them is on
                // screen.
                againstOne.dismiss();
                startTwo(mContext, isBind);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        againstOne = builder.create();
        againstOne.show();
    }

    public void startTree(Context mContext, boolean boo) {
        this.mContext = mContext;
        AgainstThree.Builder builder = new AgainstThree.Builder(this.mContext, new TipsDialogBean("", "", null));
        builder.setOnResult(new OnResult<String>() {
            @Override
            public void onBackBean(String s) {
                // A null result steps back to startTwo; any other value, including an empty
                // string, becomes the name passed to startFour.
                if (s == null) {
                    startTwo(mContext, boo);
                }else{
                    startFour(mContext,s);
                }

            }

            @Override
            public void onError(Exception e) {

            }
        });
        againstThree = builder.create();
        againstThree.show();
    }

    public void startFour(Context mContext, String name) {
        this.mContext = mContext;
        AgainstFour.Builder builder = new AgainstFour.Builder(this.mContext, new TipsDialogBean("", "", name));
        builder.setOnResult(new OnResult<ServerAddressBean>() {
            @Override
            public void onBackBean(ServerAddressBean serverAddressBean) {
                // A null address does nothing here; a non-null one opens the map chooser.
                if (serverAddressBean != null) {
                    gotoMap(serverAddressBean);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        againstFour = builder.create();
        againstFour.show();
    }

    /**
     * Reads mContext from the field, which holds whatever the latest start call stored.
     */
    private void gotoMap(final ServerAddressBean serverAddressBean) {
        SelectDialog.Builder builder = new SelectDialog.Builder(mContext);
        builder.setMarkerBean(Constant.titles_map, new OnResult<Integer>() {
            @Override
            public void onBackBean(Integer integer) {
                PositionList positionList = new PositionList();
                // Index 0 uses the stored coordinates directly for Baidu, index 1 converts them
                // for Gaode first, and any other index does nothing, so the order of
                // Constant.titles_map must match.
                if (integer == 0) {
                    positionList.setLat(serverAddressBean.getAddRessLat());
                    positionList.setLon(serverAddressBean.getAddRessLong());
                    positionList.setPositionName(serverAddressBean.getOrganizationAddress());
                    GoToMap.goToBeanBaiduMap(positionList, mContext);
                } else if (integer == 1) {
                    // The converted array holds longitude at index 0 and latitude at index 1, the
                    // reverse of the argument order.
                    double[] doubles = MapCoordConver.bdToGaoDe(serverAddressBean.getAddRessLat(), serverAddressBean.getAddRessLong());
                    positionList.setLon(doubles[0]);
                    positionList.setLat(doubles[1]);
                    positionList.setPositionName(serverAddressBean.getOrganizationAddress());
                    GoToMap.goToBeanGaodeMap(positionList, mContext);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        selectDialog = builder.create();
        selectDialog.show();
    }

    public void startTwo(Context mContext, final boolean isBind) {
        this.mContext = mContext;
        AgainstTwo.Builder builder = new AgainstTwo.Builder(this.mContext, new TipsDialogBean("", "", null));
        builder.setOnResult(new OnResult<String>() {
            @Override
            public void onBackBean(String s) {
                // Choosing "goIllegal" without a bound vehicle shows a toast and returns before
                // dismissing, so the dialog stays up for another choice. Any other result,
                // including null or empty, dismisses the dialog and continues to startTree.
                if (!TextUtils.isEmpty(s) && s.equals("goIllegal") && !isBind) {
                    Toast.makeText(mContext, "请您先绑定车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (againstTwo.isShowing()) {
                    againstTwo.dismiss();
                }
                if (!TextUtils.isEmpty(s) && s.equals("goIllegal")) {
                    gotoHtml(null, "handling", mContext);
                } else {
                    startTree(mContext,isBind);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
        againstTwo = builder.create();
        againstTwo.show();
    }

    /**
     * Builds BASEURL_HTML + htmlName + "?token=…&phoneNumber=…", appends the map's entries only
     * when htmlName is "payWay" and the map is non-null, then ends with "&source=android". For
     * example, payWay with {orderId=5} gives
     * …payWay?token=T&phoneNumber=P&orderId=5&source=android. Entries are appended as they are, in
     * the map's iteration order. The token and phone come from shared preferences and default to
     * empty strings when absent, and htmlName must not be null.
     */
    public void gotoHtml(Map<String, String> pramsMap, String htmlName, Context context) {
        String params = "";
        String phoneNumber = (String) SpUtils.getParam(context, "PHONENUMBER", "");
        String token = (String) SpUtils.getParam(context, "TONEN", "");
        String webUrl;
        if (htmlName.equals("payWay") && pramsMap != null) {
            Iterator iterator = pramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                params += "&" + key + "=" + val;
            }
            webUrl = UrlBuild.BASEURL_HTML + htmlName + "?token=" + token + "&phoneNumber=" + phoneNumber + params + "&source=android";
        } else {
            webUrl = UrlBuild.BASEURL_HTML + htmlName + "?token=" + token + "&phoneNumber=" + phoneNumber + "&source=android";
        }
        // 日志中不输出 token 等参数
        LogUtil.e("webUrl====", UrlBuild.BASEURL_HTML + htmlName);
        // Custom action, limited to this app's package. startActivity throws
        // ActivityNotFoundException if no activity here declares it.
        Intent intent1 = new Intent("android.intent.action.uicpswebview");
        intent1.setPackage(context.getPackageName());
        Bundle bundle1 = new Bundle();
        bundle1.putString(WEB_URL, webUrl);
        bundle1.putString(TITLE, "停车服务");
        intent1.putExtras(bundle1);
        context.startActivity(intent1);
    }
}
