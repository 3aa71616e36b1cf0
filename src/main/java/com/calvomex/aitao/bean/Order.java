/*
 * Describes one affiliate order: trade ids, item, prices, seller, commission and site data,
 * red-money fields and refund state, plus delivery details for exchange orders. It crosses process
 * boundaries as a single JSON string produced and parsed by fastjson. Two orders compare equal by
 * their parent trade id.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class Order implements Parcelable {
    public String tradeParentId; // 父订单号
    public String tradeId; // 淘宝单号
    public String numIid;
    public String itemTitle;
    public int tkStatus;
    public int itemNum;
    public float price; // 单价
    public float payPrice; // 支付金额
    public String sellerNick;
    public String sellerShopTitle; // 掌柜名称
    public String commission; // 佣金
    public String commissionRate; // 佣金比例
    public long createTime; // 创建时间
    public long receiveTime; // 收货时间
    public String earningTime; // 结算时间
    public String orderType; // 平台类型
    public String incomeRate; // 收入比例
    public String pubSharePreFee; // 预估收入
    public String terminalType; // 来源媒体
    public String siteId; // 渠道位点ID
    public String siteName; // 渠道位点名称
    public String adzoneId; // 广告位id
    public String adzoneName;
    public String alipayTotalPrice; //付款金额
    public String totalCommissionFee;

    public String redMoney; // 红包
    public int receivedRedMoney;
    public String uid;

    public String pic;
    public int refundStatus; // 维权状态
    public boolean deposit; // 预售
    public int refundTag;
    public String flowSource;
    public String mobile;
    public long receiveRedMoneyTime;

    // 兑换订单
    public String address;
    /**
     * name, tell, count, pid and deviceId join address as the exchange-order fields. On an order
     * where they are never set, they stay null or zero.
     */
    public String name;
    public String tell;
    public int count;
    public long pid;
    public String deviceId;

    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order travels as its JSON text, so every public field is carried.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field needs no change to this method or to CREATOR, unlike beans that write
        // each field in turn.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            // Reads back the one string written by writeToParcel and lets fastjson rebuild the
            // Order. fastjson relies on the public no-argument constructor above to do this.
            return JSON.parseObject(source.readString(), Order.class);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public String toString() {
        // Lists the affiliate-order fields, including uid and the red-money fields.
        return "Order [tradeParentId=" + tradeParentId + ", tradeId=" + tradeId + ", numIid=" + numIid + ", itemTitle=" + itemTitle + ", tkStatus=" + tkStatus + ", itemNum=" + itemNum
                + ", price=" + price + ", payPrice=" + payPrice + ", sellerNick=" + sellerNick + ", sellerShopTitle=" + sellerShopTitle + ", commission=" + commission + ", commissionRate="
                + commissionRate + ", createTime=" + createTime + ", receiveTime=" + receiveTime + ", earningTime=" + earningTime + ", orderType=" + orderType + ", incomeRate=" + incomeRate
                + ", pubSharePreFee=" + pubSharePreFee + ", terminalType=" + terminalType + ", siteId=" + siteId + ", siteName=" + siteName + ", adzoneId=" + adzoneId + ", adzoneName=" +
                adzoneName + ", " +
                "alipayTotalPrice=" + alipayTotalPrice + ", totalCommissionFee=" + totalCommissionFee  +
                ", redMoney=" + redMoney + ", receivedRedMoney=" + receivedRedMoney + ", uid=" + uid + "]";
    }

    /**
     * Equality uses tradeParentId only, and two null ids count as equal. Child orders with
     * different tradeId values under one parent therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Order)) {
            return false;
        }
        Order order = (Order)o;
        return tradeParentId == null ? order.tradeParentId == null : tradeParentId.equals(order.tradeParentId);
    }
}
