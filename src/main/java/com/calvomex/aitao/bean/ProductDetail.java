/*
 * Carries what the product detail screen uses: item data, price, coupon and commission figures,
 * share codes, shop info and scores, related products and image lists. It travels between
 * components as a Parcelable. The Parcel constructor reads back every field in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both methods in step;
 * otherwise every later read is misaligned.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail implements Parcelable{

    public long productId;// 商品id
    public String productTitle;// 商品标题
    public String introduction;// 商品简介
    public int volume;// 商品销量
    public List<String> smallImages;// 商品轮播图
    public int shopType; // 店铺类型
    public float price; // 价格
    public int coupon; // 领卷
    public float commission; // 佣金
    public String kw; // 相关词
    public String provcity; // 发货地
    public String rebate;
    public String desc;
    public String shopUrl; // 店铺链接
    public String shopId; // 店铺ID
    public String cover; // 详情头部图
    public String tkUrl;
    public String kouling; // 淘口令
    public String shareCode;
    public boolean isNewUser; // 是否新人

    public List<Product> guessProducts; // 猜你喜欢

    // shop
    public String shopLogo;
    public String shopTitle;
    // score
    public String shopDesc;
    public float shopDescScore;
    public float shopServiceScore;
    public float shopExpScore;

    // 相同商品
    public List<Product> relationProducts;

    // 详情图
    public List<String> detailImages;

    /**
     * Starts smallImages, guessProducts and detailImages as empty lists so callers can add to them
     * without null checks; relationProducts stays null until it is set or unparceled.
     */
    public ProductDetail() {
        this.smallImages = new ArrayList<>();
        this.guessProducts = new ArrayList<>();
        this.detailImages = new ArrayList<>();
    }

    /**
     * Reads in write order, not declaration order: provcity comes before kw, and shopTitle before
     * shopLogo. A list written as null comes back null rather than empty, even one the no-arg
     * constructor would have initialized.
     */
    protected ProductDetail(Parcel in) {
        productId = in.readLong();
        productTitle = in.readString();
        introduction = in.readString();
        volume = in.readInt();
        smallImages = in.createStringArrayList();
        shopType = in.readInt();
        price = in.readFloat();
        coupon = in.readInt();
        provcity = in.readString();
        kw = in.readString();
        shopUrl = in.readString();
        shopId = in.readString();
        cover = in.readString();
        tkUrl = in.readString();
        kouling = in.readString();
        shareCode = in.readString();
        commission = in.readFloat();
        rebate = in.readString();
        desc = in.readString();
        // Nested products are rebuilt through Product.CREATOR, so Product's own write and read
        // must match as well.
        guessProducts = in.createTypedArrayList(Product.CREATOR);
        shopTitle = in.readString();
        shopLogo = in.readString();
        shopDesc = in.readString();
        shopDescScore = in.readFloat();
        shopServiceScore = in.readFloat();
        shopExpScore = in.readFloat();
        relationProducts = in.createTypedArrayList(Product.CREATOR);
        detailImages = in.createStringArrayList();
        // One byte encodes the boolean, and any nonzero value reads as true.
        isNewUser = in.readByte() != 0;
    }

    /**
     * Used by the framework to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since none of the parceled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the layout that the Parcel constructor reads back; keep the two in
        // the same order.
        dest.writeLong(productId);
        dest.writeString(productTitle);
        dest.writeString(introduction);
        dest.writeInt(volume);
        dest.writeStringList(smallImages);
        dest.writeInt(shopType);
        dest.writeFloat(price);
        dest.writeInt(coupon);
        dest.writeString(provcity);
        dest.writeString(kw);
        dest.writeString(shopUrl);
        dest.writeString(shopId);
        dest.writeString(cover);
        dest.writeString(tkUrl);
        dest.writeString(kouling);
        dest.writeString(shareCode);
        dest.writeFloat(commission);
        dest.writeString(rebate);
        dest.writeString(desc);
        dest.writeTypedList(guessProducts);
        dest.writeString(shopTitle);
        dest.writeString(shopLogo);
        dest.writeString(shopDesc);
        dest.writeFloat(shopDescScore);
        dest.writeFloat(shopServiceScore);
        dest.writeFloat(shopExpScore);
        dest.writeTypedList(relationProducts);
        dest.writeStringList(detailImages);
        // Writes true as 1 and false as 0, matching the nonzero test on read.
        dest.writeByte((byte) (isNewUser ? 1 : 0));
    }
}
