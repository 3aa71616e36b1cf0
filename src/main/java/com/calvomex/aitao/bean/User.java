/*
 * Account data for one user; ShareMenu prints its totalMoney onto the invitation picture.
 */
package com.calvomex.aitao.bean;

public class User {
    public int code;
    public String uid;
    public String name;
    public String profile;
    public String mobile;
    public String openId;
    public float totalMoney;
    public int score;
    public String deviceId;
    public boolean sign;
}
