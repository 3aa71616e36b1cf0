/*
 * Resolves which binding class handles an inflated layout and binds it. getLayoutId turns a view
 * tag of the form "layout/<name>_0" into the matching R.layout id.
 * getDataBinder(DataBindingComponent, View, int) then turns that id plus the root view into a
 * ViewDataBinding by calling the static bind method of the class listed for that layout. Unknown
 * input gets a neutral value instead of an exception: 0 for a tag and null for a layout id.
 * convertBrIdToString reads names out of the nested InnerBrLookup table by index. The class keeps
 * no instance state, so one instance can serve any number of calls in any order.
 */
package android.databinding;

import android.view.View;

import com.calvomex.aitao.databinding.ActivityAboutusBinding;
import com.calvomex.aitao.databinding.ActivityAlipayBinding;
import com.calvomex.aitao.databinding.ActivityBaseFeatureBinding;
import com.calvomex.aitao.databinding.ActivityBrandBinding;
import com.calvomex.aitao.databinding.ActivityCategoryBinding;
import com.calvomex.aitao.databinding.ActivityDetailBinding;
import com.calvomex.aitao.databinding.ActivityFavBinding;
import com.calvomex.aitao.databinding.ActivityHotBinding;
import com.calvomex.aitao.databinding.ActivityMainBinding;
import com.calvomex.aitao.databinding.ActivityMainCategoryBinding;
import com.calvomex.aitao.databinding.ActivityMallBinding;
import com.calvomex.aitao.databinding.ActivityOrderBinding;
import com.calvomex.aitao.databinding.ActivityOrderDetailBinding;
import com.calvomex.aitao.databinding.ActivityPartnerDescBinding;
import com.calvomex.aitao.databinding.ActivityRankBinding;
import com.calvomex.aitao.databinding.ActivityRedPacketBinding;
import com.calvomex.aitao.databinding.ActivityRedPacketInfoBinding;
import com.calvomex.aitao.databinding.ActivityShareBinding;
import com.calvomex.aitao.databinding.ActivitySignBinding;
import com.calvomex.aitao.databinding.AddressAddBinding;
import com.calvomex.aitao.databinding.AddressChooseBinding;
import com.calvomex.aitao.databinding.AddressItemBinding;
import com.calvomex.aitao.databinding.BuyBinding;
import com.calvomex.aitao.databinding.CouponBinding;
import com.calvomex.aitao.databinding.ExpressBinding;
import com.calvomex.aitao.databinding.MallItemBinding;
import com.calvomex.aitao.databinding.PartnerOrderItemBinding;
import com.calvomex.aitao.databinding.SearchBinding;
import com.calvomex.aitao.databinding.ShareItemBinding;
import com.calvomex.aitao.databinding.SplashBinding;
import com.calvomex.aitao.databinding.TitleBinding;
import com.calvomex.aitao.databinding.TopicBinding;
import com.calvomex.aitao.databinding.WebviewBinding;
import com.calvomex.aitao.databinding.AdHeaderBinding;
import com.calvomex.aitao.databinding.AdHeaderItemBinding;
import com.calvomex.aitao.databinding.DialogActivityBinding;
import com.calvomex.aitao.databinding.DialogMessageBinding;
import com.calvomex.aitao.databinding.DialogRecommendBinding;
import com.calvomex.aitao.databinding.DialogRedTipBinding;
import com.calvomex.aitao.databinding.DialogShareKoulingBinding;
import com.calvomex.aitao.databinding.FeatureListItemBinding;
import com.calvomex.aitao.databinding.FragmentBrandBinding;
import com.calvomex.aitao.databinding.FragmentGuangBinding;
import com.calvomex.aitao.databinding.FragmentMainBinding;
import com.calvomex.aitao.databinding.FragmentTabBinding;
import com.calvomex.aitao.databinding.FragmentTabGuangBinding;
import com.calvomex.aitao.databinding.FragmentTabMainBinding;
import com.calvomex.aitao.databinding.FragmentUsercenterBinding;
import com.calvomex.aitao.databinding.ItemBottomRecommendBinding;
import com.calvomex.aitao.databinding.ItemBrandBinding;
import com.calvomex.aitao.databinding.ItemBrandHeader1Binding;
import com.calvomex.aitao.databinding.ItemBrandHeader2Binding;
import com.calvomex.aitao.databinding.ItemBrandHeaderBinding;
import com.calvomex.aitao.databinding.ItemCatRecommendBinding;
import com.calvomex.aitao.databinding.ItemCategoryBinding;
import com.calvomex.aitao.databinding.ItemGoodsMainBinding;
import com.calvomex.aitao.databinding.ItemGuangHeaderBinding;
import com.calvomex.aitao.databinding.ItemJinkouProductBinding;
import com.calvomex.aitao.databinding.ItemMainAdBinding;
import com.calvomex.aitao.databinding.ItemMainBannerBinding;
import com.calvomex.aitao.databinding.ItemMainBrandBinding;
import com.calvomex.aitao.databinding.ItemMainCouponBinding;
import com.calvomex.aitao.databinding.ItemMainDapaiBinding;
import com.calvomex.aitao.databinding.ItemMainMamaBinding;
import com.calvomex.aitao.databinding.ItemMainOtherBinding;
import com.calvomex.aitao.databinding.ItemMainOtherItemBinding;
import com.calvomex.aitao.databinding.ItemMainOtherPromotionBinding;
import com.calvomex.aitao.databinding.ItemMainOtherPromotionItemBinding;
import com.calvomex.aitao.databinding.ItemMainTodayBinding;
import com.calvomex.aitao.databinding.ItemMenuBinding;
import com.calvomex.aitao.databinding.ItemOrderBinding;
import com.calvomex.aitao.databinding.ItemProductBinding;
import com.calvomex.aitao.databinding.ItemProductZoneBinding;
import com.calvomex.aitao.databinding.ItemTagBinding;
import com.calvomex.aitao.databinding.ItemZoneHeaderBinding;
import com.calvomex.aitao.databinding.PersonCenterHalfdownBinding;
import com.calvomex.aitao.databinding.PersonCenterHalftopBinding;
import com.calvomex.aitao.databinding.PinAccountActivityBinding;
import com.calvomex.aitao.databinding.PinActivityDetailBinding;
import com.calvomex.aitao.databinding.PinActivityMainBinding;
import com.calvomex.aitao.databinding.PinActivitySearchBinding;
import com.calvomex.aitao.databinding.PinHomeFragmentBinding;
import com.calvomex.aitao.databinding.PinHomeFragmentItemBinding;
import com.calvomex.aitao.databinding.PinOrderActivityBinding;
import com.calvomex.aitao.databinding.PinOrderItemBinding;
import com.calvomex.aitao.databinding.PinRebateDescActivityBinding;
import com.calvomex.aitao.databinding.PinTeamActivityBinding;
import com.calvomex.aitao.databinding.PinTeamItemBinding;
import com.calvomex.aitao.databinding.PinUserFragmentBinding;
import com.calvomex.aitao.databinding.PreferenceHeaderBinding;
import com.calvomex.aitao.databinding.ProductItemBinding;
import com.calvomex.aitao.databinding.SearchBaseHeaderBinding;
import com.calvomex.aitao.databinding.ToastLayoutBinding;

// Maps layout ids and layout tags to the generated bindings.
class DataBinderMapper {
    /**
     * A static final int set from a literal is a compile-time constant, so its value 18 is copied
     * into any class that reads it. Changing it here only takes effect in those readers once they
     * are rebuilt as well.
     */
    static final int TARGET_MIN_SDK = 18;

    /**
     * Takes no arguments and sets nothing, since every lookup below works only from its parameters
     * and from static tables.
     */
    public DataBinderMapper() {
    }

    /**
     * Binds the root view of one inflated layout. The switch picks the binding class from
     * layoutId, passes the view and bindingComponent to that class's static bind, and returns the
     * result unchanged. The id usually comes from getLayoutId, so a tag that mapped to 0 falls
     * through to null here, because Android resource ids are never 0. A layout must appear both
     * here and in getLayoutId: one listed only here can still be bound by id but is never found
     * from its tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.layout fields are final constants. Every case returns at once, so no case falls
        // through into the next.
        switch (layoutId) {
            // Each case pairs one layout with one binding class. Nothing in this method checks
            // that the view really is the root inflated from the layout named by layoutId, so the
            // caller has to keep the two in step.
            case com.calvomex.aitao.R.layout.activity_aboutus:return ActivityAboutusBinding.bind(view, bindingComponent);
            // Binding class names do not always follow the layout name: activity_address_add is
            // handled by AddressAddBinding, with no Activity prefix. When adding or renaming a
            // layout, check which class is actually imported rather than deriving it from the id.
            case com.calvomex.aitao.R.layout.activity_address_add:return AddressAddBinding.bind(view, bindingComponent);
            // Same naming split as the case above: activity_address_choose binds through
            // AddressChooseBinding.
            case com.calvomex.aitao.R.layout.activity_address_choose:return AddressChooseBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_alipay:return ActivityAlipayBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_base_feature:return ActivityBaseFeatureBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_brand:return ActivityBrandBinding.bind(view, bindingComponent);
            // activity_buy is bound by BuyBinding, again without the Activity prefix that most
            // neighbouring cases use.
            case com.calvomex.aitao.R.layout.activity_buy:return BuyBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_category:return ActivityCategoryBinding.bind(view, bindingComponent);
            // activity_coupon maps to CouponBinding, not an Activity-prefixed class.
            case com.calvomex.aitao.R.layout.activity_coupon:return CouponBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_detail:return ActivityDetailBinding.bind(view, bindingComponent);
            // activity_express maps to ExpressBinding, not an Activity-prefixed class.
            case com.calvomex.aitao.R.layout.activity_express:return ExpressBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_fav:return ActivityFavBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_hot:return ActivityHotBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_main:return ActivityMainBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_main_category:return ActivityMainCategoryBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_mall:return ActivityMallBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_order:return ActivityOrderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_order_detail:return ActivityOrderDetailBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_partner_desc:return ActivityPartnerDescBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_rank:return ActivityRankBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_red_packet:return ActivityRedPacketBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_red_packet_info:return ActivityRedPacketInfoBinding.bind(view, bindingComponent);
            // activity_search maps to SearchBinding. The separate pin_activity_search layout
            // further down has its own PinActivitySearchBinding, so the two ids and classes are
            // not interchangeable.
            case com.calvomex.aitao.R.layout.activity_search:return SearchBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_share:return ActivityShareBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_sign:return ActivitySignBinding.bind(view, bindingComponent);
            // activity_splash here, and activity_title, activity_topic and activity_webview right
            // after it, also drop the Activity prefix in their binding class names.
            case com.calvomex.aitao.R.layout.activity_splash:return SplashBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_title:return TitleBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_topic:return TopicBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.activity_webview:return WebviewBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.ad_header:return AdHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.ad_header_item:return AdHeaderItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.dialog_activity:return DialogActivityBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.dialog_message:return DialogMessageBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.dialog_recommend:return DialogRecommendBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.dialog_red_tip:return DialogRedTipBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.dialog_share_kouling:return DialogShareKoulingBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.feature_list_item:return FeatureListItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_brand:return FragmentBrandBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_guang:return FragmentGuangBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_main:return FragmentMainBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_tab:return FragmentTabBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_tab_guang:return FragmentTabGuangBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_tab_main:return FragmentTabMainBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.fragment_usercenter:return FragmentUsercenterBinding.bind(view, bindingComponent);
            // item_address is bound by AddressItemBinding, with the words in the reverse order
            // from the layout name.
            case com.calvomex.aitao.R.layout.item_address:return AddressItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_bottom_recommend:return ItemBottomRecommendBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_brand:return ItemBrandBinding.bind(view, bindingComponent);
            // item_brand_header, item_brand_header1 and item_brand_header2 are three distinct
            // layouts with three distinct binding classes. Each id needs its own case, and binding
            // one with another's class would pair a view with the wrong binding.
            case com.calvomex.aitao.R.layout.item_brand_header:return ItemBrandHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_brand_header1:return ItemBrandHeader1Binding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_brand_header2:return ItemBrandHeader2Binding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_cat_recommend:return ItemCatRecommendBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_category:return ItemCategoryBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_goods_main:return ItemGoodsMainBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_guang_header:return ItemGuangHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_jinkou_product:return ItemJinkouProductBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_ad:return ItemMainAdBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_banner:return ItemMainBannerBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_brand:return ItemMainBrandBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_coupon:return ItemMainCouponBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_dapai:return ItemMainDapaiBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_mama:return ItemMainMamaBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_other:return ItemMainOtherBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_other_item:return ItemMainOtherItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_other_promotion:return ItemMainOtherPromotionBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_other_promotion_item:return ItemMainOtherPromotionItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_main_today:return ItemMainTodayBinding.bind(view, bindingComponent);
            // item_mall maps to MallItemBinding, with the words reversed. ItemMainBrandBinding and
            // ItemBrandBinding nearby belong to different layouts.
            case com.calvomex.aitao.R.layout.item_mall:return MallItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_menu:return ItemMenuBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_order:return ItemOrderBinding.bind(view, bindingComponent);
            // item_partner_order maps to PartnerOrderItemBinding, another case where the class
            // name does not mirror the layout name.
            case com.calvomex.aitao.R.layout.item_partner_order:return PartnerOrderItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_product:return ItemProductBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_product_zone:return ItemProductZoneBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_tag:return ItemTagBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.item_zone_header:return ItemZoneHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.person_center_halfdown:return PersonCenterHalfdownBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.person_center_halftop:return PersonCenterHalftopBinding.bind(view, bindingComponent);
            // The pin_ layouts from here on map to classes named after them with a Pin prefix, so
            // their pairing can be read straight from the id.
            case com.calvomex.aitao.R.layout.pin_account_activity:return PinAccountActivityBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_activity_detail:return PinActivityDetailBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_activity_main:return PinActivityMainBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_activity_search:return PinActivitySearchBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_home_fragment:return PinHomeFragmentBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_home_fragment_item:return PinHomeFragmentItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_order_activity:return PinOrderActivityBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_order_item:return PinOrderItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_rebate_desc_activity:return PinRebateDescActivityBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_team_activity:return PinTeamActivityBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_team_item:return PinTeamItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.pin_user_fragment:return PinUserFragmentBinding.bind(view, bindingComponent);
            // The remaining cases follow the layout name directly: preference_header,
            // product_item, search_base_header, share_item and toast_layout.
            case com.calvomex.aitao.R.layout.preference_header:return PreferenceHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.product_item:return ProductItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.search_base_header:return SearchBaseHeaderBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.share_item:return ShareItemBinding.bind(view, bindingComponent);
            case com.calvomex.aitao.R.layout.toast_layout:return ToastLayoutBinding.bind(view, bindingComponent);
        }
        // Reached only for an id with no case above, including 0 from a failed tag lookup. Callers
        // get null rather than an exception and must check for it before using the binding.
        return null;
    }

    /**
     * Variant for a layout bound from several root views at once. It returns null for every layout
     * id and every views array, including an empty or null one, since no layout is listed for it.
     * A caller passing an array gets the same answer as for an unknown id in the single-view
     * method.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a layout tag to its R.layout id, for example "layout/item_tag_0" to R.layout.item_tag.
     * It hashes the tag once, switches on the hash, and in the matching case compares the full
     * string. Each lookup therefore costs one hash plus at most one equals, instead of a
     * comparison against every known tag. Any other string, such as a tag ending in "_1" or
     * lacking the "layout/" prefix, ends at the final return 0.
     */
    int getLayoutId(String tag) {
        // Guards the hashCode call below, which would throw NullPointerException on null. A
        // missing tag is treated like an unknown one and yields 0.
        if (tag == null) {
            return 0;
        }
        // String.hashCode depends only on the characters, so equal tag texts always land on the
        // same case whichever String object holds them.
        final int code = tag.hashCode();
        // Each case label stands for the one tag its body tests. Two different strings can share a
        // hash, so the equals check inside every case is what makes the match exact; if it fails,
        // break leaves the switch and the method returns 0. Java rejects duplicate case labels, so
        // two tags with equal hashes would have to share one case holding both equals checks.
        switch(code) {
            // A tag reaches this case only when its hash equals the label. equals then confirms it
            // is exactly "layout/fragment_tab_guang_0" before R.layout.fragment_tab_guang is
            // returned. Any other tag with the same hash fails equals and ends at return 0.
            case -2068959607: {
                if(tag.equals("layout/fragment_tab_guang_0")) {
                    return com.calvomex.aitao.R.layout.fragment_tab_guang;
                }
                // The break keeps a failed comparison from dropping into the next case and running
                // that case's equals check as well. The same holds for every break below.
                break;
            }
            // Cases are listed in ascending order of their labels. Switch behaviour does not
            // depend on that order, so a new tag could go anywhere, but keeping the order makes a
            // clashing label easy to spot when one is added.
            case -2038324883: {
                if(tag.equals("layout/item_main_dapai_0")) {
                    return com.calvomex.aitao.R.layout.item_main_dapai;
                }
                break;
            }
            case -2003809116: {
                if(tag.equals("layout/activity_partner_desc_0")) {
                    return com.calvomex.aitao.R.layout.activity_partner_desc;
                }
                break;
            }
            case -1918651916: {
                if(tag.equals("layout/item_product_zone_0")) {
                    return com.calvomex.aitao.R.layout.item_product_zone;
                }
                break;
            }
            case -1886825698: {
                if(tag.equals("layout/activity_title_0")) {
                    return com.calvomex.aitao.R.layout.activity_title;
                }
                break;
            }
            case -1800884678: {
                if(tag.equals("layout/item_goods_main_0")) {
                    return com.calvomex.aitao.R.layout.item_goods_main;
                }
                break;
            }
            case -1786686828: {
                if(tag.equals("layout/activity_order_0")) {
                    return com.calvomex.aitao.R.layout.activity_order;
                }
                break;
            }
            case -1754729477: {
                if(tag.equals("layout/fragment_usercenter_0")) {
                    return com.calvomex.aitao.R.layout.fragment_usercenter;
                }
                break;
            }
            case -1718836171: {
                if(tag.equals("layout/activity_topic_0")) {
                    return com.calvomex.aitao.R.layout.activity_topic;
                }
                break;
            }
            case -1658446580: {
                if(tag.equals("layout/activity_buy_0")) {
                    return com.calvomex.aitao.R.layout.activity_buy;
                }
                break;
            }
            case -1655351199: {
                if(tag.equals("layout/activity_fav_0")) {
                    return com.calvomex.aitao.R.layout.activity_fav;
                }
                break;
            }
            case -1653089005: {
                if(tag.equals("layout/activity_hot_0")) {
                    return com.calvomex.aitao.R.layout.activity_hot;
                }
                break;
            }
            case -1575932878: {
                if(tag.equals("layout/activity_red_packet_0")) {
                    return com.calvomex.aitao.R.layout.activity_red_packet;
                }
                break;
            }
            case -1492983751: {
                if(tag.equals("layout/item_product_0")) {
                    return com.calvomex.aitao.R.layout.item_product;
                }
                break;
            }
            case -1488634868: {
                if(tag.equals("layout/item_mall_0")) {
                    return com.calvomex.aitao.R.layout.item_mall;
                }
                break;
            }
            case -1484872553: {
                if(tag.equals("layout/item_menu_0")) {
                    return com.calvomex.aitao.R.layout.item_menu;
                }
                break;
            }
            case -1370572406: {
                if(tag.equals("layout/item_jinkou_product_0")) {
                    return com.calvomex.aitao.R.layout.item_jinkou_product;
                }
                break;
            }
            case -1344094170: {
                if(tag.equals("layout/dialog_share_kouling_0")) {
                    return com.calvomex.aitao.R.layout.dialog_share_kouling;
                }
                break;
            }
            case -1191048498: {
                if(tag.equals("layout/fragment_brand_0")) {
                    return com.calvomex.aitao.R.layout.fragment_brand;
                }
                break;
            }
            case -1157334558: {
                if(tag.equals("layout/activity_coupon_0")) {
                    return com.calvomex.aitao.R.layout.activity_coupon;
                }
                break;
            }
            // "layout/pin_home_fragment_item_0" and "layout/pin_home_fragment_0" are separate
            // cases. Since equals compares the whole tag, the shorter name never matches the
            // longer one or the reverse.
            case -1076531422: {
                if(tag.equals("layout/pin_home_fragment_item_0")) {
                    return com.calvomex.aitao.R.layout.pin_home_fragment_item;
                }
                break;
            }
            case -1047160288: {
                if(tag.equals("layout/item_bottom_recommend_0")) {
                    return com.calvomex.aitao.R.layout.item_bottom_recommend;
                }
                break;
            }
            case -985887980: {
                if(tag.equals("layout/fragment_main_0")) {
                    return com.calvomex.aitao.R.layout.fragment_main;
                }
                break;
            }
            case -962607053: {
                if(tag.equals("layout/fragment_guang_0")) {
                    return com.calvomex.aitao.R.layout.fragment_guang;
                }
                break;
            }
            case -943881960: {
                if(tag.equals("layout/item_order_0")) {
                    return com.calvomex.aitao.R.layout.item_order;
                }
                break;
            }
            case -931249513: {
                if(tag.equals("layout/feature_list_item_0")) {
                    return com.calvomex.aitao.R.layout.feature_list_item;
                }
                break;
            }
            case -828422881: {
                if(tag.equals("layout/ad_header_item_0")) {
                    return com.calvomex.aitao.R.layout.ad_header_item;
                }
                break;
            }
            case -809029386: {
                if(tag.equals("layout/item_main_coupon_0")) {
                    return com.calvomex.aitao.R.layout.item_main_coupon;
                }
                break;
            }
            case -802658354: {
                if(tag.equals("layout/person_center_halftop_0")) {
                    return com.calvomex.aitao.R.layout.person_center_halftop;
                }
                break;
            }
            case -789036348: {
                if(tag.equals("layout/pin_order_item_0")) {
                    return com.calvomex.aitao.R.layout.pin_order_item;
                }
                break;
            }
            case -761331171: {
                if(tag.equals("layout/activity_red_packet_info_0")) {
                    return com.calvomex.aitao.R.layout.activity_red_packet_info;
                }
                break;
            }
            case -692747981: {
                if(tag.equals("layout/item_main_ad_0")) {
                    return com.calvomex.aitao.R.layout.item_main_ad;
                }
                break;
            }
            case -634252383: {
                if(tag.equals("layout/item_partner_order_0")) {
                    return com.calvomex.aitao.R.layout.item_partner_order;
                }
                break;
            }
            case -564337582: {
                if(tag.equals("layout/pin_home_fragment_0")) {
                    return com.calvomex.aitao.R.layout.pin_home_fragment;
                }
                break;
            }
            case -470658665: {
                if(tag.equals("layout/pin_team_item_0")) {
                    return com.calvomex.aitao.R.layout.pin_team_item;
                }
                break;
            }
            case -443386586: {
                if(tag.equals("layout/item_main_other_promotion_0")) {
                    return com.calvomex.aitao.R.layout.item_main_other_promotion;
                }
                break;
            }
            case -441848691: {
                if(tag.equals("layout/activity_brand_0")) {
                    return com.calvomex.aitao.R.layout.activity_brand;
                }
                break;
            }
            case -440987428: {
                if(tag.equals("layout/fragment_tab_0")) {
                    return com.calvomex.aitao.R.layout.fragment_tab;
                }
                break;
            }
            case -437935642: {
                if(tag.equals("layout/pin_user_fragment_0")) {
                    return com.calvomex.aitao.R.layout.pin_user_fragment;
                }
                break;
            }
            case -333426637: {
                if(tag.equals("layout/item_main_today_0")) {
                    return com.calvomex.aitao.R.layout.item_main_today;
                }
                break;
            }
            // item_main_other, item_main_other_item and item_main_other_promotion_item share a
            // prefix, but each full tag is compared exactly, so "layout/item_main_other_0" returns
            // only R.layout.item_main_other.
            case -329025470: {
                if(tag.equals("layout/item_main_other_0")) {
                    return com.calvomex.aitao.R.layout.item_main_other;
                }
                break;
            }
            case -272762260: {
                if(tag.equals("layout/dialog_red_tip_0")) {
                    return com.calvomex.aitao.R.layout.dialog_red_tip;
                }
                break;
            }
            case -218878645: {
                if(tag.equals("layout/pin_activity_main_0")) {
                    return com.calvomex.aitao.R.layout.pin_activity_main;
                }
                break;
            }
            case -142749390: {
                if(tag.equals("layout/item_main_other_item_0")) {
                    return com.calvomex.aitao.R.layout.item_main_other_item;
                }
                break;
            }
            case 3998852: {
                if(tag.equals("layout/activity_base_feature_0")) {
                    return com.calvomex.aitao.R.layout.activity_base_feature;
                }
                break;
            }
            case 33515953: {
                if(tag.equals("layout/activity_aboutus_0")) {
                    return com.calvomex.aitao.R.layout.activity_aboutus;
                }
                break;
            }
            case 101625572: {
                if(tag.equals("layout/activity_search_0")) {
                    return com.calvomex.aitao.R.layout.activity_search;
                }
                break;
            }
            // item_brand_header1 and item_brand_header2 differ in a single character, yet each has
            // its own case and its own equals check, so neither tag can be taken for the other.
            case 144335830: {
                if(tag.equals("layout/item_brand_header1_0")) {
                    return com.calvomex.aitao.R.layout.item_brand_header1;
                }
                break;
            }
            case 144336791: {
                if(tag.equals("layout/item_brand_header2_0")) {
                    return com.calvomex.aitao.R.layout.item_brand_header2;
                }
                break;
            }
            case 144912601: {
                if(tag.equals("layout/product_item_0")) {
                    return com.calvomex.aitao.R.layout.product_item;
                }
                break;
            }
            case 185383187: {
                if(tag.equals("layout/pin_team_activity_0")) {
                    return com.calvomex.aitao.R.layout.pin_team_activity;
                }
                break;
            }
            case 196153180: {
                if(tag.equals("layout/activity_address_add_0")) {
                    return com.calvomex.aitao.R.layout.activity_address_add;
                }
                break;
            }
            case 257710925: {
                if(tag.equals("layout/activity_detail_0")) {
                    return com.calvomex.aitao.R.layout.activity_detail;
                }
                break;
            }
            case 313985272: {
                if(tag.equals("layout/toast_layout_0")) {
                    return com.calvomex.aitao.R.layout.toast_layout;
                }
                break;
            }
            case 330367544: {
                if(tag.equals("layout/item_main_mama_0")) {
                    return com.calvomex.aitao.R.layout.item_main_mama;
                }
                break;
            }
            case 358433486: {
                if(tag.equals("layout/item_main_other_promotion_item_0")) {
                    return com.calvomex.aitao.R.layout.item_main_other_promotion_item;
                }
                break;
            }
            case 400956177: {
                if(tag.equals("layout/item_brand_0")) {
                    return com.calvomex.aitao.R.layout.item_brand;
                }
                break;
            }
            // activity_main and activity_mall are different layouts; the full-string equals here
            // is what keeps their tags apart.
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.calvomex.aitao.R.layout.activity_main;
                }
                break;
            }
            case 423840528: {
                if(tag.equals("layout/activity_mall_0")) {
                    return com.calvomex.aitao.R.layout.activity_mall;
                }
                break;
            }
            case 429552843: {
                if(tag.equals("layout/person_center_halfdown_0")) {
                    return com.calvomex.aitao.R.layout.person_center_halfdown;
                }
                break;
            }
            case 433390078: {
                if(tag.equals("layout/item_address_0")) {
                    return com.calvomex.aitao.R.layout.item_address;
                }
                break;
            }
            case 505668854: {
                if(tag.equals("layout/item_category_0")) {
                    return com.calvomex.aitao.R.layout.item_category;
                }
                break;
            }
            case 567044904: {
                if(tag.equals("layout/activity_rank_0")) {
                    return com.calvomex.aitao.R.layout.activity_rank;
                }
                break;
            }
            case 602856569: {
                if(tag.equals("layout/activity_sign_0")) {
                    return com.calvomex.aitao.R.layout.activity_sign;
                }
                break;
            }
            case 775203210: {
                if(tag.equals("layout/activity_main_category_0")) {
                    return com.calvomex.aitao.R.layout.activity_main_category;
                }
                break;
            }
            case 875318208: {
                if(tag.equals("layout/pin_order_activity_0")) {
                    return com.calvomex.aitao.R.layout.pin_order_activity;
                }
                break;
            }
            case 875596826: {
                if(tag.equals("layout/search_base_header_0")) {
                    return com.calvomex.aitao.R.layout.search_base_header;
                }
                break;
            }
            case 884658682: {
                if(tag.equals("layout/activity_category_0")) {
                    return com.calvomex.aitao.R.layout.activity_category;
                }
                break;
            }
            case 887196445: {
                if(tag.equals("layout/item_cat_recommend_0")) {
                    return com.calvomex.aitao.R.layout.item_cat_recommend;
                }
                break;
            }
            case 940512006: {
                if(tag.equals("layout/activity_alipay_0")) {
                    return com.calvomex.aitao.R.layout.activity_alipay;
                }
                break;
            }
            case 954860281: {
                if(tag.equals("layout/item_main_brand_0")) {
                    return com.calvomex.aitao.R.layout.item_main_brand;
                }
                break;
            }
            case 957676210: {
                if(tag.equals("layout/dialog_activity_0")) {
                    return com.calvomex.aitao.R.layout.dialog_activity;
                }
                break;
            }
            case 1007831354: {
                if(tag.equals("layout/pin_activity_search_0")) {
                    return com.calvomex.aitao.R.layout.pin_activity_search;
                }
                break;
            }
            case 1018451837: {
                if(tag.equals("layout/preference_header_0")) {
                    return com.calvomex.aitao.R.layout.preference_header;
                }
                break;
            }
            case 1083120937: {
                if(tag.equals("layout/share_item_0")) {
                    return com.calvomex.aitao.R.layout.share_item;
                }
                break;
            }
            case 1113036029: {
                if(tag.equals("layout/item_brand_header_0")) {
                    return com.calvomex.aitao.R.layout.item_brand_header;
                }
                break;
            }
            case 1157194758: {
                if(tag.equals("layout/dialog_message_0")) {
                    return com.calvomex.aitao.R.layout.dialog_message;
                }
                break;
            }
            case 1163916707: {
                if(tag.equals("layout/pin_activity_detail_0")) {
                    return com.calvomex.aitao.R.layout.pin_activity_detail;
                }
                break;
            }
            case 1195180542: {
                if(tag.equals("layout/fragment_tab_main_0")) {
                    return com.calvomex.aitao.R.layout.fragment_tab_main;
                }
                break;
            }
            case 1205364900: {
                if(tag.equals("layout/item_tag_0")) {
                    return com.calvomex.aitao.R.layout.item_tag;
                }
                break;
            }
            case 1221356670: {
                if(tag.equals("layout/activity_address_choose_0")) {
                    return com.calvomex.aitao.R.layout.activity_address_choose;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return com.calvomex.aitao.R.layout.activity_webview;
                }
                break;
            }
            case 1410460664: {
                if(tag.equals("layout/item_guang_header_0")) {
                    return com.calvomex.aitao.R.layout.item_guang_header;
                }
                break;
            }
            case 1474640613: {
                if(tag.equals("layout/activity_share_0")) {
                    return com.calvomex.aitao.R.layout.activity_share;
                }
                break;
            }
            case 1509509342: {
                if(tag.equals("layout/activity_order_detail_0")) {
                    return com.calvomex.aitao.R.layout.activity_order_detail;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return com.calvomex.aitao.R.layout.activity_splash;
                }
                break;
            }
            case 1605161153: {
                if(tag.equals("layout/pin_rebate_desc_activity_0")) {
                    return com.calvomex.aitao.R.layout.pin_rebate_desc_activity;
                }
                break;
            }
            case 1671070773: {
                if(tag.equals("layout/ad_header_0")) {
                    return com.calvomex.aitao.R.layout.ad_header;
                }
                break;
            }
            case 1868458230: {
                if(tag.equals("layout/activity_express_0")) {
                    return com.calvomex.aitao.R.layout.activity_express;
                }
                break;
            }
            case 1978388475: {
                if(tag.equals("layout/dialog_recommend_0")) {
                    return com.calvomex.aitao.R.layout.dialog_recommend;
                }
                break;
            }
            case 1996490689: {
                if(tag.equals("layout/pin_account_activity_0")) {
                    return com.calvomex.aitao.R.layout.pin_account_activity;
                }
                break;
            }
            case 2000432764: {
                if(tag.equals("layout/item_main_banner_0")) {
                    return com.calvomex.aitao.R.layout.item_main_banner;
                }
                break;
            }
            case 2107711754: {
                if(tag.equals("layout/item_zone_header_0")) {
                    return com.calvomex.aitao.R.layout.item_zone_header;
                }
                break;
            }
        }
        // Reached by any tag whose hash has no case, and by any case whose equals failed and broke
        // out. Resource ids are never 0, so callers can treat 0 as not found; passed on to
        // getDataBinder, it produces null.
        return 0;
    }

    /**
     * Turns a numeric id back into its name by indexing InnerBrLookup.sKeys. With the one entry
     * present, 0 yields "_all" and every other value, for example 1 or -1, yields null.
     */
    String convertBrIdToString(int id) {
        // The lower bound is tested first and && stops early, so a negative id returns null
        // instead of indexing the array and throwing ArrayIndexOutOfBoundsException. The upper
        // bound does the same for ids at or past the end.
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }

    /**
     * Holds the names indexed by convertBrIdToString(int). The position of each entry is its id, so entries must
     * only be appended, never reordered.
     */
    private static class InnerBrLookup {
        /**
         * With one entry the only valid id is 0. Each appended name extends the range by one, and
         * convertBrIdToString accepts it without change because it reads sKeys.length on every
         * call.
         */
        static String[] sKeys = {"_all"};
    }
}
