// Stand-in for zxing-library (com.uuzuche.lib_zxing): only the members this app calls. Not the real library.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    /**
     * The real library reads the display size for its scan frame; this stand-in draws none.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
