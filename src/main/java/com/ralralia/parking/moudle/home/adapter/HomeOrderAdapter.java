/*
 * Shows a horizontal row of parking-order cards on the home screen, each filled from a
 * HomeOrderBean. The constructor reads the screen width once, and every bind uses it to size the
 * card: half the width when there are exactly two orders, two fifths otherwise. Each bind also
 * sets the plate, amount, district, road, entry date and a status badge whose style depends on the
 * order's hint text. Taps on a card go to the optional OnItemClickListener.
 */
package com.ralralia.parking.moudle.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.parking.R;
import com.ralralia.parking.moudle.bindcar.bean.CarColorBean;
import com.ralralia.parking.moudle.home.bean.HomeOrderBean;
import com.ralralia.parking.utils.DateUtils;
import com.ralralia.parking.utils.TextUtil;

import java.text.ParseException;
import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so onBindViewHolder has to cast its holder.
 * The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
 */
public class HomeOrderAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Screen width in pixels, read once in the constructor and used to work out card widths in
     * onBindViewHolder.
     */
    private int width;
    /**
     * The list is kept by reference, not copied, so getItemCount and binding always read the
     * caller's current list.
     */
    private List<HomeOrderBean> modelList;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;


    public HomeOrderAdapter(Context context, List<HomeOrderBean> modelList) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        this.modelList = modelList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_plate_number;
        private TextView tv_in_time;
        private TextView tv_price;
        private TextView tv_area;
        private TextView tv_road;
        private TextView tv_date;
        private TextView tv_status;
        /**
         * Card container whose layout params are replaced on every bind to set the card's width.
         */
        private View super_view;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_plate_number = (TextView) itemView.findViewById(R.id.tv_plate_number);
            tv_in_time = (TextView) itemView.findViewById(R.id.tv_in_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);

            tv_road = (TextView) itemView.findViewById(R.id.tv_road);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);

            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            super_view = (View) itemView.findViewById(R.id.super_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        HomeOrderBean bean = modelList.get(position);
        // On a 1080-pixel screen, two orders get 540-pixel cards and any other count gets
        // 432-pixel cards (1080 × 2 / 5). The -1 height fills the parent.
        if (modelList.size() == 2) {
            ((ViewHolder) viewHolder).super_view.setLayoutParams(new FrameLayout.LayoutParams(width / 2, -1));
        } else {
            ((ViewHolder) viewHolder).super_view.setLayoutParams(new FrameLayout.LayoutParams(width * 2 / 5, -1));
        }
        // The field is read when the tap happens, so a listener set after binding still gets the
        // tap. The item is looked up again by the position captured at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(modelList.get(position), position);
                }
            }
        });

        // Passes the plate text, plate colour, the plate TextView and the "min" argument to
        // CarColorBean.getColorBean. The next line puts "¥" plus the order amount into tv_in_time.
        CarColorBean.getColorBean(context, TextUtil.getString(bean.getLicencePlate()),bean.getPlateColor(), ((ViewHolder) viewHolder).tv_plate_number,"min");
        ((ViewHolder) viewHolder).tv_in_time.setText(TextUtil.getString("¥" + bean.getOrderAmount()));
        ((ViewHolder) viewHolder).tv_area.setText(TextUtil.getString(bean.getDistrictName()));
        ((ViewHolder) viewHolder).tv_road.setText(TextUtil.getString(bean.getParkingName()));
        // The raw entry time is read once here, then used for the date label and, for parked
        // orders, for the entry-time text.
        String inTime = bean.getInTime();

        ((ViewHolder) viewHolder).tv_date.setText(DateUtils.strToDate(TextUtil.getString(inTime)));
        // The hint text is shown as the badge label and also chooses which badge style applies.
        String string = TextUtil.getString(bean.getHint());
        ((ViewHolder) viewHolder).tv_status.setText(string);
        // Every branch sets the badge's visibility. Holders are reused, so a badge shown or hidden
        // for an earlier order would otherwise carry over to this one.
        if (string.equals("停放中")) {
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tv_status.setBackgroundResource(R.drawable.park_bt_status);
            // For an order that is still parked, the amount text in tv_in_time is replaced by "入场
            // " plus the formatted entry time. If parsing fails, the amount text stays.
            try {
                ((ViewHolder) viewHolder).tv_in_time.setText("入场 " + DateUtils.strToDateFormat(bean.getInTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (string.equals("缴费期内")) {
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tv_status.setBackgroundResource(R.drawable.login_bt_bg);

        } else if (string.equals("补缴期内")) {
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tv_status.setBackgroundResource(R.drawable.park_bt_status_date_jjcq);
        } else if (string.equals("即将逾期")) {
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tv_status.setBackgroundResource(R.drawable.status_red);
        } else if (string.equals("已逾期")){
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).tv_status.setBackgroundResource(R.drawable.status_shen_red);
        }else {
            ((ViewHolder) viewHolder).tv_status.setVisibility(View.GONE);
        }

    }


    /**
     * The listener can be set at any time, because click handlers read the field when the tap
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public HomeOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_order_two, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * The type parameter is not bound by the adapter, so the item arrives as the raw HomeOrderBean
     * taken from the list.
     */
    public interface OnItemClickListener<T> {
        void onItemClickListener(T item, int position);
    }
}
