/*
 * Holds one video entry: an id, a name, integer time and state values, two parallel sets of video
 * and image URLs, and a further URL, VideoCMCCUrl1. Extending Entity makes it Serializable and a
 * ListEntity item type. Nothing here picks which URL set to use; that choice lies with the caller.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: VideoInfo
 * @classDescription: 视频实体
 */
public class VideoInfo extends Entity {

    private int ID;
    private String Name;
    /**
     * Time and LastLearningTime are raw ints with no unit conversion here. Absent values stay 0.
     */
    private int Time;
    /**
     * Each URL set pairs a video URL with its image URL. The two sets are independent strings, so
     * one may be filled while the other is null.
     */
    private String VideoCMCCUrl;
    private String VideoCMCCImgUrl;
    private String VideoCUCCUrl;
    private String VideoCUCCImgUrl;
    /**
     * CourseState, ListState and LearningState are stored as received ints. This class gives the
     * numbers no meaning.
     */
    private int CourseState;
    private int ListState;
    private int LastLearningTime;
    private int LearningState;
    private String VideoCMCCUrl1;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        Time = time;
    }

    public String getVideoCMCCUrl() {
        return VideoCMCCUrl;
    }

    public void setVideoCMCCUrl(String videoCMCCUrl) {
        VideoCMCCUrl = videoCMCCUrl;
    }

    public String getVideoCMCCImgUrl() {
        return VideoCMCCImgUrl;
    }

    public void setVideoCMCCImgUrl(String videoCMCCImgUrl) {
        VideoCMCCImgUrl = videoCMCCImgUrl;
    }

    public String getVideoCUCCUrl() {
        return VideoCUCCUrl;
    }

    public void setVideoCUCCUrl(String videoCUCCUrl) {
        VideoCUCCUrl = videoCUCCUrl;
    }

    public String getVideoCUCCImgUrl() {
        return VideoCUCCImgUrl;
    }

    public void setVideoCUCCImgUrl(String videoCUCCImgUrl) {
        VideoCUCCImgUrl = videoCUCCImgUrl;
    }

    public int getCourseState() {
        return CourseState;
    }

    public void setCourseState(int courseState) {
        CourseState = courseState;
    }

    public int getListState() {
        return ListState;
    }

    public void setListState(int listState) {
        ListState = listState;
    }

    public int getLastLearningTime() {
        return LastLearningTime;
    }

    public void setLastLearningTime(int lastLearningTime) {
        LastLearningTime = lastLearningTime;
    }

    public int getLearningState() {
        return LearningState;
    }

    public void setLearningState(int learningState) {
        LearningState = learningState;
    }

    public String getVideoCMCCUrl1() {
        return VideoCMCCUrl1;
    }

    public void setVideoCMCCUrl1(String videoCMCCUrl1) {
        VideoCMCCUrl1 = videoCMCCUrl1;
    }
}
