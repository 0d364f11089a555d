/*
 * Supplies an ordered list of 32 mipmap image ids, tx_1 through tx_32, for code that picks an
 * image by its position.
 */
package com.zaltabex.module_home.utils;

import com.zaltabex.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileUtils {
    /**
     * Replaced on every getProfileList call, so it holds only the most recently built list.
     */
    private static List<Integer> profileList = null;
    public static List<Integer> getProfileList() {
        // Each call builds a new list, so a caller that edits its copy does not affect later
        // callers. Index i holds tx_(i+1): for example, index 0 is tx_1 and index 31 is tx_32.
        profileList = new ArrayList<>();
        profileList.add(R.mipmap.tx_1);
        profileList.add(R.mipmap.tx_2);
        profileList.add(R.mipmap.tx_3);
        profileList.add(R.mipmap.tx_4);
        profileList.add(R.mipmap.tx_5);
        profileList.add(R.mipmap.tx_6);
        profileList.add(R.mipmap.tx_7);
        profileList.add(R.mipmap.tx_8);
        profileList.add(R.mipmap.tx_9);
        profileList.add(R.mipmap.tx_10);
        profileList.add(R.mipmap.tx_11);
        profileList.add(R.mipmap.tx_12);
        profileList.add(R.mipmap.tx_13);
        profileList.add(R.mipmap.tx_14);
        profileList.add(R.mipmap.tx_15);
        profileList.add(R.mipmap.tx_16);
        profileList.add(R.mipmap.tx_17);
        profileList.add(R.mipmap.tx_18);
        profileList.add(R.mipmap.tx_19);
        profileList.add(R.mipmap.tx_20);
        profileList.add(R.mipmap.tx_21);
        profileList.add(R.mipmap.tx_22);
        profileList.add(R.mipmap.tx_23);
        profileList.add(R.mipmap.tx_24);
        profileList.add(R.mipmap.tx_25);
        profileList.add(R.mipmap.tx_26);
        profileList.add(R.mipmap.tx_27);
        profileList.add(R.mipmap.tx_28);
        profileList.add(R.mipmap.tx_29);
        profileList.add(R.mipmap.tx_30);
        profileList.add(R.mipmap.tx_31);
        profileList.add(R.mipmap.tx_32);
        return profileList;
    }
}
