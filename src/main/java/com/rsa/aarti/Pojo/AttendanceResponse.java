/*
 * Gson model for an attendance list whose rows pair a participant id and name with a schedule
 * course id, a dmode id and an attendance value. Apart from the name, every row field is a
 * primitive int, so keys missing from the JSON leave 0 rather than null. setAttendance is the only
 * setter, so callers can change the attendance of a parsed row in memory.
 */
package com.rsa.aarti.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Response of APIInterface.getAttendnaceTrainer: message -> data -> result rows. */
public class AttendanceResponse implements Serializable {

    /**
     * Fixed serial id; changing it makes previously serialized instances fail to load.
     */
    private final static long serialVersionUID = -4554751453386523960L;

    @Expose
    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }

    public class Message implements Serializable {

        private final static long serialVersionUID = -1900328923750489908L;

        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("data")
        private Data data;

        public String getSuccess() {
            return success;
        }

        public Data getData() {
            return data;
        }

        public class Data implements Serializable {

            private final static long serialVersionUID = -5914548133074686102L;

            /**
             * Remains null if the reply has no result array, so callers must null-check before
             * iterating.
             */
            @Expose
            @SerializedName("result")
            private List<Result> result = null;

            public List<Result> getResult() {
                return result;
            }

            public class Result implements Serializable {

                private final static long serialVersionUID = 8213398551451619879L;

                /**
                 * A primitive int, so an absent attendance key leaves 0, which cannot be told
                 * apart from a 0 the server actually sent.
                 */
                @Expose
                @SerializedName("attendance")
                private int attendance;
                @Expose
                @SerializedName("dmode_id")
                private int dmodeId;
                @Expose
                @SerializedName("participant_id")
                private int participantId;
                @Expose
                @SerializedName("participant_name")
                private String participantName;
                @Expose
                @SerializedName("schedule_course_id")
                private int scheduleCourseId;

                public int getAttendance() {
                    return attendance;
                }

                /**
                 * Changes only this in-memory row; nothing in this class sends the new value back.
                 */
                public void setAttendance(int attendance) {
                    this.attendance = attendance;
                }

                public int getDmodeId() {
                    return dmodeId;
                }

                public int getParticipantId() {
                    return participantId;
                }

                public String getParticipantName() {
                    return participantName;
                }

                public int getScheduleCourseId() {
                    return scheduleCourseId;
                }

            }

        }

    }

}
