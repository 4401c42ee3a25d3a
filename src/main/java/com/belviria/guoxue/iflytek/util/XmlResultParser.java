/*
 * Reads the overall score from an evaluation XML string: it walks the start tags, turns on at
 * rec_paper, and takes total_score from the first later tag that carries it. Null or malformed
 * XML, or a score Float cannot parse, is printed and leaves total_score at 0.
 */
package com.belviria.guoxue.iflytek.util;

import android.util.Xml;

import com.belviria.guoxue.iflytek.result.Result;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 解析讯飞评测结果 XML：取 rec_paper 中第一个带 total_score 的节点（read_sentence 等）的总分
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            boolean inPaper = false;
            // For <rec_paper><read_sentence total_score="3.8">, the loop sets 3.8 and stops, so
            // later scores are never read.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("rec_paper".equals(parser.getName())) {
                    inPaper = true;
                } else if (inPaper && parser.getAttributeValue(null, "total_score") != null) {
                    result.total_score = Float.parseFloat(parser.getAttributeValue(null, "total_score"));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
