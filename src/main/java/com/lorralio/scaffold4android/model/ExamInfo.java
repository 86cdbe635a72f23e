/*
 * Holds an id, a score, a result code, an image string and begin and end times as plain values.
 * Extending Entity makes it Serializable through Base and lets it serve as the element type of a
 * ListEntity.
 */
package com.lorralio.scaffold4android.model;

/**
 * @className: ExamInfo
 * @classDescription: 提交答案返回数据
 */
public class ExamInfo extends Entity {

    private int Id;
    private int Score;
    private int TrainResult;
    private String FaceImage;
    /**
     * BeginTime and EndTime are kept as received strings. Nothing here parses them or derives a
     * duration from them.
     */
    private String BeginTime;
    private String EndTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getTrainResult() {
        return TrainResult;
    }

    public void setTrainResult(int trainResult) {
        TrainResult = trainResult;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
