/*
 * Request parameter for identity review: the name, ID card number, and four photos stored as
 * strings, covering the card's front and back, the card held in hand, and the face.
 */
package com.zenbetra.protectlovehomenurse.core.param;

import com.zenbetra.common.retrofit.base.BaseParam;

public class StatusCheckParam extends BaseParam {
    public String name;//姓名
    public String idCard;//身份证号
    public String picIdCardFacade;//身份证正面
    public String picIdCardObverse;//身份证反面
    public String picIdCardHandheld;//手持身份证
    public String picFace;//人脸照片

    /**
     * Leaves every field null; callers then set the public fields directly.
     */
    public StatusCheckParam() {
    }

    public StatusCheckParam(String name, String idCard, String picIdCardFacade, String picIdCardObverse, String picIdCardHandheld, String picFace) {
        this.name = name;
        this.idCard = idCard;
        this.picIdCardFacade = picIdCardFacade;
        this.picIdCardObverse = picIdCardObverse;
        this.picIdCardHandheld = picIdCardHandheld;
        this.picFace = picFace;
    }
}
