/*
 * Plain launcher data: an update flag, start and end times kept as text, and one image, all
 * printed by toString.
 */
package com.calvomex.tao.bean;

public class Launcher {

    public boolean isUpdate;

    public String startTime;

    public String endTime;

    public String image;

    @Override
    public String toString() {
        return "Launcher [isUpdate=" + isUpdate + ", startTime=" + startTime + ", endTime=" + endTime + ", images=" + image + "]";
    }
}
