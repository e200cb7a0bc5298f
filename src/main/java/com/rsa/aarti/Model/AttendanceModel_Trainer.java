/*
 * Plain holder for one participant's attendance entry in a scheduled course: ids, an attendance
 * value, a name and a profile image URL, each with a getter and a setter. Fields start at 0 or
 * null until they are set, and no checks are made.
 */
package com.rsa.aarti.Model;

public class AttendanceModel_Trainer
{

    /**
     * An int whose values this class does not interpret; callers decide what each number means.
     */
    private int attendance;
    private int dmode_id;
    private int participant_id;
    private int schedule_course_id;
    private String participant_name;
    private String profile_image_url;

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public int getDmode_id() {
        return dmode_id;
    }

    public void setDmode_id(int dmode_id) {
        this.dmode_id = dmode_id;
    }

    public String getParticipant_name() {
        return participant_name;
    }

    public void setParticipant_name(String participant_name) {
        this.participant_name = participant_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public int getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
    }

    public int getSchedule_course_id() {
        return schedule_course_id;
    }

    /**
     * There is no validation, so any int, including 0 or a negative number, is stored as given.
     */
    public void setSchedule_course_id(int schedule_course_id)
    {
        this.schedule_course_id = schedule_course_id;
    }
}
