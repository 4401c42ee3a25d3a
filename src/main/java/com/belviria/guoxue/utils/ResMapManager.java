/*
 * Maps work titles and their first characters to image resources through a lazily created single
 * instance. get falls back to a default icon for any unknown name.
 */
package com.belviria.guoxue.utils;

import com.belviria.guoxue.R;

import java.util.HashMap;
import java.util.Map;

public class ResMapManager {

    private static ResMapManager mInstance;
    Map<String,Integer> mResMap = new HashMap<>();

    private ResMapManager(){
        init();
    }

    private void init() {
        mResMap = new HashMap<>();
        mResMap.put("三字经",R.mipmap.res_wokes_szj);
        mResMap.put("弟子规",R.mipmap.res_wokes_dzg);
        mResMap.put("论语",R.mipmap.res_wokes_ly);
        mResMap.put("周易",R.mipmap.res_wokes_zy);

        // The single-character keys map to the label variant of each title's image.
        mResMap.put("三",R.mipmap.res_wokes_lable_szj);
        mResMap.put("论",R.mipmap.res_wokes_lable_ly);
        mResMap.put("弟",R.mipmap.res_wokes_lable_dzg);
        mResMap.put("周",R.mipmap.res_wokes_lable_zy);
    }

    public static ResMapManager getInstance() {
        if (mInstance == null) {
            // Created on the first request; later calls reuse the same instance.
            mInstance = new ResMapManager();
        }
        return mInstance;
    }

    public int get(String name){
        return mResMap.get(name)==null ? R.mipmap.icon_config_default : mResMap.get(name);
    };

}
