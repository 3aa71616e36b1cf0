package com.calvomex.aitao.bean;

public class Order {
    public String tradeParentId; // 父订单号
    public String tradeId; // 淘宝单号
    public String numIid;
    public String itemTitle;
    public int tkStatus;
    public int itemNum;
    /**
     * Prices are floats, while most money fields here are strings.
     */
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

    @Override
    public String toString() {
        // Lists every field, including uid and the red-money fields.
        return "Order [tradeParentId=" + tradeParentId + ", tradeId=" + tradeId + ", numIid=" + numIid + ", itemTitle=" + itemTitle + ", tkStatus=" + tkStatus + ", itemNum=" + itemNum
                + ", price=" + price + ", payPrice=" + payPrice + ", sellerNick=" + sellerNick + ", sellerShopTitle=" + sellerShopTitle + ", commission=" + commission + ", commissionRate="
                + commissionRate + ", createTime=" + createTime + ", receiveTime=" + receiveTime + ", earningTime=" + earningTime + ", orderType=" + orderType + ", incomeRate=" + incomeRate
                + ", pubSharePreFee=" + pubSharePreFee + ", terminalType=" + terminalType + ", siteId=" + siteId + ", siteName=" + siteName + ", adzoneId=" + adzoneId + ", adzoneName=" +
                adzoneName + ", " +
                "alipayTotalPrice=" + alipayTotalPrice + ", totalCommissionFee=" + totalCommissionFee  +
                ", redMoney=" + redMoney + ", receivedRedMoney=" + receivedRedMoney + ", uid=" + uid + "]";
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Order)) {
            return false;
        }
        Order order = (Order)o;
        return tradeParentId.equals(order.tradeParentId);
    }
}
