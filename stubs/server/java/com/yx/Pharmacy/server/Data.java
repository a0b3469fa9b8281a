// A stand-in for the app's backend, which can't be had here: the shape of its in-memory state, read from data.json.
package com.yx.Pharmacy.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The whole state of the server. The data file has the same shape. Before parsing, the text
 * "{base}" becomes the server's own address (http://127.0.0.1:PORT) and a string value
 * "now", "now-3d", "now+2h", "now+30m" becomes that moment in epoch seconds.
 */
class Data {
    Map<String, String> config = new HashMap<>();   // version, downloadUrl, telephone, exchange, pointsUrl, limittime
    CreditRule creditRule = new CreditRule();
    PayAccount payAccount = new PayAccount();
    List<String> reasons = new ArrayList<>();
    List<String> searchKeys = new ArrayList<>();
    List<Map<String, String>> charges = new ArrayList<>();      // {limit, time}
    Map<String, List<String>> pages = new HashMap<>();          // h5 page name -> [title, text]
    List<Area> areas = new ArrayList<>();
    List<StoreType> storeTypes = new ArrayList<>();
    List<Cat> categories = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Level> levels = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Msg> messages = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Pharmacy> pharmacies = new ArrayList<>();
    List<UserCoupon> userCoupons = new ArrayList<>();
    List<CartLine> cart = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Back> backs = new ArrayList<>();
    List<Need> needs = new ArrayList<>();
    List<Quote> quotes = new ArrayList<>();
    long seq = 880000;                                          // next ids are taken from here

    static class CreditRule { int lowLimit, highLimit, proportion; }

    static class PayAccount { String account = "", bank = "", bankname = "", branch = ""; }

    static class Area { String areaid = "", areaname = ""; List<Area> child; }

    static class StoreType { int catid; String catname = ""; }

    static class Cat { int catid; String catname = ""; List<Cat> child; }

    /** A supplier (merchant) shop. limitprice: minimum order; postage is waived from freepostage on (0 = never). */
    static class Store {
        String storeid = "", company = "", logo = "", bgpic = "", telephone = "", logistic = "", postInfo = "",
                introduce = "", alldiscount = "";
        double limitprice, postage, freepostage;
        List<String> tags = new ArrayList<>(), validPic = new ArrayList<>();
    }

    /** An activity or sales level: leveltype "1" flash sale, "2" special price, "3" buy-with-gift. */
    static class Level {
        String levelid = "", storeid = "", leveltype = "0", activityname = "", type = "", levelnote = "";
        long starttime, endtime;
    }

    static class Product {
        String itemid = "", storeid = "", title = "", thumb = "", gg = "", scqy = "", unit = "盒", pzwh = "", ph1 = "",
                barcode = "", price = "0", vipprice = "0", oldprice = "", levelid = "", activityPrice = "0", is_price = "0",
                birthtime = "", validtime = "";
        int catid, minimum = 1, max = 999, addmum = 1, activityMax = 0, activityAmount, activitySales, sales, limitbuy;
        boolean quehuo, home, hot;
        Gift gift;
    }

    /** Buy giftLimit, get giftCount of product goodsId (at 0.01 each). */
    static class Gift { String goodsId = "", giftInfo = ""; int giftLimit = 1, giftCount = 1; }

    /** A coupon template. storeid "0" with coupontype "9" is a platform coupon; couponmodel "1" takes off
     *  discount yuan, any other model multiplies by the rate in discount. */
    static class Coupon {
        String couponid = "", storeid = "", coupontype = "1", couponmodel = "1", couponlimit = "0", discount = "0",
                couponprice = "", couponcontent = "", couponscene = "";
        long endtime;
        int credit;
    }

    /** state "1" usable (shown as "3" once its template expires), "2" used. */
    static class UserCoupon { String ucid = "", userid = "", couponid = "", state = "1", orderid = ""; long addtime; }

    /** doplace: banner, guid, guidBg, gold, secondGold, alert, merchant (with storeid), hot (with storeid). */
    static class Ad {
        String aid = "", doplace = "", storeid = "", pid = "", pushtype = "", weburl = "", image_src = "", image2_src = "",
                title = "", sort = "", levelid = "", type = "", activityname = "", goodsid = "", keyword = "", goodstype = "";
        int clicks;
    }

    /** userid "" = public: typeid "9" mall headlines, or the notices of the merchant named in notice.
     *  storeid is the store a pushtype 2 message leads to. */
    static class Msg {
        String id = "", userid = "", typeid = "", notice = "", storeid = "", title = "", content = "", weburl = "", goodsid = "",
                keyword = "", levelid = "", activityname = "", type = "", pushdata = "", thumb = "", introduce = "";
        int pushtype;
        long addtime;
    }

    static class User {
        String userid = "", mobile = "", password = "", token = "", avatar = "", isvip = "0", member = "0";
        int credit;
        double money;
        List<String> collects = new ArrayList<>(), read = new ArrayList<>();
        List<Rec> moneyLog = new ArrayList<>(), creditLog = new ArrayList<>();
    }

    /** A wallet or points record; type "0" spent, "1" earned. */
    static class Rec { String title = "", amount = "0", type = "1", balance = "", reason = ""; long time; }

    /** The buyer's pharmacy: status "0" incomplete, "1" under review, "8" rejected, "9" certified.
     *  images holds thumb, thumb1..thumb9 and invoiceimg1. */
    static class Pharmacy {
        String itemid = "", userid = "", storename = "", truename = "", mobile = "", areaid = "", address = "",
                storecatid = "", storelicense = "", status = "1", statusnote = "";
        long addtime, edittime;
        Map<String, String> images = new HashMap<>();
    }

    /** A cart line of (user, pharmacy), keyed by (pid, levelid); levelid "0" = normal price. */
    static class CartLine { String userid = "", itemid = "", pid = "", levelid = "0"; int count; long addtime; }

    /** An order. A combined order (total) has no lines of its own: its children name it in parent. */
    static class Order {
        String orderid = "", userid = "", itemid = "", storeid = "", parent = "", status = "1", payment_type = "",
                buyer_name = "", buyer_mobile = "", buyer_address = "", note = "", couponid = "", pcoupon = "";
        boolean total, backable;
        long add_time, paytime, updatetime, remindtime;
        double amount, disprice, postage, price, money, fee;
        int credit;
        List<Line> goods = new ArrayList<>();
        List<Shipment> shipments = new ArrayList<>();
        List<String> pay_url = new ArrayList<>();
    }

    static class Line { String pid = "", levelid = "0", leveltype = "0"; int count; double price; boolean gift; }

    static class Shipment {
        String recordid = "", send_type = "", send_no = "", invoice_no = "", invoice_url = "", translatetel = "";
        long send_time;
        List<Line> goods = new ArrayList<>();
        List<Track> tracks = new ArrayList<>();
    }

    static class Track { String translate = ""; long translatetime; }

    /** An after-sale request: type "1" return and refund, "2" refund only; status "7" in progress,
     *  "9" refunded, "8" withdrawn, "6" rejected. */
    static class Back {
        String orderbackid = "", orderid = "", userid = "", type = "1", reason = "", note = "", status = "7",
                send_type = "", send_no = "", checknote = "";
        long addtime, recordtime;
        double backprice;
        List<Line> goods = new ArrayList<>();
    }

    static class Need { String needid = "", userid = "", pid = ""; int count = 1; long addtime; }

    static class Quote { String bid = "", userid = "", pid = ""; int count; long addtime; }

    private static final Pattern NOW = Pattern.compile("\"now(?:([+-]\\d+)([smhd]))?\"");

    static Data load(String file, String base) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).replace("{base}", base);
        long now = System.currentTimeMillis() / 1000;
        Matcher m = NOW.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long t = now;
            if (m.group(1) != null) {
                long unit = "d".equals(m.group(2)) ? 86400 : "h".equals(m.group(2)) ? 3600 : "m".equals(m.group(2)) ? 60 : 1;
                t += Long.parseLong(m.group(1)) * unit;
            }
            m.appendReplacement(sb, "\"" + t + "\"");
        }
        m.appendTail(sb);
        return new Gson().fromJson(sb.toString(), Data.class);
    }
}
