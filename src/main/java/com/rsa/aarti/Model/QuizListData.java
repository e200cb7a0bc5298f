/*
 * Wraps a list of CourseQuiz questions under result; the list is null until set and is stored by
 * reference, not copied.
 */
package com.rsa.aarti.Model;

import java.util.ArrayList;

public class QuizListData {

    private ArrayList<CourseQuiz> result;

    public ArrayList<CourseQuiz> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseQuiz> result) {
        this.result = result;
    }
}
