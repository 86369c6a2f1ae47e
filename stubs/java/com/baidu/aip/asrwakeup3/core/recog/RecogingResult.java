// Stand-in for the Baidu speech demo core module (com.baidu.aip.asrwakeup3.core.recog): only the members this app calls. Not the real SDK.
package com.baidu.aip.asrwakeup3.core.recog;

/**
 * A recognition result as the engine's JSON gives it ("result_type", "best_result").
 */
public class RecogingResult {

    public String result_type;
    public String best_result;

    public boolean isFinallyResult() {
        return "final_result".equals(result_type);
    }
}
