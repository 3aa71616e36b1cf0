/*
 * Plain record of gift ids, device, user, URL and creation time.
 */
package com.calvomex.aitao.bean;

public class Gift {
    public String pid;
    public String gid;
    public String deviceId;
    public String uid;
    public String url;
    public long createTime;
}
