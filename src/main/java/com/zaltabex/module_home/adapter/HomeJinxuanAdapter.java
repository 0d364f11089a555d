/*
 * Binds each JinxuanModel to a list row showing its title, its count text, a main image and an
 * avatar, and makes the whole row open the model's URL in PrivacyWebActivity. Free items open at
 * once; other items open only when PublicFunction.checkCanUsedByPosition(2, true) returns true,
 * and otherwise the tap does nothing here.
 */
package com.zaltabex.module_home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.model.JinxuanModel;
import com.zaltabex.module_home.utils.ProfileUtils;

import java.util.List;

public class HomeJinxuanAdapter extends BaseQuickAdapter<JinxuanModel, BaseViewHolder> {
    private Context context;

    public  HomeJinxuanAdapter(Context context, int layoutResId, List<JinxuanModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JinxuanModel jinxuanModel) {
        // The avatar index is the count string parsed as an integer, modulo the size of the
        // profile list, so a count of "7" with five profiles picks index 2. The count must be a
        // decimal integer string, or parseInt throws while the row is bound.
        baseViewHolder.setText(R.id.tv_title, jinxuanModel.getTitle())
                .setText(R.id.tv_star_count, jinxuanModel.getMsgCount())
                .setImageResource(R.id.iv_jingxuan,  jinxuanModel.getImgId())
                .setImageResource(R.id.iv_profile,   ProfileUtils.getProfileList().get(Integer.parseInt(jinxuanModel.getMsgCount())%ProfileUtils.getProfileList().size()));
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jinxuanModel.isFree()){
                    PrivacyWebActivity.jumpToPetKnowledgePage(context,jinxuanModel.getUrl());
                }else {
                    if(PublicFunction.checkCanUsedByPosition(2,true)){
                        PrivacyWebActivity.jumpToPetKnowledgePage(context,jinxuanModel.getUrl());
                    }
                }

            }
        });
    }
}
