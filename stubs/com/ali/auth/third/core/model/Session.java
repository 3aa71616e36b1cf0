// Stand-in for the Alibaba Baichuan login SDK (not served by any registry): the signed-in Taobao account.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String userid;
    public String openId;

    public Session(String nick, String avatarUrl, String userid, String openId) {
        this.nick = nick;
        this.avatarUrl = avatarUrl;
        this.userid = userid;
        this.openId = openId;
    }
}
