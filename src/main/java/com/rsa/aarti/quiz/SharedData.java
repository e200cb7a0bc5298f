/*
 * Persists quiz navigation state, user and course identifiers, media paths and a few UI flags in
 * the app-private Android preferences file named "Quiz", one key per value. Each setter writes a
 * single key through the shared editor and commits at once. Each getter reads that key back with a
 * fixed fallback when it is absent. Values survive process restarts and are seen by every instance
 * that opens the same file, until clearSharedData wipes them all.
 */
package com.rsa.aarti.quiz;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedData {

    private Context context;
    /**
     * Both are created once in the constructor and reused by every call; nothing is batched,
     * because each setter commits right after its single put.
     */
    SharedPreferences sPref;
    SharedPreferences.Editor editor;
    /**
     * Changing this name points every instance at a different, empty file, so earlier saved values
     * vanish from view and all getters fall back to their defaults.
     */
    private static final String PREF_NAME = "Quiz";
    private final String ISVISIBLE = "isDefault";
    private final String ISBUTTONFILE = "isBtnFile";
    private final String ISCURRENTPICPATH = "isCurrentPicpath";
    /**
     * The constants hold the persisted key strings, which need not match the constant names:
     * ISVISIBLE is "isDefault" and PREVSCREENID is "prevscreeen_id". Editing a string orphans any
     * value already saved under the old key.
     */
    private final String PICPATH1 = "Picpath1",ISFROM = "isFrom",FILTERDATA = "filterdata",COURSEID = "course_id",DMODEID = "dmode_id",USERID = "user_id",SESSIONID = "session_id",SESSIONPROID = "sessionpro_id";
    /**
     * Each key is written and read with one type only: int for isFrom, isprev_from, quizprev_from,
     * quiznext, issub and isQues, boolean for isDefault, and String for the rest. Reading a key
     * with another type than it was stored with makes SharedPreferences throw ClassCastException.
     */
    private final String PREVSCREENID = "prevscreeen_id",PARENTQUES = "parent_ques",ISPREVFROM = "isprev_from",QUIZPREVFROM = "quizprev_from",SUBQUIZNEXTFROM = "quiznext",ISUB = "issub",ISQUES = "isQues",ISCRTUPLOAD = "isCrtUpload";
    private final String ISBATCHPATH = "isBatchpath",ISPROFILEPATH = "isProfilepath",PLANID="PlanID",VIDEOURL = "VideoUrl",ISCAM = "isCam",ISTAKEPROFILEPIC = "isTakeProfilePic",ISPROFILEUPLOADED = "isPRofileuploaded",ISENABLEPROFILE = "isEnableprofile",ISENABLELOADINGMENU = "isEnableloadingMenu",MENULOADINGMILLI = "menuloadingmilli";
    private final String SUBMIT = "submit", TRAINING = "training", INPROGRESS = "inprogress", COMPLETED = "completed";
    private final String PICPATH2 = "Picpath2", PICPATH3 = "Picpath3";
    /**
     * The context must be non-null, since getSharedPreferences is called on it immediately;
     * MODE_PRIVATE limits the file to this app.
     */
    public SharedData(Context context) {
        this.context = context;
        sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sPref.edit();
    }

    public boolean getDefaultEnable()
    {
        // Falls back to true, so the state counts as enabled until setDefaultEnable(false) has
        // been committed.
        return (sPref.getBoolean(ISVISIBLE,true));
    }

    public void setDefaultEnable(boolean isVisible)
    {
        editor.putBoolean(ISVISIBLE,isVisible);
        // commit() writes to disk synchronously on the calling thread and reports success as a
        // boolean, which is not passed back to the caller.
        editor.commit();
    }


    public void setIsBtnfile(String isBtnFile)
    {
        editor.putString(ISBUTTONFILE,isBtnFile);
        editor.commit();
    }
    public  String getIsBtnFile()
    {
        // Returns null when never set, as do most String getters here, so callers must null-check
        // before use.
        return (sPref.getString(ISBUTTONFILE,null));

    }

    public  String getIsPicpath()
    {
        return (sPref.getString(ISCURRENTPICPATH,null));

    }

    public void setIsPicpath(String Picpathone)
    {
        editor.putString(ISCURRENTPICPATH,Picpathone);
        editor.commit();
    }
    public  String getPicpathone()
    {
        return (sPref.getString(PICPATH1,null));

    }

    public void setPicpathone(String Picpathone)
    {
        editor.putString(PICPATH1,Picpathone);
        editor.commit();
    }


    public void setFilterData(String filterArray)
    {
        editor.putString(FILTERDATA,filterArray);
        editor.commit();
    }

    public String getFilterdata(){
        return (sPref.getString(FILTERDATA,null));
    }

    public void setCourseId(String courseId)
    {
        editor.putString(COURSEID,courseId);
        editor.commit();
    }

    public String getCourseId(){
        return (sPref.getString(COURSEID,null));
    }

    public void setDmodeId(String dmodeid)
    {
        editor.putString(DMODEID,dmodeid);
        editor.commit();
    }

    public String getDmodeId(){
        return (sPref.getString(DMODEID,null));
    }

    public void setUserId(String userId)
    {
        editor.putString(USERID,userId);
        editor.commit();
    }

    public String getUserId(){
        return (sPref.getString(USERID,null));
    }

    public void setSessionId(String sessionId)
    {
        editor.putString(SESSIONID,sessionId);
        editor.commit();
    }

    public String getSessionId(){
        return (sPref.getString(SESSIONID,null));
    }

    public void setSessionproId(String sessionproId)
    {
        editor.putString(SESSIONPROID,sessionproId);
        editor.commit();
    }

    public String getSessionproId(){
        return (sPref.getString(SESSIONPROID,null));
    }

    public void setPrevScreenId(String prevscreenId)
    {
        editor.putString(PREVSCREENID,prevscreenId);
        editor.commit();
    }

    public String getPrevscreenId(){
        return (sPref.getString(PREVSCREENID,null));
    }

    public void setParentques(String parentQues)
    {
        editor.putString(PARENTQUES,parentQues);
        editor.commit();
    }

    public String getParentques(){
        return (sPref.getString(PARENTQUES,null));
    }

    public void setisFrom(int isFrom)
    {
        editor.putInt(ISFROM,isFrom);
        editor.commit();
    }

    public int getisFrom(){
        // An absent int key reads as 0, so a stored 0 and a never-written key look the same.
        return (sPref.getInt(ISFROM,0));
    }

    public void setisPrevFrom(int isPrevFrom)
    {
        editor.putInt(ISPREVFROM,isPrevFrom);
        editor.commit();
    }

    public int getisPrevFrom(){
        return (sPref.getInt(ISPREVFROM,0));
    }

    public void setquizPrevFrom(int quizPrevFrom)
    {
        editor.putInt(QUIZPREVFROM,quizPrevFrom);
        editor.commit();
    }

    public int getquizPrevFrom(){
        return (sPref.getInt(QUIZPREVFROM,0));
    }


    public void setquizNexT(int quizNexT)
    {
        editor.putInt(SUBQUIZNEXTFROM,quizNexT);
        editor.commit();
    }

    public int getquizNext(){
        return (sPref.getInt(SUBQUIZNEXTFROM,0));
    }

    public void setisSub(int isSub)
    {
        editor.putInt(ISUB,isSub);
        editor.commit();
    }

    public int getisSub(){
        return (sPref.getInt(ISUB,0));
    }


    public void setisQuesId(int isQuesId)
    {
        editor.putInt(ISQUES,isQuesId);
        editor.commit();
    }

    public int getisQuesId(){
        return (sPref.getInt(ISQUES,0));
    }

    public void setisCrtUpload(String isCrtUpload)
    {
        editor.putString(ISCRTUPLOAD,isCrtUpload);
        editor.commit();
    }

    public String getisCrtUpload(){
        // The fallback is the string "0" rather than null, so callers can compare against "0"
        // without a null check; getIsEnableProfile and getIsEnableLoadingMenu behave the same way.
        return (sPref.getString(ISCRTUPLOAD,"0"));
    }

    public void setIsbatchpath(String Batchpath)
    {
        editor.putString(ISBATCHPATH,Batchpath);
        editor.commit();
    }

    public String getIsbatchpath(){
        return (sPref.getString(ISBATCHPATH,null));
    }

    public void setIsProfilepath(String Profilepath)
    {
        editor.putString(ISPROFILEPATH,Profilepath);
        editor.commit();
    }

    public String getIsProfilepath(){
        return (sPref.getString(ISPROFILEPATH,null));
    }

    public void setPlanId(String planId)
    {
        editor.putString(PLANID,planId);
        editor.commit();
    }

    public String getPlanId(){
        return (sPref.getString(PLANID,null));
    }

    public void setVideoUrl(String videoUrl)
    {
        editor.putString(VIDEOURL,videoUrl);
        editor.commit();
    }

    public String getVideoUrl(){
        return (sPref.getString(VIDEOURL,null));
    }


    public void setIsCam(String isCam)
    {
        editor.putString(ISCAM,isCam);
        editor.commit();
    }

    public String getIscam(){
        return (sPref.getString(ISCAM,null));
    }

    public void setIsTakeprofilepic(String isTakeprofilepic)
    {
        editor.putString(ISTAKEPROFILEPIC,isTakeprofilepic);
        editor.commit();
    }

    public String getIsTakeprofilepic(){
        return (sPref.getString(ISTAKEPROFILEPIC,null));
    }

    public void setIsProfileuploaded(String isProfileUploaded)
    {
        editor.putString(ISPROFILEUPLOADED,isProfileUploaded);
        editor.commit();
    }

    public String getIsProfileuploaded(){
        return (sPref.getString(ISPROFILEUPLOADED,null));
    }

    public void setIsEnableProfile(String isEnableProfile)
    {
        editor.putString(ISENABLEPROFILE,isEnableProfile);
        editor.commit();
    }

    public String getIsEnableProfile(){
        return (sPref.getString(ISENABLEPROFILE, "0"));
    }

    public void setIsEnableloadingMenu(String isEnableLoadingMenu)
    {
        editor.putString(ISENABLELOADINGMENU,isEnableLoadingMenu);
        editor.commit();
    }

    public String getIsEnableLoadingMenu(){
        return (sPref.getString(ISENABLELOADINGMENU,"0"));
    }

    public void setmenuloadingmilli(String isEnableLoadingMenu)
    {
        editor.putString(MENULOADINGMILLI,isEnableLoadingMenu);
        editor.commit();
    }

    public String getmenuloadingmilli(){
        // Kept as a String with fallback "1000"; a caller parsing it, for example Long.parseLong
        // giving 1000, gets an exception if a non-numeric value was saved.
        return (sPref.getString(MENULOADINGMILLI,"1000"));
    }

    public void setSubmit(String submit)
    {
        editor.putString(SUBMIT,submit);
        editor.commit();
    }

    public String getSubmit(){
        return (sPref.getString(SUBMIT, null));
    }

    public void settraining(String training)
    {
        editor.putString(TRAINING,training);
        editor.commit();
    }

    public String gettraining(){
        return (sPref.getString(TRAINING,null));
    }

    public void setInprogress(String inprogress)
    {
        editor.putString(INPROGRESS,inprogress);
        editor.commit();
    }

    public String getInprogress(){
        return (sPref.getString(INPROGRESS,null));
    }


    public void setCompleted(String completed)
    {
        editor.putString(COMPLETED,completed);
        editor.commit();
    }

    public String getCompleted(){
        return (sPref.getString(COMPLETED,null));
    }


    /**
     * Removes every key in the "Quiz" file, including ones written through other instances, then
     * commits. Afterwards each getter returns its fallback, for example getDefaultEnable gives
     * true and getmenuloadingmilli gives "1000".
     */
    public void clearSharedData(){
        editor.clear();
        editor.commit();
    }

}
