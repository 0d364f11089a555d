/*
 * Row adapter for the pet article list. It binds the same JinxuanModel fields as the home list,
 * but into an iv_pet image view, and opens the item URL on a tap. The tap rule is a single
 * condition, and because || short-circuits, the usage check runs only for items that are not free.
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

/**
 * Same row binding as the home list; free items open directly, others go through the position 2
 * usage check first.
 */
public class PetArticleAdapter extends BaseQuickAdapter<JinxuanModel, BaseViewHolder> {
    /**
     * Context kept from construction and passed to jumpToPetKnowledgePage when a row is tapped.
     */
    private Context context;

    public PetArticleAdapter(Context context, int layoutResId, List<JinxuanModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final JinxuanModel jinxuanModel) {
        // Avatar pick traced: a count of "12" with four profiles gives 12 % 4 = 0, the first
        // profile; a count that is not a number throws while binding.
        baseViewHolder.setText(R.id.tv_title, jinxuanModel.getTitle())
                .setText(R.id.tv_star_count, jinxuanModel.getMsgCount())
                .setImageResource(R.id.iv_pet,jinxuanModel.getImgId())
                .setImageResource(R.id.iv_profile,ProfileUtils.getProfileList().get(Integer.parseInt(jinxuanModel.getMsgCount())%ProfileUtils.getProfileList().size()));
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free items skip the usage check; the rest are gated by the position 2 check.
                if(jinxuanModel.isFree()||PublicFunction.checkCanUsedByPosition(2,true)){
                    PrivacyWebActivity.jumpToPetKnowledgePage(context,jinxuanModel.getUrl());
                }
            }
        });
    }
}
