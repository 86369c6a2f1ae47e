// Stand-in for zxing-library (com.uuzuche.lib_zxing): only the members this app calls. Not the real library.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * No camera: answers at once with the text its launching Intent carries under "result_string"
 * (RESULT_OK, "result_type" 1 = success), or RESULT_CANCELED when there is none.
 */
public class CaptureActivity extends Activity {
    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra(RESULT_STRING);
        if (result != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, result);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        } else {
            // No failed result is ever made here; the library answers a failed scan with RESULT_OK
            // and result_type 2.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
