/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit builds at runtime. Each method binds one relative path, resolved against the base URL
 * of the Retrofit instance that creates it. Each returns a Call that sends nothing until the
 * caller runs execute or enqueue, and a Call runs only once, so a retry needs clone. Most
 * endpoints POST a request object as the body, turned into bytes by whatever converter that
 * Retrofit instance registers. The Multipart ones instead send a map of named RequestBody parts,
 * for forms that carry files. Replies come wrapped in BaseRespones, whose type argument names the
 * payload, except the file download, which hands back the raw stream.
 */
package com.drarotix.caseapplication.net;

import com.drarotix.caseapplication.entity.req.AddRemarkReq;
import com.drarotix.caseapplication.entity.req.ArticleByTagReq;
import com.drarotix.caseapplication.entity.req.ArticleReq;
import com.drarotix.caseapplication.entity.req.BorrowOrSupplyReq;
import com.drarotix.caseapplication.entity.req.CaseDetailListReq;
import com.drarotix.caseapplication.entity.req.CaseDetailReq;
import com.drarotix.caseapplication.entity.req.CaseListReq;
import com.drarotix.caseapplication.entity.req.ChangePwdReq;
import com.drarotix.caseapplication.entity.req.CommentDelReq;
import com.drarotix.caseapplication.entity.req.CommentReq;
import com.drarotix.caseapplication.entity.req.DefinedqueryReq;
import com.drarotix.caseapplication.entity.req.DelMicroRecordReq;
import com.drarotix.caseapplication.entity.req.DelProjectCaseReq;
import com.drarotix.caseapplication.entity.req.DelUserCaseReq;
import com.drarotix.caseapplication.entity.req.DeleteInventoryReq;
import com.drarotix.caseapplication.entity.req.FindBackPwdReq;
import com.drarotix.caseapplication.entity.req.GetModelByVolumeReq;
import com.drarotix.caseapplication.entity.req.HonorImgReq;
import com.drarotix.caseapplication.entity.req.LoginByMsgReq;
import com.drarotix.caseapplication.entity.req.LogoutReq;
import com.drarotix.caseapplication.entity.req.MedicalRecordReq;
import com.drarotix.caseapplication.entity.req.MentorSearchReq;
import com.drarotix.caseapplication.entity.req.ModifyAgentReq;
import com.drarotix.caseapplication.entity.req.MultiQueryListReq;
import com.drarotix.caseapplication.entity.req.PatientReq;
import com.drarotix.caseapplication.entity.req.PrivacyStatusReq;
import com.drarotix.caseapplication.entity.req.PublishInventoryReq;
import com.drarotix.caseapplication.entity.req.RecommendPageRecordReq;
import com.drarotix.caseapplication.entity.req.RemarksReq;
import com.drarotix.caseapplication.entity.req.ReserveMultiReq;
import com.drarotix.caseapplication.entity.req.SearchCaseReq;
import com.drarotix.caseapplication.entity.req.SearchPatientReq;
import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.entity.req.SickInfoReq;
import com.drarotix.caseapplication.entity.req.UpdatePhoneReq;
import com.drarotix.caseapplication.entity.req.UpdateReq;
import com.drarotix.caseapplication.entity.req.WxIsBindReq;
import com.drarotix.caseapplication.entity.response.AgentInfoRsp;
import com.drarotix.caseapplication.entity.response.ArticleCollectionRsp;
import com.drarotix.caseapplication.entity.response.ArticleRsp;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.BorrowSupplyRsp;
import com.drarotix.caseapplication.entity.response.CaseDetailList;
import com.drarotix.caseapplication.entity.response.CaseListBean;
import com.drarotix.caseapplication.entity.response.CaseListRsp;
import com.drarotix.caseapplication.entity.response.CommentList;
import com.drarotix.caseapplication.entity.response.DocAuthInfoRsp;
import com.drarotix.caseapplication.entity.response.DocAuthRsp;
import com.drarotix.caseapplication.entity.response.DocEditInfoRsp;
import com.drarotix.caseapplication.entity.response.DocIpRsp;
import com.drarotix.caseapplication.entity.response.DocIpShareLongImgRsp;
import com.drarotix.caseapplication.entity.response.HomePageRsp;
import com.drarotix.caseapplication.entity.response.HonorWallRsp;
import com.drarotix.caseapplication.entity.response.IpMicroRecordList;
import com.drarotix.caseapplication.entity.response.LizqRsp;
import com.drarotix.caseapplication.entity.response.ManagerHomeRsp;
import com.drarotix.caseapplication.entity.response.ManagerListEntity;
import com.drarotix.caseapplication.entity.response.MentorSearchRsp;
import com.drarotix.caseapplication.entity.response.MessageRsp;
import com.drarotix.caseapplication.entity.response.MultiQueryListRsp;
import com.drarotix.caseapplication.entity.response.NewRecommendPageRsp;
import com.drarotix.caseapplication.entity.response.NotifyCommentRsp;
import com.drarotix.caseapplication.entity.response.NotifyLikeAndCollectRsp;
import com.drarotix.caseapplication.entity.response.NotifyNumEntity;
import com.drarotix.caseapplication.entity.response.OpClassify;
import com.drarotix.caseapplication.entity.response.OpTypeRsp;
import com.drarotix.caseapplication.entity.response.PatientRsp;
import com.drarotix.caseapplication.entity.response.PrivacyStatusRsp;
import com.drarotix.caseapplication.entity.response.RecommendPageRecordRsp;
import com.drarotix.caseapplication.entity.response.RecommendPageRsp;
import com.drarotix.caseapplication.entity.response.RemarkRsp;
import com.drarotix.caseapplication.entity.response.ReplysList;
import com.drarotix.caseapplication.entity.response.ReserveListRsp;
import com.drarotix.caseapplication.entity.response.SickDetailRsp;
import com.drarotix.caseapplication.entity.response.SickFeaturesRsp;
import com.drarotix.caseapplication.entity.response.SickInfoForModify;
import com.drarotix.caseapplication.entity.response.SickInfoRsp;
import com.drarotix.caseapplication.entity.response.SickMedicalList;
import com.drarotix.caseapplication.entity.response.TagsRsp;
import com.drarotix.caseapplication.entity.response.UpdateRsp;
import com.drarotix.caseapplication.entity.response.XiaoeLoginRsp;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths carry a version segment such as v1, v5, v6, v7 or v8, and calls on the same feature often
 * sit on different versions, so each path must be checked on its own rather than copied from a
 * neighbour. A few paths are bound by two methods with different body or reply types, such as
 * sickList, newCase and updPrivacyStatus. The server sees only the serialized fields, so those
 * request classes must agree on field names. Methods typed with the raw BaseRespones carry no
 * compile-time type for the payload.
 */
public interface API {
    /**
     * 获取验证码
     */
    @POST("v1/sendsms")
    Call<BaseRespones> getVerifyNum(@Body SendsmsReq body);

    /**
     * 登录
     */
    @POST("v5/login")
    Call<BaseRespones<String>> login(@Body LoginByMsgReq body);

    //登出
    @POST("v1/logout")
    Call<BaseRespones> logout(@Body LogoutReq body);

    /**
     * 获取个人信息
     */
    @POST("v1/doctor/personal/homePage")
    Call<BaseRespones<HomePageRsp>> getUserInfo();

    /**
     * Sits on the v6 article path, while the other comment calls use v3. The reply payload is
     * declared as RecommendPageRecordRsp, so the converter will try to map whatever data the
     * server returns onto that class.
     */
    @POST("v6/doctor/article/delComment")
    Call<BaseRespones<RecommendPageRecordRsp>> delComment(@Body CommentDelReq body);

    //修改密码
    @POST("v1/doctor/personal/changePassword")
    Call<BaseRespones> changePassword(@Body ChangePwdReq body);

    //患者列表
    @POST("v1/doctor/case/sickList")
    Call<BaseRespones<PatientRsp>> getPatient(@Body PatientReq body);

    //搜索患者
    @POST("v1/doctor/case/sickList")
    Call<BaseRespones<PatientRsp>> searchForPatient(@Body SearchPatientReq body);

    //病例列表
    @POST("v2/doctor/case/caseList")
    Call<BaseRespones<CaseListRsp>> getCaseList(@Body CaseListReq body);

    //搜索病例
    @POST("v1/doctor/case/caseList")
    Call<BaseRespones<CaseListRsp>> searchForCase(@Body SearchCaseReq body);

    //多条件搜索病例
    @POST("v2/doctor/case/multiQueryList")
    Call<BaseRespones<MultiQueryListRsp>> multiQueryList(@Body MultiQueryListReq body);

    //病例详情列表
    @POST("v1/doctor/case/sickDetail")
    Call<BaseRespones<SickDetailRsp>> getCaseDetail(@Body CaseDetailReq body);

    //术后病程记录分页
    @POST("v1/doctor/case/postCaseRecordsPage")
    Call<BaseRespones<CaseDetailList>> postCaseRecordsPage(@Body CaseDetailListReq body);

    //添加病例
    @Multipart
    @POST("v1/doctor/case/newCase")
    Call<BaseRespones<Object>> creatUserCase(@PartMap Map<String, RequestBody> param);

    //添加术后日记
    @Multipart
    @POST("v1/doctor/case/newCase")
    Call<BaseRespones<Object>> creatDiaryAfterOp(@PartMap Map<String, RequestBody> param);

    //删除病例
    @POST("v6/doctor/case/delUserCase")
    Call<BaseRespones> delUserCase(@Body DelUserCaseReq body);

    //更改隐私状态
    @POST("v1/doctor/case/updPrivacyStatus")
    Call<BaseRespones<CaseDetailList>> updPrivacyStatus(@Body CaseDetailListReq body);

    //发病例换取隐私状态
    @POST("v1/doctor/case/updPrivacyStatus")
    Call<BaseRespones<PrivacyStatusRsp>> changePrivacy(@Body PrivacyStatusReq body);

    //获取病例分享二维码
    @POST("v1/appShareCase/getShareCaseQRcode")
    Call<BaseRespones<String>> getShareCaseQRcode(@Body PrivacyStatusReq body);

    //定制查询
    @POST("v1/doctor/case/definedQueryList")
    Call<BaseRespones<List<CaseListBean>>> definedQueryList(@Body DefinedqueryReq body);

    //删除定制项目病例
    @POST("v6/doctor/case/delProjectCase")
    Call<BaseRespones> delProjectCase(@Body DelProjectCaseReq body);

    /**
     * 获取病患信息
     */
    @POST("v1/doctor/case/sickData")
    Call<BaseRespones<SickInfoRsp>> getPatientInfo(@Body SickInfoReq body);

    /**
     * 添加病患档案
     */
    @Multipart
    @POST("v1/doctor/case/addSick")
    Call<BaseRespones<Object>> addSick(@PartMap Map<String, RequestBody> param);

    /**
     * 获取病患医疗档案
     */
    @POST("v1/doctor/case/medicalRecordsPage")
    Call<BaseRespones<SickMedicalList>> getPatientMedical(@Body MedicalRecordReq body);

    /**
     * 获取所有手术类型
     */
    @POST("v6/projectTypeList")
    Call<BaseRespones<List<OpClassify>>> getOpType();

    /**
     * 获取病患备注列表
     */
    @POST("v1/sickRemark/remarkList")
    Call<BaseRespones<RemarkRsp>> remarkList(@Body RemarksReq body);

    /**
     * Adds one remark for a patient; the new entry shows up when the page is reloaded through
     * remarkList. The payload is typed Object, so callers can test the reply status but get no
     * typed data back.
     */
    @POST("v1/sickRemark/addSickRemark")
    Call<BaseRespones<Object>> addSickRemark(@Body AddRemarkReq body);

    /**
     * Takes the same SickInfoReq body as getPatientInfo and getSickInfo, so one request object
     * built for a patient can be reused across these three calls.
     */
    @POST("v1/sickFeature/sickFeatureList")
    Call<BaseRespones<SickFeaturesRsp>> sickFeatureList(@Body SickInfoReq body);
    /**
     * Saves features with AddRemarkReq, the same body class used for remarks, potential demands,
     * honor titles and return visits. Each endpoint reads only the fields it expects, so the
     * caller must fill the ones that this path needs.
     */
    @POST("v1/sickFeature/saveSickFeature")
    Call<BaseRespones<Object>> saveSickFeature(@Body AddRemarkReq body);

    /**
     * Saving goes to a v1 path, while the matching list call below goes to v6. A change to one
     * version leaves the other untouched.
     */
    @POST("v1/potentialDemand/savePotentialDemand")
    Call<BaseRespones<Object>> savePotentialDemand(@Body AddRemarkReq body);
    /**
     * Lists potential demands for a patient identified by SickInfoReq. The payload is parsed as
     * OpTypeRsp, the same reply class used for operation types.
     */
    @POST("v6/potentialDemand/potentialDemandList")
    Call<BaseRespones<OpTypeRsp>> potentialDemandList(@Body SickInfoReq body);

    /**
     * Reuses AddRemarkReq as its body and declares the raw BaseRespones, so only the reply status
     * is typed. The data part stays unchecked.
     */
    @POST("v1/doctorIp/addHonorTitle")
    Call<BaseRespones> addHonorTitle(@Body AddRemarkReq body);

    /**
     * Records a return visit with AddRemarkReq. The entry is read back through returnVisitList,
     * which shares its request and reply classes with remarkList.
     */
    @POST("v1/returnVisitRecord/addReturnVisit")
    Call<BaseRespones<Object>> addReturnVisit(@Body AddRemarkReq body);
    /**
     * Uses RemarksReq and RemarkRsp exactly as remarkList does, so one paging and display path can
     * serve both remarks and return visits. Any change to those classes affects both endpoints.
     */
    @POST("v1/returnVisitRecord/returnVisitList")
    Call<BaseRespones<RemarkRsp>> returnVisitList(@Body RemarksReq body);

    /**
     * Pages micro records with CaseDetailListReq, the same paging body as postCaseRecordsPage and
     * updPrivacyStatus. Results parse into IpMicroRecordList.
     */
    @POST("v1/microRecord/microRecordPage")
    Call<BaseRespones<IpMicroRecordList>> microRecordPage(@Body CaseDetailListReq body);
    /**
     * Shares both request and reply classes with microRecordPage, so a timeline page and a micro
     * record page deserialize into the same list type. The list code must not assume which of the
     * two filled it.
     */
    @POST("v1/timeLine/timeLinePage")
    Call<BaseRespones<IpMicroRecordList>> timeLinePage(@Body CaseDetailListReq body);

    /**
     * Deletes one micro record through a v6 path, while the add and page calls for micro records
     * use v1.
     */
    @POST("v6/microRecord/delMicroRecord")
    Call<BaseRespones> delMicroRecord(@Body DelMicroRecordReq body);

    /**
     * Uploads a micro record as multipart. Each map key becomes the form name of one part, and its
     * RequestBody carries that part's content type and bytes, so keys must match the form names
     * the server reads.
     */
    @Multipart
    @POST("v1/microRecord/addMicroRecord")
    Call<BaseRespones> addMicroRecord(@PartMap Map<String, RequestBody> param);
    /**
     * Builds the same kind of multipart map as addMicroRecord but posts it to the timeline path.
     * Entries appear in timeLinePage afterwards.
     */
    @Multipart
    @POST("v1/timeLine/addTimeLine")
    Call<BaseRespones> addTimeLine(@PartMap Map<String, RequestBody> param);

    /**
     * 获取待修改的病患信息
     */
    @POST("v1/doctor/case/getSickInfo")
    Call<BaseRespones<SickInfoForModify>> getSickInfo(@Body SickInfoReq body);

    /**
     * Sends edited patient data as multipart parts. The current values to edit are loaded first
     * through getSickInfo, which returns them as SickInfoForModify.
     */
    @Multipart
    @POST("v1/doctor/case/modifySickInfo")
    Call<BaseRespones<Object>> modifySickInfo(@PartMap Map<String, RequestBody> param);


    /**
     * 向后台询问手机是否绑定微信
     */
    @POST("v5/wx/isBinding")
    Call<BaseRespones> getWxIsBinding(@Body LoginByMsgReq body);

    /**
     * 绑定微信
     */
    @POST("v5/wx/wxBinding")
    Call<BaseRespones<String>> wxBinding(@Body LoginByMsgReq body);

    /**
     * 解除用户微信绑定
     */
    @POST("v5/wx/relieveBinding")
    Call<BaseRespones> relieveBinding();

    /**
     * Unlike the other WeChat binding calls, which take LoginByMsgReq, this one sends a
     * WxIsBindReq body. Only the reply status is typed.
     */
    @POST("v5/wx/getSecurityCode")
    Call<BaseRespones> getWxSecurityCode(@Body WxIsBindReq body);

    /**
     * 领之秋首页文章推荐
     */
    @POST("v3/doctor/recommendPage/list")
    Call<BaseRespones<RecommendPageRsp>> getRecommendPage();

    /**
     * 领之秋首页文章推荐
     */
    @POST("v8/doctor/recommendPage/list")
    Call<BaseRespones<NewRecommendPageRsp>> getNewRecommendPage();

    /**
     * 领之秋首页文章日志
     */
    @POST("v3/doctor/recommendPage/pagingRecord")
    Call<BaseRespones<RecommendPageRecordRsp>> getRecommendPageRecord(@Body RecommendPageRecordReq body);

    /**
     * 领之秋获取Tag
     */
    @POST("v3/article/tag/getTags")
    Call<BaseRespones<TagsRsp>> getTags();

    /**
     * 领之秋通过Tag获取文章列表
     */
    @POST("v3/doctor/article/getList")
    Call<BaseRespones<LizqRsp>> getArticleList(@Body ArticleByTagReq body);

    /**
     * 领之秋通过Tag获取文章列表
     */
    @POST("v8/doctor/article/list")
    Call<BaseRespones<LizqRsp>> getLizQList(@Body ArticleByTagReq body);

    /**
     * 领之秋文章点赞
     */
    @POST("v3/doctor/article/like")
    Call<BaseRespones> getArticleLike(@Body ArticleReq body);

    /**
     * 领之秋文章收藏管理
     */
    @POST("v3/doctor/article/collectManage")
    Call<BaseRespones<ArticleCollectionRsp>> getArticleCollect(@Body ArticleReq body);

    /**
     * 领之秋获取评论内容
     */
    @POST("v3/doctor/article/getCommentPage")
    Call<BaseRespones<CommentList>> getCommentPage(@Body ArticleReq body);

    /**
     * 领之秋获取评论的回复内容
     */
    @POST("v3/doctor/article/getReplyPage")
    Call<BaseRespones<ReplysList>> getReplyPage(@Body ArticleReq body);

    /**
     * 领之秋文章评论
     */
    @POST("v3/doctor/article/commentArticle")
    Call<BaseRespones> commentArticle(@Body CommentReq body);

    /**
     * 领之秋回复评论
     */
    @POST("v3/doctor/article/replyComment")
    Call<BaseRespones> replyComment(@Body CommentReq body);

    /**
     * 领之秋回复回复
     */
    @POST("v3/doctor/article/replyToReply")
    Call<BaseRespones> replyToReply(@Body CommentReq body);

    /**
     * 领之秋获取文章详情
     */
    @POST("v3/doctor/article/getArticleDetails")
    Call<BaseRespones<ArticleRsp>> getArticleDetails(@Body ArticleReq body);

    /**
     * 领之秋获取文章收藏列表
     */
    @POST("v3/doctor/article/getCollectionList")
    Call<BaseRespones<LizqRsp>> getCollectionList(@Body ArticleByTagReq body);

    /**
     * 领之秋获取用户已发布文章列表
     */
    @POST("v3/doctor/article/getPublishList")
    Call<BaseRespones<LizqRsp>> getPublishList(@Body ArticleByTagReq body);

    /**
     * 领之秋发布文章
     */
    @Multipart
    @POST("v3/doctor/article/publishArticle")
    Call<BaseRespones> publishArticle(@PartMap Map<String, RequestBody> param);

    /**
     * 领之秋删除文章
     */
    @POST("v3/doctor/article/delArticle")
    Call<BaseRespones> delArticle(@Body ArticleReq body);

    /**
     * 院长堂获取机构认证信息
     */
    @POST("v1/auth/getAuthInfo")
    Call<BaseRespones<DocAuthRsp>> getAuthInfo();

    /**
     * Posts with no body, so any identity the server needs must come from headers or other state
     * set up outside this interface. The payload parses into XiaoeLoginRsp.
     */
    @POST("v8/xiaoe/login")
    Call<BaseRespones<XiaoeLoginRsp>> xiaoeLogin();

    /**
     * 院长堂认证机构提交管理员及医生个人信息
     */
    @Multipart
    @POST("v1/auth/commitOrganAuth")
    Call<BaseRespones> commitOrganAuth(@PartMap Map<String, RequestBody> param);

    /**
     * 获取医生认证信息
     */
    @POST("v7/auth/getDoctorAuthInfo")
    Call<BaseRespones<DocAuthInfoRsp>> getDoctorAuthInfo();

    /**
     * 院长堂职业医生认证
     */
    @Multipart
    @POST("v7/auth/commitDoctorAuth")
    Call<BaseRespones> commitDoctorAuth(@PartMap Map<String, RequestBody> param);

    /**
     * 院长堂获取个人信息
     */
    @POST("v7/doctor/personal/getDoctorInfo")
    Call<BaseRespones<DocEditInfoRsp>> getDoctorInfo();


    /**
     * 院长堂提交修改个人信息
     */
    @Multipart
    @POST("v7/doctor/personal/modifyInfo")
    Call<BaseRespones> modifyInfo(@PartMap Map<String, RequestBody> param);

    /**
     * Returns a plain list of title strings with no ids. A caller that submits a title back sends
     * the text itself.
     */
    @POST("v1/professionalTitle/getProfessionalTitles")
    Call<BaseRespones<List<String>>> getProfessionalTitles();

    //添加荣誉
    @Multipart
    @POST("v1/honorWall/addPicture")
    Call<BaseRespones> addPicture(@PartMap Map<String, RequestBody> param);

    //删除荣誉
    @POST("v1/honorWall/delPicture")
    Call<BaseRespones> delPicture(@Body HonorImgReq body);
    //置顶
    @POST("v1/honorWall/updStickStates")
    Call<BaseRespones> updStickStates(@Body HonorImgReq body);

    //荣誉墙
    @POST("v1/honorWall/list")
    Call<BaseRespones<HonorWallRsp>> honorWall();
    //医生IP信息
    @POST("v7/doctorIp/defaultList")
    Call<BaseRespones<DocIpRsp>> getDoctorIpInfo();
    //生成长图
    @POST("v7/doctorIp/getShareDoctorIpInfo")
    Call<BaseRespones<DocIpShareLongImgRsp>> getShareDoctorIpInfo();

    //更新手机号
    @POST("v1/doctor/personal/updPhoneNumberSendSms")
    Call<BaseRespones> updPhoneNumberSendSms(@Body SendsmsReq body);
    //通过验证码更换手机号
    @POST("v1/doctor/personal/updPhoneNumber")
    Call<BaseRespones<String>> updatePhone(@Body UpdatePhoneReq body);
    //获取版本信息
    @POST("v1/getVersion")
    Call<BaseRespones<UpdateRsp>> getUpdate(@Body UpdateReq body);
    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    //通过验证码修改登录密码
    @POST("v1/smsUpdPassword")
    Call<BaseRespones> smsUpdPassword(@Body FindBackPwdReq body);

    //设置登录密码
    @POST("v1/doctor/personal/setLoginPassword")
    Call<BaseRespones> setLoginPassword(@Body ChangePwdReq body);

    //获取系统通知
    @POST("v1/message/getMessages")
    Call<BaseRespones<List<MessageRsp>>> getMessages();

    //点赞/收藏 列表
    @POST("v6/message/getLikeCollectList")
    Call<BaseRespones<NotifyLikeAndCollectRsp>> getLikeCollectList(@Body CaseListReq body);

    //评论消息列表
    @POST("v6/message/getCommentList")
    Call<BaseRespones<NotifyCommentRsp>> getCommentList(@Body CaseListReq body);

    //系统消息列表
    @POST("v6/message/getSysNotificationList")
    Call<BaseRespones<MessageRsp>> getSysNotificationList(@Body CaseListReq body);

    //未读消息总数(包含三种)
    @POST("v6/message/getUnReadNumber")
    Call<BaseRespones<NotifyNumEntity>> getUnReadNumber();

    //申领取消
    @POST("v7/inventorySteward/cancelBorrowCargo")
    Call<BaseRespones> cancelBorrowCargo(@Body DeleteInventoryReq body);

    //获取库存管理员信息的请求（main）
    @POST("v7/inventorySteward/agent/getAgentInfo")
    Call<BaseRespones<AgentInfoRsp>> getAgentInfo();

    //新增/修改库存管理员信息
    @POST("v7/inventorySteward/agent/modifyAgentInfo")
    Call<BaseRespones> modifyAgentInfo(@Body ModifyAgentReq body);

    //获取品牌系列
    @POST("v7/inventorySteward/getProductClassByModelNumber")
    Call<BaseRespones<String>> getProductClassByModelNumber(@Body GetModelByVolumeReq body);
    //获取型号
    @POST("v7/inventorySteward/getModelNumbersByVolume")
    Call<BaseRespones<List<String>>> getModelNumbersByVolume(@Body GetModelByVolumeReq body);

    /**
     * Reuses PatientReq, the paging body of the patient list, for the default inventory view. The
     * same body also serves the borrow and supply record lists and the two home list entries
     * below.
     */
    @POST("v7/inventorySteward/defaultList")
    Call<BaseRespones<ManagerHomeRsp>> managerDefaultList(@Body PatientReq body);

    //重新提交库存管理员认证
    @Multipart
    @POST("v7/inventorySteward/agent/reAuthAgent")
    Call<BaseRespones> reAuthAgent(@PartMap Map<String, RequestBody> param);
    //提交库存管理员认证
    @Multipart
    @POST("v7/inventorySteward/agent/commitAgentAuth")
    Call<BaseRespones> commitAgentAuth(@PartMap Map<String, RequestBody> param);
    //申领列表查询
    @POST("v7/inventorySteward/borrowCargoRecords")
    Call<BaseRespones<BorrowSupplyRsp>> borrowCargoRecords(@Body PatientReq body);
    //库存多条件搜索
    @POST("v7/inventorySteward/multiQueryList")
    Call<BaseRespones<ManagerListEntity>> reserveMultiQueryList(@Body ReserveMultiReq body);
    /**
     * Mirrors reserveMultiQueryList: same ReserveMultiReq body and same ManagerListEntity reply,
     * differing only by path. So a single search form can query either inventory or supply.
     */
    @POST("v7/inventorySteward/multiQuerySupplyList")
    Call<BaseRespones<ManagerListEntity>> multiQuerySupplyList(@Body ReserveMultiReq body);

    //申领录入
    @POST("v7/inventorySteward/borrowCargo")
    Call<BaseRespones> borrowCargo(@Body BorrowOrSupplyReq body);

    //申领列表（主页入口）
    @POST("v7/inventorySteward/inventoryManage/inventoryList")
    Call<BaseRespones<List<ReserveListRsp>>> inventoryList(@Body PatientReq body);
    //植入物多条件搜索
    @POST("v7/implants/multiQueryList")
    Call<BaseRespones<List<MentorSearchRsp>>> mentorMultiQueryList(@Body MentorSearchReq body);

    //发布库存
    @POST("v7/inventorySteward/publishInventory")
    Call<BaseRespones> publishInventory(@Body PublishInventoryReq body);

//删除库存
    @POST("v7/inventorySteward/delInventory")
    Call<BaseRespones> delInventory(@Body DeleteInventoryReq body);

//    供应记录列表
    @POST("v7/inventorySteward/supplyCargoRecords")
    Call<BaseRespones<BorrowSupplyRsp>> supplyCargoRecords(@Body PatientReq body);

    /**
     * Counterpart of borrowCargo on the supply side, taking the same BorrowOrSupplyReq body. Which
     * action happens depends only on the path called.
     */
    @POST("v7/inventorySteward/supplyCargo")
    Call<BaseRespones> supplyCargo(@Body BorrowOrSupplyReq body);

    /**
     * Counterpart of publishInventory for supplies, sharing the PublishInventoryReq body.
     */
    @POST("v7/inventorySteward/publishSupply")
    Call<BaseRespones> publishSupply(@Body PublishInventoryReq body);

    //供应列表（主页入口）
    @POST("v7/inventorySteward/inventoryManage/supplyList")
    Call<BaseRespones<List<ReserveListRsp>>> supplyList(@Body PatientReq body);

    /**
     * Deletes a supply entry. DeleteInventoryReq is the shared body for deleting inventory and
     * supplies and for cancelling, agreeing to or rejecting borrow and supply requests, so each of
     * these calls is told apart only by its path.
     */
    @POST("v7/inventorySteward/delSupply")
    Call<BaseRespones> delSupply(@Body DeleteInventoryReq body);
//同意申领

    @POST("v7/inventorySteward/agreeBorrowCargo")
    Call<BaseRespones> agreeBorrowCargo(@Body DeleteInventoryReq body);

    //驳回申领
    @POST("v7/inventorySteward/repulseBorrowCargo")
    Call<BaseRespones> repulseBorrowCargo(@Body DeleteInventoryReq body);

    //取消供应
    @POST("v7/inventorySteward/cancelSupplyCargo")
    Call<BaseRespones> cancelSupplyCargo(@Body DeleteInventoryReq body);
    //驳回供应
    @POST("v7/inventorySteward/repulseSupplyCargo")
    Call<BaseRespones> repulseSupplyCargo(@Body DeleteInventoryReq body);

}
