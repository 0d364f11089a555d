/*
 * Supplies four fixed catalogues of pet articles. Each catalogue is built on its first request and
 * kept in a static field, so later calls return the same list object. Each getter fills a new
 * ArrayList with JinxuanModel entries in a set order. Every entry gets a title, a drawable id, a
 * URL to a bundled asset page or a web page, and two random popularity strings from generateCount
 * and generateMsgCount. The random values are drawn once per entry and then cached with the list,
 * so they stay fixed for the rest of the process; each getter touches only its own field and can
 * be called in any order.
 */
package com.zaltabex.module_home.utils;

import com.zaltabex.module_home.R;
import com.zaltabex.module_home.model.JinxuanModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Has only static members and holds no instance state. Every getter follows the same
 * check-then-build pattern on its own field, so a change to that pattern should be made in all
 * four.
 */
public class PetDataProvider {

    /**
     * Cache for the first catalogue. It stays null until getPetJinxuanArticleList first runs, and
     * after that it holds the very list that method returns. Nothing in this class resets it, so
     * the list is kept for as long as the class stays loaded.
     */
    private static List<JinxuanModel> mLocDocList;

    /**
     * Returns the ten-entry catalogue and builds it only on the first call. Callers get the cached
     * ArrayList itself, not a copy. Adding, removing or editing entries through the returned
     * reference therefore changes what every later caller sees, including the random counts, which
     * are never drawn again.
     */
    public static List<JinxuanModel> getPetJinxuanArticleList() {
        // The null check is the only condition. Once the field holds a list, that list is returned
        // unchanged, even if a caller has emptied it.
        if (mLocDocList != null) {
            return mLocDocList;
        }
        // The list starts empty and only grows through the add calls below, so its size is the
        // number of add calls in this method.
        List<JinxuanModel> list = new ArrayList<>();
        // The field points at the new list before any entry is added. The entries below go into
        // this same object, so the cached list and the returned list are identical.
        mLocDocList = list;
        // Each entry follows one pattern: create a model, set the title, two random count strings,
        // a drawable and a URL, optionally mark it free, then add it. The place of the add call
        // decides the entry's index.
        JinxuanModel petJinxuanModel = new JinxuanModel();
        petJinxuanModel.setTitle("养狗小知识：养狗的5大窍门，学会了对养狗有帮助");
        // The count string has the form digit, dot, digit, then a literal "w", for example "4.2w".
        // It is drawn here once and never recomputed for this entry.
        petJinxuanModel.setCount(generateCount());
        // This is a decimal string between 3000 and 7999, for example "5261", drawn once when the
        // entry is built.
        petJinxuanModel.setMsgCount(generateMsgCount());
        // The image id comes from the generated R class and is fixed when the app is compiled. If
        // this drawable is renamed or removed, the build fails at this line rather than at
        // runtime.
        petJinxuanModel.setImgId(R.drawable.doc5);
        // Entries in this catalogue point at HTML pages bundled under the app's html assets
        // folder. The page number matches the drawable number, so doc5 goes with doc5, and the two
        // must be changed together.
        petJinxuanModel.setUrl("file:///android_asset/html/doc5.html");
        // Only the first two entries of this catalogue are marked free. The others never call
        // setFree, so they keep whatever value a new JinxuanModel starts with.
        petJinxuanModel.setFree(true);
        list.add(petJinxuanModel);
        // The second entry repeats the first entry's setup and is also marked free at the end of
        // its block.
        JinxuanModel petJinxuanModel1 = new JinxuanModel();
        petJinxuanModel1.setTitle("养猫的人十大特征");
        petJinxuanModel1.setCount(generateCount());
        petJinxuanModel1.setMsgCount(generateMsgCount());
        petJinxuanModel1.setImgId(R.drawable.doc6);
        petJinxuanModel1.setUrl("file:///android_asset/html/doc6.html");
        petJinxuanModel1.setFree(true);
        list.add(petJinxuanModel1);
        // From this entry to the end of the list no entry calls setFree.
        JinxuanModel petJinxuanModel2 = new JinxuanModel();
        petJinxuanModel2.setTitle("养猫的人注意了！你家猫主子需要一个这样的欢乐场");
        petJinxuanModel2.setCount(generateCount());
        petJinxuanModel2.setMsgCount(generateMsgCount());
        petJinxuanModel2.setImgId(R.drawable.doc7);
        petJinxuanModel2.setUrl("file:///android_asset/html/doc7.html");
        list.add(petJinxuanModel2);
        // The asset pages are not added in number order. The order is doc5 to doc7, then doc1 to
        // doc4, then doc8 to doc10. An entry's index therefore cannot be worked out from its page
        // number; for example, doc1 sits at index 3.
        JinxuanModel petJinxuanModel3 = new JinxuanModel();
        petJinxuanModel3.setTitle("养狗那么麻烦，你为什么还养？");
        petJinxuanModel3.setCount(generateCount());
        petJinxuanModel3.setMsgCount(generateMsgCount());
        petJinxuanModel3.setImgId(R.drawable.doc1);
        petJinxuanModel3.setUrl("file:///android_asset/html/doc1.html");
        list.add(petJinxuanModel3);
        JinxuanModel petJinxuanModel4 = new JinxuanModel();
        petJinxuanModel4.setTitle("哈哈哈哈哈哈，这些个猫的脑回路怎么是这个亚子");
        petJinxuanModel4.setCount(generateCount());
        petJinxuanModel4.setMsgCount(generateMsgCount());
        petJinxuanModel4.setImgId(R.drawable.doc2);
        petJinxuanModel4.setUrl("file:///android_asset/html/doc2.html");
        list.add(petJinxuanModel4);
        JinxuanModel petJinxuanModel5 = new JinxuanModel();
        petJinxuanModel5.setTitle("新手铲屎官要注意猫咪的这几个行为，自作多情很容易失去信任");
        petJinxuanModel5.setCount(generateCount());
        petJinxuanModel5.setMsgCount(generateMsgCount());
        petJinxuanModel5.setImgId(R.drawable.doc3);
        petJinxuanModel5.setUrl("file:///android_asset/html/doc3.html");
        list.add(petJinxuanModel5);
        JinxuanModel petJinxuanModel6 = new JinxuanModel();
        petJinxuanModel6.setTitle("新手铲屎官注意事项，手把手教你科学养猫");
        petJinxuanModel6.setCount(generateCount());
        petJinxuanModel6.setMsgCount(generateMsgCount());
        petJinxuanModel6.setImgId(R.drawable.doc4);
        petJinxuanModel6.setUrl("file:///android_asset/html/doc4.html");
        list.add(petJinxuanModel6);
        // This asset article, doc8, is added again in getPetQsList as a separate object. It gets
        // its own random counts there.
        JinxuanModel petJinxuanModel7 = new JinxuanModel();
        petJinxuanModel7.setTitle("养猫和养狗哪个更让人快乐？网友：猫能治愈人心，狗能给予陪伴");
        petJinxuanModel7.setCount(generateCount());
        petJinxuanModel7.setMsgCount(generateMsgCount());
        petJinxuanModel7.setImgId(R.drawable.doc8);
        petJinxuanModel7.setUrl("file:///android_asset/html/doc8.html");
        list.add(petJinxuanModel7);
        JinxuanModel petJinxuanModel8 = new JinxuanModel();
        petJinxuanModel8.setTitle("养猫欢乐多！橘猫神一般的脑回路，永远也猜不到它在想什么");
        petJinxuanModel8.setCount(generateCount());
        petJinxuanModel8.setMsgCount(generateMsgCount());
        petJinxuanModel8.setImgId(R.drawable.doc9);
        petJinxuanModel8.setUrl("file:///android_asset/html/doc9.html");
        list.add(petJinxuanModel8);
        JinxuanModel petJinxuanModel9 = new JinxuanModel();
        petJinxuanModel9.setTitle("自从养了狗之后，你们感觉到了狗狗给你们带来的快乐了吗");
        petJinxuanModel9.setCount(generateCount());
        petJinxuanModel9.setMsgCount(generateMsgCount());
        petJinxuanModel9.setImgId(R.drawable.doc10);
        petJinxuanModel9.setUrl("file:///android_asset/html/doc10.html");
        list.add(petJinxuanModel9);
        return list;
    }



    /**
     * Cache for the second catalogue. It follows the same rule: null until the first call, then
     * the returned list for the life of the class.
     */
    private static List<JinxuanModel> mPetQsList;

    /**
     * Builds a 27-entry catalogue that is mostly web pages, plus two of the bundled asset pages.
     * Caching and sharing work as in getPetJinxuanArticleList: the first call builds the list, and
     * later calls get the same mutable object back.
     */
    public static List<JinxuanModel> getPetQsList() {
        if (mPetQsList != null) {
            return mPetQsList;
        }
        List<JinxuanModel> list = new ArrayList<>();
        // As in the first getter, the field is set before filling, so the entries below end up in
        // the cached object.
        mPetQsList = list;

        // Only this first entry in the catalogue is marked free.
        JinxuanModel petJinxuanModel = new JinxuanModel();
        petJinxuanModel.setTitle("新手养猫需要准备些什么？（下）");
        petJinxuanModel.setCount(generateCount());
        petJinxuanModel.setMsgCount(generateMsgCount());
        petJinxuanModel.setImgId(R.drawable.doc_ymxz_img2);
        // The URL points to a remote page, so opening this entry needs a network connection,
        // unlike the asset entries in the first catalogue.
        petJinxuanModel.setUrl("https://mp.weixin.qq.com/s/YYKcNaKsj5OnQf-KPeO_Tg");
        petJinxuanModel.setFree(true);
        list.add(petJinxuanModel);

        JinxuanModel petJinxuanModel1 = new JinxuanModel();
        petJinxuanModel1.setTitle("有什么好的猫粮推荐？");
        petJinxuanModel1.setCount(generateCount());
        petJinxuanModel1.setMsgCount(generateMsgCount());
        petJinxuanModel1.setImgId(R.drawable.doc_ymxz_img3);
        petJinxuanModel1.setUrl("https://mp.weixin.qq.com/s/e25ocT_B8CVNHariLPOH7w");
        list.add(petJinxuanModel1);

        JinxuanModel petJinxuanModel2 = new JinxuanModel();
        petJinxuanModel2.setTitle("猫猫能吃避孕药吗？");
        petJinxuanModel2.setCount(generateCount());
        petJinxuanModel2.setMsgCount(generateMsgCount());
        petJinxuanModel2.setImgId(R.drawable.doc_ymxz_img5);
        petJinxuanModel2.setUrl("https://mp.weixin.qq.com/s/_7JUMsffaK4jWSzndRLpfg");
        list.add(petJinxuanModel2);

        JinxuanModel petJinxuanModel3 = new JinxuanModel();
        petJinxuanModel3.setTitle("面对猫宝宝离开自己，猫妈妈会难过吗？");
        petJinxuanModel3.setCount(generateCount());
        petJinxuanModel3.setMsgCount(generateMsgCount());
        // This drawable is also used by the second entry. Image ids are reused across entries and
        // across catalogues, so an image id does not identify an article.
        petJinxuanModel3.setImgId(R.drawable.doc_ymxz_img3);
        petJinxuanModel3.setUrl("https://mp.weixin.qq.com/s/pPmiioGKB-XDZAcR0IvWJQ");
        list.add(petJinxuanModel3);

        JinxuanModel petJinxuanModel4 = new JinxuanModel();
        petJinxuanModel4.setTitle("养了一年猫，肺里多了10万根猫毛？");
        petJinxuanModel4.setCount(generateCount());
        petJinxuanModel4.setMsgCount(generateMsgCount());
        petJinxuanModel4.setImgId(R.drawable.doc_cjwt_img3);
        petJinxuanModel4.setUrl("https://mp.weixin.qq.com/s/j1PiWTRdZv77vb7o69N71g");
        list.add(petJinxuanModel4);

        // This entry and the next repeat asset articles doc1 and doc8 from the first catalogue,
        // with the same title, image and URL. They are new model objects with freshly drawn
        // counts, so the same article usually shows different numbers in the two catalogues.
        JinxuanModel petJinxuanModel5 = new JinxuanModel();
        petJinxuanModel5.setTitle("养狗那么麻烦，你为什么还养？");
        petJinxuanModel5.setCount(generateCount());
        petJinxuanModel5.setMsgCount(generateMsgCount());
        petJinxuanModel5.setImgId(R.drawable.doc1);
        petJinxuanModel5.setUrl("file:///android_asset/html/doc1.html");
        list.add(petJinxuanModel5);

        // Its counts come from new generateCount and generateMsgCount calls. A match with doc8's
        // numbers in the first catalogue would only be chance.
        JinxuanModel petJinxuanModel6 = new JinxuanModel();
        petJinxuanModel6.setTitle("养猫和养狗哪个更让人快乐？网友：猫能治愈人心，狗能给予陪伴");
        petJinxuanModel6.setCount(generateCount());
        petJinxuanModel6.setMsgCount(generateMsgCount());
        petJinxuanModel6.setImgId(R.drawable.doc8);
        petJinxuanModel6.setUrl("file:///android_asset/html/doc8.html");
        list.add(petJinxuanModel6);

        // From here on every entry in this catalogue points to a remote page again.
        JinxuanModel petJinxuanModel7 = new JinxuanModel();
        petJinxuanModel7.setTitle("猫咪老是喘气怎么回事？");
        petJinxuanModel7.setCount(generateCount());
        petJinxuanModel7.setMsgCount(generateMsgCount());
        petJinxuanModel7.setImgId(R.drawable.doc_cjwt_img6);
        petJinxuanModel7.setUrl("https://mp.weixin.qq.com/s/_N8UAhMjwIN0lzMgRfnvkg");
        list.add(petJinxuanModel7);

        JinxuanModel petJinxuanModel8 = new JinxuanModel();
        petJinxuanModel8.setTitle("猫的钱癣是什么？");
        petJinxuanModel8.setCount(generateCount());
        petJinxuanModel8.setMsgCount(generateMsgCount());
        petJinxuanModel8.setImgId(R.drawable.doc_cjwt_img1);
        petJinxuanModel8.setUrl("https://mp.weixin.qq.com/s/wRKWAlbWbJd1bRbNWzEsCg");
        list.add(petJinxuanModel8);

        JinxuanModel petJinxuanModel9 = new JinxuanModel();
        petJinxuanModel9.setTitle("新手猫奴手册：奶猫怎么喂？");
        petJinxuanModel9.setCount(generateCount());
        petJinxuanModel9.setMsgCount(generateMsgCount());
        petJinxuanModel9.setImgId(R.drawable.doc_ymwy_img5);
        petJinxuanModel9.setUrl("https://mp.weixin.qq.com/s/eZDiaxHgs4HrU8GAMKUqkw");
        list.add(petJinxuanModel9);

        JinxuanModel petJinxuanModel10 = new JinxuanModel();
        petJinxuanModel10.setTitle("猫咪为什么总喜欢咬人呢？");
        petJinxuanModel10.setCount(generateCount());
        petJinxuanModel10.setMsgCount(generateMsgCount());
        petJinxuanModel10.setImgId(R.drawable.doc_xwjz_img1);
        petJinxuanModel10.setUrl("https://mp.weixin.qq.com/s/RSy-GVefFl8E4gR1F9DwNQ");
        list.add(petJinxuanModel10);

        JinxuanModel petJinxuanModel11 = new JinxuanModel();
        petJinxuanModel11.setTitle("为什么小猫小狗喜欢咬人？如何纠正咬人行为？");
        petJinxuanModel11.setCount(generateCount());
        petJinxuanModel11.setMsgCount(generateMsgCount());
        petJinxuanModel11.setImgId(R.drawable.doc_xwjz_img2);
        petJinxuanModel11.setUrl("https://mp.weixin.qq.com/s/hgHrDy-z5SB30EpLPChHaA");
        list.add(petJinxuanModel11);

        JinxuanModel petJinxuanModel12 = new JinxuanModel();
        petJinxuanModel12.setTitle("猫咪软便是什么原因呢？和吃高蛋白食物有关系吗？");
        petJinxuanModel12.setCount(generateCount());
        petJinxuanModel12.setMsgCount(generateMsgCount());
        petJinxuanModel12.setImgId(R.drawable.doc_rchl_img4);
        petJinxuanModel12.setUrl("https://mp.weixin.qq.com/s/T9X9AS1wr5LEvsT48LjDUQ");
        list.add(petJinxuanModel12);

        JinxuanModel petJinxuanModel13 = new JinxuanModel();
        petJinxuanModel13.setTitle("为什么要给猫咪绝育？以及什么时候绝育最好？");
        petJinxuanModel13.setCount(generateCount());
        petJinxuanModel13.setMsgCount(generateMsgCount());
        petJinxuanModel13.setImgId(R.drawable.doc_jyjp_img6);
        petJinxuanModel13.setUrl("https://mp.weixin.qq.com/s/ljUED1xzBo1of2Df6enKPw");
        list.add(petJinxuanModel13);

        JinxuanModel petJinxuanModel14 = new JinxuanModel();
        petJinxuanModel14.setTitle("养在家里的母猫不绝育会发生什么情况？");
        petJinxuanModel14.setCount(generateCount());
        petJinxuanModel14.setMsgCount(generateMsgCount());
        petJinxuanModel14.setImgId(R.drawable.doc_jyjp_img7);
        petJinxuanModel14.setUrl("https://mp.weixin.qq.com/s/kDU-P_--SaGS-LnlehAzDQ");
        list.add(petJinxuanModel14);

        JinxuanModel petJinxuanModel15 = new JinxuanModel();
        petJinxuanModel15.setTitle("关于猫咪绝育你了解的有多少？");
        petJinxuanModel15.setCount(generateCount());
        petJinxuanModel15.setMsgCount(generateMsgCount());
        petJinxuanModel15.setImgId(R.drawable.doc_jyjp_img9);
        petJinxuanModel15.setUrl("https://mp.weixin.qq.com/s/wqh5athG7ZG9Y-otyedC6g");
        list.add(petJinxuanModel15);

        JinxuanModel petJinxuanModel16 = new JinxuanModel();
        petJinxuanModel16.setTitle("猫咪绝育等于增肥，这是真的吗？");
        petJinxuanModel16.setCount(generateCount());
        petJinxuanModel16.setMsgCount(generateMsgCount());
        petJinxuanModel16.setImgId(R.drawable.doc_jyjp_img10);
        petJinxuanModel16.setUrl("https://mp.weixin.qq.com/s/G1wZhLIRtmfMyUyaH1sg5Q");
        list.add(petJinxuanModel16);

        JinxuanModel petJinxuanModel17 = new JinxuanModel();
        petJinxuanModel17.setTitle("猫咪到底要不要绝育？");
        petJinxuanModel17.setCount(generateCount());
        petJinxuanModel17.setMsgCount(generateMsgCount());
        petJinxuanModel17.setImgId(R.drawable.doc_jyjp_img3);
        petJinxuanModel17.setUrl("https://mp.weixin.qq.com/s/pkmAH154P8MagaTlwIMshg");
        list.add(petJinxuanModel17);

        // The URLs from this entry onward come from several different sites. Each URL is stored as
        // written, and nothing in this class checks, normalises or encodes it.
        JinxuanModel petJinxuanModel18 = new JinxuanModel();
        petJinxuanModel18.setTitle("养狗狗应该注意哪些事情呢？");
        petJinxuanModel18.setCount(generateCount());
        petJinxuanModel18.setMsgCount(generateMsgCount());
        petJinxuanModel18.setImgId(R.drawable.doc_rchl_img6);
        petJinxuanModel18.setUrl("http://www.mgous.com/media/d14781");
        list.add(petJinxuanModel18);

        JinxuanModel petJinxuanModel19 = new JinxuanModel();
        petJinxuanModel19.setTitle("有关宠物的知识问答，你知道多少？");
        petJinxuanModel19.setCount(generateCount());
        petJinxuanModel19.setMsgCount(generateMsgCount());
        petJinxuanModel19.setImgId(R.drawable.doc_xwjz_img5);
        petJinxuanModel19.setUrl("http://www.boqii.com/article/252292.html");
        list.add(petJinxuanModel19);

        JinxuanModel petJinxuanModel20 = new JinxuanModel();
        petJinxuanModel20.setTitle("养猫小知识：这些养猫知识，你了解吗？");
        petJinxuanModel20.setCount(generateCount());
        petJinxuanModel20.setMsgCount(generateMsgCount());
        petJinxuanModel20.setImgId(R.drawable.doc_ymwy_img2);
        // The query string, with all its parameters, is part of the stored URL exactly as written.
        petJinxuanModel20.setUrl("https://baijiahao.baidu.com/s?id=1657767594400539995&wfr=spider&for=pc");
        list.add(petJinxuanModel20);

        JinxuanModel petJinxuanModel21 = new JinxuanModel();
        petJinxuanModel21.setTitle("第一次养猫需要注意什么？准备什么东西？");
        petJinxuanModel21.setCount(generateCount());
        petJinxuanModel21.setMsgCount(generateMsgCount());
        petJinxuanModel21.setImgId(R.drawable.doc_xwjz_img5);
        petJinxuanModel21.setUrl("https://baijiahao.baidu.com/s?id=1612114885952907658&wfr=spider&for=pc");
        list.add(petJinxuanModel21);

        JinxuanModel petJinxuanModel22 = new JinxuanModel();
        petJinxuanModel22.setTitle("养猫的十个基础知识");
        petJinxuanModel22.setCount(generateCount());
        petJinxuanModel22.setMsgCount(generateMsgCount());
        petJinxuanModel22.setImgId(R.drawable.doc_rchl_img6);
        petJinxuanModel22.setUrl("https://baijiahao.baidu.com/s?id=1619292370855465248&wfr=spider&for=pc");
        list.add(petJinxuanModel22);

        JinxuanModel petJinxuanModel23 = new JinxuanModel();
        petJinxuanModel23.setTitle("第一次养猫需要准备什么以及了解哪些知识？");
        petJinxuanModel23.setCount(generateCount());
        petJinxuanModel23.setMsgCount(generateMsgCount());
        petJinxuanModel23.setImgId(R.drawable.doc_yszx_img6);
        petJinxuanModel23.setUrl("https://www.zhihu.com/question/317872909");
        list.add(petJinxuanModel23);

        // The last three entries move from cats to dogs. Nothing on the model marks this group; it
        // shows only in the titles and their order.
        JinxuanModel petJinxuanModel24 = new JinxuanModel();
        petJinxuanModel24.setTitle("四条养狗常识正确养狗技巧");
        petJinxuanModel24.setCount(generateCount());
        petJinxuanModel24.setMsgCount(generateMsgCount());
        petJinxuanModel24.setImgId(R.drawable.doc_xwjz_img7);
        petJinxuanModel24.setUrl("https://www.sohu.com/a/224746742_418362");
        list.add(petJinxuanModel24);

        JinxuanModel petJinxuanModel25 = new JinxuanModel();
        petJinxuanModel25.setTitle("新手养狗入门必备攻略，养宠物狗的四大基础知识");
        petJinxuanModel25.setCount(generateCount());
        petJinxuanModel25.setMsgCount(generateMsgCount());
        petJinxuanModel25.setImgId(R.drawable.doc_yszx_img5);
        petJinxuanModel25.setUrl("https://www.petquan.cn/gougouweiyang/11868.html");
        list.add(petJinxuanModel25);

        JinxuanModel petJinxuanModel26 = new JinxuanModel();
        petJinxuanModel26.setTitle("有哪些新手养狗基础知识需要了解？");
        petJinxuanModel26.setCount(generateCount());
        petJinxuanModel26.setMsgCount(generateMsgCount());
        petJinxuanModel26.setImgId(R.drawable.doc_ymwy_img9);
        petJinxuanModel26.setUrl("https://zhidao.baidu.com/question/1802900170262622507.html");
        list.add(petJinxuanModel26);
        // Returns 27 entries, indices 0 to 26.
        return list;
    }




    /**
     * Cache for the third catalogue, with the same lazy, build-once rule as the other three
     * fields.
     */
    private static List<JinxuanModel> mPetKnowledgeList;

    /**
     * Builds a 28-entry catalogue in which every entry points to a remote page and none uses the
     * bundled assets. Caching and the shared mutable result work as in the other getters.
     */
    public static List<JinxuanModel> getPetKnowledgeList() {
        if (mPetKnowledgeList != null) {
            return mPetKnowledgeList;
        }
        List<JinxuanModel> list = new ArrayList<>();
        // The field is set before the list is filled, as in the other getters.
        mPetKnowledgeList = list;
        JinxuanModel petJinxuanModel = new JinxuanModel();
        petJinxuanModel.setTitle("一只猫的衣食住行");
        petJinxuanModel.setCount(generateCount());
        petJinxuanModel.setMsgCount(generateMsgCount());
        petJinxuanModel.setImgId(R.drawable.doc_yszx_img2);
        petJinxuanModel.setUrl("https://mp.weixin.qq.com/s/Wn5_mlTdjeXZ8a9BzKwfdw");
        // Only this first entry is marked free.
        petJinxuanModel.setFree(true);
        list.add(petJinxuanModel);

        JinxuanModel petJinxuanModel1 = new JinxuanModel();
        // The vertical bar is plain text in the title and has no special meaning to the code.
        petJinxuanModel1.setTitle("爱宠课堂 | 浅析老年猫的衣食住行！");
        petJinxuanModel1.setCount(generateCount());
        petJinxuanModel1.setMsgCount(generateMsgCount());
        petJinxuanModel1.setImgId(R.drawable.doc_yszx_img3);
        petJinxuanModel1.setUrl("https://mp.weixin.qq.com/s/K7Mz-oskHtL8zYiW7xVvBg");
        list.add(petJinxuanModel1);

        JinxuanModel petJinxuanModel2 = new JinxuanModel();
        petJinxuanModel2.setTitle("凌晨，我家的猫食物中毒死了。");
        petJinxuanModel2.setCount(generateCount());
        petJinxuanModel2.setMsgCount(generateMsgCount());
        petJinxuanModel2.setImgId(R.drawable.doc_yszx_img5);
        petJinxuanModel2.setUrl("https://mp.weixin.qq.com/s/v9ll_qxvzaCnfp2YufcU2A");
        list.add(petJinxuanModel2);

        JinxuanModel petJinxuanModel3 = new JinxuanModel();
        petJinxuanModel3.setTitle("猫咪不能吃的10种常见食物公开！");
        petJinxuanModel3.setCount(generateCount());
        petJinxuanModel3.setMsgCount(generateMsgCount());
        petJinxuanModel3.setImgId(R.drawable.doc_yszx_img6);
        petJinxuanModel3.setUrl("https://mp.weixin.qq.com/s/43yE6Cu8cdrOjWvw4_cr_g");
        list.add(petJinxuanModel3);

        JinxuanModel petJinxuanModel4 = new JinxuanModel();
        petJinxuanModel4.setTitle("猫咪不能吃的10种食物，第一个就有很多人在喂");
        petJinxuanModel4.setCount(generateCount());
        petJinxuanModel4.setMsgCount(generateMsgCount());
        petJinxuanModel4.setImgId(R.drawable.doc_yszx_img3);
        petJinxuanModel4.setUrl("https://mp.weixin.qq.com/s/Evq57JBD97dXu9Xy7-08ow");
        list.add(petJinxuanModel4);

        JinxuanModel petJinxuanModel5 = new JinxuanModel();
        petJinxuanModel5.setTitle("看似安全的家，也存在导致中毒食物，警惕那些会让猫咪中毒的食物");
        petJinxuanModel5.setCount(generateCount());
        petJinxuanModel5.setMsgCount(generateMsgCount());
        petJinxuanModel5.setImgId(R.drawable.doc_yszx_img1);
        petJinxuanModel5.setUrl("https://mp.weixin.qq.com/s/6_v7UYFYwoJqF1S6vuKuTg");
        list.add(petJinxuanModel5);

        JinxuanModel petJinxuanModel6 = new JinxuanModel();
        petJinxuanModel6.setTitle("猫咪小知识|新任铲屎官必备！！！");
        petJinxuanModel6.setCount(generateCount());
        petJinxuanModel6.setMsgCount(generateMsgCount());
        petJinxuanModel6.setImgId(R.drawable.doc_ymwy_img1);
        petJinxuanModel6.setUrl("https://mp.weixin.qq.com/s/sSgRnG8pg2g_xqVB4h9PUg");
        list.add(petJinxuanModel6);

        JinxuanModel petJinxuanModel7 = new JinxuanModel();
        petJinxuanModel7.setTitle("猫护 | 新生小猫的喂食流程及注意事项");
        petJinxuanModel7.setCount(generateCount());
        petJinxuanModel7.setMsgCount(generateMsgCount());
        petJinxuanModel7.setImgId(R.drawable.doc_ymwy_img3);
        petJinxuanModel7.setUrl("https://mp.weixin.qq.com/s/weoF9yQ9wwYryXyXsOxBvg");
        list.add(petJinxuanModel7);

        JinxuanModel petJinxuanModel8 = new JinxuanModel();
        petJinxuanModel8.setTitle("专业宠物店一定会告诉你的幼猫饲养指南");
        petJinxuanModel8.setCount(generateCount());
        petJinxuanModel8.setMsgCount(generateMsgCount());
        petJinxuanModel8.setImgId(R.drawable.doc_ymwy_img4);
        petJinxuanModel8.setUrl("https://mp.weixin.qq.com/s/Kaz0yhYIsnTLoN_QIM80mg");
        list.add(petJinxuanModel8);

        JinxuanModel petJinxuanModel9 = new JinxuanModel();
        petJinxuanModel9.setTitle("幼猫的3个喂食阶段");
        petJinxuanModel9.setCount(generateCount());
        petJinxuanModel9.setMsgCount(generateMsgCount());
        petJinxuanModel9.setImgId(R.drawable.doc_ymwy_img6);
        petJinxuanModel9.setUrl("https://mp.weixin.qq.com/s/grlB2_JqOkFX8dWX_fqWKQ");
        list.add(petJinxuanModel9);

        JinxuanModel petJinxuanModel10 = new JinxuanModel();
        petJinxuanModel10.setTitle("幼猫喂食需要注意些什么");
        petJinxuanModel10.setCount(generateCount());
        petJinxuanModel10.setMsgCount(generateMsgCount());
        petJinxuanModel10.setImgId(R.drawable.doc_ymwy_img8);
        petJinxuanModel10.setUrl("https://mp.weixin.qq.com/s/dfxP0YEOISjz0an6lUeS_w");
        list.add(petJinxuanModel10);

        JinxuanModel petJinxuanModel11 = new JinxuanModel();
        petJinxuanModel11.setTitle("如何喂养幼猫Ⅲ");
        petJinxuanModel11.setCount(generateCount());
        petJinxuanModel11.setMsgCount(generateMsgCount());
        petJinxuanModel11.setImgId(R.drawable.doc_ymwy_img9);
        petJinxuanModel11.setUrl("https://mp.weixin.qq.com/s/o3blzOvLodvLevHtCEhp_w");
        list.add(petJinxuanModel11);

        JinxuanModel petJinxuanModel12 = new JinxuanModel();
        petJinxuanModel12.setTitle("幼猫基础行为");
        petJinxuanModel12.setCount(generateCount());
        petJinxuanModel12.setMsgCount(generateMsgCount());
        petJinxuanModel12.setImgId(R.drawable.doc_xwjz_img3);
        petJinxuanModel12.setUrl("https://mp.weixin.qq.com/s/eBp9UzGqAriQTcg1Bpc8gw");
        list.add(petJinxuanModel12);

        JinxuanModel petJinxuanModel13 = new JinxuanModel();
        petJinxuanModel13.setTitle("小猫喜欢咬人手指怎样纠正");
        petJinxuanModel13.setCount(generateCount());
        petJinxuanModel13.setMsgCount(generateMsgCount());
        petJinxuanModel13.setImgId(R.drawable.doc_xwjz_img5);
        petJinxuanModel13.setUrl("https://mp.weixin.qq.com/s/BSXYKq649iM3WXmz0rvMbQ");
        list.add(petJinxuanModel13);

        JinxuanModel petJinxuanModel14 = new JinxuanModel();
        petJinxuanModel14.setTitle("幼猫的驯化");
        petJinxuanModel14.setCount(generateCount());
        petJinxuanModel14.setMsgCount(generateMsgCount());
        petJinxuanModel14.setImgId(R.drawable.doc_xwjz_img7);
        petJinxuanModel14.setUrl("https://mp.weixin.qq.com/s/u486X8Fu9gd5PfbqeX6umg");
        list.add(petJinxuanModel14);

        JinxuanModel petJinxuanModel15 = new JinxuanModel();
        petJinxuanModel15.setTitle("猫咪乱尿、乱叫以及软便的原因");
        petJinxuanModel15.setCount(generateCount());
        petJinxuanModel15.setMsgCount(generateMsgCount());
        petJinxuanModel15.setImgId(R.drawable.doc_rchl_img2);
        petJinxuanModel15.setUrl("https://mp.weixin.qq.com/s/FrqCBO8YQi5kjqJ7jQWHiw");
        list.add(petJinxuanModel15);

        JinxuanModel petJinxuanModel16 = new JinxuanModel();
        petJinxuanModel16.setTitle("猫咪小知识（三）|猫咪常见病症及护理，铲屎官看过来！");
        petJinxuanModel16.setCount(generateCount());
        petJinxuanModel16.setMsgCount(generateMsgCount());
        petJinxuanModel16.setImgId(R.drawable.doc_rchl_img6);
        petJinxuanModel16.setUrl("https://mp.weixin.qq.com/s/sQYOtPYz9h-oN7o-OSnKGw");
        list.add(petJinxuanModel16);

        JinxuanModel petJinxuanModel17 = new JinxuanModel();
        petJinxuanModel17.setTitle("猫咪体重标准与日常清洁、青春期绝育");
        petJinxuanModel17.setCount(generateCount());
        petJinxuanModel17.setMsgCount(generateMsgCount());
        petJinxuanModel17.setImgId(R.drawable.doc_jyjp_img1);
        petJinxuanModel17.setUrl("https://mp.weixin.qq.com/s/951Qh_6FwIdZGWVSC_7DLw");
        list.add(petJinxuanModel17);

        JinxuanModel petJinxuanModel18 = new JinxuanModel();
        petJinxuanModel18.setTitle("关于绝育，资深猫奴都会告诉你这4件事");
        petJinxuanModel18.setCount(generateCount());
        petJinxuanModel18.setMsgCount(generateMsgCount());
        petJinxuanModel18.setImgId(R.drawable.doc_jyjp_img8);
        petJinxuanModel18.setUrl("https://mp.weixin.qq.com/s/vmxdxnyDiEktpIGXHOSMuw");
        list.add(petJinxuanModel18);

        // From this entry on, the titles turn to other small pets (hamsters, then rabbits,
        // hedgehogs and one more rodent). No field marks the species; it shows only in the title
        // and the entry's position.
        JinxuanModel petJinxuanModel19 = new JinxuanModel();
        petJinxuanModel19.setTitle("新手饲养仓鼠需要知道哪些知识？");
        petJinxuanModel19.setCount(generateCount());
        petJinxuanModel19.setMsgCount(generateMsgCount());
        petJinxuanModel19.setImgId(R.drawable.doc_cjwt_img6);
        petJinxuanModel19.setUrl("https://www.zhihu.com/question/329640009/answer/772766906");
        list.add(petJinxuanModel19);

        JinxuanModel petJinxuanModel20 = new JinxuanModel();
        petJinxuanModel20.setTitle("养仓鼠的一些小常识");
        petJinxuanModel20.setCount(generateCount());
        petJinxuanModel20.setMsgCount(generateMsgCount());
        petJinxuanModel20.setImgId(R.drawable.doc_xwjz_img4);
        petJinxuanModel20.setUrl("https://baijiahao.baidu.com/s?id=1543810161137154&wfr=spider&for=pc");
        list.add(petJinxuanModel20);

        JinxuanModel petJinxuanModel21 = new JinxuanModel();
        petJinxuanModel21.setTitle("如何和仓鼠沟通？仓鼠的肢体语言含义");
        petJinxuanModel21.setCount(generateCount());
        petJinxuanModel21.setMsgCount(generateMsgCount());
        petJinxuanModel21.setImgId(R.drawable.doc_jyjp_img3);
        petJinxuanModel21.setUrl("https://baijiahao.baidu.com/s?id=1616912915401217730&wfr=spider&for=pc");
        list.add(petJinxuanModel21);

        // The three rabbit entries, at indices 22 to 24, follow the hamster entries; keep them
        // together when inserting new entries, since order is the only grouping.
        JinxuanModel petJinxuanModel22 = new JinxuanModel();
        petJinxuanModel22.setTitle("养兔小知识，来看看你需要知道哪些");
        petJinxuanModel22.setCount(generateCount());
        petJinxuanModel22.setMsgCount(generateMsgCount());
        petJinxuanModel22.setImgId(R.drawable.doc_ymwy_img1);
        petJinxuanModel22.setUrl("http://www.360doc.com/content/20/0827/20/58969536_932543206.shtml");
        list.add(petJinxuanModel22);

        JinxuanModel petJinxuanModel23 = new JinxuanModel();
        petJinxuanModel23.setTitle("科普 | 新手养兔知识手册");
        petJinxuanModel23.setCount(generateCount());
        petJinxuanModel23.setMsgCount(generateMsgCount());
        petJinxuanModel23.setImgId(R.drawable.doc_rchl_img5);
        petJinxuanModel23.setUrl("https://www.sohu.com/a/302048468_120113787");
        list.add(petJinxuanModel23);

        JinxuanModel petJinxuanModel24 = new JinxuanModel();
        petJinxuanModel24.setTitle("养兔高手教你养兔七个技巧");
        petJinxuanModel24.setCount(generateCount());
        petJinxuanModel24.setMsgCount(generateMsgCount());
        petJinxuanModel24.setImgId(R.drawable.doc_ymxz_img6);
        petJinxuanModel24.setUrl("https://jingyan.baidu.com/article/19192ad85deb46e53e57070f.html");
        list.add(petJinxuanModel24);

        // The hedgehog entries start at index 25, and the catalogue ends at index 27.
        JinxuanModel petJinxuanModel25 = new JinxuanModel();
        petJinxuanModel25.setTitle("养刺猬需要注意什么？");
        petJinxuanModel25.setCount(generateCount());
        petJinxuanModel25.setMsgCount(generateMsgCount());
        petJinxuanModel25.setImgId(R.drawable.doc_yszx_img2);
        petJinxuanModel25.setUrl("https://zhidao.baidu.com/question/751264424359145292.html");
        list.add(petJinxuanModel25);

        JinxuanModel petJinxuanModel26 = new JinxuanModel();
        petJinxuanModel26.setTitle("正确饲养刺猬的方法");
        petJinxuanModel26.setCount(generateCount());
        petJinxuanModel26.setMsgCount(generateMsgCount());
        petJinxuanModel26.setImgId(R.drawable.doc_cjwt_img3);
        petJinxuanModel26.setUrl("https://www.pinlue.com/article/2020/12/1911/3111429084340.html");
        list.add(petJinxuanModel26);

        JinxuanModel petJinxuanModel27 = new JinxuanModel();
        petJinxuanModel27.setTitle("通心粉鼠的饲养方法");
        petJinxuanModel27.setCount(generateCount());
        petJinxuanModel27.setMsgCount(generateMsgCount());
        petJinxuanModel27.setImgId(R.drawable.doc_xwjz_img8);
        petJinxuanModel27.setUrl("https://zhidao.baidu.com/question/748229211252702972.html");
        list.add(petJinxuanModel27);
        // Returns 28 entries, indices 0 to 27, the largest of the four catalogues.
        return list;
    }

    /**
     * Cache for the fourth catalogue, filled on the first call to getPetRecommendList.
     */
    private static List<JinxuanModel> mPetRecommendList;

    /**
     * Builds a 27-entry catalogue of remote pages, mostly about cats with a few dog entries at the
     * end. The same build-once, shared-list rules apply.
     */
    public static List<JinxuanModel> getPetRecommendList() {
        if (mPetRecommendList != null) {
            return mPetRecommendList;
        }
        List<JinxuanModel> list = new ArrayList<>();
        // Set before filling, as in the other three getters.
        mPetRecommendList = list;

        JinxuanModel petJinxuanModel = new JinxuanModel();
        petJinxuanModel.setTitle("关于新手买猫的那些事");
        petJinxuanModel.setCount(generateCount());
        petJinxuanModel.setMsgCount(generateMsgCount());
        petJinxuanModel.setImgId(R.drawable.doc_cjwt_img2);
        petJinxuanModel.setUrl("https://mp.weixin.qq.com/s/riuqIUPc3GwMnbGp0ksSOA");
        // Only this first entry is marked free.
        petJinxuanModel.setFree(true);
        list.add(petJinxuanModel);

        // The counts are drawn here independently of any other entry. Neighbouring entries may get
        // equal strings by chance, since nothing here prevents duplicates.
        JinxuanModel petJinxuanModel1 = new JinxuanModel();
        petJinxuanModel1.setTitle("关于猫咪弓形体病");
        petJinxuanModel1.setCount(generateCount());
        petJinxuanModel1.setMsgCount(generateMsgCount());
        petJinxuanModel1.setImgId(R.drawable.doc_ymxz_img6);
        petJinxuanModel1.setUrl("https://mp.weixin.qq.com/s/8mE36m0jaR_YOprV0cnNcg");
        list.add(petJinxuanModel1);

        JinxuanModel petJinxuanModel2 = new JinxuanModel();
        petJinxuanModel2.setTitle("猫的流产相关知识");
        petJinxuanModel2.setCount(generateCount());
        petJinxuanModel2.setMsgCount(generateMsgCount());
        petJinxuanModel2.setImgId(R.drawable.doc_ymxz_img7);
        petJinxuanModel2.setUrl("https://mp.weixin.qq.com/s/uJ6QsoYMEa3vNdbht5Yb-w");
        list.add(petJinxuanModel2);

        JinxuanModel petJinxuanModel3 = new JinxuanModel();
        petJinxuanModel3.setTitle("新手买猫可以根据这些特征来判断幼猫的健康状况");
        petJinxuanModel3.setCount(generateCount());
        petJinxuanModel3.setMsgCount(generateMsgCount());
        petJinxuanModel3.setImgId(R.drawable.doc_cjwt_img4);
        petJinxuanModel3.setUrl("https://mp.weixin.qq.com/s/_0upJygKQl7rCozxoo3n0A");
        list.add(petJinxuanModel3);

        JinxuanModel petJinxuanModel4 = new JinxuanModel();
        petJinxuanModel4.setTitle("猫咪掉毛厉害的三种原因，如果是这种一定要及时隔离");
        petJinxuanModel4.setCount(generateCount());
        petJinxuanModel4.setMsgCount(generateMsgCount());
        petJinxuanModel4.setImgId(R.drawable.doc_cjwt_img5);
        petJinxuanModel4.setUrl("https://mp.weixin.qq.com/s/DAJcolv_7hkeddBLzmW7JQ");
        list.add(petJinxuanModel4);

        JinxuanModel petJinxuanModel5 = new JinxuanModel();
        petJinxuanModel5.setTitle("教你从耳屎判断猫咪健康情况");
        petJinxuanModel5.setCount(generateCount());
        petJinxuanModel5.setMsgCount(generateMsgCount());
        // Uses the same drawable as the previous entry. Reusing images inside one catalogue is
        // allowed and has no effect on the other fields.
        petJinxuanModel5.setImgId(R.drawable.doc_cjwt_img5);
        petJinxuanModel5.setUrl("https://mp.weixin.qq.com/s/_vo7IeQDfNhB7PVWwqttCw");
        list.add(petJinxuanModel5);

        JinxuanModel petJinxuanModel6 = new JinxuanModel();
        petJinxuanModel6.setTitle("猫咪生虱子的症状");
        petJinxuanModel6.setCount(generateCount());
        petJinxuanModel6.setMsgCount(generateMsgCount());
        petJinxuanModel6.setImgId(R.drawable.doc_cjwt_img3);
        petJinxuanModel6.setUrl("https://mp.weixin.qq.com/s/ms_3WWU-6kkhAyOHlox6bw");
        list.add(petJinxuanModel6);

        JinxuanModel petJinxuanModel7 = new JinxuanModel();
        petJinxuanModel7.setTitle("猫咪食物禁忌");
        petJinxuanModel7.setCount(generateCount());
        petJinxuanModel7.setMsgCount(generateMsgCount());
        petJinxuanModel7.setImgId(R.drawable.doc_yszx_img4);
        petJinxuanModel7.setUrl("https://mp.weixin.qq.com/s/NGXrd99ZZK3IpWUcirhUYw");
        list.add(petJinxuanModel7);

        JinxuanModel petJinxuanModel8 = new JinxuanModel();
        petJinxuanModel8.setTitle("萌宠养成系 | 幼猫喂食攻略");
        petJinxuanModel8.setCount(generateCount());
        petJinxuanModel8.setMsgCount(generateMsgCount());
        petJinxuanModel8.setImgId(R.drawable.doc_ymwy_img2);
        petJinxuanModel8.setUrl("https://mp.weixin.qq.com/s/AkEto8Vn3MIfMSu7PJ4uQg");
        list.add(petJinxuanModel8);

        JinxuanModel petJinxuanModel9 = new JinxuanModel();
        petJinxuanModel9.setTitle("【养猫攻略】如何给小猫人工喂奶");
        petJinxuanModel9.setCount(generateCount());
        petJinxuanModel9.setMsgCount(generateMsgCount());
        petJinxuanModel9.setImgId(R.drawable.doc_ymwy_img7);
        petJinxuanModel9.setUrl("https://mp.weixin.qq.com/s/NW8fvrJ_BC3nwS6972-WDA");
        list.add(petJinxuanModel9);

        JinxuanModel petJinxuanModel10 = new JinxuanModel();
        petJinxuanModel10.setTitle("关于猫咪绝育，交配那点事儿");
        petJinxuanModel10.setCount(generateCount());
        petJinxuanModel10.setMsgCount(generateMsgCount());
        petJinxuanModel10.setImgId(R.drawable.doc_jyjp_img2);
        petJinxuanModel10.setUrl("https://mp.weixin.qq.com/s/nHA3bRP1BkBAxE8G9Z1o0g");
        list.add(petJinxuanModel10);

        JinxuanModel petJinxuanModel11 = new JinxuanModel();
        petJinxuanModel11.setTitle("告诉你如何判断幼猫的年龄！");
        petJinxuanModel11.setCount(generateCount());
        petJinxuanModel11.setMsgCount(generateMsgCount());
        petJinxuanModel11.setImgId(R.drawable.doc_xwjz_img6);
        petJinxuanModel11.setUrl("https://mp.weixin.qq.com/s/zNSQySMWMxbrsc4T9N-MiQ");
        list.add(petJinxuanModel11);

        JinxuanModel petJinxuanModel12 = new JinxuanModel();
        petJinxuanModel12.setTitle("养猫小知识：原来猫咪这些“奇怪”的样子，是生病了！");
        petJinxuanModel12.setCount(generateCount());
        petJinxuanModel12.setMsgCount(generateMsgCount());
        petJinxuanModel12.setImgId(R.drawable.doc_cjwt_img1);
        petJinxuanModel12.setUrl("https://mp.weixin.qq.com/s/hlDLRmX-BeG24SpmwKkjQg");
        list.add(petJinxuanModel12);

        JinxuanModel petJinxuanModel13 = new JinxuanModel();
        petJinxuanModel13.setTitle("新手养猫攻略：接猫前需要了解哪些知识");
        petJinxuanModel13.setCount(generateCount());
        petJinxuanModel13.setMsgCount(generateMsgCount());
        petJinxuanModel13.setImgId(R.drawable.doc_jyjp_img2);
        petJinxuanModel13.setUrl("https://mp.weixin.qq.com/s/EuJ8B-xMQX8GTcoSNwOMTA");
        list.add(petJinxuanModel13);

        JinxuanModel petJinxuanModel14 = new JinxuanModel();
        petJinxuanModel14.setTitle("养猫=感染弓形虫？这些知识你要知道！");
        petJinxuanModel14.setCount(generateCount());
        petJinxuanModel14.setMsgCount(generateMsgCount());
        petJinxuanModel14.setImgId(R.drawable.doc_rchl_img7);
        petJinxuanModel14.setUrl("https://mp.weixin.qq.com/s/rnLT2S-gWjZLOXb9BF4npA");
        list.add(petJinxuanModel14);

        JinxuanModel petJinxuanModel15 = new JinxuanModel();
        petJinxuanModel15.setTitle("新手养猫：最全猫咪驱虫知识分享");
        petJinxuanModel15.setCount(generateCount());
        petJinxuanModel15.setMsgCount(generateMsgCount());
        petJinxuanModel15.setImgId(R.drawable.doc_ymwy_img8);
        petJinxuanModel15.setUrl("https://mp.weixin.qq.com/s/qRkwoHZ64HPaR3FDfV0LEg");
        list.add(petJinxuanModel15);

        JinxuanModel petJinxuanModel16 = new JinxuanModel();
        petJinxuanModel16.setTitle("养猫小知识：猫喜欢推桌子上的东西，是有原因的！");
        petJinxuanModel16.setCount(generateCount());
        petJinxuanModel16.setMsgCount(generateMsgCount());
        petJinxuanModel16.setImgId(R.drawable.doc_yszx_img3);
        petJinxuanModel16.setUrl("https://mp.weixin.qq.com/s/IFuFHW_q79fg_OxtJfjoSw");
        list.add(petJinxuanModel16);

        JinxuanModel petJinxuanModel17 = new JinxuanModel();
        petJinxuanModel17.setTitle("关于猫咪的几个冷门知识，你知道吗？养猫的主人，一定懂猫吗？");
        petJinxuanModel17.setCount(generateCount());
        petJinxuanModel17.setMsgCount(generateMsgCount());
        petJinxuanModel17.setImgId(R.drawable.doc_jyjp_img9);
        petJinxuanModel17.setUrl("https://mp.weixin.qq.com/s/fsop4I3J9ow8XHO5GLMVPQ");
        list.add(petJinxuanModel17);

        JinxuanModel petJinxuanModel18 = new JinxuanModel();
        petJinxuanModel18.setTitle("猫奴必备知识：七个养猫的小秘密！");
        petJinxuanModel18.setCount(generateCount());
        petJinxuanModel18.setMsgCount(generateMsgCount());
        petJinxuanModel18.setImgId(R.drawable.doc_cjwt_img5);
        petJinxuanModel18.setUrl("https://mp.weixin.qq.com/s/4gQPWqfq0aUppqPP-ftlAA");
        list.add(petJinxuanModel18);

        JinxuanModel petJinxuanModel19 = new JinxuanModel();
        petJinxuanModel19.setTitle("养宠小知识 | 我的猫刚绝育完，咋就又发情了？");
        petJinxuanModel19.setCount(generateCount());
        petJinxuanModel19.setMsgCount(generateMsgCount());
        petJinxuanModel19.setImgId(R.drawable.doc_ymwy_img5);
        petJinxuanModel19.setUrl("https://mp.weixin.qq.com/s/dwf4whrEv1x_WfzoVEpndw");
        list.add(petJinxuanModel19);

        JinxuanModel petJinxuanModel20 = new JinxuanModel();
        petJinxuanModel20.setTitle("【养猫小知识】猫咪不健康的症状和表现“干货”");
        petJinxuanModel20.setCount(generateCount());
        petJinxuanModel20.setMsgCount(generateMsgCount());
        petJinxuanModel20.setImgId(R.drawable.doc_rchl_img4);
        petJinxuanModel20.setUrl("https://mp.weixin.qq.com/s/nXFJqtGRofHHFQkLhHukJw");
        list.add(petJinxuanModel20);

        // The entries from here to the end turn to dogs, apart from one general seasonal piece. As
        // elsewhere, only the titles and their order show this.
        JinxuanModel petJinxuanModel21 = new JinxuanModel();
        petJinxuanModel21.setTitle("怎么可能？！这些狗狗常识，90%养狗人都不知道");
        petJinxuanModel21.setCount(generateCount());
        petJinxuanModel21.setMsgCount(generateMsgCount());
        petJinxuanModel21.setImgId(R.drawable.doc_jyjp_img4);
        petJinxuanModel21.setUrl("https://mp.weixin.qq.com/s/QtNVOxoAJSL4uNEcROGGJg");
        list.add(petJinxuanModel21);

        JinxuanModel petJinxuanModel22 = new JinxuanModel();
        petJinxuanModel22.setTitle("一起涨知识！养狗的7个常识，做好了狗狗更健康");
        petJinxuanModel22.setCount(generateCount());
        petJinxuanModel22.setMsgCount(generateMsgCount());
        petJinxuanModel22.setImgId(R.drawable.doc_yszx_img5);
        petJinxuanModel22.setUrl("https://mp.weixin.qq.com/s/Xdw3Cg4RXyaxALnZcROh6A");
        list.add(petJinxuanModel22);

        JinxuanModel petJinxuanModel23 = new JinxuanModel();
        petJinxuanModel23.setTitle("科学养犬——狗狗驱虫小知识");
        petJinxuanModel23.setCount(generateCount());
        petJinxuanModel23.setMsgCount(generateMsgCount());
        petJinxuanModel23.setImgId(R.drawable.doc_ymwy_img6);
        petJinxuanModel23.setUrl("https://mp.weixin.qq.com/s/Jypwxf7EEe3pGsKMaV7fFQ");
        list.add(petJinxuanModel23);

        JinxuanModel petJinxuanModel24 = new JinxuanModel();
        petJinxuanModel24.setTitle("养宠小知识丨秋天来了，养宠真的难于上青天吗？");
        petJinxuanModel24.setCount(generateCount());
        petJinxuanModel24.setMsgCount(generateMsgCount());
        petJinxuanModel24.setImgId(R.drawable.doc_yszx_img5);
        petJinxuanModel24.setUrl("https://mp.weixin.qq.com/s/sOuZxQs-y5k7UGEtmqNWNQ");
        list.add(petJinxuanModel24);

        JinxuanModel petJinxuanModel25 = new JinxuanModel();
        petJinxuanModel25.setTitle("秋冬寒冷季节养狗应该注意的几件事，你知道吗？");
        petJinxuanModel25.setCount(generateCount());
        petJinxuanModel25.setMsgCount(generateMsgCount());
        petJinxuanModel25.setImgId(R.drawable.doc_xwjz_img1);
        petJinxuanModel25.setUrl("https://mp.weixin.qq.com/s/Avq7S2KNo1kKL17RMLhW2w");
        list.add(petJinxuanModel25);

        // This entry has the same title as the one at index 22 but a different URL and image.
        // Nothing here removes duplicates by title or URL, so both appear, each with its own
        // random counts.
        JinxuanModel petJinxuanModel26 = new JinxuanModel();
        petJinxuanModel26.setTitle("一起涨知识！养狗的7个常识，做好了狗狗更健康");
        petJinxuanModel26.setCount(generateCount());
        petJinxuanModel26.setMsgCount(generateMsgCount());
        petJinxuanModel26.setImgId(R.drawable.doc_jyjp_img1);
        petJinxuanModel26.setUrl("https://mp.weixin.qq.com/s/4MjOzTXgFQWoCyJixeBDiQ");
        list.add(petJinxuanModel26);

        // Returns 27 entries, indices 0 to 26.
        return list;
    }


    /**
     * Builds a short count string with one digit before the dot and one after. Worked trace: if
     * nextInt(9) gives 3 and nextInt(10) gives 7, the leading digit is 3 + 1 = 4 and the result is
     * "4.7w". The range runs from "1.0w" to "9.9w", and the result is always four characters long.
     * The method is private and is called once per entry by the four getters.
     */
    private static String generateCount() {
        // A new Random is created on every call with the JDK's default seed. The values differ
        // between calls and between runs, and cannot be repeated by passing a seed.
        Random random = new Random();
        // The leading empty string turns the first plus into string concatenation, so the integer
        // is appended as digits rather than added. The inner parentheses already join the second
        // digit with "w". The first random call gives 0 to 8, and the added 1 keeps the leading
        // digit from ever being 0.
        return "" + (random.nextInt(9) + 1) + "." + (random.nextInt(10) + "w");
    }

    /**
     * Returns a count string between 3000 and 7999 with no suffix, unlike generateCount's "w"
     * form, so the two count fields have different formats. Unlike generateCount it is public, so
     * code outside this class can call it for the same kind of value.
     */
    public static String generateMsgCount() {
        // As in generateCount, each call creates a new Random, so there is no shared generator
        // state between calls or threads.
        Random random = new Random();
        // nextInt(5000) gives 0 to 4999, so adding 3000 gives 3000 to 7999; for example, a draw of
        // 1234 yields "4234". The parentheses make the addition happen before the string
        // conversion. Without them, "" + 3000 + 1234 would concatenate both numbers into
        // "30001234".
        return "" + (3000 + random.nextInt(5000));
    }
}
