/*
 * Stand-in backend (replaces the app's wallet, payment and shop servers): balances (coins "ecoin", income
 * "riceroll", small change "barley"), wallet records, the backpack, recharge (every order stays unpaid: no payment
 * provider is reachable, so no coins are ever credited by a recharge), cash-out requests, nobility, guardians, fans
 * groups, wishes, anchor tasks and the rich lists.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Api.Req;
import stub.server.Store.Account;
import stub.server.Store.Record;
import stub.server.Store.Room;

/**
 * HTTP handlers for coins, income and shop features, all working on the shared in-memory Store.
 * register binds each lambda to one or more paths with s.on; a handler reads the request, changes
 * fields and records of the signed-in Account (or of a named anchor), and returns maps built with
 * o and page. Guardian, fans-group, room-ticket and wish payments go through transfer, which takes
 * coins from the payer, adds income to the anchor, writes a gift_send and gift_receive record
 * pair, and credits the room. The anchor tasks and rich lists are computed from those records and
 * balances. Recharge handlers only map a new order id to the user in st.orders.
 */
final class PayRoutes {
    private PayRoutes() {}

    /** Recharge options: price in cents, coins, the platform that sells it (0: the one asked for, 1: WeChat, 17: PayPal). */
    private static final long[][] OPTIONS = {{600, 60, 0}, {3000, 300, 0}, {9800, 980, 0}, {29800, 2980, 17}, {64800, 6480, 17},
            {1800, 180, 1}, {4800, 480, 1}};
    /** Nobility levels: monthly price in coins. */
    private static final String[] NOBLE = {"", "Knight", "Viscount", "Earl", "Marquis", "Duke", "King"};
    private static final long[] NOBLE_PRICE = {0, 300, 1000, 3000, 10000, 30000, 100000};
    /** Guardian options: days, coins. */
    private static final long[][] GUARDIAN = {{7, 588}, {30, 1888}, {90, 4888}};
    private static final long FANS_GROUP_PRICE = 100;
    private static final int CHEST_HEARTS = 3;
    /** One coin of buy-back costs this much income (riceroll). */
    private static final long BUYBACK_RATE = 1;

    static void register(StubServer s) {
        Store st = s.state;

        s.on(r -> asset(r.user()), "pay/asset", "asset/query/base");
        s.on(r -> {
            Account me = r.me;
            boolean first = me == null || me.records.stream().noneMatch(x -> x.type.equals("recharge"));
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < OPTIONS.length; i++)
                l.add(o("productid", "coins" + OPTIONS[i][1], "ecoin", OPTIONS[i][1], "free", 0, "rmb", OPTIONS[i][0],
                        "platform", OPTIONS[i][2] > 0 ? OPTIONS[i][2] : r.i("platform", 7), "pinned", i == 1 ? 1 : 0, "isFirstTopUp", first));
            return o("scale", 10, "optionlist", l);
        }, "pay/recharge/option/list", "pay/buybackoption");
        // ------------------------------------------------------------ recharge: orders are made, never paid
        s.on(r -> {
            Account me = r.user();
            String order = newOrder(st, me, r);
            // Alipay's app payment expects a signed order string carrying app_id, method and
            // biz_content; this stub returns only out_trade_no, total_amount and subject,
            // unsigned.
            return o("order", "out_trade_no=" + order + "&total_amount=" + r.any("rmb", "amount") + "&subject=coins");
        }, "pay/recharge/ali/app/order/v2");
        s.on(r -> {
            Account me = r.user();
            String order = newOrder(st, me, r);
            // WeChat Pay's app payment takes a request signed for the merchant's appid and
            // partnerid, with a prepayid issued by WeChat; this stub leaves appid, partnerid and
            // sign empty and uses its own order id as prepayid.
            return o("appid", "", "partnerid", "", "prepayid", order, "package", "Sign=WXPay", "noncestr", st.token(),
                    "timestamp", Long.toString(System.currentTimeMillis() / 1000), "sign", "");
        }, "pay/unifiedorder");
        s.on(r -> {
            r.user();
            throw new ApiError(Codes.NOT_PAID, "the payment was not completed");
        }, "pay/recharge/paypal/transaction");
        s.on(r -> o("isControl", true, "url", ""), "wxpaycontrol");   // the WeChat way pays in the app (no web page)
        // no third-party payment is reachable from here: none is offered, and a PayPal order stays unpaid
        s.on(r -> new ArrayList<>(), "thirdpartypaylist");
        s.on(r -> {
            Account me = r.user();
            String order = newOrder(st, me, r);
            return o("orderId", order, "token", AccountRoutes.md5(order));
        }, "lotuspayorder");
        s.on(r -> {
            // who placed a recharge order (support looks a user up by it)
            Account a = st.byName(st.orders.get(r.any("orderId", "order", "platformOrder")));
            if (a == null) throw new ApiError(Codes.NOT_FOUND, "no such order");
            return o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "paid", false);
        }, "app/user/info/by/platform/order");
        s.on(r -> {
            // what a first recharge of each option brings on top of its coins (nobody has recharged: orders stay unpaid)
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            if (me.records.stream().noneMatch(x -> x.type.equals("recharge")))
                for (int i = 0; i < OPTIONS.length; i++)
                    l.add(o("optionId", i + 1, "rechargeOptionId", "coins" + OPTIONS[i][1], "rmb", Long.toString(OPTIONS[i][0]),
                            "detailList", firstRechargeAward(st, i)));
            return l;
        }, "hibi/recharge/award/list");
        s.on(r -> {
            Account me = r.user();
            return me.records.stream().anyMatch(x -> x.type.equals("recharge")) ? List.of() : firstRechargeAward(st, 0);
        }, "app/recharge/award/list");

        // ------------------------------------------------------------ wallet records
        s.on(r -> records(r, "recharge"), "pay/rechargerecord");
        s.on(r -> records(r, "cashout"), "pay/cashoutrecord");
        s.on(r -> records(r, "barley", "sign", "watch_task"), "pay/barleyrecord");
        s.on(r -> {
            // the gifts the named user (else the signed-in one) got, newest first: giver, gift icon, count
            Account who = r.has("name") ? st.byName(r.str("name")) : r.user();
            if (who == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            return Api.slice(who.giftsReceived, r);
        }, "pay/gift/personal/record");
        s.on(r -> o("total", total(r.user(), "recharge"), "count", count(r.user(), "recharge")), "pay/rechargetotal");
        s.on(r -> o("total", -total(r.user(), "cashout"), "count", count(r.user(), "cashout")), "pay/cashouttotal");
        s.on(r -> {
            Account me = r.user();
            if (!me.records.removeIf(x -> x.id.equals(r.any("order_id", "id", "orderId", "recordId")) && x.type.equals("recharge")))
                throw new ApiError(Codes.NOT_FOUND, "no such record");
            return null;
        }, "pay/recharge/user/record/delete");
        s.on(r -> {
            // income back into coins
            Account me = r.user();
            long coins = r.l("ecoin", r.l("num", 0));
            // the wallet picks one of the buy-back options by its price (rmb)
            for (long[] x : OPTIONS) if (r.has("rmb") && x[0] == r.l("rmb", -1)) coins = x[1];
            if (coins <= 0) throw new ApiError(Codes.PARAM, "ecoin must be positive");
            if (me.riceroll < coins * BUYBACK_RATE) throw new ApiError("E_ASSET_RICEROLL_NOT_ENOUGH", "not enough income");
            me.riceroll -= coins * BUYBACK_RATE;
            me.ecoin += coins;
            me.records.add(new Record("buyback" + st.seq(), "buyback", "Income to coins", coins));
            return asset(me);
        }, "pay/buyback");

        // ------------------------------------------------------------ cash-out (requests are kept as pending)
        s.on(r -> {
            Account me = r.user();
            if (!st.takeVerifiedPhone(r.str("phone")) && !r.str("phone").isEmpty())
                throw new ApiError(Codes.SMS_CODE, "verify the phone first");
            me.settings.put("alipay", r.str("ali_user"));
            me.settings.put("alipayName", r.str("real_name"));
            return null;
        }, "alipaybind");
        s.on(r -> {
            Account me = r.user();
            return o("riceroll", me.riceroll, "aliUser", me.settings.getOrDefault("alipay", ""),
                    "realName", me.settings.getOrDefault("alipayName", ""));
        }, "alipaycashoutprepare");
        s.on(r -> {
            Account me = r.user();
            String card = (String) me.settings.getOrDefault("bankCard", "");
            // code 2: no bank card yet, so the app opens card binding (1 would be "not certified")
            return o("code", card.isEmpty() ? 2 : 0, "accountName", me.settings.getOrDefault("bankName", me.nickname),
                    "bankCard", card.isEmpty() ? null : bankCard(me), "info", o("totalAmount", me.riceroll, "availableAmount",
                            me.riceroll, "available", me.riceroll > 0 && !card.isEmpty(),
                            "unavailableReason", card.isEmpty() ? "bind a bank card first" : me.riceroll > 0 ? "" : "no income yet"));
        }, "app/cash/info");
        s.on(r -> cashOut(st, r, r.l("num", r.l("riceroll", r.l("amount", r.l("rmb", 0))))), "alipaycashout", "pay/cashout");
        s.on(r -> {
            if (r.user().settings.getOrDefault("bankCard", "").equals("")) throw new ApiError(Codes.PERMISSION, "bind a bank card first");
            checkSms(st, r, r.user());
            cashOut(st, r, r.l("riceroll", r.l("amount", r.l("num", 0))));
            return o("status", 1, "message", "submitted: the transfer is pending");
        }, "app/cash/submit");
        s.on(r -> {
            Map<String, Object> p = records(r, "cashout");
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) p.get("list")) l.add(cashRecord((Map<?, ?>) x));
            return o("next", p.get("next"), "list", l);
        }, "app/cash/record/list");
        s.on(r -> {
            for (Record x : r.user().records)
                if (x.id.equals(r.any("id", "recordId", "orderId")) && x.type.equals("cashout"))
                    return cashRecord(o("id", x.id, "amount", x.amount, "time", x.time));
            throw new ApiError(Codes.NOT_FOUND, "no such record");
        }, "app/cash/record/detail");
        s.on(r -> {
            String k = r.any("keyword", "name", "branchName").toLowerCase();
            List<Object> l = new ArrayList<>();
            String bank = r.any("bankName", "bank");
            for (String b : new String[]{"Central branch", "East branch", "West branch", "North branch"})
                if (b.toLowerCase().contains(k)) l.add(o("bankname", bank, "branchname", b, "number", Integer.toString(Math.abs(b.hashCode()))));
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "list", p.get("list"));
        }, "app/cash/branchBank/search");
        s.on(r -> {
            Account me = r.user();
            checkSms(st, r, me);
            String card = r.any("accountNo", "cardNo", "card", "bankCard");
            if (card.length() < 12 || !card.chars().allMatch(Character::isDigit)) throw new ApiError(Codes.PARAM, "not a card number");
            me.settings.put("bankCard", card);
            me.settings.put("bankName", r.any("accountName", "name"));
            me.settings.put("openBankName", r.any("openBankName", "bankName"));
            me.settings.put("openBankNo", r.any("openBankNo", "number"));
            return bankCard(me);
        }, "app/cash/card/bind");

        // ------------------------------------------------------------ backpack
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            me.backpack.forEach((id, n) -> {
                Store.Gift g = st.gift(id);
                l.add(o("tool_id", id, "tool_name", g.name, "icon_url", st.filesUrl() + "gift/" + id + ".png", "desc", g.name,
                        "type", g.type, "number", n, "use_number", 1, "limit_end_time", "", "check", false, "checked", false));
            });
            return page(l, r);
        }, "userpackagetools");
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = me.records.size() - 1; i >= 0; i--) {
                Record x = me.records.get(i);
                // list type 1: what came into the backpack, 2: what went out of it
                if (x.type.equals("package") && (!r.has("type") || r.str("type").equals("2") == x.amount < 0))
                    l.add(o("type", x.amount < 0 ? 2 : 1, "create_time", java.time.Instant.ofEpochMilli(x.time).toString(),
                            "tool_name", x.title, "number", Math.abs(x.amount), "nickname", me.nickname));
            }
            return page(l, r);
        }, "packagetoolrecords");
        s.on(r -> {
            Account me = r.user();
            int id = LiveRoutes.parseInt(r.any("toolid", "toolId", "tool_id"));
            int used = Math.max(1, r.i("number", 1));
            Integer n = me.backpack.get(id);
            if (n == null || n < used) throw new ApiError(Codes.NOT_FOUND, "not in your backpack");
            // a backpack gift given in a room (vid, touser) is sent like a bought one, out of the backpack
            if (r.has("vid") && r.has("touser") && st.gift(id).type != 14) return LiveRoutes.sendGift(st, r, Integer.toString(id), used);
            if (n == used) me.backpack.remove(id);
            else me.backpack.put(id, n - used);
            me.records.add(new Record("tool" + st.seq(), "package", st.gift(id).name, -used));
            if (st.gift(id).type == 14) {
                // a treasure chest opens into CHEST_HEARTS hearts each, put into the backpack
                Store.Gift heart = st.gift(2);
                me.backpack.merge(heart.id, used * CHEST_HEARTS, Integer::sum);
                me.records.add(new Record("tool" + st.seq(), "package", heart.name, used * CHEST_HEARTS));
                return o("reward", List.of(o("icon", st.filesUrl() + "gift/" + heart.id + ".png", "name", heart.name, "number", used * CHEST_HEARTS)));
            }
            if (r.has("content")) for (Room x : st.rooms.values())
                if (x.living) st.roomEvent(x, "horn", o("name", me.name, "nickname", me.nickname, "content", r.str("content")));
            return null;
        }, "usepackagetool");

        // ------------------------------------------------------------ nobility
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = 1; i < NOBLE.length; i++)
                l.add(o("name", NOBLE[i], "noble_level", i, "rebate_ecoin", NOBLE_PRICE[i] / 10, "ecoin", NOBLE_PRICE[i],
                        "nodes", List.of(o("pkey", "badge", "title", NOBLE[i] + " badge", "desc", "A badge by your name",
                                "detail", "", "show", true))));
            return o("noble_end_time", me.settings.getOrDefault("nobleEnd", ""), "noble_level", me.nobleLevel, "continued", 0,
                    "noble_list", l);
        }, "getnobleinfo");
        s.on(r -> {
            Account me = r.user();
            int level = r.i("noble_level", 0);
            if (level <= 0 || level >= NOBLE.length) throw new ApiError(Codes.PARAM, "no such level");
            if (level < me.nobleLevel) throw new ApiError("E_VIP_LEVEL", "you hold a higher level");
            long price = NOBLE_PRICE[level];
            if (me.ecoin < price) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            me.ecoin -= price;
            me.nobleLevel = level;
            me.settings.put("nobleEnd", java.time.LocalDate.now().plusDays(30).toString());
            me.records.add(new Record("noble" + st.seq(), "noble", NOBLE[level], -price));
            return o("status", 1, "nobleLevel", level);
        }, "buynoble");
        s.on(r -> {
            // a paid room: its price, whether this user has a ticket, whether they can afford one
            Account me = r.user();
            Store.Room x = st.rooms.get(r.str("vid"));
            long price = x == null ? 0 : x.price;
            return o("price", price, "identify", x != null && x.paid.contains(me.name), "available", me.ecoin >= price);
        }, "app/noble/identify/info");
        s.on(r -> {
            Account me = r.user();
            Room x = st.rooms.get(r.str("vid"));
            if (x == null) throw new ApiError(Codes.ROOM_NOT_FOUND, "no such room");
            long price = r.l("price", x.price);
            if (me.ecoin < price) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            transfer(st, me, st.byName(x.owner), price, x, "ticket", "Room ticket");
            x.paid.add(me.name);
            return null;
        }, "app/noble/identify");

        // ------------------------------------------------------------ guardians
        s.on(r -> {
            Account me = r.user();
            Account anchor = st.byName(r.any("anchorName", "name"));
            long until = anchor == null ? 0 : anchor.guardians.getOrDefault(me.name, 0L);
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < GUARDIAN.length; i++)
                l.add(o("guardianId", i + 1, "guardianTitle", GUARDIAN[i][0] + " days", "monthGuardianEcoin", GUARDIAN[i][1],
                        "guardianLevel", i + 1, "upgradeTips", "", "upgradeProgress", 0, "isLevelMax", i == GUARDIAN.length - 1,
                        "openStatus", until > System.currentTimeMillis(), "isExpire", until > 0 && until <= System.currentTimeMillis(),
                        "expireTime", until, "presentTips", ""));
            long opened = anchor == null ? 0 : anchor.guardians.values().stream().filter(t -> t > System.currentTimeMillis()).count();
            return o("list", l, "defaultImagePic", st.filesUrl() + "guardian/1.png", "openedPeoples", opened);
        }, "app/guardian/options");
        s.on(r -> {
            Account me = r.user();
            // the room's guard panel sends to_user/guardianid; the advance purchase anchorName/guardianId and a month count
            Account anchor = st.byName(r.any("to_user", "anchorName", "name"));
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            int opt = r.i("guardianid", r.i("guardianId", r.i("optionId", r.i("id", r.i("type", 1))))) - 1;
            if (opt < 0 || opt >= GUARDIAN.length) throw new ApiError(Codes.PARAM, "no such option");
            int times = r.i("month", 1);
            if (times < 1) throw new ApiError(Codes.PARAM, "buy at least one term");
            long price = GUARDIAN[opt][1] * times;
            if (me.ecoin < price) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            transfer(st, me, anchor, price, st.rooms.get(anchor.living), "guardian", "Guardian");
            long from = Math.max(System.currentTimeMillis(), anchor.guardians.getOrDefault(me.name, 0L));
            anchor.guardians.put(me.name, from + GUARDIAN[opt][0] * times * 86400_000L);
            return o("ecoin", me.ecoin, "endTime", anchor.guardians.get(me.name), "name", anchor.name);
        }, "pay/buyguardian", "app/guardian/buy/advance");
        s.on(r -> {
            Account anchor = r.has("anchorName") || r.has("name") ? st.byName(r.any("anchorName", "name")) : r.user();
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            List<Object> l = new ArrayList<>();
            long now = System.currentTimeMillis();
            anchor.guardians.forEach((n, until) -> {
                Account g = st.byName(n);
                if (g != null && until > now)
                    // one row for both list beans: GuardListMember (camelCase) and GuardEntity (snake_case)
                    l.add(o("name", g.name, "nickname", g.nickname, "logoUrl", g.avatar, "logourl", g.avatar, "gender", g.gender,
                            "level", g.level, "guardianLevel", 1, "guardian_level", 1, "guardianType", 1, "guardian_type", 1,
                            "type", 1, "expireTime", until, "expire_time", until, "isFollowed", st.follows(r.me, g),
                            "is_followed", st.follows(r.me, g) ? 1 : 0, "isManager", anchor.managers.contains(g.name),
                            "is_manager", anchor.managers.contains(g.name), "isSuperManager", g.managerLevel == 3));
            });
            return page(l, r);
        }, "app/guardian/user/list");
        s.on(r -> {
            // the anchors that name (or the user) guards
            Account me = r.has("name") ? st.byName(r.str("name")) : r.user();
            if (me == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            List<Object> l = new ArrayList<>();
            for (Account a : st.accountsByName.values()) {
                long until = a.guardians.getOrDefault(me.name, 0L);
                if (until > System.currentTimeMillis())
                    l.add(o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "level", a.level, "guardianLevel", 1,
                            "guardianType", 1, "expireTime", until, "followed", st.follows(r.me, a)));
            }
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "count", p.get("count"), "list", p.get("list"));
        }, "app/guardian/guardedPeople/list");
        s.on(r -> {
            Account me = r.user();
            // the image the guardian picked for this anchor: its url, or "0" for the default (the images hidden)
            return o("isHideImage", "0".equals(me.settings.get("guardianImage:" + r.str("anchorName"))),
                    "images", List.of(o("levelRange", "1-3", "url", st.filesUrl() + "guardian/1.png")));
        }, "app/guardian/guardianImage/management");
        s.on(r -> {
            r.user().settings.put("guardianImage:" + r.str("anchorName"), r.required("imgId"));
            return null;
        }, "app/guardian/guardianImage/set");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (long[] g : GUARDIAN) l.add(o("title", g[0] + " days", "desc", List.of(g[1] + " coins", "A guardian badge in the anchor's rooms")));
            return o("content", l);
        }, "app/guardian/guardianLevel/description");
        s.on(r -> o("content", List.of(o("title", "Fans group", "desc", List.of(FANS_GROUP_PRICE + " coins for 30 days",
                "A fans badge in the anchor's rooms")))), "app/fans/group/description");

        // ------------------------------------------------------------ fans groups
        s.on(r -> {
            Account anchor = st.byName(r.any("anchorName", "name"));
            Account me = r.user();
            if (anchor == null) anchor = me;
            Long joined = anchor.fansGroup.get(me.name);
            return o("fid", Math.abs(anchor.name.hashCode()), "name", anchor.fansGroupName, "level", joined == null ? 0 : 1,
                    "thisMonthExp", 0, "thisMonthRank", 0, "totalMembers", anchor.fansGroup.size(), "totalExp", 0,
                    "costList", List.of(o("type", 1, "name", "30 days", "price", Long.toString(FANS_GROUP_PRICE), "description",
                            "Join the fans group for 30 days", "expireAt", joined == null ? 0 : joined + 30 * 86400_000L)),
                    "memberList", fansMembers(st, anchor, r));
        }, "app/fans/group/options");
        s.on(r -> {
            Account me = r.user();
            Account anchor = st.byName(r.required("anchorName"));
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            if (anchor.fansGroup.containsKey(me.name)) throw new ApiError("E_FANS_GROUP_JOINED", "you are in this fans group already");
            if (me.ecoin < FANS_GROUP_PRICE) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            transfer(st, me, anchor, FANS_GROUP_PRICE, st.rooms.get(anchor.living), "fans_group", "Fans group");
            anchor.fansGroup.put(me.name, System.currentTimeMillis());
            return o("name", anchor.fansGroupName, "ecoin", me.ecoin);
        }, "app/fans/group/join");
        s.on(r -> {
            Account anchor = st.byName(r.any("anchorName", "name"));
            if (anchor == null) anchor = r.user();
            return o("level", r.me != null && anchor.fansGroup.containsKey(r.me.name) ? 1 : 0, "groupName", anchor.fansGroupName,
                    "memberList", fansMembers(st, anchor, r));
        }, "app/fans/group/member/list");
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (Account a : st.accountsByName.values())
                if (a.fansGroup.containsKey(me.name)) {
                    Map<String, Object> row = AccountRoutes.brief(st, a, me);
                    row.put("fansGroupName", a.fansGroupName);
                    l.add(row);
                }
            return page(l, r);
        }, "app/fans/group/my/groups");
        s.on(r -> {
            List<Account> l = new ArrayList<>(st.accountsByName.values());
            l.removeIf(a -> a.fansGroup.isEmpty());
            l.sort((a, b) -> b.fansGroup.size() - a.fansGroup.size());
            return page(AccountRoutes.users(st, l, r.me), r);
        }, "app/fans/group/rank");
        s.on(r -> {
            String name = r.required("newName");
            if (name.length() > 8) throw new ApiError(Codes.PARAM, "at most 8 characters");
            r.user().fansGroupName = name;
            return null;
        }, "app/fans/group/change/name");
        s.on(r -> {
            // the anchor opens an hour's task for the fans group; the room counts down to its end (fansGroupTask)
            Account me = r.user();
            long end = System.currentTimeMillis() + 3600_000L;
            Room x = st.rooms.get(r.str("vid"));
            if (x == null) x = st.rooms.get(me.living);
            if (x != null) st.roomEvent(x, "fansGroupTask", o("name", me.name, "taskExpireAt", end));
            return o("result", end);
        }, "app/fans/group/start/task");

        // ------------------------------------------------------------ rich lists
        s.on(r -> {
            String type = r.any("type", "rankType");
            return o("send_rank_list", richList(st, r, false), "receive_rank_list", richList(st, r, true), "type", type);
        }, "assetsranklist");
        s.on(r -> o("income", page(rankRows(st, r, true), r), "consume", page(rankRows(st, r, false), r)), "app/rank/asset/rank");

        // ------------------------------------------------------------ wishes (an anchor asks for N of a gift)
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Gift g : st.gifts)
                if (g.costType == 1) l.add(o("id", g.id, "name", g.name, "picUrl", st.filesUrl() + "gift/" + g.id + ".png",
                        "pic", st.filesUrl() + "gift/" + g.id + ".png", "cost", g.price));
            return o("giftList", l);
        }, "biz/wish/options");
        s.on(r -> {
            Account me = r.user();
            Store.Gift g = st.gift(LiveRoutes.parseInt(r.any("giftId", "goodsId")));
            if (g == null) throw new ApiError(Codes.NOT_FOUND, "no such gift");
            me.settings.put("wish", o("wishId", (int) st.seq(), "giftId", g.id, "giftName", g.name, "giftPrice", Integer.toString(g.price),
                    "giftPic", st.filesUrl() + "gift/" + g.id + ".png",
                    "totalNum", r.l("num", r.l("totalNum", 10)), "currentNum", 0L, "expireAt", System.currentTimeMillis() + 86400_000L,
                    "boostPeopleList", new ArrayList<String>(), "active", true, "boosts", new LinkedHashMap<String, Long>()));
            // the anchor's room hears of the wish (the room message wishInfo)
            if (st.rooms.containsKey(me.living)) st.roomEvent(st.rooms.get(me.living), "wishInfo", (Map<String, Object>) me.settings.get("wish"));
            return null;
        }, "biz/wish/publish");
        s.on(r -> {
            // num of the wished gift toward the wish wishId, paid at the gift's price
            Account me = r.user();
            Account anchor = wisher(st, r);
            if (anchor == null) throw new ApiError(Codes.NOT_FOUND, "no wish to boost");
            @SuppressWarnings("unchecked") Map<String, Object> w = (Map<String, Object>) anchor.settings.get("wish");
            long num = r.l("num", 1);
            if (num <= 0) throw new ApiError(Codes.PARAM, "num must be positive");
            long coins = num * Long.parseLong((String) w.get("giftPrice"));
            if (me.ecoin < coins) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            transfer(st, me, anchor, coins, st.rooms.get(anchor.living), "wish", "Wish boost");
            w.put("currentNum", (Long) w.get("currentNum") + num);
            @SuppressWarnings("unchecked") Map<String, Long> boosts = (Map<String, Long>) w.get("boosts");
            boosts.merge(me.name, coins, Long::sum);
            // the helpers' avatars, first helper first
            List<String> people = new ArrayList<>();
            for (String n : boosts.keySet()) people.add(st.byName(n).avatar);
            w.put("boostPeopleList", people);
            w.put("boostPeople", people.size());
            if (st.rooms.containsKey(anchor.living)) st.roomEvent(st.rooms.get(anchor.living), "wishInfo", w);
            return w;
        }, "biz/wish/boost");
        s.on(r -> {
            r.user().settings.remove("wish");
            return null;
        }, "biz/wish/stop");
        s.on(r -> {
            // who boosted the wish wishId, most coins first
            Account anchor = wisher(st, r);
            List<Object> l = new ArrayList<>();
            if (anchor != null) {
                @SuppressWarnings("unchecked") Map<String, Long> boosts = (Map<String, Long>) ((Map<String, Object>) anchor.settings.get("wish")).get("boosts");
                List<Map.Entry<String, Long>> es = new ArrayList<>(boosts.entrySet());
                es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                for (Map.Entry<String, Long> e : es) {
                    Account a = st.byName(e.getKey());
                    if (a != null) l.add(o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "cost", e.getValue()));
                }
            }
            return page(l, r);
        }, "biz/wish/rank");

        // ------------------------------------------------------------ anchor tasks (goals counted from gifts received today)
        s.on(r -> {
            Account anchor = st.byName(r.any("anchorName", "name"));
            if (anchor == null) anchor = r.user();
            return tasks(st, anchor);
        }, "app/anchor/task/viewer/list");
        s.on(r -> {
            Account me = r.user();
            return o("gcoin", me.barley, "anchorMallUrl", st.baseUrl() + "web/anchorMall", "taskList", tasks(st, me), "name", me.name,
                    "ecoin", me.ecoin);
        }, "app/anchor/task/new/list");
        s.on(r -> {
            Account me = r.user();
            int id = r.i("taskId", r.i("id", r.i("type", 0)));
            if (id < 1 || id > TASK_GOALS.length) throw new ApiError(Codes.NOT_FOUND, "no such task");
            long[] g = TASK_GOALS[id - 1];
            String key = java.time.LocalDate.now() + "#task" + id;
            if (receivedToday(me) < g[1]) throw new ApiError("E_TASK_NOT_DONE", "the task is not done");
            if (me.records.stream().anyMatch(x -> x.id.equals(key))) throw new ApiError("E_AWARD_RECEIVED", "the award was received already");
            me.barley += g[2];
            me.records.add(new Record(key, "task_award", "Anchor task", g[2]));
            return o("award", g[2]);
        }, "app/anchor/task/award");
        s.on(r -> {
            Room x = LiveRoutes.findRoom(st, r);
            long left = Math.max(0, x.startedAt + 10 * 60_000 - System.currentTimeMillis());
            return o("giftName", st.gift(1).name, "explain", left == 0 ? "A free " + st.gift(1).name + " is waiting for you"
                    : "A free " + st.gift(1).name + " in " + (left / 60_000 + 1) + " minutes");
        }, "app/live/room/countdown/gift");
    }

    static Map<String, Object> asset(Account a) {
        return o("ecoin", a.ecoin, "barley", a.barley, "riceroll", a.riceroll, "limitcashecoin", a.riceroll,
                "name", a.name);
    }

    /** Moves coins from a user to an anchor (gift-like spending in a room or on a page). */
    static void transfer(Store st, Account from, Account to, long coins, Room room, String type, String title) throws ApiError {
        if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
        if (from.ecoin < coins) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
        from.ecoin -= coins;
        from.records.add(new Record(type + st.seq(), "gift_send", title, -coins));
        to.riceroll += coins;
        to.records.add(new Record(type + st.seq(), "gift_receive", title, coins));
        if (room != null) {
            room.riceroll += coins;
            room.contributions.merge(from.name, coins, Long::sum);
        }
    }

    private static String newOrder(Store st, Account me, Req r) {
        String order = "O" + st.seq() + st.token().substring(0, 6);
        st.orders.put(order, me.name);
        st.log.accept("[stub-server] order " + order + " for " + me.name + " (" + r.any("rmb", "amount", "optionId", "productId") + "): left unpaid");
        return order;
    }

    /** The anchor whose running wish is wishId (or the anchor named, or the user). */
    private static Account wisher(Store st, Req r) {
        for (Account a : st.accountsByName.values())
            if (a.settings.get("wish") instanceof Map && r.str("wishId").equals(String.valueOf(((Map<?, ?>) a.settings.get("wish")).get("wishId")))) return a;
        Account a = r.has("anchorName") || r.has("name") ? st.byName(r.any("anchorName", "name")) : r.me;
        return a != null && a.settings.get("wish") instanceof Map ? a : null;
    }

    /** The bank-card screens confirm with a code sent to the user's own phone (smsId, smsCode). */
    private static void checkSms(Store st, Req r, Account me) throws ApiError {
        Store.Sms sms = st.verifySms(r.i("smsId", -1), r.str("smsCode"));
        if (!sms.phone.equals(Store.nationalNumber(me.phone))) throw new ApiError(Codes.SMS_CODE, "the code was sent to another phone");
        st.lastSmsByPhone.remove(sms.phone, sms);   // used up: the next step may ask for a new code at once
    }

    private static Object cashOut(Store st, Req r, long amount) throws ApiError {
        Account me = r.user();
        if (amount <= 0) throw new ApiError(Codes.PARAM, "amount must be positive");
        if (me.riceroll < amount) throw new ApiError("E_ASSET_RICEROLL_NOT_ENOUGH", "not enough income");
        me.riceroll -= amount;
        me.records.add(new Record(Long.toString(st.seq()), "cashout", "Cash-out (pending)", -amount));   // the app reads the id as a number
        return asset(me);
    }

    private static Map<String, Object> records(Req r, String... types) throws ApiError {
        Account me = r.user();
        List<Object> l = new ArrayList<>();
        for (int i = me.records.size() - 1; i >= 0; i--) {
            Record x = me.records.get(i);
            for (String t : types)
                if (x.type.equals(t) || (t.equals("barley") && x.type.startsWith("barley"))) {
                    boolean barley = !t.equals("recharge") && !t.equals("cashout");   // the barley list: barley, not coins
                    l.add(o("id", x.id, "orderId", x.id, "type", x.type, "title", x.title, "description", x.title, "amount", x.amount,
                            "ecoin", barley ? 0 : x.amount, "barley", barley ? x.amount : 0, "time", x.time,
                            "status", x.type.equals("cashout") ? "pending" : "done"));
                    break;
                }
        }
        Map<String, Object> p = page(l, r);
        p.put("records", p.get("list"));
        return p;
    }

    private static long total(Account a, String type) {
        long n = 0;
        for (Record x : a.records) if (x.type.equals(type)) n += x.amount;
        return n;
    }

    private static long count(Account a, String type) {
        return a.records.stream().filter(x -> x.type.equals(type)).count();
    }

    private static long spent(Account a) {
        return -total(a, "gift_send");
    }

    /** The anchor's daily tasks: id, coins of gifts to receive today, barley award. */
    private static final long[][] TASK_GOALS = {{1, 100, 10}, {2, 1000, 50}, {3, 10000, 200}};

    private static long receivedToday(Account a) {
        long since = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long got = 0;
        for (Record x : a.records) if (x.type.equals("gift_receive") && x.time >= since) got += x.amount;
        return got;
    }

    /** Whether the gift of this cost, just received, completed one of the anchor's tasks of today. */
    static boolean taskReached(Account a, long cost) {
        long got = receivedToday(a);
        for (long[] g : TASK_GOALS) if (got - cost < g[1] && got >= g[1]) return true;
        return false;
    }

    /** status: 0 under way, 1 done (award waiting), 2 award received. */
    private static List<Object> tasks(Store st, Account anchor) {
        String today = java.time.LocalDate.now().toString();
        long got = receivedToday(anchor);
        List<Object> l = new ArrayList<>();
        for (long[] g : TASK_GOALS) {
            boolean received = anchor.records.stream().anyMatch(x -> x.id.equals(today + "#task" + g[0]));
            l.add(o("icon", st.filesUrl() + "task/" + g[0] + ".png", "description",
                    "Receive " + g[1] + " coins of gifts today (" + Math.min(got, g[1]) + "/" + g[1] + ")",
                    "reward", g[2] + " barley", "status", received ? 2 : got >= g[1] ? 1 : 0));
        }
        return l;
    }

    private static Map<String, Object> fansMembers(Store st, Account anchor, Req r) {
        List<Object> l = new ArrayList<>();
        long now = System.currentTimeMillis();
        anchor.fansGroup.forEach((n, joined) -> {
            Account a = st.byName(n);
            if (a != null) l.add(o("name", a.name, "nickName", a.nickname, "logoUrl", a.avatar, "type", 1, "expOfMonth", 0,
                    "expOfAll", 0, "stealth", false, "showRenew", joined + 25 * 86400_000L < now, "expireAt", joined + 30 * 86400_000L,
                    "accompanyDay", (int) ((now - joined) / 86400_000L) + 1, "followed", st.follows(r.me, a)));
        });
        return page(l, r);
    }

    private static List<Object> richList(Store st, Req r, boolean income) {
        List<Account> l = new ArrayList<>(st.accountsByName.values());
        l.removeIf(a -> (income ? a.riceroll : spent(a)) <= 0);
        l.sort((a, b) -> Long.compare(income ? b.riceroll : spent(b), income ? a.riceroll : spent(a)));
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Account a : l) {
            i++;
            out.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "gender", a.gender, "vid", a.living,
                    "level", a.level, "vip", a.vipLevel, "vip_level", a.vipLevel, "noble_level", a.nobleLevel, "list_stealth", 0,
                    "riceroll", income ? a.riceroll : spent(a), "rank", i, "index", i, "type", income ? 1 : 0));
        }
        return out;
    }

    /** The rich lists of the gateway (NewRankListUserEntityArray): index, value and the user. */
    private static List<Object> rankRows(Store st, Req r, boolean income) {
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Object o : richList(st, r, income)) {
            Account a = st.byName((String) ((Map<?, ?>) o).get("name"));
            long v = income ? a.riceroll : spent(a);
            out.add(o("index", ++i, "value", v, "user", o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar,
                    "gender", a.gender, "type", income ? 1 : 0, "rank", i, "level", a.level, "vipLevel", a.vipLevel,
                    "anchorLevel", a.anchorLevel, "nobelLevel", a.nobleLevel, "cert", a.certified ? 1 : 0, "riceCoin", a.riceroll,
                    "stealth", false, "live", o("vid", a.living, "perm", 0))));
        }
        return out;
    }

    private static List<Object> firstRechargeAward(Store st, int option) {
        return List.of(o("title", "Bonus coins", "description", "Extra coins on your first recharge", "iconUrl",
                st.filesUrl() + "award/coins.png", "number", (int) (OPTIONS[option][1] / 10)));
    }

    private static Map<String, Object> bankCard(Account me) {
        String card = (String) me.settings.getOrDefault("bankCard", "");
        return o("id", 1, "accountName", me.settings.getOrDefault("bankName", ""), "accountNo", card,
                "displayBankNo", card.length() > 4 ? "**** " + card.substring(card.length() - 4) : card,
                "openBankName", me.settings.getOrDefault("openBankName", ""), "openBankNo", me.settings.getOrDefault("openBankNo", ""));
    }

    private static Map<String, Object> cashRecord(Map<?, ?> x) {
        long t = ((Number) x.get("time")).longValue();
        long amount = -((Number) x.get("amount")).longValue();
        return o("id", x.get("id"), "orderId", x.get("id"), "platformText", "Bank card", "statusText", "Pending",
                "commitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(t)), "completeTime", "",
                "riceroll", amount, "rmb", amount);   // rmb in cents
    }
}
