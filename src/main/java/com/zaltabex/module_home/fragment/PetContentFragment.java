/*
 * Shows one category page of pet knowledge: a header card and a vertical list chosen by a category
 * label. newInstance stores the label under "knowledgeType", and initData reads it back when the
 * view is created. Every onResume calls initPetKnowledgeList, which asks AdShowControlUtils to
 * place a feed ad in the frame layout based on the ad switch and VIP status. It then rebuilds the
 * adapter and fills the header and list for the label. Three labels are matched; any other label
 * keeps the recommend list the adapter was built with and leaves the header as laid out.
 */
package com.zaltabex.module_home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.adapter.PetKnowledgeAdapter;
import com.zaltabex.module_home.databinding.FragmentPetContentBinding;
import com.zaltabex.module_home.utils.PetDataProvider;
import com.sy.module_ad_switch_manager.AdShowControlUtils;

public class PetContentFragment extends Fragment {

    private FragmentPetContentBinding binding;
    /**
     * Category label from the arguments; it is null if the fragment was created without
     * newInstance's bundle.
     */
    private String mType;

    private PetKnowledgeAdapter mPetKnowledgeAdapter;

    public static PetContentFragment newInstance(String type) {
        PetContentFragment petContentFragment = new PetContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeType", type);
        petContentFragment.setArguments(bundle);
        return petContentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPetContentBinding.inflate(getLayoutInflater());
        initData();
        return binding.getRoot();
    }

    private void initData() {
        // getArguments is non-null only when the fragment came from newInstance.
        mType = getArguments().getString("knowledgeType");
    }

    @Override
    public void onResume() {
        super.onResume();
        initPetKnowledgeList();
    }

    private void initPetKnowledgeList() {
        //信息流
        AdShowControlUtils.checkShowFlowAd(getActivity(), SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(), "PetContentFragment", binding.flayout, null);
        // The adapter starts with the recommend list; the branches below swap in the list for the
        // actual category.
        mPetKnowledgeAdapter = new PetKnowledgeAdapter(getActivity(), R.layout.item_pet_knowledge, PetDataProvider.getPetRecommendList());
        // The list is rebuilt on every resume, so the decoration is removed before being added
        // back; otherwise each resume would stack another 16dp bottom gap under every item.
        binding.rvPetContent.removeItemDecoration(itemDecoration);
        binding.rvPetContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvPetContent.addItemDecoration(itemDecoration);
        binding.rvPetContent.setAdapter(mPetKnowledgeAdapter);
        // TextUtils.equals tolerates a null mType, which then matches no branch.
        if (TextUtils.equals(mType, "推荐")) {
            binding.tvTitle.setText("猫咪打喷嚏的四大原因分析");
            binding.ivPet.setImageResource(R.drawable.doc_ymxz_img4);
            // Tapping the header card opens that category's article in PrivacyWebActivity.
            binding.cltag.setOnClickListener(view -> PrivacyWebActivity.jumpToPetKnowledgePage(requireContext(),"https://mp.weixin.qq.com/s/qQ4yHqEwKPbNehsXSEvbbA"));
            mPetKnowledgeAdapter.setNewInstance(PetDataProvider.getPetRecommendList());
        } else if (TextUtils.equals(mType, "问答")) {
            binding.tvTitle.setText("新手养猫前需要准备些什么？（上）");
            binding.ivPet.setImageResource(R.drawable.doc_ymxz_img1);
            binding.cltag.setOnClickListener(view -> PrivacyWebActivity.jumpToPetKnowledgePage(requireContext(),"https://mp.weixin.qq.com/s/2UpjpA27TpBN0lPnexUCnQ"));
            mPetKnowledgeAdapter.setNewInstance(PetDataProvider.getPetQsList());
        } else if (TextUtils.equals(mType, "知识")) {
            binding.tvTitle.setText("夏季养猫雷区！你避开了吗？");
            binding.ivPet.setImageResource(R.drawable.doc_yszx_img1);
            binding.cltag.setOnClickListener(view -> PrivacyWebActivity.jumpToPetKnowledgePage(requireContext(),"https://mp.weixin.qq.com/s/5-TZF7anRoeOmSdKAOkfOw"));
            mPetKnowledgeAdapter.setNewInstance(PetDataProvider.getPetKnowledgeList());
        }
        binding.rvPetContent.scrollToPosition(0);//数据发生变化，就让list滚动到顶部
    }

    /**
     * Adds a 16dp gap under each list item and nothing on the other sides.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            outRect.bottom = SizeUtils.dp2px(16);
        }
    };
}
