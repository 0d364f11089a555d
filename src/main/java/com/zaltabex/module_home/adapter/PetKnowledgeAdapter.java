/*
 * Binds JinxuanModel items as rows with only a title and an image, leaving out the count and
 * avatar that the article adapters show, and opens each item's URL when its row is tapped. Items
 * that are not free are gated by PublicFunction.checkCanUsedByPosition with position 4, not the 2
 * used by the article lists.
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

import java.util.List;

public class PetKnowledgeAdapter extends BaseQuickAdapter<JinxuanModel, BaseViewHolder> {
    private Context context;

    public PetKnowledgeAdapter(Context context, int layoutResId, List<JinxuanModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JinxuanModel jinxuanModel) {
        baseViewHolder.setText(R.id.tv_title, jinxuanModel.getTitle());
        baseViewHolder.setImageResource(R.id.iv_pet, jinxuanModel.getImgId());

        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // always opens the URL of the item it now shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jinxuanModel.isFree()){
                    PrivacyWebActivity.jumpToPetKnowledgePage(context,jinxuanModel.getUrl());
                }else {
                    if(PublicFunction.checkCanUsedByPosition(4,true)){
                        PrivacyWebActivity.jumpToPetKnowledgePage(context,jinxuanModel.getUrl());
                    }
                }
            }
        });
    }
}
