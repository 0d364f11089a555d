/*
 * Turns compiled XML resources into model lists through XmlUtil.parse, passing the node names to
 * read and the tag that marks each record. Cat and dog voices share one helper, which stamps each
 * parsed item with a type constant. Knowledge items come back from a third resource unchanged. The
 * methods are static and keep no state, so each call rereads its resource.
 */
package com.zaltabex.module_home.utils;

import android.content.Context;

import com.common.android.utils.util.XmlUtil;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.model.VoiceModel;
import com.zaltabex.module_home.model.ZhishiModel;

import java.util.ArrayList;
import java.util.List;

public class MyXmlParser {

    public static List<VoiceModel> parseCatDogVoice(Context context, int resId, int type) {
        List<String> newNodeList = new ArrayList<>();
        newNodeList.add("name");
        newNodeList.add("resName");
        newNodeList.add("free");
        List<VoiceModel> voiceModels = XmlUtil.parse(context.getResources().getXml(resId)
                , VoiceModel.class, newNodeList,
                newNodeList, "voice");
        // A null parse result is returned unchanged, so callers must handle null as well as an
        // empty list.
        if (null != voiceModels) {
            for (VoiceModel voiceModel : voiceModels) {
                // The type is not among the parsed nodes, so it comes from the caller's argument
                // instead.
                voiceModel.setType(type);
            }
        }
        return voiceModels;
    }

    public static List<VoiceModel> parseCatVoice(Context context) {
        return parseCatDogVoice(context, R.xml.cat_voice, VoiceModel.TYPE_CAT);
    }

    public static List<VoiceModel> parseDogVoice(Context context) {
        return parseCatDogVoice(context, R.xml.dog_voice, VoiceModel.TYPE_DOG);
    }

    public static List<ZhishiModel> parseZhishiItems(Context context) {
        List<String> newNodeList = new ArrayList<>();
        newNodeList.add("title");
        newNodeList.add("sCount");
        newNodeList.add("mCount");
        newNodeList.add("resName");
        newNodeList.add("docName");
        return XmlUtil.parse(context.getResources().getXml(R.xml.zhishi_items)
                , ZhishiModel.class, newNodeList,
                newNodeList, "zsItem");
    }

}
