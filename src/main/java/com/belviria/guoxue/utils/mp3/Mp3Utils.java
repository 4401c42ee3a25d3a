/*
 * Builds the absolute path "bookId=planId-beginTime-》endTime.mp3" under Constant.DIR.mp3, with
 * every ':' replaced by '_'. This is the same file cutMp3 writes when given that name without the
 * extension.
 */
package com.belviria.guoxue.utils.mp3;

import com.belviria.guoxue.model.Constant;

import java.io.File;

/**
 * 音频工具类
 */
public class Mp3Utils {

    /**
     * 获取Mp3文件的路径
     * @param bookId
     * @param planId
     * @param beginTime
     * @param endTime
     * @return
     */

    public static String getMp3Path(String bookId,String planId,String beginTime,String endTime){
        StringBuffer sb = new StringBuffer();
        sb.append(bookId);
        sb.append("=");
        sb.append(planId);
        sb.append("-");
        sb.append(beginTime);
        sb.append("-》");
        sb.append(endTime);
        sb.append(".mp3");
        // For "b1", "p2", "00:01", "00:05" the file name is "b1=p2-00_01-》00_05.mp3"; colons in
        // bookId or planId are replaced too.
        File file=new File(Constant.DIR.mp3 + sb.toString().replaceAll(":", "_"));
        if(file==null){
            return null;
        }
        return file.getAbsolutePath();
    }
}
