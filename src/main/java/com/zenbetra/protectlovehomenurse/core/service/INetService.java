/*
 * Declares the Retrofit HTTP endpoints the nurse app calls, plus a nested enum that records method
 * names together with their parameter counts. Each method returns an RxJava Observable, and each
 * subscription performs the request. Every method takes a caller-built header map as its first
 * parameter. Depending on the endpoint, the remaining data goes out as form fields (FormUrlEncoded
 * with FieldMap), as query parameters (QueryMap), as one multipart file part, or as a JSON body.
 * The enum mirrors the parameter lists declared here, so adding a parameter to a method, removing
 * one or renaming the method needs a matching change to its enum entry.
 */
package com.zenbetra.protectlovehomenurse.core.service;

import com.zenbetra.common.anno.NotProguard;
import com.zenbetra.protectlovehomenurse.core.beans.AccountBean;
import com.zenbetra.protectlovehomenurse.core.beans.AppVersionBean;
import com.zenbetra.protectlovehomenurse.core.beans.AppointmentOrderCheckBean;
import com.zenbetra.protectlovehomenurse.core.beans.BalanceBean;
import com.zenbetra.protectlovehomenurse.core.beans.BankCardQueryBean;
import com.zenbetra.protectlovehomenurse.core.beans.ContractSignBean;
import com.zenbetra.protectlovehomenurse.core.beans.CourseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.CourseListBean;
import com.zenbetra.protectlovehomenurse.core.beans.DelayFeeBean;
import com.zenbetra.protectlovehomenurse.core.beans.DelayFeePayBean;
import com.zenbetra.protectlovehomenurse.core.beans.Identity3VcodeSenderBean;
import com.zenbetra.protectlovehomenurse.core.beans.InstationMessageBean;
import com.zenbetra.protectlovehomenurse.core.beans.LatelyServeTimeBean;
import com.zenbetra.protectlovehomenurse.core.beans.LoginBean;
import com.zenbetra.protectlovehomenurse.core.beans.MedikitListBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseCanServeBillNumBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseMonthBillNumBean;
import com.zenbetra.protectlovehomenurse.core.beans.NurseServeSettingQueryBean;
import com.zenbetra.protectlovehomenurse.core.beans.OutfitListBean;
import com.zenbetra.protectlovehomenurse.core.beans.QueryBanksBean;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceDetailBean;
import com.zenbetra.protectlovehomenurse.core.beans.ServiceListBean;
import com.zenbetra.protectlovehomenurse.core.beans.TrainListBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadImageBean;
import com.zenbetra.protectlovehomenurse.core.beans.UpLoadRecoredBean;
import com.zenbetra.protectlovehomenurse.core.beans.UserInfoBean;
import com.zenbetra.protectlovehomenurse.core.beans.UserRegisterBean;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface at runtime by reading these annotations
 * through reflection, so method names, annotations and parameter order are the contract with the
 * server. Each path begins with a slash, so Retrofit resolves it against the host of the
 * configured base URL and drops any path that base URL carries. Observable<Void> is used where the
 * caller ignores the response body. Where QueryMap is marked encoded = true (userMakePassword,
 * appointmentOrderCheck, delayFeePay), Retrofit inserts the values exactly as given, so the caller
 * must percent-encode them first. userMakePassword sends PATCH with query parameters and no body.
 */
@NotProguard
public interface INetService {


    /**
     * 获取apk最新版本信息
     */
    @GET("/misc/app/version")
    Observable<AppVersionBean> appVersionInfo(@HeaderMap Map<String, String> headers,@QueryMap Map<String, String> queryMap);

    /**
     * 护理员登录
     */
    @FormUrlEncoded
    @POST("/user/login/mobile/pwd")
    Observable<LoginBean> userLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 刷新token
     */
    @FormUrlEncoded
    @POST("/user/token")
    Observable<LoginBean> refreshToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/smsmessage/send")
    Observable<Void> userSendVerify(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("/smsmessage/verify")
    Observable<Void> userVerifyPhoneNote(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 重设密码
     */
    @PATCH("/user/password/edit")
    Observable<Void> userMakePassword(@HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> encodedParams);

    /**
     * 护理员注册
     */
    @FormUrlEncoded
    @POST("/user/regist/mobile")
    Observable<UserRegisterBean> userRegister(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 提交护理员基本信息
     */
    @FormUrlEncoded
    @POST("/huaijia/nurse/attest/first")
    Observable<Void> nurseChackBasic(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 提交工作状态标记
     */
    @FormUrlEncoded
    @POST("/huaijia/nurse/attest/second")
    Observable<Void> nurseChackStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 提交证件图片
     */
    @FormUrlEncoded
    @POST("/huaijia/nurse/attest/third")
    Observable<Void> nurseCheckPapers(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 获取工服列表
     */
    @GET("/huaijia/nurse/license/list")
    Observable<OutfitListBean> nurseOutfidtList(@HeaderMap Map<String, String> headers);

    /**
     * 获取当月订单数量和接单率
     */
    @GET("/huaijia/appointment/nurse/thismonth/num")
    Observable<NurseMonthBillNumBean> nurseMonthBillNum(@HeaderMap Map<String, String> headers);

    /**
     * 查询护理员接单设置
     */
    @GET("/huaijia/nurse/setting")
    Observable<NurseServeSettingQueryBean> nurseServeSettingQuery(@HeaderMap Map<String, String> headers);

    /**
     * 更新护理员接单设置
     */
    @FormUrlEncoded
    @POST("/huaijia/nurse/setting")
    Observable<Void> nurseServeSetting(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 获取阿姨可接订单数
     */
    @GET("/huaijia/appointment/nurse/new/num")
    Observable<NurseCanServeBillNumBean> nurseCanServeBillNum(@HeaderMap Map<String, String> headers);

    /**
     * 上传录音文件
     */
    @Multipart
    @POST("/misc/upload/recording")
    Observable<UpLoadRecoredBean> upLoadRecordFile(@HeaderMap Map<String, String> encodedParams,
                                                 @Part() MultipartBody.Part file);
    /**
     * Sends one file as a multipart/form-data request, like upLoadRecordFile above. The Part
     * annotation has no name, so the caller must build the MultipartBody.Part with its form field
     * name and file name already set. The header map parameter is named encodedParams, but it is
     * bound with HeaderMap, so its entries become request headers and never query values.
     */
    @Multipart
    @POST("/misc/upload/img")
    Observable<UpLoadImageBean> upLoadImage(@HeaderMap Map<String, String> encodedParams,
                                                 @Part() MultipartBody.Part file);
    /**
     * Unlike the two multipart uploads, this posts an url-encoded form, so it sends only field
     * values and no file bytes. Anything that identifies previously uploaded files has to travel
     * as a field value. The response is read as UpLoadImageBean, the same type upLoadImage
     * returns.
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/recording/upload")
    Observable<UpLoadImageBean> upLoadRecord(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);


    /**
     * 获取阿姨服务订单
     */
    @GET("/huaijia/appointment/nurse/detail")
    Observable<ServiceDetailBean> subscribleDetail(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 领取护理包扫码结果
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/nurse/medikit/receive")
    Observable<Void> sweepCodeResult(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 查询阿姨最近服务时间
     */
    @GET("/huaijia/appointment/nurse/serviceTime/lately")
    Observable<LatelyServeTimeBean> nurseCanServeTime(@HeaderMap Map<String, String> headers);

    /**
     * 上门服务
     */
    @GET("/huaijia/appointment/nurse")
    Observable<ServiceListBean> nurseServeList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 领取护理包列表
     */
    @GET("/huaijia/appointment/nurse/medikit/list")
    Observable<MedikitListBean> nurseWaitNursingBagList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 领取护理包
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/receiveMedikit")
    Observable<Void> nurseReceiveNursingBag(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 到达服务地点
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/arrived/check")
    Observable<Void> nurseSiteCheck(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 开始服务
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/inService")
    Observable<Void> nurseStarServe(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 获取合同签署地址
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/nurse/contract/url")
    Observable<ContractSignBean> nurseContractSign(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 废物处理
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/wastDisposal")
    Observable<Void> nurseHandleTrash(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 服务结束
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/serviceEnd")
    Observable<Void> nurseServeEnd(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 通知分页列表
     */
    @GET("/inmail/all")
    Observable<InstationMessageBean> instationMessage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 护理员在线培训课程列表
     */
    @GET("/huaijia/course/online/list")
    Observable<CourseListBean> nurseCourseList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 到达服务现场
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/arrived")
    Observable<Void> nurseGoToServeSite(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
    /**
     * 获取护理员基本信息
     */
    @GET("/huaijia/nurse/getNurseInfo")
    Observable<NurseDetailBean> nurseDetail(@HeaderMap Map<String, String> headers);
    /**
     * 护理员培训列表
     */
    @GET("/huaijia/training/list")
    Observable<TrainListBean> nurseTrainList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * 获取用户
     */
    @GET("/user/")
    Observable<UserInfoBean> userGetInfo(@HeaderMap Map<String, String> headers);

    /**
     * 查询绑定银行卡信息
     */
    @GET("/cashier/bankCard/userBankCard")
    Observable<BankCardQueryBean> userQueryBandCard(@HeaderMap Map<String, String> headers);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/cashier/bankCard/bind")
    Observable<Void> userBindBandCard(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 帐户余额
     */
    @GET("/cashier/account/")
    Observable<AccountBean> userBalance(@HeaderMap Map<String, String> headers);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/withdraw/")
    Observable<BalanceBean> userWithDraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 获取所有银行列表
     */
    @GET("/cashier/bankCard/banks")
    Observable<QueryBanksBean> queryAllBanks(@HeaderMap Map<String, String> headers);

    /**
     * 退出登录
     */
    @DELETE("/user/logout")
    Observable<Void> userLogOut(@HeaderMap Map<String, String> headers);

    /**
     * 护理员面部识别校验
     */
    @Headers("Content-Type:application/json")
    @POST("/huaijia/nurse/faceverify")
    Observable<Void> faceVerify(@HeaderMap Map<String, String> headers, @Body Object params);


    /**
     * 获取培训课程详情
     */
    @GET("/huaijia/course/online/detail")
    Observable<CourseDetailBean> courseInfo(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);


    /**
     * 护理员匹配服务订单
     */
    @Headers("Content-Type:application/json")
    @POST("/huaijia/nurse/match")
    Observable<Void> nurseMatch(@HeaderMap Map<String, String> headers, @Body Object params);

    /**
     * 查看订单状态
     */
    @GET("/huaijia/appointment/appointmentOrder/check")
    Observable<AppointmentOrderCheckBean> appointmentOrderCheck(@HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> params);

    /**
     * 发送签署人身份验证码
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/nurse/signer/identity3VcodeSender")
    Observable<Identity3VcodeSenderBean> identity3VcodeSender(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 校验签署人身份验证码
     */
    @FormUrlEncoded
    @POST("/huaijia/appointment/nurse/signer/identity3VcodeVerify")
    Observable<Identity3VcodeSenderBean> identity3VcodeVerify(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);


    /**
     * 获取延时费用概况
     */
    @GET("/huaijia/appointment/delayFee")
    Observable<DelayFeeBean> delayFee(@HeaderMap Map<String, String> headers);


    /**
     * 延时费用支付
     */
    @GET("/huaijia/appointment/delayFee/pay")
    Observable<DelayFeePayBean> delayFeePay(@HeaderMap Map<String, String> headers, @QueryMap(encoded = true) Map<String, String> params);



/**
 * 接口方法名及其参数个数
 */
enum  UserEnumApi {
    /**
     * UserEnumApi pairs a method name of this interface with the number of parameters that method
     * declares, so a name and an arity together pick out one method. As a member of an interface,
     * the enum is implicitly public and static. Both values are plain literals. Renaming a method
     * or changing its parameter list still compiles, but the entry goes stale without any error.
     * For example, userLogin takes a header map and a field map, hence 2.
     */
    USERLOGIN("userLogin", 2),
    USERREGISTER("userRegister",2),
    USERSENDVERIFY("userSendVerify",2),
    USERVERIFYPHONENOTE("userVerifyPhoneNote",2),
    USERMAKEPASSWORD("userMakePassword",2),
    /**
     * Methods that take only the header map, such as userGetInfo, record 1.
     */
    USERGETINFO("userGetInfo",1),
    USERQUERYBANDCARD("userQueryBandCard",1),
    USERBINDBANDCARD("userBindBandCard",2),
    USERBALANCE("userBalance",1),
    USERWITHDRAW("userWithDraw",2),
    /**
     * userLogOut is a DELETE request that carries nothing but headers, so its count is 1.
     */
    USERLOGOUT("userLogOut",1),
    NURSECHACKBASIC("nurseChackBasic",2),
    NURSECHACKSTATUS("nurseChackStatus",2),
    NURSECHECKPAPERS("nurseCheckPapers",2),
    NURSEOUTFIDTLIST("nurseOutfidtList",1),
    NURSEMONTHBILLNUM("nurseMonthBillNum",1),
    NURSESERVESETTINGQUERY("nurseServeSettingQuery",1),
    NURSESERVESETTING("nurseServeSetting",2),
    NURSECANSERVEBILLNUM("nurseCanServeBillNum",1),
    /**
     * For the multipart uploads the count is also 2: the header map and the MultipartBody.Part.
     */
    UPLOADIMAGE("upLoadImage",2),
    /**
     * upLoadRecord counts its header map and field map, which gives the same arity as the
     * multipart uploads even though the request shape differs.
     */
    UPLOADRECORD("upLoadRecord",2),
    UPLOADRECORDFILE("upLoadRecordFile",2),
    SUBSCRIBLEDETAIL("subscribleDetail",2),
    SWEEPCODERESULT("sweepCodeResult",2),
    NURSECANSERVETIME("nurseCanServeTime",1),
    NURSESERVELIST("nurseServeList",2),
    NURSEWAITNURSINGBAGLIST("nurseWaitNursingBagList",2),
    NURSERECEIVENURSINGBAG("nurseReceiveNursingBag",2),
    NURSESITECHECK("nurseSiteCheck",2),
    NURSESTARSERVE("nurseStarServe",2),
    NURSECONTRACTSIGN("nurseContractSign",2),
    NURSEHANDLETRASH("nurseHandleTrash",2),
    NURSESERVEEND("nurseServeEnd",2),
    INSTATIONMESSAGE("instationMessage",2),
    NURSECOURSELIST("nurseCourseList",2),
    NURSEGOTOSERVESITE("nurseGoToServeSite",2),
    NURSEDETAIL("nurseDetail",1),
    NURSETRAINLIST("nurseTrainList",2),
    COURSEINFO("courseInfo",2),
    /**
     * faceVerify counts the header map and the Object body, giving 2. The fact that the body is
     * serialized as JSON does not change the count. nurseMatch on the next line works the same
     * way.
     */
    FACEVERIFY("faceVerify",2),
    NURSEMATCH("nurseMatch",2),
    IDENTITY3VCODESENDER("identity3VcodeSender",2),
    IDENTITY3VCODEVERIFY("identity3VcodeVerify",2),
    /**
     * Entry order does not follow declaration order in the interface. Only the stored name and
     * count tie an entry to its method.
     */
    APPVERSIONINFO("appVersionInfo",2),
    QUERYALLBANKS("queryAllBanks",1),
    /**
     * delayFee takes only headers, so it records 1. delayFeePay adds an already-encoded query map,
     * so it records 2.
     */
    DELAYFEE("delayFee",1),
    DELAYFEEPAY("delayFeePay",2),
    /**
     * appointmentOrderCheck counts its encoded query map like any other parameter; the count does
     * not distinguish encoded maps from plain ones.
     */
    APPOINTMENTORDERCHECK("appointmentOrderCheck",2);

    /**
     * Expected length of the named method's parameter list, for example 2 for a header map plus a
     * field map. It is package-private and not final.
     */
    int parameterTypeSize;
    /**
     * Method name exactly as declared in this interface; Java method names are case-sensitive, so
     * a lookup must match it character for character.
     */
    String methodName;

    /**
     * Enum constructors run once per constant when the enum class is initialized, so each constant
     * gets its pair at that point. The name comes first in the arguments, even though the fields
     * are assigned in the opposite order.
     */
    UserEnumApi(String methodName, int parameterTypeSize) {
        this.parameterTypeSize = parameterTypeSize;
        this.methodName = methodName;
    }

    /**
     * Returns the stored count. For example, USERLOGOUT gives 1 because userLogOut takes only the
     * header map.
     */
    public int getParameterTypeSize() {
        return parameterTypeSize;
    }

    /**
     * Returns the stored name. For example, NURSEDETAIL gives "nurseDetail", which matches the
     * method declared above.
     */
    public String getMethodName() {
        return methodName;
    }
}
}
