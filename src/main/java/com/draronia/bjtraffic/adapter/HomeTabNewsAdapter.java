/*
 * Lists news entries in four row layouts chosen per position. Each entry's picture is loaded with
 * Glide, and tapping the title or picture opens the entry's link in WebViewActivity.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and the
 * ViewHolder looks up views by that same type. A null entry becomes a title-only row whose tap
 * switches MainActivity to the tab at position 0. On click the stored context is cast to
 * MainActivity or Activity, so it has to be such an activity.
 */
package com.draronia.bjtraffic.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draronia.bjtraffic.entity.NewsEntity;
import com.draronia.bjtraffic.view.activity.MainActivity;
import com.draronia.bjtraffic.view.activity.WebViewActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.traffic.util.AppUtils;

public class HomeTabNewsAdapter extends RecyclerView.Adapter<HomeTabNewsAdapter.ViewHolder> {

    public Context context;
    public List<NewsEntity.NewsBean> newsList;

    public HomeTabNewsAdapter(Context context, List<NewsEntity.NewsBean> data) {
        this.context = context;
        this.newsList = data;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        /**
         * Types 0 and 1 share view ids and type 2 uses its own. Any other type (only 3 comes from
         * getItemViewType) finds just a title, so image stays null, which onBindViewHolder uses to
         * tell the rows apart.
         */
        public ViewHolder(@NonNull View view, int viewType) {
            super(view);
            if(viewType==1 || viewType==0){
                image = view.findViewById(2131298283);
                title = view.findViewById(2131298285);
            }else if(viewType==2){
                image = view.findViewById(2131298119);
                title = view.findViewById(2131299620);
            }else{
                title = view.findViewById(2131298371);
            }

        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getTitle2(ViewHolder holder) {
            return holder.title;
        }
    }

    /**
     * 跳转至消息Tab
     */
    private void openNewsTab(View view) {
        // Position 0 is passed to MainActivity.navigateTo; the notice adapter sends 1 for its own
        // tab.
        Bundle bundle = new Bundle();
        bundle.putInt("position",0);
        MainActivity activity = (MainActivity)context;
        activity.navigateTo(bundle);
    }

    private void openNewsUrl(NewsEntity.NewsBean entity, View view) {
        // The link goes under web_url, with an empty title and the action bar hidden on the web
        // page.
        Bundle bundle = new Bundle();//传参
        bundle.putString("web_url",entity.getLink());
        bundle.putString("title","");
        bundle.putBoolean("HideActionBar",true);
        Activity activity = (Activity)context;
        AppUtils.startActivityWithBundle(activity, WebViewActivity.class,bundle);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        if(viewType==0){
            root = LayoutInflater.from(parent.getContext()).inflate(2131493109,parent,false);
            return new ViewHolder(root,viewType);
        }else if(viewType==1){
            root = LayoutInflater.from(parent.getContext()).inflate(2131493108,parent,false);
            return new ViewHolder(root,viewType);
        }else if(viewType==2){
            root = LayoutInflater.from(parent.getContext()).inflate(2131493110,parent,false);
            return new ViewHolder(root,viewType);
        }
        root = LayoutInflater.from(parent.getContext()).inflate(2131493111,parent,false);
        return new ViewHolder(root,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // A null image means this is the row built for a null entry. That row only gets a title
       // click listener, and its text stays whatever the layout sets.
       if(ViewHolder.getImage(holder)!=null){
           ViewHolder.getTitle2(holder).setText(newsList.get(position).getTitle());
           Glide.with(context).load(newsList.get(position).getImageUrl()).into(ViewHolder.getImage(holder));
           ViewHolder.getTitle2(holder).setOnClickListener(newsClickListener(newsList.get(position)));
           ViewHolder.getImage(holder).setOnClickListener(newsClickListener(newsList.get(position)));
       }
       else{
           ViewHolder.getTitle2(holder).setOnClickListener(view -> openNewsTab(view));
       }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gives type 0. Later entries give 2 when their formatted date equals
        // the previous entry's, otherwise 1, and null entries give 3. For example, dates A, A, B
        // give types 0, 2, 1, so only the first entry of each date run uses the type-1 layout.
        if(newsList.get(position)!=null){
            if(position==0){
                return 0;
            }else if(newsList.get(position).getFormatDate().equals(newsList.get(position-1).getFormatDate())){
                return 2;
            }
            return 1;
        }
        return 3;

    }

    @NonNull
    public final View.OnClickListener newsClickListener(NewsEntity.NewsBean entity) {
        return view -> {
            openNewsUrl(entity, view);
        };
    }

    /**
     * Swaps the list reference and redraws every row. The list is used as given, so later changes
     * to it show on the next redraw.
     */
    public void setData(List<NewsEntity.NewsBean> data) {
        this.newsList = data;
        notifyDataSetChanged();
    }
}
