/*
 * Stand-in backend (replaces the app's start-up and configuration servers): app/init/* (config, resource manifest,
 * home menus), splash screens, carousels, update check, server time, sign-in rewards and daily tasks, upload
 * tokens, and the small web pages the config's links open.
 */
package stub.server;

import static stub.server.Api.o;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Store.Account;

final class InitRoutes {
    private InitRoutes() {}

    /** The sign-in calendar: coins for the 1st .. 7th day in a row. */
    private static final int[] SIGN_AWARDS = {5, 10, 15, 20, 30, 40, 60};

    static void register(StubServer s) {
        Store st = s.state;

        // app/init/info answers the config (AppConfigEntity) and the base info (NewBaseInfoEntity / BaseInfoEntity)
        // in one object: the two callers read different keys of it.
        s.on(r -> config(st), "app/init/info");
        s.on(r -> resources(st, r.str("option")), "app/init/resources");
        s.on(r -> menus(), "app/init/menu");
        s.on(r -> new ArrayList<>(), "app/general/splashScreen", "app/video/advertisement/list");
        s.on(r -> new ArrayList<>(), "app/general/carousels", "/app/general/carousels/all", "app/general/carousels/all");
        s.on(r -> {
            // the newest version is the one the app runs: nothing to update
            return o("update", false, "updateVersion", r.any("version", "versionName"), "forceUpdate", false, "newMd5", "",
                    "updateUrl", "", "updateLog", "");
        }, "app/general/app/update");
        s.on(r -> o("systemTime", System.currentTimeMillis()), "app/config/system/time");
        s.on(r -> {
            List<Object> games = new ArrayList<>();
            games.add(o("name", "Big wheel", "iconUrl", st.filesUrl() + "game/1.png", "gameUrl", st.baseUrl() + "web/bigWheel"));
            return games;
        }, "app/game/list");
        s.on(r -> o("liveSchedType", 0), "app/live/liveconfig/info");
        s.on(r -> {
            List<Object> hot = new ArrayList<>();
            for (Store.Room room : st.rooms.values()) if (room.living) hot.add(o("vid", room.vid, "title", room.title));
            return o("hotWords", List.of("dance", "music", "pk"), "hotLives", hot);
        }, "app/search/info");

        // ------------------------------------------------------------ sign-in calendar and tasks
        s.on(r -> {
            Account a = r.user();
            boolean today = LocalDate.now().toString().equals(a.lastSignDay);
            boolean row = today || LocalDate.now().minusDays(1).toString().equals(a.lastSignDay);
            long inRow = row ? a.signDays : 0;
            // days of this week's cycle signed so far; "today" is the day of the cycle that today is (1..7)
            int done = inRow == 0 ? 0 : (int) ((inRow - 1) % 7) + 1;
            if (!today && done == 7) done = 0;
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < SIGN_AWARDS.length; i++)
                days.add(o("day", i + 1, "title", "Day " + (i + 1), "score", SIGN_AWARDS[i], "status", i < done ? 3 : 0));   // 3: signed
            return o("signed", today, "today", today ? done : done + 1, "signCost", 0, "taskOfSign", days);
        }, "app/index/sign/options");
        s.on(r -> {
            Account a = r.user();
            String today = LocalDate.now().toString();
            if (today.equals(a.lastSignDay)) throw new ApiError("E_SIGNED", "you have signed in today already");
            boolean row = LocalDate.now().minusDays(1).toString().equals(a.lastSignDay);
            a.signDays = row ? a.signDays + 1 : 1;
            a.lastSignDay = today;
            int award = SIGN_AWARDS[(int) ((a.signDays - 1) % 7)];
            a.ecoin += award;
            a.records.add(new Store.Record("sign" + st.seq(), "sign", "Daily sign-in", award));
            return o("signDays", a.signDays, "ecoin", award, "award", award);
        }, "app/index/sign");
        s.on(r -> {
            Account a = r.user();
            boolean got = a.records.stream().anyMatch(x -> x.type.equals("register_award"));
            List<Object> l = new ArrayList<>();
            if (!got) {
                l.add(o("desc", "Welcome coins", "icon", st.filesUrl() + "award/1.png", "number", "100"));
                l.add(o("desc", st.gift(7).name, "icon", st.filesUrl() + "gift/7.png", "number", "3"));
                l.add(o("desc", st.gift(11).name, "icon", st.filesUrl() + "gift/11.png", "number", "1"));
            }
            return l;
        }, "app/user/register/award/list");
        Api.Handler award = r -> {
            Account a = r.user();
            if (a.records.stream().anyMatch(x -> x.type.equals("register_award")))
                throw new ApiError("E_AWARD_RECEIVED", "the welcome award was received already");
            // the welcome award: 100 coins, 3 horns and a treasure chest in the backpack
            a.ecoin += 100;
            a.records.add(new Store.Record("award" + st.seq(), "register_award", "Welcome coins", 100));
            a.backpack.merge(7, 3, Integer::sum);
            a.records.add(new Store.Record("award" + st.seq(), "package", st.gift(7).name, 3));
            a.backpack.merge(11, 1, Integer::sum);
            a.records.add(new Store.Record("award" + st.seq(), "package", st.gift(11).name, 1));
            return o("ecoin", 100);
        };
        s.on(award, "app/user/register/award");
        // the legacy host's form of the same award: the coins given, as text
        s.on(r -> String.valueOf(((Map<?, ?>) award.handle(r)).get("ecoin")), "reward");
        s.on(r -> watchTask(st, r.user(), false, 0), "hibi/userTask/status");
        s.on(r -> watchTask(st, r.user(), true, r.i("taskId", 0)), "hibi/userTask/complete");

        // ------------------------------------------------------------ uploads: the files go to this server
        // uploadType "1" image, "2" video (UploadType); the app names the file's suffix and module
        s.on(r -> o("endpoint", st.baseUrl() + "files/", "bucket", "files",
                "dir", "upload/" + ("2".equals(r.str("uploadType")) ? "video/" : "image/"),
                "fileName", st.token() + "." + (r.has("fileSuffix") ? r.str("fileSuffix").replaceFirst("^\\.", "") : "png"),
                "callbackUrl", ""), "app/sts/image/config");
        s.on(r -> {
            r.user();
            long exp = System.currentTimeMillis() + 3600_000;
            return o("accessKeyId", "local", "accessKeySecret", st.token(), "securityToken", st.token(),
                    "expiration", Long.toString(exp));
        }, "app/sts/image/token");
        s.on(r -> {
            r.user();
            return null;
        }, "app/user/watchCount/add", "video/video/thumb");
    }

    /** Today's watch tasks, one after the other: watch this many seconds, get this much barley. */
    private static final int[][] WATCH_TASKS = {{1, 60, 5}, {2, 180, 10}, {3, 300, 20}};

    private static Map<String, Object> watchTask(Store st, Account a, boolean complete, int taskId) throws ApiError {
        String today = LocalDate.now().toString();
        long done = a.records.stream().filter(x -> x.type.equals("watch_task") && x.id.startsWith(today + "#")).count();
        if (complete) {
            if (done >= WATCH_TASKS.length || WATCH_TASKS[(int) done][0] != taskId)
                throw new ApiError("E_TASK_DONE", "this task is not the one to complete now");
            int award = WATCH_TASKS[(int) done][2];
            a.barley += award;
            a.records.add(new Store.Record(today + "#" + st.seq(), "watch_task", "Watch task", award));
            done++;
        }
        if (done >= WATCH_TASKS.length) return o();
        int[] t = WATCH_TASKS[(int) done];
        return o("task", o("taskId", t[0], "condition", t[1]));
    }

    /** What the app keeps as its config: web links (pages this server serves), switches and the IM broadcast channel. */
    static Map<String, Object> config(Store st) {
        String web = st.baseUrl() + "web/";
        Map<String, Object> m = o();
        for (String k : new String[]{"anLiveUrl", "bvUrl", "hourRankUrl", "webRechargeUrl", "userCertUrl", "dailyRechargeUrl",
                "firstRechargeDescUrl", "viewPrivilegesUrl", "audienceDescUrl"})
            m.put(k, web + k);
        for (String k : new String[]{"bigWheelURL", "dcoinShareURL", "gmShopURL", "myAchievementURL", "myLevelURL", "myTaskURL",
                "myTitleURL", "topUpAgreementURL", "coinFAQURL", "contactURL", "coverWallDescUrl", "earnFAQURL", "homeGuideUrl",
                "lotteryShowURL", "playgroundURL", "usageSpecificationURL", "userQualificationUrl", "specShareUrl", "userAgreementURL",
                "privacyAgreementURL"})
            m.put(k, web + k);
        m.put("broadcastChannel", Store.BROADCAST);
        m.put("broadcastSocketChannel", Store.BROADCAST);
        m.put("mlDesc", "One-to-one video calls with anchors, charged per minute");
        m.put("micSign", "Link mic");   // the anchors' link-mic entry
        m.put("pkSign", "PK");          // the anchors' PK entry
        m.put("liveBroadcastDesc", "Go live and meet your fans");
        m.put("videoPmDesc", "Paid rooms need a ticket");
        m.put("wishDesc", "Ask your viewers for gifts");
        m.put("trendDesc", "Share what you are up to");
        m.put("shortVideoDesc", "Short clips from the anchors");
        m.put("pPalDesc", "PayPal");   // the PayPal way of the recharge page (key_pay_pal): on
        m.put("cardMD5", "1");   // the withdrawal switch (key_app_withdraw): on
        m.put("rcPath", "");   // no web recharge page (key_live_room_recharge_path): the recharge screens pay in the app
        m.put("roomChargeDesc", "A ticket is charged once per room");
        m.put("videoPyHash", "Switch the live to paid: viewers buy a ticket to keep watching");
        m.put("authSign", "Going live needs a bound phone and a profile picture");
        m.put("freeGiftID", "1");
        m.put("quickGiftID", "1");
        m.put("chatRPSign", "1");   // red envelopes in private chat
        m.put("chatTASign", "1");   // coin transfers in private chat
        m.put("pspMD5", AccountRoutes.md5(st.baseUrl() + "web/bigWheel"));   // the in-room games (app/game/list) are on
        m.put("giftSendingOptionList", List.of(1, 10, 66, 188, 520, 1314));
        m.put("livePresetCommentList", List.of("Hello!", "Nice!", "Follow me back"));
        m.put("liveRightMenu", List.of(1, 2, 3, 4, 6));
        m.put("fansClubSign", "1");
        m.put("videoMinDuration", 3L);
        m.put("defaultCoverWall", st.filesUrl() + "cover/default.png");
        m.put("registerAwardDesc", "New users get 100 coins");
        m.put("barrageCostStr", "1 coin per barrage");
        m.put("certModelList", new ArrayList<>());
        m.put("shareInfoList", List.of(
                o("type", 1, "title", "ELName is live", "descript", "Come and watch ELTitle"),
                o("type", 6, "title", "ELName", "descript", "ELTitle")));
        m.put("wishBoostOptionList", new ArrayList<>());
        m.put("trtcConfig", o("appId", "0", "bizId", "0", "sdkappId", "0"));   // no media cloud: "0" reads as a number and as text
        m.put("agoraAppID", "");
        m.put("serverTime", System.currentTimeMillis());
        return m;
    }

    /** The resource manifest: the gift catalogue and its menu; no UI skins, themes or filters on this server. */
    static Map<String, Object> resources(Store st, String option) {
        List<Object> gifts = new ArrayList<>();
        for (Store.Gift g : st.gifts) gifts.add(giftJson(st, g));
        // the gift menu is tab id -> tab name (AppResourcesEntity reads it as a map); the panel adds its backpack tab itself
        Map<String, Object> menu = o("1", "Gifts", "8", "Graffiti");
        return o("gifts", gifts, "giftMenu", menu, "userImages", new ArrayList<>(), "ui", new ArrayList<>(),
                "appTheme", new ArrayList<>());
    }

    static Map<String, Object> giftJson(Store st, Store.Gift g) {
        String pic = st.filesUrl() + "gift/" + g.id + ".png";
        return o("id", g.id, "name", g.name, "type", g.type, "cost", g.price, "costType", g.costType, "pic", pic,
                "ani", "", "aniType", 0, "nobleLevel", 0, "description", g.name, "tabId", g.tab, "guardianLevel", g.type == 8 ? 1 : 0);
    }

    /** The home screen's tabs, by menu type (secondMenuType): home, discovery and follow parts. */
    static Map<String, Object> menus() {
        // every tab the app builds (BaseMainFragment.initTabs), each in the home part it belongs to
        List<Object> home = List.of(tab("Hot", 1, true), tab("Recommended", 3, false), tab("Following", 19, false),
                tab("Replays", 2, false), tab("PK", 4, false), tab("Nearby", 10, false), tab("Private", 5, false),
                tab("Ready", 13, false), tab("Short videos", 16, false));
        List<Object> discovery = List.of(tab("Rank", 9, true), tab("Trends", 6, false), tab("Channels", 11, false),
                tab("Circles", 17, false), tab("Clips", 15, false), tab("Notices", 7, false), tab("Seek", 18, false));
        List<Object> follow = List.of(tab("Following", 19, true), tab("Friends", 12, false), tab("Their posts", 14, false));
        return o("homeMenu", home, "discoveryMenu", discovery, "followMenu", follow);
    }

    private static Map<String, Object> tab(String title, int type, boolean def) {
        return o("title", title, "secondMenuType", type, "isDefaultShow", def);
    }
}
