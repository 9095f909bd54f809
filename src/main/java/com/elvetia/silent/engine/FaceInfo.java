/*
 * Mutable holder for per-frame face data, passed as an argument to FOSSilentEngine.imageDetect.
 * Its fields are public and are also exposed through plain getters and setters whose names mirror
 * the snake_case fields. It implements Serializable, so an instance can be put into an Intent or
 * Bundle as a Serializable extra.
 */
package com.elvetia.silent.engine;

import java.io.Serializable;

/**
 * @class FaceInfo
 * @purpose 人脸数据信息
 * @end
 */
public class FaceInfo implements Serializable {
    public int alive_action;
    public int blur; //模糊度
    public float brightness;//亮度
    public int collected_image_count;
    public short face_status;//人脸状态
    public float[] face_rect;
    public short land_mark_count;
    public short[] land_mark;
    public int multi_face;//多人脸
    public float[] left_eye;
    public float[] right_eye;

    /**
     * Preallocates fixed arrays: 4 floats for the face rectangle, 2 for each eye point and 256
     * shorts for landmarks. A fresh instance therefore has no null arrays.
     */
    public FaceInfo() {
        face_rect = new float[4];
        left_eye = new float[2];
        right_eye = new float[2];
        land_mark = new short[256];
    }


    public int getAlive_action() {
        return alive_action;
    }

    public int getBlur() {
        return blur;
    }

    public float getBrightness() {
        return brightness;
    }


    public int getCollected_image_count() {
        return collected_image_count;
    }

    /**
     * Getters return the held arrays themselves, so a caller writing into one changes this object.
     */
    public float[] getFace_rect() {
        return face_rect;
    }

    public short getFace_status() {
        return face_status;
    }

    public short[] getLand_mark() {
        return land_mark;
    }

    public short getLand_mark_count() {
        return land_mark_count;
    }

    public float[] getLeft_eye() {
        return left_eye;
    }

    public int getMulti_face() {
        return multi_face;
    }

    public float[] getRight_eye() {
        return right_eye;
    }


    public void setAlive_action(int alive_action) {
        this.alive_action = alive_action;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setCollected_image_count(int collected_image_count) {
        this.collected_image_count = collected_image_count;
    }


    /**
     * Setters store the given array reference in place of the preallocated one. Passing null makes
     * the matching getter return null.
     */
    public void setFace_rect(float[] face_rect) {
        this.face_rect = face_rect;
    }

    public void setFace_status(short face_status) {
        this.face_status = face_status;
    }

    public void setLand_mark(short[] land_mark) {
        this.land_mark = land_mark;
    }

    public void setLand_mark_count(short land_mark_count) {
        this.land_mark_count = land_mark_count;
    }

    public void setLeft_eye(float[] left_eye) {
        this.left_eye = left_eye;
    }

    public void setMulti_face(int multi_face) {
        this.multi_face = multi_face;
    }

    public void setRight_eye(float[] right_eye) {
        this.right_eye = right_eye;
    }

}
