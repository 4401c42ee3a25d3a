package com.belviria.guoxue.ui.activity.chant;

import com.belviria.guoxue.model.ExplainModel;

import java.util.List;

/**
 * Callbacks for opening, closing and filling the annotation panel of a text.
 */
public interface ReadingListener {
    /**
     * 打开注释的回调
     */
    void openMenu();

    /**
     * 关闭注释的回调
     */
    void dimiss();

    /**
     * 刷新注释列表的回调
     * @param sourceData 诗文
     */
    void dataUpdate(String sourceData);

    /**
     * 初始化的时候 注释以及诗文的回调
     * @param dictData 注释
     */
    void dataInit(List<ExplainModel> dictData);


}
