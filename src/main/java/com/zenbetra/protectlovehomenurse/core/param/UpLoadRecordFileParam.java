/*
 * Request parameter carrying a recording as a File object rather than a string.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

import java.io.File;

public class UpLoadRecordFileParam extends BaseParam{

    private File recording;

    public UpLoadRecordFileParam(File recording) {
        this.recording = recording;
    }
}
