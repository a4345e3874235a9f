/*
 * Holds one user's grade record as plain strings: a user id, four per-aspect grades (appearance,
 * function, standby, usage), an update time, good and bad comment text, a total grade and tags.
 * Every field is a String, so grades and the time are neither parsed nor validated here. Callers
 * that compute with them must convert them and handle null or malformed text themselves. Each
 * getter returns the stored value and each setter overwrites it, and every field is null until
 * set.
 */
package com.nordavex.myfragment.Phones.bean;

public class GradeBean {
    private String user_id;
    private String grade_appearance;
    private String grade_function;
    private String grade_standby;
    private String grade_usage;
    private String update_time;
    private String good_comment;
    private String bad_comment;
    /**
     * total_grade is stored on its own; nothing here derives it from the four aspect grades, so
     * the two can disagree.
     */
    private String total_grade;
    private String tags;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGrade_appearance() {
        return grade_appearance;
    }

    public void setGrade_appearance(String grade_appearance) {
        this.grade_appearance = grade_appearance;
    }

    public String getGrade_function() {
        return grade_function;
    }

    public void setGrade_function(String grade_function) {
        this.grade_function = grade_function;
    }

    public String getGrade_standby() {
        return grade_standby;
    }

    public void setGrade_standby(String grade_standby) {
        this.grade_standby = grade_standby;
    }

    public String getGrade_usage() {
        return grade_usage;
    }

    public void setGrade_usage(String grade_usage) {
        this.grade_usage = grade_usage;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getGood_comment() {
        return good_comment;
    }

    public void setGood_comment(String good_comment) {
        this.good_comment = good_comment;
    }

    public String getBad_comment() {
        return bad_comment;
    }

    public void setBad_comment(String bad_comment) {
        this.bad_comment = bad_comment;
    }

    public String getTotal_grade() {
        return total_grade;
    }

    public void setTotal_grade(String total_grade) {
        this.total_grade = total_grade;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
