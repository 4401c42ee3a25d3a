/*
 * Wraps an iFlytek SpeechEvaluator for Chinese sentence-reading evaluation. The constructor
 * registers the SDK utility, creates the evaluator and applies fixed parameters. Callers then set
 * a listener, may change the timeout, and call start with the reference text. The evaluator is
 * static, so all instances share it.
 */
package com.belviria.guoxue.iflytek;

import android.content.Context;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;

public class ScoreComponent {
    
    /**
     * Because this is static, a new construction replaces the evaluator for every instance, and
     * after onDestroy every guarded method below does nothing.
     */
    private static SpeechEvaluator mSpeechEvaluator;
    private Context mContext;
    private EvaluatorListener mEvalListener;
    private static final String PREFER_NAME = "ise_settings";
    
    public ScoreComponent(Context context){
        
        this.mContext = context;

        SpeechUtility.createUtility(mContext, "appid=" + "YOUR_APP_ID");
    
        init();
        
    }

    private void init(){
        
        // This must be created before setParams runs, since setParams uses the field without a
        // null check.
        mSpeechEvaluator = SpeechEvaluator.createEvaluator(mContext, new InitListener(){
            
            @Override
            public void onInit(int code) {
            }
            
        });  
        
        setParams();
    }
    
    private void setParams(){
        String language="zh_cn";
        String category="read_sentence";
        String result_level="complete";
        String vad_bos="5000";
        String vad_eos="1800";
        String speech_timeout="-1";
        
        mSpeechEvaluator.setParameter("language", language);
        mSpeechEvaluator.setParameter("category", category);
        mSpeechEvaluator.setParameter("text_encoding", "utf-8");
        mSpeechEvaluator.setParameter("vad_bos", vad_bos);
        mSpeechEvaluator.setParameter("vad_eos", vad_eos);
        mSpeechEvaluator.setParameter("speech_timeout", speech_timeout);
        mSpeechEvaluator.setParameter("result_level", result_level);
        
        
        mSpeechEvaluator.setParameter("audio_format","wav");
    }
    
    /**
     * 设置评测监听器
     * @param mEvalListener
     */
    public void setEvaluatorListener(EvaluatorListener mEvalListener){
        this.mEvalListener = mEvalListener;
    }
    
    /**
     * Overwrites the speech_timeout of -1 set in setParams, for later start calls on the shared
     * evaluator.
     */
    public void setRecordTime(String minute){
        if (null != mSpeechEvaluator) {
            mSpeechEvaluator.setParameter("speech_timeout", minute);
        }
    }
    
    /**
     * 开始评测
     */
    public void start(String text){
        if (null != mSpeechEvaluator) {
            // Passes the listener stored at this moment, so setEvaluatorListener must be called
            // first to receive results.
            mSpeechEvaluator.startEvaluating(text, null, mEvalListener);
            
        }
    }
    
     /**
     * 当前是否正在评测
     */
    public boolean isEvaluating(){
        return null != mSpeechEvaluator && mSpeechEvaluator.isEvaluating();
    }

    
    /**
     * 取消评测
     */
    public void cancel(){
        if (null != mSpeechEvaluator) {
            mSpeechEvaluator.cancel();
        }
    }
    
    /**
     * 释放讯飞评分对象
     */
    public void onDestroy(){
        if (null != mSpeechEvaluator) {
            mSpeechEvaluator.destroy();
            // Clearing the field makes the null checks in the other methods skip the destroyed
            // evaluator.
            mSpeechEvaluator = null;
        }
    }
    
}
