/*
 * Binds a list of goods to price cards showing the name, the current price, and the original price
 * struck through. One index is highlighted with white text and the selected background, while the
 * rest use black text and the normal background. Tapping a card moves the highlight, rebinds every
 * row, and then passes the position and item to the listener set by setOnItemClick. refreshData
 * swaps in a new list without resetting the highlighted index.
 */
package com.zaltabex.module_user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.module_user.R;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    private Context mContext;
    private List<GoodsEntity> goodsEntityList;
    /**
     * Index of the highlighted card; it starts at 0, so the first item shows as selected.
     */
    private int currentPosition = 0;
    private SpannableString spannableString;
    /**
     * Created once in the constructor and attached to each row's new SpannableString.
     */
    private StrikethroughSpan strikethroughSpan;

    private OnListClickListener<GoodsEntity> onItemClick;

    public VipPriceAdapter(Context mContext, List<GoodsEntity> goodsEntityList) {
        this.mContext = mContext;
        this.goodsEntityList = goodsEntityList;
        strikethroughSpan = new StrikethroughSpan();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_price_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClick(OnListClickListener<GoodsEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull VipPriceAdapter.ViewHolder holder, int position) {
        // The list must have an entry at every position below getItemCount.
        GoodsEntity goodsEntity = goodsEntityList.get(position);
        holder.tvVipName.setText(goodsEntity.getGoods_name());
        // For example, an original price of 99 gives "原价99", which is four characters, so the span
        // covers 0 to 4 and strikes through the label and the number together.
        String samplePrice = "原价" + goodsEntity.getOriginal_price();
        spannableString = new SpannableString(samplePrice);
        spannableString.setSpan(strikethroughSpan, 0, samplePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOriginPrice.setText(spannableString);
        holder.tvFirstPrice.setText(String.valueOf(goodsEntity.getGoods_price()));
        // Both branches set every colour and the background, so a recycled holder never keeps the
        // previous row's look.
        if (currentPosition == position) {
            holder.tvFirstPrice.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvVipName.setTextColor(Color.parseColor("#FFFFFF"));
            holder.itemContainer.setBackgroundResource(R.mipmap.icon_vip_type_bg_sel);
        } else {
            holder.tvFirstPrice.setTextColor(Color.parseColor("#000000"));
            holder.tvRmbSymbol.setTextColor(Color.parseColor("#000000"));
            holder.tvOriginPrice.setTextColor(Color.parseColor("#000000"));
            holder.tvVipName.setTextColor(Color.parseColor("#000000"));
            holder.itemContainer.setBackgroundResource(R.mipmap.icon_vip_type_bg_nor);
        }
        // The listener captures position and item from this bind; the highlight is updated before
        // the outside listener runs.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentPosition(position);
                if (onItemClick != null) {
                    onItemClick.itemClick(position, goodsEntity);
                }
            }
        });

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinds all rows, so the old and new highlighted cards both get their colours and
        // background.
        notifyDataSetChanged();
    }

    public void refreshData(List<GoodsEntity> goodsEntityList) {
        // Replaces the list reference; currentPosition keeps its value.
        this.goodsEntityList = goodsEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must not be null; the activity first passes an empty ArrayList.
        return goodsEntityList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVipName, tvFirstPrice, tvOriginPrice, tvRmbSymbol;
        public RelativeLayout itemContainer;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.itemContainer);
            tvVipName = itemView.findViewById(R.id.tvVipName);
            tvFirstPrice = itemView.findViewById(R.id.tvFirstPrice);
            tvOriginPrice = itemView.findViewById(R.id.tvOriginPrice);
            tvRmbSymbol = itemView.findViewById(R.id.tvRmbSymbol);
        }
    }
}
