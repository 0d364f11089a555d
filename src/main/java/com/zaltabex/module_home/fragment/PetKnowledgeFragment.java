/*
 * Hosts three PetContentFragment pages, recommend, Q&A and knowledge, in a ViewPager linked to the
 * tab strip stlPetKnowledge. initData, called from onCreateView, builds each page from the same
 * label PetContentFragment matches to pick its content. It then serves the pages through a
 * FragmentPagerAdapter on the child fragment manager, and the tab titles come from the titles
 * array by index.
 */
package com.zaltabex.module_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltabex.libbasecoreui.mvp.BaseFragment;
import com.zaltabex.module_home.databinding.FragmentPetKnowledgeBinding;

import java.util.ArrayList;
import java.util.List;

public class PetKnowledgeFragment extends BaseFragment {

    private FragmentPetKnowledgeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPetKnowledgeBinding.inflate(getLayoutInflater());
        initData();
        return binding.getRoot();
    }


    /**
     * These labels double as the category keys PetContentFragment compares against, so renaming
     * one here without changing it there leaves that page with default content.
     */
    private String[] titles = {"推荐","问答","知识"};
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initData() {
        // Cleared first because the list field survives view recreation and would otherwise gain
        // duplicate pages.
        fragmentList.clear();
        fragmentList.add(PetContentFragment.newInstance("推荐"));
        fragmentList.add(PetContentFragment.newInstance("问答"));
        fragmentList.add(PetContentFragment.newInstance("知识"));
        // Page count follows fragmentList, while getPageTitle indexes titles, so both must keep
        // the same length and order.
        binding.vpPetKnowledge.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Linked after the adapter is set so the strip can read the titles.
        binding.stlPetKnowledge.setViewPager(binding.vpPetKnowledge);
    }
}
