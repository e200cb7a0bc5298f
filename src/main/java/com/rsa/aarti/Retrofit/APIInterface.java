/*
 * Declares the app's HTTP calls as a Retrofit service interface, and Retrofit turns each method
 * into a request whose relative path resolves against the base URL of the Retrofit instance that
 * builds the proxy. Nearly every method posts a URL-encoded form to webservice.php, and each of
 * those forms carries a "module" field. Those calls therefore share one endpoint and differ only
 * in the form fields they send. Three multipart methods post a file plus a "name" part to a
 * separate upload script and return the raw body. No request goes out until the caller runs
 * execute() or enqueue() on the returned Call, and each Call object can run only once.
 */
package com.rsa.aarti.Retrofit;

import com.rsa.aarti.Pojo.ApproveModel;
import com.rsa.aarti.Pojo.AskMeAnswerListData;
import com.rsa.aarti.Pojo.AskMeListData;
import com.rsa.aarti.Pojo.AskMeQuestionPickListData;
import com.rsa.aarti.Pojo.AttendanceResponse;
import com.rsa.aarti.Pojo.AuditCourseResponse;
import com.rsa.aarti.Pojo.Comment;
import com.rsa.aarti.Pojo.Content;
import com.rsa.aarti.Pojo.ContentDetails;
import com.rsa.aarti.Pojo.ContentTab;
import com.rsa.aarti.Pojo.CourseBatch;
import com.rsa.aarti.Pojo.CourseCatalog;
import com.rsa.aarti.Pojo.CustomerTicketData;
import com.rsa.aarti.Pojo.DashboardDataResponse;
import com.rsa.aarti.Pojo.EmployeeSpeak;
import com.rsa.aarti.Pojo.FaqModel;
import com.rsa.aarti.Pojo.FilterResponse;
import com.rsa.aarti.Pojo.HomeData;
import com.rsa.aarti.Pojo.LabelModel;
import com.rsa.aarti.Pojo.LanguageModel;
import com.rsa.aarti.Pojo.LeadOppData;
import com.rsa.aarti.Pojo.LetterType;
import com.rsa.aarti.Pojo.Login;
import com.rsa.aarti.Pojo.MenuModel;
import com.rsa.aarti.Pojo.MessageForMeData;
import com.rsa.aarti.Pojo.MyExpensesListData;
import com.rsa.aarti.Pojo.Notification;
import com.rsa.aarti.Pojo.PickList;
import com.rsa.aarti.Pojo.PlanContentResponse;
import com.rsa.aarti.Pojo.PutAskAnswer;
import com.rsa.aarti.Pojo.PutEmployeeSpeak;
import com.rsa.aarti.Pojo.PutOffisocioComment;
import com.rsa.aarti.Pojo.PutOffisocioLike;
import com.rsa.aarti.Pojo.Registration;
import com.rsa.aarti.Pojo.ReviewModel;
import com.rsa.aarti.Pojo.SelectParticipant;
import com.rsa.aarti.Pojo.Success;
import com.rsa.aarti.Pojo.Survey;
import com.rsa.aarti.Pojo.Surveyquiz;
import com.rsa.aarti.Pojo.UploadBusinessUnit;
import com.rsa.aarti.Pojo.UploadCategory;
import com.rsa.aarti.Pojo.UploadCircle;
import com.rsa.aarti.Pojo.UploadRole;
import com.rsa.aarti.Pojo.UploadTimeline;
import com.rsa.aarti.Pojo.VideoCmntModel;
import com.rsa.aarti.challenge.pojo.AchaModel;
import com.rsa.aarti.challenge.pojo.ChaAnsModel;
import com.rsa.aarti.challenge.pojo.ChaResModel;
import com.rsa.aarti.challenge.pojo.CoworkModel;
import com.rsa.aarti.challenge.pojo.GamHisModel;
import com.rsa.aarti.challenge.pojo.PutActModel;
import com.rsa.aarti.challenge.pojo.TopicModel;
import com.rsa.aarti.challenge.pojo.TpiLead;
import com.rsa.aarti.dashboard.pojo.DashMainModel;
import com.rsa.aarti.dashboard.pojo.RepDataModel;
import com.rsa.aarti.filter.FilterContent;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIInterface {
    /**
     * Posts only the module and a caller-built data string. Form encoding percent-escapes that
     * string, so the caller passes it unescaped and the server receives it decoded.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<PutEmployeeSpeak> putEmployeeSpeak(@Field("module") String module, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<EmployeeSpeak> getOffisocio(@Field("module") String module, @Field("userid") String userid, @Field("type_code") String type_code);

    /**
     * Sends the like state as a string field next to the item's empspk_id, the same key getComment
     * below uses to fetch that item's comments.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<PutOffisocioLike> putOffisocioLike(@Field("module") String module, @Field("userid") String userid, @Field("empspk_id") String empspk_id, @Field("like_status") String like_status);

    /**
     * Like putEmployeeSpeak, carries everything except the module inside one data string, so the
     * shape of that string is the whole contract for this call.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<PutOffisocioComment> putOffisocioComment(@Field("module") String module, @Field("data") String data);

    /**
     * Returns a Surveyquiz, the same reply type as getSurveyQuiz and both getAuditScheduledCourses
     * calls, so submit and fetch replies parse into one model.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Surveyquiz> putQuizData(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    /**
     * Timezone and offset both travel as strings, so any numeric offset must be formatted by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putTimezone(@Field("module") String module, @Field("userid") String userid, @Field("timezone") String timezone, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Comment> getComment(@Field("module") String module, @Field("empspk_id") String empspk_id);

    /**
     * Apart from the user, leadflag is the only filter sent, so every listing it selects shares
     * this call and the LeadOppData reply type.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<LeadOppData> getLeadOpp(@Field("module") String module, @Field("userid") String userid, @Field("leadflag") String leadflag);

    /**
     * Writes back with the same module, userid and data shape used by putParticipant, putAddCourse
     * and putExpressInterest, each answering with a Success.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putLeadOpp(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putParticipant(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    /**
     * Sends flag ahead of userid. Form fields appear in the body in parameter order, so the order
     * changes only the layout of the body.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putSelfNomination(@Field("module") String module, @Field("flag") String flag, @Field("userid") String userid, @Field("data") String data);

    @Multipart
    @POST("atomsprod/web/UploadToServer_Royce_ret.php")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part file, @Part("name") RequestBody name);

    /**
     * Builds the same request as uploadFile, with the same path and the same two parts, so
     * choosing between the two changes nothing on the wire.
     */
    @Multipart
    @POST("atomsprod/web/UploadToServer_Royce_ret.php")
    Call<ResponseBody> uploadFiles(@Part MultipartBody.Part file, @Part("name") RequestBody name);

    /**
     * valueid narrows the result, and getUploadCategory and getUploadTimeline take the same key.
     * getUploadRole and getUploadCircle below filter by bunit instead.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadBusinessUnit> getBusinessUnit(@Field("module") String module, @Field("userid") String userid, @Field("valueid") String valueid);

    /**
     * Returns UploadCategory like getUploadCategory but sends no valueid, so the reply depends on
     * the module and the user alone.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadCategory> getValues(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadCategory> getUploadCategory(@Field("module") String module, @Field("userid") String userid, @Field("valueid") String valueid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadTimeline> getUploadTimeline(@Field("module") String module, @Field("userid") String userid, @Field("valueid") String valueid);

    /**
     * A third method with the same path and parts as uploadFile. The ResponseBody it returns is
     * raw, and the caller must close it after reading.
     */
    @Multipart
    @POST("atomsprod/web/UploadToServer_Royce_ret.php")
    Call<ResponseBody> uploadbatchFiles(@Part MultipartBody.Part file, @Part("name") RequestBody name);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<PickList> getPickList(@Field("module") String module, @Field("userid") String userid);

    /**
     * Sends lang_code with the user id and maps whatever the server returns for that pair into
     * HomeData.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<HomeData> getUserDet(@Field("module") String module, @Field("userid") String userid, @Field("lang_code") String lang_code);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadRole> getUploadRole(@Field("module") String module, @Field("userid") String userid, @Field("bunit") String bunit);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<UploadCircle> getUploadCircle(@Field("module") String module, @Field("userid") String userid, @Field("bunit") String bunit);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putFavSubject(@Field("module") String module, @Field("userid") String userid, @Field("subject_id") String subject_id, @Field("fav_status") String fav_status);

    /**
     * Username and password travel in the POST body, not in the URL query, together with a
     * caller-built data string.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Registration> putRegistration(@Field("module") String module, @Field("uname") String uname, @Field("pass") String pass, @Field("data") String data);

    /**
     * Besides the credentials, posts app_version and os strings supplied by the caller. This layer
     * only form-encodes these values and changes none of them.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Login> putLogin(@Field("module") String module, @Field("uname") String uname, @Field("pass") String pass, @Field("app_version") String app_version, @Field("os") String os);

    /**
     * Offset is a string field like every other value here. getAuditList and getActionList share
     * AuditCourseResponse but filter differently: this one sends lang_code with offset, the other
     * sends dmode_code.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<AuditCourseResponse> getAuditList(@Field("module") String module, @Field("userid") String userid, @Field("lang_code") String lang_code, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<AuditCourseResponse> getActionList(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<ApproveModel> getApprovelist(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Survey> getScheduledCourses(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code);

    /**
     * Takes six fields. The dmode_code and schedule_course_id pair recurs in getPlanData,
     * getChallengeSession and the ContentTab calls, so all of them are keyed by the same two
     * values.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<PlanContentResponse> getPlanSession(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id, @Field("offset") String offset, @Field("lang_code") String lang_code);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Content> getContentData(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Content> getPlanData(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id, @Field("session_id") String session_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<PlanContentResponse> getChallengeSession(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id);

    /**
     * Parameter names differ from the wire names here: contentID goes out as content_id and
     * plan_id as schedule_course_id, so the value passed in plan_id must be a schedule course id.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<ContentDetails> getContentsDetails(@Field("module") String module, @Field("userid") String userid, @Field("content_id") String contentID, @Field("schedule_course_id") String plan_id, @Field("session_id") String session_id, @Field("subject_id") String subject_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<VideoCmntModel> getCommentlist(@Field("module") String module, @Field("userid") String userid, @Field("content_id") String content_id, @Field("schedule_course_id") String schedule_course_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putVideoCmnt(@Field("module") String module, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<FaqModel> getFaqList(@Field("module") String module, @Field("subject") String subject);

    /**
     * Identifies the comment by cmnt_id and sends userid after it. The reply is only a Success
     * object.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putDeleteComment(@Field("module") String module, @Field("cmnt_id") String cmnt_id, @Field("userid") String userid);

    /**
     * Sends the same four keys as getContentsDetails, again posting plan_id under
     * schedule_course_id, and maps the reply to ReviewModel.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<ReviewModel> getReviewData(@Field("module") String module, @Field("userid") String userid, @Field("content_id") String content_id, @Field("schedule_course_id") String plan_id, @Field("session_id") String session_id, @Field("subject_id") String subject_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<FilterContent> getFilterData(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<FilterResponse> getFilteredData(@Field("module") String module, @Field("userid") String userid, @Field("flag") String flag);

    /**
     * Puts data before userid, the reverse of putParticipant. The order changes only the layout of
     * the form body.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putpartojt(@Field("module") String module, @Field("data") String data, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<FaqModel> getFaq(@Field("module") String module, @Field("userid") String userid);

    /**
     * Carries last_sync together with userid and lang_code. getLabel sends lang_code and last_sync
     * without a user, and a null last_sync is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<MenuModel> getMobileMenu(@Field("module") String module, @Field("userid") String userid, @Field("lang_code") String lang_code, @Field ("last_sync") String last_sync);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<LabelModel> getLabel(@Field("module") String module, @Field("lang_code") String lang_code, @Field ("last_sync") String last_sync);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<AskMeListData> getAskMeList(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<AskMeQuestionPickListData> getAskMeQuestioNPickList(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<AskMeAnswerListData> getAskMeAnswerList(@Field("module") String module, @Field("userid") String userid, @Field("ask_id") String ask_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putAddCourse(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putExpressInterest(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    /**
     * Identifies the user by uname rather than userid and sends profileimg as a plain string
     * field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putProfile(@Field("module") String module, @Field("profileimg") String profileimg, @Field("uname") String uname);

    /**
     * The where field is a caller-supplied string, passed through unchanged apart from form
     * encoding.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<CourseCatalog> getCourseCatalog(@Field("module") String module, @Field("userid") String userid, @Field("where") String where);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<CourseBatch> getCourseBatch(@Field("module") String module, @Field("userid") String userid, @Field("course_id") String course_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<SelectParticipant> getBatchPart(@Field("module") String module, @Field("userid") String userid, @Field("schedule_course_id") String schedule_course_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<PutAskAnswer> putAskAns(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<MessageForMeData> getMessageForMe(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putNewMessageFromMe(@Field("module") String module, @Field("data") String data);

    /**
     * Four LetterType calls share one reply model and differ by filter: none here, then type_id,
     * store_id and zone in the three that follow.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<LetterType> getLetterType(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<LetterType> getLetterTypeSub(@Field("module") String module, @Field("userid") String userid, @Field("type_id") String type_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<LetterType> getLetterTypeEmp(@Field("module") String module, @Field("userid") String userid, @Field("store_id") String store_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<LetterType> getLetterTypeStore(@Field("module") String module, @Field("userid") String userid, @Field("zone") String zone);

    /**
     * Uses the same data-then-userid order as putpartojt.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putLatter(@Field("module") String module, @Field("data") String data, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<MyExpensesListData> getMyExpensesList(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<TopicModel> getChaFavTopic(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<LanguageModel> getLanguage(@Field("module") String module);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<CoworkModel> getCoWorkCha(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<AchaModel> getActiveCha(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<PutActModel> putChaAct(@Field("module") String module, @Field("userid") String userid, @Field("plan_id") String plan_id, @Field("act_status") String act_status);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<ChaResModel> getChaResult(@Field("module") String module, @Field("userid") String userid, @Field("plan_id") String plan_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<GamHisModel> getGameHis(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<ChaAnsModel> getChaQusAns(@Field("module") String module, @Field("userid") String userid, @Field("plan_id") String plan_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<DashMainModel> getDashMainRep(@Field("module") String module, @Field("userid") String userid);

    /**
     * The only call keyed by mr_id, mr_code and mr_down_flag. userid comes last, after the three
     * report keys.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<RepDataModel> getReportData(@Field("module") String module, @Field("mr_id") String mr_id, @Field("mr_code") String mr_code, @Field("mr_down_flag") String mr_down_flag, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Notification> getNotfication(@Field("module") String module, @Field("userid") String userid);

    /**
     * Filters with a dmode_id field where most other calls send dmode_code, so the server receives
     * this value under a different key.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<AttendanceResponse> getAttendnaceTrainer(@Field("module") String module, @Field("userid") String userid, @Field("dmode_id") String dmode_id, @Field("schedule_course_id") String schedule_course_id);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Success> putAttendnaceTrainer(@Field("module") String module, @Field("userid") String userid, @Field("data") String data);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<CustomerTicketData> getCustomerTicketList(@Field("module") String module, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<TpiLead> getTopLeader(@Field("module") String module, @Field("userid") String userid, @Field("subject_id") String subject_id);

    /**
     * Paired with getPlanDataTaboffline, since both return ContentTab. This one sends session_id,
     * while the offline variant drops it and sends last_sync instead.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<ContentTab> getPlanDataTab(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id, @Field("session_id") String session_id, @Field ("lang_code") String lang_code, @Field ("offset") String offset);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Surveyquiz> getSurveyQuiz(@Field("module") String module, @Field("userid") String userid, @Field("schedule_course_id") String schedule_course_id);

    /**
     * With nine fields this is the widest request. Among the Surveyquiz calls, parent_id and
     * session_id appear only here, and the offline variant below replaces them with last_sync.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<Surveyquiz> getAuditScheduledCourses(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("emp_id") String emp_id, @Field("schedule_course_id") String schedule_course_id, @Field("session_id") String session_id, @Field("parent_id") String parent_id, @Field ("lang_code") String lang_code, @Field ("offset") String offset);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<Surveyquiz> getAuditScheduledCoursesoffline(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("emp_id") String emp_id, @Field("schedule_course_id") String schedule_course_id, @Field("lang_code") String lang_code, @Field("last_sync") String last_sync, @Field ("offset") String offset);

    @FormUrlEncoded
    @POST("webservice.php")
    Call<ContentTab> getPlanDataTaboffline(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id, @Field("lang_code") String lang_code, @Field("last_sync") String last_sync, @Field("offset") String offset);

    /**
     * Returns DashboardDataResponse for the user alone, apart from getDashMainRep and
     * getReportData, which use their own models.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<DashboardDataResponse> getDashReports(@Field("module") String module, @Field("userid") String userid);

    /**
     * Sends the same keys as getPlanData, including session_id, but parses the reply as ContentTab
     * instead of Content.
     */
    @FormUrlEncoded
    @POST("webservice.php")
    Call<ContentTab> getChallengeDataTab(@Field("module") String module, @Field("userid") String userid, @Field("dmode_code") String dmode_code, @Field("schedule_course_id") String schedule_course_id, @Field("session_id") String session_id);

}
