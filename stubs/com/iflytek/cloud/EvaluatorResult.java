// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.EvaluatorResult: the result XML of an evaluation.
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
