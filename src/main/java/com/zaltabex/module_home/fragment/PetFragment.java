/*
 * Hosts two PetVoiceFragment pages, cat first and dog second, in a ViewPager linked to the tab
 * strip stlPetVoice. The pages are built in initData from onCreateView and served by a
 * FragmentPagerAdapter on the child fragment manager. Page titles come from the titles array by
 * the same index.
 */
package com.zaltabex.module_home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltabex.module_home.databinding.FragmentPetBinding;
import com.zaltabex.module_home.model.VoiceModel;

import java.util.ArrayList;
import java.util.List;

public class PetFragment extends Fragment {

    private FragmentPetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPetBinding.inflate(getLayoutInflater());
        initData();
        return binding.getRoot();
    }


    /**
     * Index-aligned with fragmentList: position 0 is cat, position 1 is dog.
     */
    private String[] titles = {"猫语", "狗语"};
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initData() {
        // The list is a field that outlives the view, so it is cleared before refilling to avoid
        // duplicate pages when the view is recreated.
        fragmentList.clear();
        fragmentList.add(PetVoiceFragment.newInstance(VoiceModel.TYPE_CAT));
        fragmentList.add(PetVoiceFragment.newInstance(VoiceModel.TYPE_DOG));
        // Uses the child fragment manager so the pages are tied to this fragment rather than to
        // the activity.
        binding.vpPetVoice.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Must follow setAdapter, since the tab strip reads page count and titles from the
        // adapter.
        binding.stlPetVoice.setViewPager(binding.vpPetVoice);
    }

}
