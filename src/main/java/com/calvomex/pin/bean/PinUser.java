package com.calvomex.pin.bean;

/**
 * Plain data holder with no Parcelable support. registerTime defaults to the time the object is
 * created, not to a server value.
 */
public class PinUser {
    public String uid;// 支付宝账号或者其他账号
    public String pid;
    public long registerTime = System.currentTimeMillis();// 注册时间
    public String nickName;// 昵称
    public String os;
    public float hadRebateMoney;// 累计金额
    public float remainMoney; // 可提现金额
    public float expectMonthMoney; //预计金额
    public float expectTodayMoney; //预计金额
    public String parentId; // 上级id
    public String recommendCode;// 我的邀请码
    public String parentCode;// 上级邀请码

    /**
     * The "expectMoney" label prints expectTodayMoney; expectMonthMoney is left out.
     */
    @Override
    public String toString() {
        return "User [uid=" + uid + ", pid=" + pid + ", registerTime=" + registerTime + ", nickName=" + nickName + ", os="
                + os + ", hadRebateMoney=" + hadRebateMoney + ", remainMoney=" + remainMoney + ", expectMoney="
                + expectTodayMoney + ", parentId=" + parentId + ", recommendCode=" + recommendCode + ", parentCode="
                + parentCode + "]";
    }

    /**
     * Users are the same when their uid strings are equal: PinTeamAdapter drops the users it already lists.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PinUser && String.valueOf(uid).equals(((PinUser) obj).uid);
    }

    @Override
    public int hashCode() {
        return String.valueOf(uid).hashCode();
    }

}
