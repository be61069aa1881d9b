/*
 * Binds search suggestion rows: it highlights the typed input inside each suggestion, builds a
 * short location line from city and district, and passes taps on the row's drop icon to a
 * listener. The listener is optional and set after construction through setClickListener. Until it
 * is set, taps on the icon do nothing.
 */
package com.beltabex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.parking.R;
import com.beltabex.bean.SearchResultBean;
import com.beltabex.util.SpannableStringUtil;

import java.util.List;

public class BELTABEXSearchInputAdapter extends CommonAdapter<SearchResultBean> {
    private IOnSearchResultClickListener clickListener;
    private String type;

    public interface IOnSearchResultClickListener {
        void onSearchResultClickListener(SearchResultBean bean);
    }

    public BELTABEXSearchInputAdapter(Context  context, List<SearchResultBean>  list, int layoutId,String type) {
        super(context, list, layoutId);
        this.type = type;
    }

    public void setClickListener(IOnSearchResultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setConvertView(CommonViewHolder holder, final SearchResultBean bean) {
        TextView tv_suggest = (TextView) holder.getView(R.id.tv_suggest);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_address1 = (TextView) holder.getView(R.id.tv_address1);
        LinearLayout ll_address = (LinearLayout) holder.getView(R.id.ll_address);
        tv_suggest.setText(new SpannableStringUtil().highlightKey(this.context, bean.getKey(), bean.getInputStr()));
        // The location line has four cases. City "A" with district "B" gives "A, B". Only one of
        // them present gives that one alone. Neither gives an empty string, which also clears any
        // text left on a recycled row.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(bean.getCity())) {
            if (!TextUtils.isEmpty(bean.getDistrict())) {
                sb.append(bean.getDistrict());
            }
        } else if (TextUtils.isEmpty(bean.getDistrict())) {
            sb.append(bean.getCity());
        } else {
            sb.append(bean.getCity()).append(", ").append(bean.getDistrict());
        }
        tv_address.setText(sb.toString());
        // The click listener is attached again on every bind. A recycled row therefore reports the
        // bean it currently shows, not the one it was first bound to.
        holder.getView(R.id.iv_drop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not at bind time, so a listener set
                // later still receives taps on rows already shown.
                if (BELTABEXSearchInputAdapter.this.clickListener != null) {
                    clickListener.onSearchResultClickListener(bean);
                }
            }
        });
    }
}
