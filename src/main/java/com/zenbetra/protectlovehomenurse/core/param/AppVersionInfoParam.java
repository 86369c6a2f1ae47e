/*
 * Request parameter carrying the app's version name, which is read from the application instance
 * when the object is constructed.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;
import com.zenbetra.common.utils.AppUtil;
import com.zenbetra.protectlovehomenurse.App;

public class AppVersionInfoParam extends BaseParam{

    public String ver;

    public AppVersionInfoParam() {
        this.ver = AppUtil.getVersionName(App.getInstance());
    }
}
