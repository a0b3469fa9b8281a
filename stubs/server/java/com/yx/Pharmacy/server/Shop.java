// A stand-in for the app's backend, which can't be had here: every API path, computed from the in-memory state.
package com.yx.Pharmacy.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yx.Pharmacy.server.Data.*;
import com.yx.Pharmacy.server.PharmacyServer.Fail;
import com.yx.Pharmacy.server.PharmacyServer.Req;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The API and the extra paths listed in PharmacyServer: the handler of path "a/b" is the
 * method a_b(Req). One lock (this object) guards the state. Prices are two-decimal strings, times
 * epoch seconds; a list is paged by pageNum (1-based, 10 a page) or comes whole without it.
 * Product-like items of every model share one superset shape, goods(); order and after-sale lines
 * share line(). Gson ignores the keys a model lacks.
 */
class Shop {
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "app/config", "advance/home", "advance/getAdByDoplace", "advance/clickCount", "advance/merchantBanner",
            "advance/hotActivity", "message/billBoard", "product/lists", "product/conditions", "product/detail",
            "product/secondKillList", "product/activityProduct", "product/searchNeed", "product/category",
            "product/searchKey", "product/scan", "coupon/merchantCoupons", "store/homeStoreInfo",
            "store/merchantHomeInfo", "store/storeValid", "upload/image", "user/login", "user/areaList", "user/storeType"));
    private static final Gson GSON = new Gson();

    private final Data d;
    private final String base;                                      // http://127.0.0.1:PORT
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Object[]> replays = new HashMap<>();  // key -> {time, code, alertmsg, extention, data}

    Shop(Data d, String base) {
        this.d = d;
        this.base = base;
        for (Product p : d.products) if (p.thumb.isEmpty()) p.thumb = img("goods-" + p.itemid);
        for (Store s : d.stores) {
            if (s.logo.isEmpty()) s.logo = img("logo-" + s.storeid);
            if (s.bgpic.isEmpty()) s.bgpic = img("banner-" + s.storeid);
        }
        for (Ad a : d.ads) if (a.image_src.isEmpty()) a.image_src = img("ad-" + a.aid);
        for (User u : d.users) if (u.avatar.isEmpty()) u.avatar = img("avatar-" + u.userid);
        for (Order o : d.orders) if (!o.total) totals(o);
        for (Order o : d.orders) if (o.total) totals(o);
    }

    synchronized Object call(String path, Req q) {
        Method h = null;
        try {
            if (path.contains("/")) h = Shop.class.getDeclaredMethod(path.replace('/', '_'), Req.class);
        } catch (NoSuchMethodException e) {
            // answered below
        }
        if (h == null) throw new Fail("404", "接口不存在");
        for (User u : d.users) if (!q.token.isEmpty() && q.token.equals(u.token)) q.user = u;
        if (!PUBLIC.contains(path) && q.user == null) throw new Fail("401", "请先登录");
        // Volley resends a POST after a 10 s timeout: an order or after-sale sent twice gets its first answer again
        boolean replay = path.equals("order/create") || path.equals("order/back");
        String key = path + "|" + q.token + "|" + q.itemid + "|" + new TreeMap<>(q.form);
        Object[] seen = replay ? replays.get(key) : null;
        if (seen != null && now() - (Long) seen[0] <= 10) {
            q.alertmsg = (String) seen[2];
            q.extention = (String) seen[3];
            return seen[4];
        }
        Object data;
        try {
            data = h.invoke(this, q);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (replay && q.code.equals("200")) replays.put(key, new Object[]{now(), q.code, q.alertmsg, q.extention, data});
        return data;
    }

    // ---- app, advance

    Object app_config(Req q) {
        return m("version", cfg("version"), "downloadUrl", cfg("downloadUrl"));
    }

    Object advance_home(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String place : new String[]{"banner", "guid", "gold", "secondGold", "guidBg"}) out.put(place, ads(a -> a.doplace.equals(place)));
        return out;
    }

    Object advance_getAdByDoplace(Req q) {
        return ads(a -> a.doplace.equals(q.p("doplace")));
    }

    Object advance_clickCount(Req q) {
        for (Ad a : d.ads) if (a.aid.equals(q.p("aid"))) return "" + ++a.clicks;
        throw fail("广告不存在");
    }

    Object advance_merchantBanner(Req q) {
        return ads(a -> a.doplace.equals("merchant") && a.storeid.equals(q.storeid));
    }

    Object advance_hotActivity(Req q) {
        List<Object> out = new ArrayList<>();
        for (Store s : d.stores) {
            List<Map<String, Object>> pics = ads(a -> a.doplace.equals("hot") && a.storeid.equals(s.storeid));
            if (!pics.isEmpty()) out.add(m("logo", s.logo, "passport", s.company, "storeid", s.storeid, "picArr", pics));
        }
        return out;
    }

    private List<Map<String, Object>> ads(Predicate<Ad> which) {
        List<Ad> found = filter(d.ads, which);
        found.sort(Comparator.comparingDouble(a -> num(a.sort)));
        return list(found, a -> m("aid", a.aid, "pid", a.pid, "pushtype", a.pushtype, "weburl", a.weburl,
                "image_src", a.image_src, "image2_src", a.image2_src, "title", a.title, "sort", a.sort, "levelid", a.levelid,
                "type", a.type, "activityname", a.activityname, "goodsid", a.goodsid, "keyword", a.keyword,
                "storeid", a.storeid, "goodstype", a.goodstype));
    }

    // ---- messages

    /** typeid "9": the public headlines, or a merchant's notices; other types: the user's own messages. Newest first. */
    private List<Msg> msgs(User u, String typeid, String merchant) {
        List<Msg> out = filter(d.messages, m -> m.typeid.equals(typeid) && (typeid.equals("9")
                ? m.userid.isEmpty() && m.notice.equals(merchant) : u != null && m.userid.equals(u.userid)));
        out.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return out;
    }

    /** A Message (MessageListModel, HomeStoreModel.message), also a BillBoardModel. */
    private Map<String, Object> msg(Msg m, User u) {
        return m("banner", m.thumb, "addtime", m.addtime, "title", m.title, "pushtype", m.pushtype, "weburl", m.weburl,
                "is_imgtext", m.thumb.isEmpty() ? 0 : 1, "keyword", m.keyword, "content", m.content,
                "activityname", m.activityname, "introduce", m.introduce, "thumb", m.thumb, "goodsid", m.goodsid,
                "status", u != null && u.read.contains(m.id) ? "1" : "0", "storeid", m.storeid.isEmpty() ? m.notice : m.storeid,
                "levelid", m.levelid, "type", m.type, "img_url", m.thumb, "count", "", "order_time", "",
                "isOrder", m.pushtype == 7 ? "1" : "0", "pushdata", m.pushdata, "backtime", "", "isBackOrder", m.pushtype == 8 ? "1" : "0",
                "image_src", m.thumb, "goodstype", "", "areaid", "");
    }

    Object message_billBoard(Req q) {
        List<Map<String, Object>> out = list(msgs(null, "9", q.storeid), m -> msg(m, q.user));
        return out.isEmpty() && !q.storeid.isEmpty() ? null : out;   // null hides a merchant's notice row
    }

    Object message_category(Req q) {
        String[] names = {"5", "系统通知", "6", "交易物流", "7", "优惠促销", "8", "对话提醒"};
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.length; i += 2) {
            List<Msg> ms = msgs(q.user, names[i], "");
            out.add(m("typeid", names[i], "title", names[i + 1], "messageTitle", ms.isEmpty() ? "" : ms.get(0).title,
                    "count", count(ms, m -> !q.user.read.contains(m.id)), "time", ms.isEmpty() ? "" : "" + ms.get(0).addtime));
        }
        return out;
    }

    Object message_allread(Req q) {
        for (Msg m : msgs(q.user, q.p("typeid"), q.storeid)) if (!q.user.read.contains(m.id)) q.user.read.add(m.id);
        return "";
    }

    Object message_list(Req q) {
        return list(page(msgs(q.user, q.p("typeid"), q.storeid), q), m -> msg(m, q.user));
    }

    private void notify(User u, String title, String content, int pushtype, String pushdata) {
        d.messages.add(make(Msg.class, "id", nextId("M"), "userid", u.userid, "typeid", "6", "title", title, "content", content,
                "pushtype", pushtype, "pushdata", pushdata, "addtime", now()));
    }

    // ---- products

    /** The product's activity level while it runs or is still to come; null once it has ended. */
    private Level act(Product p) {
        Level l = level(p.levelid);
        return l != null && now() < l.endtime ? l : null;
    }

    private String leveltype(Product p) {
        return act(p) == null ? "0" : act(p).leveltype;
    }

    private static double normalPrice(Product p, User u) {
        return u != null && u.isvip.equals("1") && !p.vipprice.equals("0") ? num(p.vipprice) : num(p.price);
    }

    private double shownPrice(Product p, User u) {
        return act(p) != null ? num(p.activityPrice) : normalPrice(p, u);
    }

    private static int actMax(Product p) {
        return p.activityMax > 0 ? p.activityMax : p.max;
    }

    /** Units of the product the user bought in orders not cancelled, at activity or at normal price. */
    private int bought(User u, String pid, boolean activity) {
        int n = 0;
        for (Order o : d.orders)
            if (u != null && o.userid.equals(u.userid) && !o.status.equals("8"))
                for (Line l : o.goods) if (l.pid.equals(pid) && !l.gift && l.levelid.equals("0") != activity) n += l.count;
        return n;
    }

    private boolean limit(Product p, User u) {
        return p.limitbuy > 0 && bought(u, p.itemid, false) >= p.limitbuy;
    }

    private boolean activityLimit(Product p, User u) {
        return act(p) != null && ((p.activityAmount > 0 && p.activitySales >= p.activityAmount) || bought(u, p.itemid, true) >= actMax(p));
    }

    private Map<String, Object> goods(Product p, User u) {
        Level l = act(p);
        return m("itemid", p.itemid, "storeid", p.storeid, "title", p.title, "thumb", p.thumb, "gg", p.gg, "scqy", p.scqy,
                "unit", p.unit, "pzwh", p.pzwh, "ph1", p.ph1, "price", p.price, "vipprice", p.vipprice, "oldprice", p.oldprice,
                "user_isvip", u == null ? "0" : u.isvip, "leveltype", leveltype(p), "levelid", l == null ? "0" : l.levelid,
                "level", l == null ? "" : l.activityname, "is_price", p.is_price, "activityPrice", l == null ? "0" : p.activityPrice,
                "sprice", l == null ? "0" : p.activityPrice, "qprice", p.vipprice, "activitySales", "" + p.activitySales,
                "activityAmount", "" + p.activityAmount, "starttime", l == null ? "0" : "" + l.starttime,
                "endtime", l == null ? "0" : "" + l.endtime, "timetxt", l == null ? "" : l.starttime > now() ? "距开始" : "距结束",
                "validtime", p.validtime, "minimum", p.minimum, "max", p.max, "activityMax", actMax(p), "addmum", Math.max(1, p.addmum),
                "limit", limit(p, u), "activityLimit", activityLimit(p, u), "quehuo", p.quehuo,
                "sales", "" + p.sales, "amount", "" + p.activityAmount, "maxmum", "" + p.max,
                "presale", "0", "presalenote", "");
    }

    /** keyword: in the title, the maker, the category name, or the barcode; catid: either level; levelid: a running activity. */
    private boolean matches(Product p, String keyword, String catid, String levelid) {
        Cat cat = null, top = null;
        for (Cat t : d.categories) if (t.child != null) for (Cat c : t.child) if (c.catid == p.catid) { cat = c; top = t; }
        if (!keyword.isEmpty() && !(p.title.contains(keyword) || p.scqy.contains(keyword) || p.barcode.equals(keyword)
                || (cat != null && cat.catname.contains(keyword)))) return false;
        if (!catid.isEmpty() && !(("" + p.catid).equals(catid) || (top != null && ("" + top.catid).equals(catid))))
            return false;
        return levelid.isEmpty() || (act(p) != null && p.levelid.equals(levelid));
    }

    Object product_lists(Req q) {
        User u = q.user;
        JsonObject c = q.has("conditions") ? obj(json(q.p("conditions"))) : new JsonObject();
        List<Product> found = filter(d.products, p -> {
            String lt = leveltype(p);
            double price = shownPrice(p, u);
            return (q.storeid.isEmpty() || p.storeid.equals(q.storeid))
                    && (!q.p("isHome").equals("1") || p.home) && (!q.p("merchantHome").equals("1") || p.hot)
                    && matches(p, q.p("keyword"), q.p("catid"), q.p("levelid"))
                    && (!q.has("leveltype") || lt.equals(q.p("leveltype")))
                    && (str(c, "leveltype").isEmpty() || lt.equals(str(c, "leveltype")))
                    && (str(c, "storeid").isEmpty() || p.storeid.equals(str(c, "storeid")))
                    && (str(c, "scqy").isEmpty() || p.scqy.equals(str(c, "scqy")))
                    && (!str(c, "amountId").equals("1") || !p.quehuo)
                    && (str(c, "min_price").isEmpty() || price >= num(str(c, "min_price")))
                    && (str(c, "max_price").isEmpty() || price <= num(str(c, "max_price")));
        });
        if (q.has("pricesort")) found.sort(Comparator.comparingDouble(p -> shownPrice(p, u) * (q.p("pricesort").equals("2") ? -1 : 1)));
        else if (q.has("salesort")) found.sort(Comparator.comparingInt(p -> p.sales * (q.p("salesort").equals("2") ? -1 : 1)));
        List<Product> page = page(found, q);
        q.extention = u == null ? "" : u.isvip;
        if (page.isEmpty()) q.alertmsg = num(q.p("pageNum")) > 1 ? "没有更多了" : "没有找到相关商品";
        return list(page, p -> goods(p, u));
    }

    Object product_conditions(Req q) {
        String[] names = {"普通商品", "限时秒杀", "特价", "买赠"};
        Map<String, String> types = new TreeMap<>(), stock = new TreeMap<>(), makers = new TreeMap<>(), sellers = new TreeMap<>();
        stock.put("1", "仅看有货");
        for (Product p : filter(d.products, p -> matches(p, q.p("keyword"), q.p("catid"), q.p("levelid")))) {
            types.put(leveltype(p), names[Integer.parseInt(leveltype(p))]);
            makers.put(p.scqy, p.scqy);
            sellers.put(p.storeid, store(p.storeid).company);
        }
        List<Object> out = new ArrayList<>();
        Object[] groups = {"1", "活动类型", types, "2", "库存", stock, "3", "生产企业", makers, "4", "供应商", sellers};
        for (int i = 0; i < groups.length; i += 3) {
            List<Object> content = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) groups[i + 2]).entrySet()) content.add(m("name", e.getValue(), "value", e.getKey(), "ispick", false));
            if (!content.isEmpty()) out.add(m("id", groups[i], "title", groups[i + 1], "content", content));
        }
        return out;
    }

    Object product_detail(Req q) {
        Product p = product(q.p("itemid"));
        if (p == null) throw fail("商品已下架");
        Store s = store(p.storeid);
        Level l = act(p);
        List<String> discount = couponLabels(s);
        if (!giftText(p).isEmpty()) discount.add(giftText(p));
        Map<String, Object> out = goods(p, q.user);
        out.putAll(m("pics", Arrays.asList(p.thumb, img("goods-" + p.itemid + "-2"), img("goods-" + p.itemid + "-3")),
                "content", "<h3>" + p.title + "</h3><p>规格：" + p.gg + "</p><p>生产企业：" + p.scqy + "</p><p>批准文号："
                        + p.pzwh + "</p><img src=\"" + img("detail-" + p.itemid) + "\" width=\"100%\">",
                "couponInfo", couponItems(q.user, p.storeid), "discount", discount, "postage", s.postInfo,
                "levelnote", l == null ? "" : l.levelnote, "birthtime", p.birthtime, "biggg", "", "gifts", giftText(p),
                "status", "1", "tmcode", p.barcode, "isCollect", q.user != null && q.user.collects.contains(p.itemid),
                "storeInfo", m("company", s.company, "counts", "" + count(d.products, x -> x.storeid.equals(s.storeid)), "logo", s.logo)));
        return out;
    }

    /** The gift of a running buy-with-gift activity, or "". */
    private String giftText(Product p) {
        Product g = p.gift == null ? null : product(p.gift.goodsId);
        if (!leveltype(p).equals("3") || g == null) return "";
        return p.gift.giftInfo.isEmpty() ? "买" + p.gift.giftLimit + "赠" + p.gift.giftCount + " " + g.title : p.gift.giftInfo;
    }

    Object product_collect(Req q) {
        if (product(q.p("pid")) == null) throw fail("商品不存在");
        if (!q.user.collects.contains(q.p("pid"))) q.user.collects.add(q.p("pid"));
        return ok(q, "收藏成功");
    }

    Object product_disCollect(Req q) {
        q.user.collects.remove(q.p("pid"));
        return ok(q, "已取消收藏");
    }

    Object product_collectList(Req q) {
        List<String> ids = new ArrayList<>(q.user.collects);
        Collections.reverse(ids);
        return list(filter(list(ids, this::product), Objects::nonNull), p -> goods(p, q.user));
    }

    Object product_secondKillList(Req q) {
        List<Product> flash = filter(d.products, p -> leveltype(p).equals("1"));
        flash.sort(Comparator.comparingLong(p -> act(p).starttime));
        return list(flash, p -> goods(p, q.user));
    }

    Object product_activityProduct(Req q) {
        List<Object> out = new ArrayList<>();
        for (Level l : d.levels) {
            List<Product> ps = filter(d.products, p -> p.levelid.equals(l.levelid) && act(p) != null);
            if (l.storeid.equals(q.storeid) && !ps.isEmpty())
                out.add(m("activityname", l.activityname, "type", l.type, "levelid", l.levelid, "goodsList", list(ps, p -> goods(p, q.user))));
        }
        return out;
    }

    Object product_scan(Req q) {
        for (Product p : d.products)
            if (!q.p("code").isEmpty() && (p.barcode.equals(q.p("code")) || p.itemid.equals(q.p("code")))) return m("pid", p.itemid, "storeid", p.storeid);
        throw fail("未找到该商品");
    }

    Object product_category(Req q) {
        return d.categories;
    }

    Object product_searchKey(Req q) {
        return list(d.searchKeys, k -> m("title", k));
    }

    // ---- needs and quotes

    private Map<String, Object> needRow(String id, Product p, int count, User u) {
        return m("itemid", id, "spnm", p.itemid, "title", p.title, "thumb", p.thumb, "gg", p.gg, "scqy", p.scqy,
                "price", f2(shownPrice(p, u)), "count", count, "ispick", false);
    }

    Object product_searchNeed(Req q) {
        if (q.p("keyword").isEmpty()) throw fail("请输入关键字");
        return list(page(filter(d.products, p -> matches(p, q.p("keyword"), "", "")), q), p -> needRow(p.itemid, p, 1, q.user));
    }

    Object product_addNeed(Req q) {
        Product p = product(q.p("spnm"));
        if (p == null) throw fail("商品不存在");
        if (count(d.needs, n -> n.userid.equals(q.user.userid) && n.pid.equals(p.itemid)) > 0) return ok(q, "该商品已在需求清单中");
        d.needs.add(make(Need.class, "needid", nextId("N"), "userid", q.user.userid, "pid", p.itemid, "addtime", now()));
        return ok(q, "已加入需求清单");
    }

    private Need need(User u, String needid) {
        for (Need n : d.needs) if (n.userid.equals(u.userid) && n.needid.equals(needid)) return n;
        return null;
    }

    Object product_needList(Req q) {
        List<Need> mine = filter(d.needs, n -> n.userid.equals(q.user.userid));
        mine.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return list(page(mine, q), n -> needRow(n.needid, product(n.pid), n.count, q.user));
    }

    Object product_updateNeedCount(Req q) {
        Need n = need(q.user, q.p("itemid"));
        if (n == null) throw fail("需求不存在");
        if (num(q.p("count")) < 1) throw fail("数量不能小于1");
        n.count = (int) num(q.p("count"));
        return ok(q, "修改成功");
    }

    Object product_submitNeed(Req q) {
        return needsDone(q, true);
    }

    Object product_cancelNeed(Req q) {
        return needsDone(q, false);
    }

    /** submitNeed turns the picked needs into quote requests; cancelNeed deletes them. */
    private Object needsDone(Req q, boolean submit) {
        int done = 0;
        for (JsonElement e : arr(json(q.p("jsonValue")))) {
            Need n = need(q.user, str(obj(e), "itemid"));
            if (n == null) continue;
            if (submit) d.quotes.add(make(Quote.class, "bid", nextId("B"), "userid", n.userid, "pid", n.pid,
                    "count", Math.max(1, (int) num(str(obj(e), "count"))), "addtime", now()));
            d.needs.remove(n);
            done++;
        }
        if (done == 0) throw fail("请选择需求");
        return ok(q, submit ? "提交成功，等待供应商报价" : "取消成功");
    }

    /** Every supplier selling a product of the same name quotes its current price. */
    private List<Map<String, Object>> offers(Quote b, User u) {
        String title = product(b.pid).title;
        return list(filter(d.products, p -> !p.quehuo && p.title.equals(title)), p -> m("count", b.count,
                "price", r2(normalPrice(p, u)), "unit", p.unit, "telephone", store(p.storeid).telephone, "passport", store(p.storeid).company));
    }

    private List<Quote> myQuotes(User u) {
        List<Quote> mine = filter(d.quotes, b -> b.userid.equals(u.userid));
        mine.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return mine;
    }

    Object product_baojiaList(Req q) {
        return list(page(myQuotes(q.user), q), b -> {
            Product p = product(b.pid);
            List<Map<String, Object>> offers = offers(b, q.user);
            double low = 0;
            for (Map<String, Object> o : offers) low = low == 0 ? (Double) o.get("price") : Math.min(low, (Double) o.get("price"));
            return m("count", "" + b.count, "price", offers.isEmpty() ? "" : f2(low), "bid", b.bid, "thumb", p.thumb,
                    "gg", p.gg, "scqy", p.scqy, "itemid", p.itemid, "title", p.title, "unit", p.unit,
                    "bjcount", offers.isEmpty() ? "暂无报价" : offers.size() + "家供应商报价");
        });
    }

    Object product_baojiaDetail(Req q) {
        for (Quote b : myQuotes(q.user))
            if (b.bid.equals(q.p("bid"))) {
                Product p = product(b.pid);
                return m("goodsInfo", m("count", "" + b.count, "thumb", p.thumb, "gg", p.gg, "scqy", p.scqy, "title", p.title),
                        "baojiaInfo", offers(b, q.user));
            }
        throw fail("报价不存在");
    }

    // ---- coupons

    private boolean expired(Coupon c) {
        return c.endtime > 0 && c.endtime < now();
    }

    /** The user's coupon taken from template c, in any state, or null. */
    private UserCoupon held(User u, Coupon c) {
        for (UserCoupon uc : d.userCoupons) if (u != null && uc.userid.equals(u.userid) && uc.couponid.equals(c.couponid)) return uc;
        return null;
    }

    /** "1" usable, "2" used, "3" expired. */
    private String state(UserCoupon uc) {
        return uc.state.equals("1") && expired(coupon(uc.couponid)) ? "3" : uc.state;
    }

    private UserCoupon usable(User u, String ucid) {
        for (UserCoupon uc : d.userCoupons) if (uc.ucid.equals(ucid) && uc.userid.equals(u.userid) && state(uc).equals("1")) return uc;
        return null;
    }

    private static double saving(Coupon c, double base) {
        return r2(c.couponmodel.equals("1") ? num(c.discount) : base - num(c.discount) * base);
    }

    private List<String> couponLabels(Store s) {
        List<String> out = new ArrayList<>();
        for (Coupon c : d.coupons) if (c.storeid.equals(s.storeid) && !expired(c)) out.add(c.couponcontent);
        return out;
    }

    /** A CouponItem / PlatformCoupon, also a UserCouponsModel: a taken one carries the user's coupon id. */
    private Map<String, Object> couponItem(Coupon c, UserCoupon uc) {
        return m("couponid", uc == null ? c.couponid : uc.ucid, "isSave", uc != null, "couponlimit", c.couponlimit,
                "couponmodel", c.couponmodel, "discountprice", c.discount, "coupondiscount", c.couponmodel.equals("1") ? "1" : c.discount,
                "coupontype", c.coupontype, "couponprice", c.couponprice, "coupontitle", c.couponcontent, "couponcontent", c.couponcontent,
                "couponovertime", "有效期至" + date(c.endtime), "company", storeName(c.storeid), "credit", c.credit, "isnew", "0",
                "couponscene", c.couponscene, "couponstate", uc == null ? "0" : state(uc), "storeid", c.storeid);
    }

    /** The coupons of a store ("0" = platform) the user may still take or use. */
    private List<Object> couponItems(User u, String storeid) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : filter(d.coupons, c -> c.storeid.equals(storeid) && !expired(c)))
            if (held(u, c) == null || held(u, c).state.equals("1")) out.add(couponItem(c, held(u, c)));
        return out;
    }

    Object coupon_save(Req q) {
        Coupon c = coupon(q.p("couponid"));
        if (c == null && count(d.userCoupons, uc -> uc.ucid.equals(q.p("couponid"))) > 0) throw fail("您已领取过该优惠券");
        if (c == null) throw fail("优惠券不存在");
        if (expired(c)) throw fail("优惠券已过期");
        if (held(q.user, c) != null) throw fail("您已领取过该优惠券");
        if (q.user.credit < c.credit) throw fail("积分不足，无法兑换");
        if (c.credit > 0) {
            q.user.credit -= c.credit;
            q.user.creditLog.add(rec("兑换优惠券 " + c.couponcontent, "" + c.credit, "0", "" + q.user.credit));
        }
        UserCoupon uc = make(UserCoupon.class, "ucid", nextId("UC"), "userid", q.user.userid, "couponid", c.couponid, "addtime", now());
        d.userCoupons.add(uc);
        ok(q, "领取成功");
        return m("couponid", uc.ucid);
    }

    Object coupon_merchantCoupons(Req q) {
        List<Object> out = new ArrayList<>();
        for (Coupon c : d.coupons) {
            UserCoupon uc = held(q.user, c);
            if (!q.storeid.isEmpty() && c.storeid.equals(q.storeid) && !expired(c))
                out.add(m("couponid", uc == null ? c.couponid : uc.ucid, "price", c.couponprice, "limit", "满" + c.couponlimit + "元可用", "isSave", uc != null));
        }
        return out.isEmpty() ? null : out;   // null hides the strip
    }

    Object coupon_myCoupons(Req q) {
        List<UserCoupon> mine = filter(d.userCoupons, uc -> uc.userid.equals(q.user.userid) && state(uc).equals(q.p("state")));
        mine.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return list(mine, uc -> couponItem(coupon(uc.couponid), uc));
    }

    // ---- cart

    /** The buying pharmacy: the itemid header when it is one of the user's, else the user's first certified one. */
    private Pharmacy phOrNull(Req q) {
        Pharmacy first = null;
        for (Pharmacy p : filter(d.pharmacies, p -> p.userid.equals(q.user.userid))) {
            if (p.itemid.equals(q.itemid)) return p;
            if (first == null || (p.status.equals("9") && !first.status.equals("9"))) first = p;
        }
        return first;
    }

    private Pharmacy ph(Req q) {
        Pharmacy p = phOrNull(q);
        if (p == null) throw fail("请先添加门店");
        return p;
    }

    private List<CartLine> cartOf(User u, Pharmacy ph) {
        return filter(d.cart, c -> c.userid.equals(u.userid) && c.itemid.equals(ph.itemid));
    }

    private CartLine cartLine(User u, Pharmacy ph, String pid, String levelid) {
        for (CartLine c : cartOf(u, ph)) if (c.pid.equals(pid) && c.levelid.equals(levelid)) return c;
        return null;
    }

    private static void checkCount(Product p, boolean activity, int count) {
        int max = activity ? actMax(p) : p.max;
        if (count < p.minimum) throw fail("不能小于最小购买数量" + p.minimum);
        if (count > max) throw fail("不能大于最大限制数量" + max);
        if (count % Math.max(1, p.addmum) != 0) throw fail("购买数量必须是" + p.addmum + "的倍数");
    }

    /** Adds to the line (pid, levelid), capped at its bound; answers the count added. */
    private int putInCart(User u, Pharmacy ph, Product p, String levelid, int count) {
        int step = Math.max(1, p.addmum), bound = levelid.equals("0") ? p.max : actMax(p), before;
        CartLine c = cartLine(u, ph, p.itemid, levelid);
        if (c == null) d.cart.add(c = make(CartLine.class, "userid", u.userid, "itemid", ph.itemid, "pid", p.itemid, "levelid", levelid));
        before = c.count;
        c.addtime = now();
        c.count = Math.min(c.count + count, bound - bound % step);
        return c.count - before;
    }

    Object cart_add(Req q) {
        JsonObject j = obj(json(q.p("jsonValue")));
        Product p = product(str(j, "pid"));
        if (p == null) throw fail("商品不存在");
        User u = q.user;
        Pharmacy ph = ph(q);
        boolean activity = str(j, "isActivity").equals("1");
        Level l = act(p);
        int count = (int) num(str(j, "count"));
        if (p.quehuo) throw fail("商品已售罄");
        if (activity && l == null) throw fail("活动已结束");
        if (activity && l.starttime > now()) throw fail("活动未开始");
        if (activity && activityLimit(p, u)) throw fail("活动商品已达限购");
        if (!activity && limit(p, u)) throw fail("该商品已达限购数量");
        checkCount(p, activity, count);
        if (activity && l.leveltype.equals("1")) {   // one flash-sale line per merchant
            for (CartLine c : cartOf(u, ph)) {
                Level cl = level(c.levelid);
                if (c.pid.equals(p.itemid) || cl == null || !cl.leveltype.equals("1") || !product(c.pid).storeid.equals(p.storeid)) continue;
                if (!q.p("confirm").equals("1")) {
                    q.code = "201";
                    q.alertmsg = "购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品";
                    return null;
                }
                d.cart.remove(c);
            }
        }
        return ok(q, putInCart(u, ph, p, activity ? l.levelid : "0", count) < count ? "加入购物车成功，已达最大购买数量" : "加入购物车成功");
    }

    Object cart_list(Req q) {
        if (q.itemid.isEmpty()) throw new Fail("401", "请先选择门店");   // answered as HTTP 401, like a caller not logged in
        List<CartLine> lines = cartOf(q.user, ph(q));
        lines.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        Map<String, List<Object>> byStore = new LinkedHashMap<>();
        for (CartLine c : lines) byStore.computeIfAbsent(product(c.pid).storeid, k -> new ArrayList<>()).add(cartGoods(c, q.user));
        List<Object> out = new ArrayList<>();
        byStore.forEach((id, goods) -> out.add(m("storeid", id, "company", store(id).company, "icon", store(id).logo,
                "couponList", couponItems(q.user, id), "goodsList", goods)));
        return out;
    }

    /** A cart line (ShoppingCartModel.goodsList); an activity line whose activity ended or a sold-out product is isUnValid. */
    private Map<String, Object> cartGoods(CartLine c, User u) {
        Product p = product(c.pid), gift = p.gift == null ? null : product(p.gift.goodsId);
        boolean activity = !c.levelid.equals("0");
        Level l = activity ? level(c.levelid) : null;
        String lt = l == null ? "0" : l.leveltype;
        Map<String, Object> g = m("goodsId", p.itemid, "levelid", c.levelid, "title", p.title, "pic", p.thumb, "gg", p.gg,
                "scqy", p.scqy, "price", f2(activity ? num(p.activityPrice) : normalPrice(p, u)), "count", c.count,
                "leveltype", lt, "minimum", p.minimum, "max", activity ? actMax(p) : p.max, "addmum", Math.max(1, p.addmum),
                "isUnValid", p.quehuo || (activity && (l == null || l != act(p) || l.starttime > now())), "oldprice", p.oldprice,
                "starttime", l == null ? "0" : "" + l.starttime, "endtime", l == null ? "0" : "" + l.endtime, "timetxt", "");
        if (lt.equals("3") && gift != null)
            g.put("giftInfo", List.of(m("giftName", gift.title, "giftCount", p.gift.giftCount,
                    "giftLimit", Math.max(1, p.gift.giftLimit), "giftPic", gift.thumb, "goodsId", gift.itemid, "giftInfo", giftText(p))));
        if (l != null && !l.levelnote.isEmpty()) g.put("note", List.of(m("type", "1", "content", l.levelnote)));
        if (p.quehuo) g.put("note", List.of(m("type", "2", "content", "商品已售罄")));
        return g;
    }

    Object cart_update(Req q) {
        JsonObject j = obj(json(q.p("jsonValue")));
        CartLine c = cartLine(q.user, ph(q), str(j, "pid"), str(j, "levelid"));
        if (c == null) throw fail("购物车中没有该商品");
        checkCount(product(c.pid), !c.levelid.equals("0"), (int) num(str(j, "count")));
        c.count = (int) num(str(j, "count"));
        return ok(q, "修改成功");
    }

    Object cart_del(Req q) {
        Pharmacy ph = ph(q);
        int n = 0;
        for (JsonElement e : arr(json(q.p("jsonValue"))))
            if (d.cart.remove(cartLine(q.user, ph, str(obj(e), "pid"), str(obj(e), "levelid")))) n++;
        return ok(q, n > 0 ? "删除成功" : "商品已不在购物车中");
    }

    // ---- settlement

    /** One merchant's part of a settlement: paid = goods before the coupon and without gifts, money1 = the part at normal price. */
    private static class Group {
        Store store;
        List<Line> lines = new ArrayList<>();
        double paid, money1, goods, coupon, postage;
        UserCoupon uc;
        int number;

        double after() {
            return r2(goods - coupon);
        }
    }

    /** Prices the picked lines by merchant; gift lines are worked out here (the client's are ignored). */
    private List<Group> settle(User u, JsonArray goods, JsonArray coupons, boolean strict) {
        Map<String, Group> groups = new LinkedHashMap<>();
        for (JsonElement e : goods) {
            JsonObject g = obj(e);
            Product p = product(str(g, "pid"));
            if (str(g, "goodsType").equals("1")) continue;
            if (p == null) throw fail("商品不存在");
            String levelid = str(g, "levelid").isEmpty() ? "0" : str(g, "levelid");
            boolean activity = !levelid.equals("0");
            Level l = act(p);
            int count = (int) num(str(g, "count"));
            if (p.quehuo) throw fail(p.title + " 已售罄，请返回购物车修改");
            if (activity && (l == null || !l.levelid.equals(levelid) || l.starttime > now())) throw fail(p.title + " 活动已结束，请返回购物车修改");
            checkCount(p, activity, count);
            if (activity && p.activityAmount > 0 && p.activitySales + count > p.activityAmount) throw fail(p.title + " 活动库存不足");
            if (activity && bought(u, p.itemid, true) + count > actMax(p)) throw fail(p.title + " 超出活动限购数量");
            Group gr = groups.computeIfAbsent(p.storeid, k -> new Group());
            gr.store = store(p.storeid);
            Line line = make(Line.class, "pid", p.itemid, "levelid", levelid, "leveltype", activity ? l.leveltype : "0", "count", count,
                    "price", activity ? num(p.activityPrice) : normalPrice(p, u));
            gr.lines.add(line);
            gr.paid += line.price * count;
            gr.money1 += activity ? 0 : line.price * count;
            gr.number += count;
            Product gift = p.gift == null ? null : product(p.gift.goodsId);
            int units = gift == null || !line.leveltype.equals("3") ? 0 : p.gift.giftCount * (count / Math.max(1, p.gift.giftLimit));
            if (units > 0) {
                gr.lines.add(make(Line.class, "pid", gift.itemid, "count", units, "price", 0.01, "gift", true));
                gr.goods += 0.01 * units;
                gr.number += units;
            }
        }
        for (Group g : groups.values()) {
            g.paid = r2(g.paid);
            g.money1 = r2(g.money1);
            g.goods = r2(g.goods + g.paid);
            for (JsonElement e : coupons) {
                if (!str(obj(e), "storeid").equals(g.store.storeid) || str(obj(e), "couponid").isEmpty()) continue;
                UserCoupon uc = usable(u, str(obj(e), "couponid"));
                Coupon c = uc == null ? null : coupon(uc.couponid);
                if (c != null && c.storeid.equals(g.store.storeid) && g.money1 >= num(c.couponlimit)) {
                    g.uc = uc;
                    g.coupon = saving(c, g.money1);
                } else if (strict) throw fail("优惠券不可用，请重新结算");
            }
            Store s = g.store;
            g.postage = s.postage > 0 && (s.freepostage <= 0 || g.after() < s.freepostage) ? s.postage : 0;
        }
        return new ArrayList<>(groups.values());
    }

    Object order_confirm(Req q) {
        Pharmacy ph = ph(q);
        JsonObject j = obj(json(q.p("jsonValue")));
        List<Group> gs = settle(q.user, arr(j.get("goodsList")), arr(j.get("coupons")), false);
        if (gs.isEmpty()) throw fail("请选择结算商品");
        List<Object> below = new ArrayList<>();
        for (Group g : gs)
            if (g.paid < g.store.limitprice)
                below.add(m("company", g.store.company, "title", "未达到起送金额", "limitprice", f2(g.store.limitprice),
                        "storeid", g.store.storeid, "needaddprice", f2(g.store.limitprice - g.paid)));
        if (!below.isEmpty()) {
            q.code = "204";
            q.alertmsg = "未达到起送金额";
            return below;
        }
        double sum = 0, notActivity = 0, postage = 0, dis = 0;
        int number = 0;
        List<Object> info = new ArrayList<>();
        for (Group g : gs) {
            sum += g.after();
            notActivity += g.money1;
            postage += g.postage;
            dis += g.coupon;
            number += g.number;
            info.add(m("msg", null, "company", g.store.company, "logistic", g.store.logistic, "storeid", g.store.storeid,
                    "logo", g.store.logo, "number", "" + g.number, "postage", f2(g.postage), "sum", f2(g.after()),
                    "couponInfo", g.uc == null ? null : m("couponStoreid", g.store.storeid, "couponid", g.uc.ucid, "info", "已减" + f2(g.coupon) + "元"),
                    "goodsList", list(g.lines, l -> {
                        Product p = product(l.pid);
                        return m("pic", p.thumb, "title", p.title, "price", f2(l.price), "count", "" + l.count, "pid", p.itemid,
                                "gg", p.gg, "scqy", p.scqy, "levelid", l.levelid, "storeid", p.storeid, "goodsType", l.gift ? "1" : "0",
                                "endtime", level(l.levelid) == null ? "" : "" + level(l.levelid).endtime);
                    })));
        }
        CreditRule r = d.creditRule;
        return m("deliveryInfo", m("truename", ph.truename, "mobile", ph.mobile, "address", areaName(ph.areaid) + ph.address),
                "sumNumber", number, "sumPrice", f2(sum), "sumDisprice", f2(dis), "sumPostage", f2(postage),
                "sumNotActivityPrice", f2(notActivity), "credit", q.user.credit,
                "creditRule", m("lowLimit", r.lowLimit, "highLimit", r.highLimit, "proportion", r.proportion),
                "money", f2(q.user.money), "goodsInfo", info, "platformCoupon", couponItems(q.user, "0"),
                "pickPlatformCoupon", null, "cart2", null);
    }

    /** Checks the lines against the cart and the sums against needpay, then makes one order, or for several
     *  merchants a combined order with one child each (platform coupon, points and wallet shared by weight). */
    Object order_create(Req q) {
        User u = q.user;
        Pharmacy ph = ph(q);
        if (!ph.status.equals("9")) throw fail("门店未通过认证，暂不能下单");
        JsonObject j = obj(json(q.p("jsonValue")));
        JsonArray goods = arr(j.get("goodsInfo"));
        for (JsonElement e : goods)
            if (cartLine(u, ph, str(obj(e), "pid"), str(obj(e), "levelid")) == null) throw fail("购物车商品已变化，请返回购物车重新结算");
        List<Group> gs = settle(u, goods, arr(j.get("coupons")), true);
        if (gs.isEmpty()) throw fail("请选择结算商品");
        double sum = 0, base = 0, postage = 0, pSave = 0, pointYuan = 0;
        for (Group g : gs) {
            if (g.paid < g.store.limitprice) throw fail(g.store.company + "未达到起送金额¥" + f2(g.store.limitprice));
            sum += g.after();
            base += g.money1;
            postage += g.postage;
        }
        JsonObject pi = j.has("platformInfo") ? obj(j.get("platformInfo")) : new JsonObject();
        String pcoupon = str(pi, "pcoupon");
        UserCoupon puc = pcoupon.isEmpty() ? null : usable(u, pcoupon);
        Coupon pc = puc == null ? null : coupon(puc.couponid);
        if (!pcoupon.isEmpty() && (pc == null || !pc.storeid.equals("0") || base < num(pc.couponlimit))) throw fail("平台优惠券不可用");
        if (pc != null) pSave = saving(pc, r2(base));
        int points = (int) num(str(pi, "usecredit"));
        CreditRule r = d.creditRule;
        if (points > 0 && (r.proportion <= 0 || u.credit <= r.lowLimit || points > Math.min(u.credit, r.highLimit))) throw fail("积分不足，无法抵扣");
        if (points > 0) pointYuan = r2((double) points / r.proportion);
        double total = r2(sum - pSave + postage - pointYuan), wallet = r2(num(str(pi, "usemoney")));
        if (wallet < 0 || wallet > u.money + 0.001 || wallet > total + 0.01) throw fail("钱包余额不足");
        double pay = r2(total - wallet);
        if (Math.abs(pay - num(str(j, "needpay"))) > 0.05) throw fail("订单金额有误，请重新结算");
        String status = pay > 0.005 ? "1" : "2";
        Map<String, String> remarks = new HashMap<>();
        for (JsonElement e : arr(j.get("remarks"))) remarks.put(str(obj(e), "storeid"), str(obj(e), "content"));
        JsonObject addr = j.has("addressInfo") ? obj(j.get("addressInfo")) : new JsonObject();
        double[] weights = new double[gs.size()];
        for (int i = 0; i < gs.size(); i++) weights[i] = gs.get(i).after() + gs.get(i).postage;
        double[] pShare = share(pSave, weights), cShare = share(pointYuan, weights), wShare = share(wallet, weights);
        Order top = gs.size() > 1 ? newOrder(u, ph, status, addr) : null;
        Order main = top;
        for (int i = 0; i < gs.size(); i++) {
            Group g = gs.get(i);
            Order o = newOrder(u, ph, status, addr);
            o.storeid = g.store.storeid;
            o.parent = top == null ? "" : top.orderid;
            o.goods = g.lines;
            o.couponid = g.uc == null ? "" : g.uc.ucid;
            o.disprice = r2(g.coupon + pShare[i] + cShare[i]);
            o.postage = g.postage;
            o.money = wShare[i];
            o.note = remarks.getOrDefault(g.store.storeid, "");
            totals(o);
            d.orders.add(o);
            if (main == null) main = o;
            if (g.uc != null) g.uc.state = "2";
            for (Line l : g.lines) {
                product(l.pid).sales += l.count;
                if (!l.levelid.equals("0")) product(l.pid).activitySales += l.count;
                d.cart.remove(cartLine(u, ph, l.pid, l.levelid));
            }
        }
        if (top != null) {
            top.total = true;
            d.orders.add(top);
            totals(top);
        }
        main.pcoupon = pcoupon;   // kept on the order the buyer pays, for a cancel to give back
        main.credit = points;
        if (puc != null) puc.state = "2";
        if (wallet > 0) {
            u.money = r2(u.money - wallet);
            u.moneyLog.add(rec("订单抵扣 " + main.orderid, f2(wallet), "0", f2(u.money)));
        }
        if (points > 0) {
            u.credit -= points;
            u.creditLog.add(rec("订单抵扣 " + main.orderid, "" + points, "0", "" + u.credit));
        }
        notify(u, "订单提交成功", "您的订单" + main.orderid + (status.equals("1") ? "已提交，请尽快付款" : "已支付，等待商家发货"), 7, main.orderid);
        q.extention = main.orderid;
        ok(q, "下单成功");
        return main.orderid;
    }

    private Order newOrder(User u, Pharmacy ph, String status, JsonObject addr) {
        boolean paid = status.equals("2");
        return make(Order.class, "orderid", nextId(""), "userid", u.userid, "itemid", ph.itemid, "status", status,
                "add_time", now(), "updatetime", now(), "paytime", paid ? now() : 0, "payment_type", paid ? "余额支付" : "在线支付",
                "buyer_name", or(str(addr, "buyer_name"), ph.truename), "buyer_mobile", or(str(addr, "buyer_mobile"), ph.mobile),
                "buyer_address", or(str(addr, "address"), areaName(ph.areaid) + ph.address));
    }

    /** Splits an amount by weight into cents; the last part takes what rounding left. */
    private static double[] share(double amount, double[] w) {
        double sum = Arrays.stream(w).sum(), left = amount;
        double[] out = new double[w.length];
        for (int i = 0; i < w.length - 1; i++) left -= out[i] = sum <= 0 ? 0 : r2(amount * w[i] / sum);
        out[w.length - 1] = r2(left);
        return out;
    }

    /** amount = goods, price = amount - disprice + postage, fee = price - money (what is paid otherwise);
     *  a combined order sums its children. */
    private void totals(Order o) {
        if (o.total) {
            o.amount = o.disprice = o.postage = o.money = o.price = o.fee = 0;
            for (Order c : children(o)) {
                o.amount = r2(o.amount + c.amount);
                o.disprice = r2(o.disprice + c.disprice);
                o.postage = r2(o.postage + c.postage);
                o.money = r2(o.money + c.money);
                o.price = r2(o.price + c.price);
                o.fee = r2(o.fee + c.fee);
            }
            return;
        }
        o.amount = r2(o.goods.stream().mapToDouble(l -> l.price * l.count).sum());
        o.price = r2(o.amount - o.disprice + o.postage);
        o.fee = r2(o.price - o.money);
    }

    // ---- orders

    private List<Order> children(Order o) {
        return filter(d.orders, c -> c.parent.equals(o.orderid));
    }

    private List<Order> parts(Order o) {
        return o.total ? children(o) : List.of(o);
    }

    private Order myOrder(Req q) {
        for (Order o : d.orders) if (o.orderid.equals(q.p("orderid")) && o.userid.equals(q.user.userid)) return o;
        throw fail("订单不存在");
    }

    /** The order the buyer pays: a child's combined order, else the order itself. */
    private Order top(Order o) {
        return o.parent.isEmpty() ? o : order(o.parent);
    }

    /** A combined order shows its least advanced child ("8" only when all are cancelled). */
    private String status(Order o) {
        if (!o.total) return o.status;
        String best = "8";
        int rank = 9;
        for (Order c : children(o)) {
            int r = c.status.equals("1") ? 0 : c.status.equals("2") ? 1 : c.status.equals("9") ? 3 : c.status.equals("8") ? 9 : 2;
            if (r < rank) {
                rank = r;
                best = r == 2 ? "7" : c.status;
            }
        }
        return best;
    }

    private static boolean inTab(String status, String tab) {
        return tab.isEmpty() || tab.equals("0") || status.equals(tab) || (tab.equals("7") && status.equals("3"));
    }

    /** The user's top-level orders for the current pharmacy, newest first. */
    private List<Order> myOrders(Req q) {
        Pharmacy ph = phOrNull(q);
        List<Order> out = filter(d.orders, o -> o.userid.equals(q.user.userid) && o.parent.isEmpty() && ph != null && o.itemid.equals(ph.itemid));
        out.sort((a, b) -> Long.compare(b.add_time, a.add_time));
        return out;
    }

    private int returnable(Order o, String pid) {
        int n = 0;
        for (Line l : o.goods) if (l.pid.equals(pid) && !l.gift) n += l.count;
        for (Back b : d.backs)
            if (b.orderid.equals(o.orderid) && !b.status.equals("8") && !b.status.equals("6"))
                for (Line l : b.goods) if (l.pid.equals(pid)) n -= l.count;
        return n;
    }

    private boolean canBack(Order o) {
        return !o.total && o.status.equals("9") && o.backable && count(o.goods, l -> !l.gift && returnable(o, l.pid) > 0) > 0;
    }

    /** An order or after-sale line, one superset shape for OrderDatailsModel goodsList/gift, AfterSalesModel,
     *  AfterSaleOrderModel and AfterSaleOrderDatailsModel goodsList and DeliveryDetailsModel. */
    private Map<String, Object> line(Line l, Order o) {
        Product p = product(l.pid);
        return m("mallid", p.itemid, "title", p.title, "thumb", p.thumb, "gg", p.gg, "scqy", p.scqy, "ph1", p.ph1,
                "oprice", p.price, "price", f2(l.price), "saleprice", f2(l.price), "disprice", "0.00", "discount", "",
                "count", "" + l.count, "cartcount", "" + l.count, "levelid", l.levelid,
                "leveltype", l.leveltype, "type", l.leveltype, "goodstype", l.gift ? "1" : "0", "is_price", p.is_price,
                "levelnote", "", "storeid", o.storeid, "status", o.status);
    }

    Object order_list(Req q) {
        // every listed order is a combined order (OrderAdapter gives other rows no payment of their own, as 子订单);
        // its parts are its children, or the single-merchant order itself
        List<Order> found = q.has("parentOrderid")
                ? filter(d.orders, o -> (o.parent.equals(q.p("parentOrderid")) || !o.total && o.orderid.equals(q.p("parentOrderid")))
                        && o.userid.equals(q.user.userid))
                : filter(myOrders(q), o -> inTab(status(o), q.p("status")));
        return list(page(found, q), o -> {
            List<Object> pics = new ArrayList<>(), logos = new ArrayList<>();
            int number = 0;
            for (Order c : parts(o)) {
                logos.add(m("logo", store(c.storeid).logo, "passport", store(c.storeid).company));
                for (Line l : c.goods) {
                    pics.add(m("thumb", product(l.pid).thumb, "count", "" + l.count));
                    number += l.count;
                }
            }
            return m("orderid", o.orderid, "status", status(o), "isTotalOrder", !q.has("parentOrderid"), "logoGroup", logos,
                    "payment_type", o.payment_type, "number", "" + number, "goodsPic", pics,
                    "price", f2(status(o).equals("1") ? o.fee : o.price),   // what is still to pay, else the order total
                    "sellerid", o.storeid, "isCanOrderBack", canBack(o), "add_time", "" + o.add_time,
                    "platorderid", o.parent, "itemid", o.itemid, "pay_url", o.pay_url);
        });
    }

    Object order_detail(Req q) {
        Order o = myOrder(q);
        List<Object> goods = new ArrayList<>(), gifts = new ArrayList<>();
        int number = 0;
        Shipment first = null;
        for (Order c : parts(o)) {
            for (Line l : c.goods) {
                (l.gift ? gifts : goods).add(line(l, c));
                number += l.count;
            }
            if (first == null && !c.shipments.isEmpty()) first = c.shipments.get(0);
        }
        return m("add_time", o.add_time, "amount", f2(o.amount), "buyer_address", o.buyer_address, "buyer_mobile", o.buyer_mobile,
                "buyer_name", o.buyer_name, "cartcount", "" + number, "couponList", new ArrayList<>(), "couponid", o.couponid,
                "discount", "", "disprice", f2(o.disprice), "fee", f2(o.fee), "gift", gifts, "goodsList", goods,
                "invoice_no", first == null ? "" : first.invoice_no, "invoice_url", first == null ? "" : first.invoice_url,
                "itemid", o.itemid, "limittime", cfg("limittime"), "money", f2(o.money), "note", o.note,
                "number", "" + number, "orderid", o.orderid, "payment_type", o.payment_type, "price", f2(o.price),
                "proportion", "" + d.creditRule.proportion, "send_no", first == null ? "" : first.send_no,
                "send_type", first == null ? "" : first.send_type, "status", status(o),
                "storename", o.total ? "多个商家" : storeName(o.storeid), "updatetime", "" + o.updatetime);
    }

    Object order_orderFinish(Req q) {
        List<Order> shipped = filter(parts(myOrder(q)), c -> c.status.equals("3") || c.status.equals("7"));
        if (shipped.isEmpty()) throw fail("当前订单状态不能确认收货");
        for (Order c : shipped) {
            c.status = "9";
            c.backable = true;
            c.updatetime = now();
        }
        return ok(q, "确认收货成功");
    }

    Object order_buyagain(Req q) {
        Pharmacy ph = ph(q);
        int added = 0, skipped = 0;
        for (Order c : parts(myOrder(q)))
            for (Line l : filter(c.goods, l -> !l.gift)) {
                Product p = product(l.pid);
                int step = Math.max(1, p.addmum), n = Math.min((Math.max(l.count, p.minimum) + step - 1) / step * step, p.max - p.max % step);
                if (p.quehuo || limit(p, q.user) || n < p.minimum) skipped++;
                else {
                    putInCart(q.user, ph, p, "0", n);
                    added++;
                }
            }
        if (added == 0) throw fail("商品已下架或缺货，无法加入购物车");
        return ok(q, skipped > 0 ? "部分商品缺货，其余已加入购物车" : "已加入购物车");
    }

    /** Cancels an unpaid order with all its parts and gives back coupons, points and wallet money. */
    Object order_cancel(Req q) {
        Order top = top(myOrder(q));
        User u = q.user;
        if (!status(top).equals("1")) throw fail("当前订单状态不能取消");
        for (Order c : top.total ? concat(children(top), top) : List.of(top)) {
            c.status = "8";
            c.updatetime = now();
            for (UserCoupon uc : d.userCoupons) if (uc.ucid.equals(c.couponid) || uc.ucid.equals(c.pcoupon)) uc.state = "1";
            for (Line l : c.goods) {
                product(l.pid).sales -= l.count;
                if (!l.levelid.equals("0")) product(l.pid).activitySales -= l.count;
            }
        }
        if (top.money > 0) {
            u.money = r2(u.money + top.money);
            u.moneyLog.add(rec("订单取消退回 " + top.orderid, f2(top.money), "1", f2(u.money)));
        }
        if (top.credit > 0) {
            u.credit += top.credit;
            u.creditLog.add(rec("订单取消退回 " + top.orderid, "" + top.credit, "1", "" + u.credit));
        }
        return ok(q, "订单已取消");
    }

    Object order_remind(Req q) {
        Order o = top(myOrder(q));
        if (!status(o).equals("2")) throw fail("只有待发货的订单可以提醒发货");
        if (now() - o.remindtime < 86400) return ok(q, "今天已经提醒过商家了");
        o.remindtime = now();
        return ok(q, "已提醒商家尽快发货");
    }

    /** A bank-transfer voucher (an upload/image URL): this stand-in accepts it at once, so the order counts as paid. */
    Object order_screenshot(Req q) {
        Order top = top(myOrder(q));
        if (!status(top).equals("1")) throw fail("订单已支付或已关闭");
        if (q.p("filepath").isEmpty()) throw fail("请上传转账凭证");
        top.pay_url.add(q.p("filepath"));
        for (Order o : top.total ? concat(children(top), top) : List.of(top)) {
            o.status = "2";
            o.payment_type = "对公转账";
            o.paytime = o.updatetime = now();
        }
        notify(q.user, "订单已付款", "订单" + top.orderid + "的转账凭证已确认，等待商家发货", 7, top.orderid);
        return ok(q, "转账凭证已提交，订单已确认付款");
    }

    Object order_payWay(Req q) {
        Order o = top(myOrder(q));
        if (!status(o).equals("1")) throw fail("订单已支付或已关闭");
        PayAccount a = d.payAccount;
        return m("orderid", o.orderid, "account", a.account, "bank", a.bank, "bankname", a.bankname, "branch", a.branch,
                "shareContent", "订单" + o.orderid + "待支付¥" + f2(o.fee) + "，请帮我付款", "shareTitle", "请帮我支付药品订单",
                "isPublic", 1, "otherPay", 1, "otherPayUrl", base + "/h5/pay-" + o.orderid + ".html");
    }

    /** What a payment SDK would be given (or, for "public", the payment type); no payment completes here, so the order stays unpaid. */
    Object order_pay(Req q) {
        Order o = top(myOrder(q));
        if (!status(o).equals("1")) throw fail("订单已支付或已关闭");
        if (q.p("action").equals("public")) { // 对公转账: the voucher is uploaded later from the order list
            for (Order c : o.total ? concat(children(o), o) : List.of(o)) c.payment_type = "对公转账";
            return m();
        }
        String nonce = Long.toHexString(new Random().nextLong()), ts = "" + now();
        if (q.p("action").equals("wechat"))
            return m("appid", "wx0000000000000000", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "1900000109",
                    "prepayid", "wx" + ts + o.orderid, "sign", Integer.toHexString((o.orderid + nonce + ts).hashCode()).toUpperCase(),
                    "timestamp", ts, "pay_code", "");
        if (!q.p("action").equals("alipay")) throw fail("请选择支付方式");
        return m("pay_code", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + o.orderid
                + "\",\"total_amount\":\"" + f2(o.fee) + "\"}&timestamp=" + ts + "&sign=" + nonce);
    }

    Object order_logistics(Req q) {
        List<Object> records = new ArrayList<>();
        StringJoiner company = new StringJoiner("、");
        for (Order c : parts(myOrder(q))) {
            company.add(storeName(c.storeid));
            for (Shipment s : c.shipments)
                records.add(m("invoice_no", s.invoice_no, "invoice_url", s.invoice_url, "recordid", s.recordid, "send_no", s.send_no,
                        "send_type", s.send_type, "storeid", c.storeid, "send_time", s.send_time));
        }
        return m("recordInfo", records, "company", company.toString());
    }

    Object order_translate(Req q) {
        for (Order c : parts(myOrder(q)))
            for (Shipment s : filter(c.shipments, s -> s.send_no.equals(q.p("send_no")))) {
                List<Track> tracks = new ArrayList<>(s.tracks);
                tracks.sort((a, b) -> Long.compare(b.translatetime, a.translatetime));
                return m("send_no", s.send_no, "send_type", s.send_type, "translatetel", s.translatetel,
                        "translatedetail", list(tracks, t -> m("translate", t.translate, "translatetime", "" + t.translatetime)));
            }
        throw fail("未找到物流信息");
    }

    /** orderid is a shipment's recordid; a shipment without its own list holds the whole order. */
    Object order_deliveryGoods(Req q) {
        for (Order o : filter(d.orders, o -> o.userid.equals(q.user.userid)))
            for (Shipment s : filter(o.shipments, s -> s.recordid.equals(q.p("orderid"))))
                return list(s.goods.isEmpty() ? o.goods : s.goods, l -> {
                    Line ol = l;
                    for (Line x : o.goods) if (x.pid.equals(l.pid)) ol = x;
                    Map<String, Object> g = line(ol, o);
                    g.putAll(m("count", "" + l.count, "cartcount", "" + l.count, "records", s.recordid));
                    return g;
                });
        throw fail("未找到发货记录");
    }

    // ---- after-sales

    Object order_order_back(Req q) {
        Order o = myOrder(q);
        if (!canBack(o)) throw fail("该订单暂不能申请售后");
        List<Object> goods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        int total = 0;
        for (Line l : filter(o.goods, l -> !l.gift && returnable(o, l.pid) > 0 && seen.add(l.pid))) {
            int n = returnable(o, l.pid);
            total += n;
            Map<String, Object> g = line(l, o);
            g.putAll(m("carcount", "" + n, "cartcount", "" + n, "isPick", false));
            goods.add(g);
        }
        return m("count", "" + total, "reason", d.reasons, "goodsList", goods);
    }

    Object order_back(Req q) {
        Order o = myOrder(q);
        if (!canBack(o)) throw fail("该订单暂不能申请售后");
        if (!q.p("type").equals("1") && !q.p("type").equals("2")) throw fail("请选择售后类型");
        Back b = make(Back.class, "orderbackid", nextId("TH"), "orderid", o.orderid, "userid", q.user.userid, "type", q.p("type"),
                "reason", q.p("reason"), "note", q.p("note"), "addtime", now());
        for (JsonElement e : arr(json(q.p("goodsList")))) {
            String pid = str(obj(e), "pid");
            int n = (int) num(str(obj(e), "count"));
            if (n < 1 || n > returnable(o, pid)) throw fail("售后数量超出可退数量");
            Line l = filter(o.goods, x -> x.pid.equals(pid) && !x.gift).get(0);
            b.goods.add(make(Line.class, "pid", pid, "levelid", l.levelid, "leveltype", l.leveltype, "count", n, "price", l.price));
            b.backprice = r2(b.backprice + n * l.price);
        }
        if (b.goods.isEmpty()) throw fail("请选择提交商品");
        d.backs.add(b);
        notify(q.user, "售后申请已提交", "订单" + o.orderid + "的售后申请已提交，商家将尽快处理", 8, b.orderbackid);
        q.extention = b.orderbackid;
        return ok(q, "提交成功");
    }

    private Back myBack(Req q, String id) {
        for (Back b : d.backs) if (b.orderbackid.equals(id) && b.userid.equals(q.user.userid)) return b;
        return null;
    }

    private static String backTitle(Back b) {
        switch (b.status) {
            case "9": return "售后已完成";
            case "8": return "售后已撤销";
            case "6": return "售后已驳回";
            default: return "售后处理中";
        }
    }

    private Map<String, Object> backRow(Back b) {
        Order o = order(b.orderid);
        return m("orderbackid", b.orderbackid, "orderid", b.orderid, "itemid", o.itemid, "backprice", f2(b.backprice),
                "reason", b.reason, "number", b.orderbackid, "status", b.status, "addtime", "" + b.addtime, "type", b.type,
                "price", f2(b.backprice), "send_type", b.send_type, "send_no", b.send_no, "data", backTitle(b), "note", b.note,
                "recordtime", b.recordtime == 0 ? "" : "" + b.recordtime, "company", storeName(o.storeid),
                "count", "" + b.goods.stream().mapToInt(l -> l.count).sum(), "oprice", f2(o.price),
                "goodsList", list(b.goods, l -> line(l, o)));
    }

    /** status "0" = all; the others as stored: "7" in progress, "9" refunded, "8" withdrawn, "6" rejected. */
    Object order_back_list(Req q) {
        Pharmacy ph = ph(q);
        List<Back> found = filter(d.backs, b -> b.userid.equals(q.user.userid) && order(b.orderid).itemid.equals(ph.itemid) && inTab(b.status, q.p("status")));
        found.sort((a, b) -> Long.compare(b.addtime, a.addtime));
        return list(page(found, q), this::backRow);
    }

    Object order_backTranslate(Req q) {
        Back b = myBack(q, q.p("orderBackId"));
        if (b == null) throw fail("售后单不存在");
        if (q.p("sendType").isEmpty()) throw fail("请填写快递公司名称");
        if (q.p("sendNo").isEmpty()) throw fail("请填写物流单号");
        if (!b.status.equals("7")) throw fail("当前售后状态不能填写物流");
        b.send_type = q.p("sendType");
        b.send_no = q.p("sendNo");
        b.recordtime = now();
        return ok(q, "物流信息提交成功");
    }

    Object order_back_cancel(Req q) {
        Back b = myBack(q, q.p("orderbackid"));
        q.code = "400";
        if (b == null) q.alertmsg = "售后单不存在";
        else if (!b.status.equals("7")) q.alertmsg = "当前售后状态不能撤销";
        else {
            b.status = "8";
            q.code = "200";
            ok(q, "撤销成功");
            return "true";
        }
        return "false";
    }

    Object order_back_detail(Req q) {
        Back b = myBack(q, q.p("orderbackid"));
        if (b == null) throw fail("售后单不存在");
        String sub = b.status.equals("9") ? "退款¥" + f2(b.backprice) + "已原路退回" : b.status.equals("8") ? "您已撤销本次售后申请"
                : b.status.equals("6") ? or(b.checknote, "商家驳回了本次申请")
                : b.type.equals("1") && b.send_no.isEmpty() ? "请寄回商品并填写物流单号" : "商家将在1-3个工作日内处理您的申请";
        Map<String, Object> out = backRow(b);
        out.putAll(m("title", backTitle(b), "subTitle", sub, "discount", "", "checknote", b.checknote,
                "recordnote", b.send_no.isEmpty() ? "" : b.send_type + " " + b.send_no));
        return out;
    }

    // ---- user

    Object user_login(Req q) {
        for (User u : d.users)
            if (!q.p("mobile").isEmpty() && u.mobile.equals(q.p("mobile")) && u.password.equals(q.p("password"))) {
                if (u.token.isEmpty()) u.token = "tk" + Long.toHexString(new Random().nextLong());
                q.user = u;
                Pharmacy shown = phOrNull(q);
                ok(q, "登录成功");
                return m("token", u.token, "mobile", u.mobile, "storename", shown == null ? "" : shown.storename, "avatar", u.avatar,
                        "storecertify", shown != null && shown.status.equals("9"), "member", u.member);
            }
        throw fail("账号或密码错误");
    }

    private int usableCoupons(User u) {
        return count(d.userCoupons, uc -> uc.userid.equals(u.userid) && state(uc).equals("1"));
    }

    /** The order counts are those of the order tabs, for the current pharmacy. */
    Object user_userCenterCounts(Req q) {
        List<Order> mine = myOrders(q);
        Pharmacy ph = phOrNull(q);
        return m("collectCount", "" + q.user.collects.size(), "coupon", "" + usableCoupons(q.user),
                "exchange", cfg("exchange"), "isvip", q.user.isvip, "money", f2(q.user.money), "score", "" + q.user.credit,
                "telephone", cfg("telephone"), "noPay", count(mine, o -> status(o).equals("1")),
                "noSend", count(mine, o -> status(o).equals("2")), "waitRecieve", count(mine, o -> inTab(status(o), "7")),
                "orderBack", count(d.backs, b -> b.userid.equals(q.user.userid) && ph != null && order(b.orderid).itemid.equals(ph.itemid)),
                "done", count(mine, o -> status(o).equals("9")));
    }

    Object user_creditInfo(Req q) {
        List<Rec> log = new ArrayList<>(q.user.creditLog);
        Collections.reverse(log);
        return m("credit", "" + q.user.credit, "url", cfg("pointsUrl"), "list", list(page(log, q), r -> m("balance", r.balance,
                "note", r.title, "reason", r.reason, "addtime", r.time, "amount", r.amount, "passport", q.user.mobile, "type", r.type)));
    }

    Object user_moneyInfo(Req q) {
        List<Rec> log = new ArrayList<>(q.user.moneyLog);
        Collections.reverse(log);
        return m("money", f2(q.user.money), "list", list(page(log, q), r -> m("title", r.title, "fee", r.amount, "paytime", r.time, "type", r.type)));
    }

    Object user_chargePageInfo(Req q) {
        return d.charges;
    }

    /** What a payment SDK would be given for the top-up; no payment completes here, so the wallet stays as it is. */
    Object user_charge(Req q) {
        double money = r2(num(q.p("money")));
        if (money < 100) throw fail("充值金额需大于100");
        String nonce = Long.toHexString(new Random().nextLong()), ts = "" + now(), no = "CZ" + nextId("");
        if (q.p("action").equals("wechat"))
            return m("appid", "wx0000000000000000", "noncestr", nonce, "package", "Sign=WXPay", "partnerid", "1900000109",
                    "prepayid", "wx" + ts + no, "sign", Integer.toHexString((no + nonce + ts).hashCode()).toUpperCase(),
                    "timestamp", ts, "pay_code", "");
        if (!q.p("action").equals("alipay")) throw fail("请选择支付方式");
        return m("pay_code", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + no
                + "\",\"total_amount\":\"" + f2(money) + "\"}&timestamp=" + ts + "&sign=" + nonce);
    }

    private String areaName(String areaid) {
        List<String> path = new ArrayList<>();
        return findArea(d.areas, areaid, path) ? String.join("", path) : "";
    }

    private static boolean findArea(List<Area> areas, String id, List<String> path) {
        for (Area a : areas == null ? Collections.<Area>emptyList() : areas) {
            path.add(a.areaname);
            if (a.areaid.equals(id) || findArea(a.child, id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    private String storeTypeName(String catid) {
        for (StoreType t : d.storeTypes) if (("" + t.catid).equals(catid)) return t.catname;
        return "";
    }

    Object user_myStores(Req q) {
        User u = q.user;
        return list(filter(d.pharmacies, p -> p.userid.equals(u.userid)), p -> m("account", u.mobile,
                "address", areaName(p.areaid) + p.address, "areaid", p.areaid, "avatar", p.images.getOrDefault("thumb", ""), "branch", "",
                "carcount", "" + count(d.cart, c -> c.itemid.equals(p.itemid)), "catid", p.storecatid,
                "collectcount", "" + u.collects.size(), "company", p.storename, "companynumber", "",
                "coupon", "" + usableCoupons(u), "exchange", cfg("exchange"), "gstatus", p.status, "is_transfer", "0",
                "itemid", p.itemid, "mobile", p.mobile, "prizetask", "", "saleid", "", "sign", "", "status", p.status,
                "storeaddress", p.address, "storeid", "", "storelicense", p.storelicense, "storename", p.storename, "storenumber", "",
                "storetype", storeTypeName(p.storecatid), "truename", p.truename, "storeStutus", p.status.equals("9")));
    }

    private Pharmacy myPharmacy(User u, String itemid) {
        for (Pharmacy p : d.pharmacies) if (p.itemid.equals(itemid) && p.userid.equals(u.userid)) return p;
        throw fail("门店不存在");
    }

    private static final List<String> IMAGES = Arrays.asList("thumb", "thumb1", "thumb2", "thumb3", "thumb4", "thumb5", "thumb6",
            "thumb7", "thumb8", "thumb9", "invoiceimg1");

    Object user_storeDetail(Req q) {
        Pharmacy p = myPharmacy(q.user, q.p("itemid"));
        Map<String, Object> out = m("storenumber", "", "saleyw", "", "saleid", "", "statusnote", p.statusnote, "address", p.address,
                "note", "", "editor", "", "mobile", p.mobile, "areaid", p.areaid, "storename", p.storename, "status", p.status,
                "telephone", p.mobile, "truename", p.truename, "areaAddress", areaName(p.areaid), "storelicense", p.storelicense,
                "listorder", "0", "username", q.user.mobile, "overtime", "", "postcode", "", "itemid", p.itemid,
                "edittime", "" + p.edittime, "addtime", "" + p.addtime, "storecatid", p.storecatid,
                "storecatName", storeTypeName(p.storecatid), "is_new", "0", "salenm", "");
        for (String k : IMAGES) out.put(k, p.images.getOrDefault(k, ""));
        return out;
    }

    /** A new pharmacy, or one changed from "rejected" or "incomplete", goes under review ("1"); a certified one stays so. */
    Object user_saveStore(Req q) {
        for (String k : new String[]{"storename", "truename", "mobile", "areaid", "address"}) if (q.p(k).isEmpty()) throw fail("请填写完整的门店信息");
        Pharmacy p = q.p("itemid").isEmpty() ? null : myPharmacy(q.user, q.p("itemid"));
        if (p == null) d.pharmacies.add(p = make(Pharmacy.class, "itemid", nextId("P"), "userid", q.user.userid, "addtime", now()));
        if (!p.status.equals("9")) {
            p.status = "1";
            p.statusnote = "资料审核中";
        }
        p.storename = q.p("storename");
        p.truename = q.p("truename");
        p.mobile = q.p("mobile");
        p.areaid = q.p("areaid");
        p.address = q.p("address");
        p.storecatid = q.p("storecatid");
        p.storelicense = q.p("storelicense");
        for (String k : IMAGES) if (q.has(k)) p.images.put(k, q.p(k));
        p.edittime = now();
        ok(q, p.status.equals("9") ? "保存成功" : "保存成功，等待审核");
        return p.itemid;
    }

    Object user_areaList(Req q) {
        return d.areas;
    }

    Object user_storeType(Req q) {
        return d.storeTypes;
    }

    // ---- stores

    Object store_homeStoreInfo(Req q) {
        return list(page(d.stores, q), s -> {
            List<Product> hot = filter(d.products, p -> p.storeid.equals(s.storeid) && p.hot);
            List<Msg> notices = msgs(null, "9", s.storeid);
            return m("storeInfo", m("storeid", s.storeid, "storeName", s.company, "logo", s.logo, "bgpic", s.bgpic),
                    "coupon", couponLabels(s), "other", s.tags,
                    "productCount", "" + count(d.products, p -> p.storeid.equals(s.storeid)),
                    "message", list(notices.subList(0, Math.min(1, notices.size())), m -> msg(m, q.user)),
                    "goodsList", list(hot.subList(0, Math.min(4, hot.size())), p -> goods(p, q.user)));
        });
    }

    Object store_merchantHomeInfo(Req q) {
        Store s = store(q.storeid);
        if (s == null) throw fail("店铺不存在");
        return m("storeInfo", m("storeName", s.company, "logo", s.logo, "bgpic", s.bgpic, "telephone", s.telephone),
                "coupon", couponLabels(s), "other", s.tags, "alldiscount", s.alldiscount);
    }

    Object store_storeValid(Req q) {
        Store s = store(q.storeid);
        if (s == null) throw fail("店铺不存在");
        return m("validPic", s.validPic, "postInfo", s.postInfo, "introduce", s.introduce);
    }

    // ---- files

    Object upload_image(Req q) {
        if (q.file == null || q.file.length == 0) throw fail("请选择图片");
        String name = "upload-" + nextId("") + (q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')).toLowerCase() : ".png");
        uploads.put(name, q.file);
        ok(q, "上传成功");
        return m("payUrl", base + "/img/" + name, "filepath", base + "/img/" + name);
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** [title, text] of an H5 page. */
    synchronized String[] page(String name) {
        List<String> p = d.pages.get(name);
        Order o = name.startsWith("pay-") ? order(name.substring(4)) : null;
        if (p != null && p.size() >= 2) return new String[]{p.get(0), p.get(1)};
        if (o != null) return new String[]{"代付订单", "订单" + o.orderid + "待支付¥" + f2(o.fee)};
        return new String[]{name, "本页面由测试服务器生成。"};
    }

    // ---- lookups and helpers

    private Product product(String id) {
        return first(d.products, p -> p.itemid.equals(id));
    }

    private Store store(String id) {
        return first(d.stores, s -> s.storeid.equals(id));
    }

    private String storeName(String id) {
        return store(id) == null ? "平台" : store(id).company;
    }

    private Level level(String id) {
        return first(d.levels, l -> l.levelid.equals(id));
    }

    private Coupon coupon(String id) {
        return first(d.coupons, c -> c.couponid.equals(id));
    }

    private Order order(String id) {
        return first(d.orders, o -> o.orderid.equals(id));
    }

    private String cfg(String key) {
        return d.config.getOrDefault(key, "");
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private String nextId(String prefix) {
        return prefix + (++d.seq);
    }

    private static Rec rec(String title, String amount, String type, String balance) {
        return make(Rec.class, "title", title, "amount", amount, "type", type, "balance", balance, "time", now());
    }

    /** A new record of the data file's shape with the given fields (the others keep their defaults). */
    private static <T> T make(Class<T> type, Object... kv) {
        return GSON.fromJson(GSON.toJsonTree(m(kv)), type);
    }

    private static String ok(Req q, String alertmsg) {
        q.alertmsg = alertmsg;
        return "";
    }

    private static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    private static <T> T first(List<T> all, Predicate<T> which) {
        for (T t : all) if (which.test(t)) return t;
        return null;
    }

    private static <T> List<T> filter(List<T> all, Predicate<T> which) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (which.test(t)) out.add(t);
        return out;
    }

    private static <T> int count(List<T> all, Predicate<T> which) {
        return filter(all, which).size();
    }

    private static <T, R> List<R> list(List<T> in, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : in) out.add(f.apply(t));
        return out;
    }

    private static <T> List<T> concat(List<T> a, T b) {
        List<T> out = new ArrayList<>(a);
        out.add(b);
        return out;
    }

    private static <T> List<T> page(List<T> all, Req q) {
        if (!q.has("pageNum")) return all;
        int from = (Math.max(1, (int) num(q.p("pageNum"))) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    static Fail fail(String alertmsg) {
        return new Fail("400", alertmsg);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String f2(double v) {
        return String.format(Locale.ROOT, "%.2f", r2(v));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static JsonElement json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonNull()) return e;
        } catch (RuntimeException e) {
            // answered below
        }
        throw fail("参数错误");
    }

    private static JsonObject obj(JsonElement e) {
        if (e == null || !e.isJsonObject()) throw fail("参数错误");
        return e.getAsJsonObject();
    }

    private static JsonArray arr(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }
}
