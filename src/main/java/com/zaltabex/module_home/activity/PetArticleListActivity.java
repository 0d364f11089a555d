/*
 * Shows the featured pet articles. The first article from PetDataProvider fills a header card, and
 * the rest go into a vertical RecyclerView through PetArticleAdapter. Tapping the header opens the
 * article in PrivacyWebActivity: free articles open directly, others only when
 * PublicFunction.checkCanUsedByPosition(2, true) allows it. Each resume asks AdShowControlUtils
 * whether to show a feed ad in the layout frame, passing the ad switch status and the user's
 * membership state.
 */
package com.zaltabex.module_home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sy.module_ad_switch_manager.AdShowControlUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.adapter.PetArticleAdapter;
import com.zaltabex.module_home.databinding.ActivityPetArticleListBinding;
import com.zaltabex.module_home.model.JinxuanModel;
import com.zaltabex.module_home.utils.PetDataProvider;
import com.zaltabex.module_home.utils.ProfileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选文章列表：第一篇做头图，其余的进列表。
 */
public class PetArticleListActivity extends BaseActivity {

    private ActivityPetArticleListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPetArticleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.myActionBar.setTitle("精选文章");
        List<JinxuanModel> articleList = PetDataProvider.getPetJinxuanArticleList();
        List<JinxuanModel> restList = new ArrayList<>();
        if (!articleList.isEmpty()) {
            initHeader(articleList.get(0));
            // subList is a view on articleList, so its items are copied into restList. With one
            // article, subList(1, 1) is empty and the list shows nothing.
            restList.addAll(articleList.subList(1, articleList.size()));
        } else {
            // With no articles the header card is hidden, and the adapter still gets an empty
            // list.
            binding.cltag.setVisibility(View.GONE);
        }
        PetArticleAdapter adapter = new PetArticleAdapter(this, R.layout.item_pet_article, restList);
        binding.rvPetArticle.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPetArticle.setAdapter(adapter);
    }

    /**
     * 头图文章：与首页精选同样绑定，同样打开（免费直接看，否则先做位置 2 的检查）。
     */
    private void initHeader(final JinxuanModel header) {
        binding.tvTitle.setText(header.getTitle());
        binding.ivPet.setImageResource(header.getImgId());
        binding.tvStarCount.setText(header.getMsgCount());
        List<Integer> profileList = ProfileUtils.getProfileList();
        // The message count string is parsed to pick an avatar. For example, with 5 avatars and a
        // count of "12", 12 % 5 = 2 selects the third. A count that is not a number throws
        // NumberFormatException.
        binding.ivProfile.setImageResource(profileList.get(Integer.parseInt(header.getMsgCount()) % profileList.size()));
        binding.cltag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free articles skip the check. Other articles open only when the position 2 check
                // returns true.
                if (header.isFree()) {
                    PrivacyWebActivity.jumpToPetKnowledgePage(PetArticleListActivity.this, header.getUrl());
                } else if (PublicFunction.checkCanUsedByPosition(2, true)) {
                    PrivacyWebActivity.jumpToPetKnowledgePage(PetArticleListActivity.this, header.getUrl());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //信息流
        AdShowControlUtils.checkShowFlowAd(this, SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(),
                "PetArticleListActivity", binding.flayout, null);
    }
}
