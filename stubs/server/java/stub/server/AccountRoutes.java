/*
 * Stand-in backend (replaces the app's account servers): SMS codes, sign-in and registration, sessions, the user's
 * profile, settings, passwords, follows and fans, search and the other people lists.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Api.Req;
import stub.server.Store.Account;

final class AccountRoutes {
    private AccountRoutes() {}

    /** The key/secret pairs whose SMS requests the server accepts (sign = MD5(key + secret + random + phone)). */
    private static final Map<String, String> APP_SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET");

    static void register(StubServer s) {
        Store st = s.state;

        // ------------------------------------------------------------ SMS codes
        s.on(r -> {
            String phone = r.required("phone");
            String key = r.str("appkey");
            String secret = APP_SECRETS.get(key);
            if (secret == null || !md5(key + secret + r.str("random") + phone).equalsIgnoreCase(r.str("sign")))
                throw new ApiError("E_SMS_SIGN", "bad request signature");
            Store.Sms sms = st.sendSms(phone, r.i("type", 0));
            return o("smsId", sms.id, "isRegistered", st.byPhone(phone) != null);
        }, "smssendnew");
        s.on(r -> {
            Store.Sms sms = st.verifySms(r.i("sms_id", -1), r.required("sms_code"));
            return o("isRegistered", st.byPhone(sms.phone) != null);
        }, "smsverify");

        // ------------------------------------------------------------ sign-in, registration, session
        s.on(r -> loginOrRegister(st, r), "app/user/login/reg");
        s.on(r -> {
            // sign-in by phone (or user id) and password, or as a guest
            String type = r.any("auth.authType", "authtype", "type").toUpperCase();
            if (type.equals("GUEST") || r.has("guest")) return login(st, guest(st, r.any("deviceId", "auth.deviceId", "token")));
            String id = r.any("auth.phone", "phone", "auth.name", "name", "auth.token", "token");
            Account a = st.byPhone(id);
            if (a == null) a = st.byName(id);
            if (a == null) throw new ApiError(Codes.NOT_REGISTERED, "no account for " + id);
            String pw = r.any("auth.password", "password");
            if (a.passwordMd5.isEmpty() || !a.passwordMd5.equals(pwHash(pw))) throw new ApiError("19301", "wrong account or password");
            return login(st, a);
        }, "app/user/login");
        s.on(r -> {
            String phone = r.any("phone", "auth.phone", "token");
            if (!phone.isEmpty() && st.byPhone(phone) != null) throw new ApiError(Codes.USER_EXISTS, "this phone is already registered");
            if (!phone.isEmpty() && !st.takeVerifiedPhone(phone)) throw new ApiError(Codes.SMS_CODE, "verify the phone first");
            Account a = st.newAccount();
            if (!phone.isEmpty()) bindPhone(st, a, phone);
            applyProfile(a, r);
            if (r.has("password") || r.has("auth.password")) a.passwordMd5 = pwHash(r.any("password", "auth.password"));
            Account inviter = st.byName(r.any("inviteCode", "invite_code", "code"));
            if (inviter != null) a.invitedBy = inviter.name;
            return login(st, a);
        }, "app/user/register");
        // an invite code is the inviting user's id
        s.on(r -> {
            Account inviter = st.byName(r.required("code"));
            if (inviter == null) throw new ApiError("E_INVITE_CODE", "no such invite code");
            return o("check", true);
        }, "checkcode");
        s.on(r -> {
            Account me = r.user();
            List<Account> l = new ArrayList<>();
            for (Account a : st.accountsByName.values()) if (a.invitedBy.equals(me.name)) l.add(a);
            return userArray(st, l, r);
        }, "inviteusers");
        s.on(r -> {
            r.user();
            return o("valid", true);
        }, "app/user/check/session", "app/user/status/refresh");
        s.on(r -> {
            Account a = r.user();
            return o("name", a.name, "initial", a.nickname.startsWith("user") && a.avatar.isEmpty());
        }, "app/user/initial/check");
        s.on(r -> {
            if (r.sessionId != null) st.sessions.remove(r.sessionId);
            return null;
        }, "app/user/logout");

        // ------------------------------------------------------------ profile
        s.on(r -> {
            Account viewer = r.me;
            Account who = r.has("name") ? st.byName(r.str("name")) : null;
            if (who == null && r.has("imuser")) who = st.byIm(r.str("imuser"));
            if (who == null && !r.has("name") && !r.has("imuser")) who = r.user();
            if (who == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            return userInfo(st, who, viewer);
        }, "app/user/userInfo", "app/user/simple/userInfo");
        s.on(r -> {
            Account a = r.user();
            applyProfile(a, r);
            return null;
        }, "app/user/userInfo/edit");
        s.on(r -> {
            Account a = r.user();
            // one of the listed avatars (avatarId), one of the user's uploads (avatarId, type CUSTOM_AVATAR), or an
            // uploaded file, which the custom upload also keeps among the user's uploads
            int id = r.i("avatarId", 0);
            if (r.str("type").equals("CUSTOM_AVATAR")) {
                if (!a.customAvatars.containsKey(id)) throw new ApiError(Codes.NOT_FOUND, "no such avatar");
                return a.avatar = a.customAvatars.get(id);
            }
            if (id < 0 || id > 8) throw new ApiError(Codes.NOT_FOUND, "no such avatar");
            a.avatar = id > 0 ? st.filesUrl() + "avatar/" + id + ".png" : fileUrl(st, r.any("filename", "url", "logourl"));
            if (id == 0 && r.path.endsWith("upload/custom/avatar")) a.customAvatars.put((int) st.seq(), a.avatar);
            return a.avatar;
        }, "app/user/upload/avatar", "app/user/upload/custom/avatar", "app/user/custom/avatar/set");
        s.on(r -> {
            Account a = r.user();
            a.coverWall.add(fileUrl(st, r.any("filename", "url", "image")));
            return null;
        }, "app/user/coverWall/upload");
        s.on(r -> {
            // coverId (the list's id) becomes the active cover, first in the wall, and the room's cover when vid is given
            Account a = r.user();
            int i = r.i("coverId", 0) - 1;
            if (i < 0 || i >= a.coverWall.size()) throw new ApiError(Codes.NOT_FOUND, "no such cover");
            String url = a.coverWall.remove(i);
            a.coverWall.add(0, url);
            Store.Room x = st.rooms.get(r.str("vid"));
            if (x != null && x.owner.equals(a.name)) x.cover = url;
            return null;
        }, "app/user/coverWall/set", "app/video/coverWall/set");
        s.on(r -> {
            Account a = r.user();
            int i = r.i("coverId", 0) - 1;
            if (i >= 0 && i < a.coverWall.size()) a.coverWall.remove(i);
            else if (!a.coverWall.remove(r.any("url", "image", "filename"))) throw new ApiError(Codes.NOT_FOUND, "no such cover");
            return null;
        }, "app/user/coverWall/delete");
        s.on(r -> {
            Account a = r.has("name") ? st.byName(r.str("name")) : r.user();
            return page(a == null ? List.of() : coverWall(a), r);
        }, "app/user/coverWall/list");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 1; i <= 8; i++)
                l.add(o("id", i, "type", 0, "avatarUrl", st.filesUrl() + "avatar/" + i + ".png", "auditStatus", 1,
                        "active", r.me != null && r.me.avatar.equals(st.filesUrl() + "avatar/" + i + ".png")));
            return page(l, r);
        }, "app/user/system/avatar/list");
        s.on(r -> {
            Account a = r.user();
            List<Object> l = new ArrayList<>();
            a.customAvatars.forEach((id, url) ->
                    l.add(o("id", id, "type", 0, "avatarUrl", url, "auditStatus", 1, "active", a.avatar.equals(url))));
            return page(l, r);
        }, "app/user/custom/avatar/list");
        s.on(r -> {
            if (r.user().customAvatars.remove(r.i("avatarId", 0)) == null) throw new ApiError(Codes.NOT_FOUND, "no such avatar");
            return null;
        }, "app/user/custom/avatar/delete");
        s.on(r -> {
            String[] p = {"Student", "Engineer", "Designer", "Teacher", "Doctor", "Artist", "Other"};
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < p.length; i++) l.add(o("id", i + 1, "name", p[i]));
            return l;
        }, "app/user/profession");
        s.on(r -> {
            Account a = r.user();
            Map<String, Object> m = o();
            for (String k : new String[]{"live", "live_stealth", "list_stealth", "no_disturb_mode", "pickup_auto_reply"})
                m.put(k, a.settings.get(k));
            return m;
        }, "usersettinginfo");
        s.on(r -> {
            Account a = r.user();
            for (String k : a.settings.keySet()) if (r.has(k)) a.settings.put(k, r.i(k, 0));
            return null;
        }, "usereditsetting");
        s.on(r -> {
            Account a = r.user();
            String other = r.str("name");
            if (r.str("remarks").isEmpty()) a.remarks.remove(other);
            else a.remarks.put(other, r.str("remarks"));
            return null;
        }, "usereditremarks");
        s.on(r -> {
            Account a = r.user();
            List<Object> l = new ArrayList<>();
            a.remarks.forEach((k, v) -> l.add(o("name", k, "remarks", v)));
            return o("remarklist", l);
        }, "userremarks");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < TAGS.length; i++) l.add(o("tagid", i + 1, "tagname", TAGS[i]));
            return o("tags", l);
        }, "usertaglist");
        s.on(r -> {
            Account a = r.user();
            a.tags.clear();
            for (String t : r.str("taglist").split(",")) if (!t.isBlank()) a.tags.add(t.trim());
            return "ok";
        }, "usertagset");
        s.on(r -> {
            Account a = r.user();
            a.longitude = Double.parseDouble(r.any("gps_longitude", "longitude").isEmpty() ? "0" : r.any("gps_longitude", "longitude"));
            a.latitude = Double.parseDouble(r.any("gps_latitude", "latitude").isEmpty() ? "0" : r.any("gps_latitude", "latitude"));
            return "ok";
        }, "userupdategps");
        s.on(r -> {
            String text = r.any("text", "content");
            for (String w : SENSITIVE) if (text.contains(w)) throw new ApiError("E_SENSITIVE_WORDS", "the text has words that are not allowed");
            return "ok";
        }, "wordcheck");
        s.on(r -> {
            Account a = r.user();
            return o("push_id", r.str("push_id"), "online", true, "name", a.name);
        }, "deviceonline");
        s.on(r -> o("cert", r.user().certified), "useriscertification");

        // ------------------------------------------------------------ passwords
        s.on(r -> o("init", !r.user().passwordMd5.isEmpty()), "checkinitpassword");
        s.on(r -> {
            Account a = r.user();
            if (!a.passwordMd5.isEmpty()) throw new ApiError(Codes.PERMISSION, "the password is already set");
            a.passwordMd5 = pwHash(r.required("password"));
            return o("init", true);
        }, "initpassword", "app/user/password/set");
        s.on(r -> {
            Account a = r.user();
            String old = r.any("old", "old_password", "oldPassword", "oldpassword");
            if (!a.passwordMd5.isEmpty() && !a.passwordMd5.equals(pwHash(old)))
                throw new ApiError("E_PASSWORD", "the old password is wrong");
            a.passwordMd5 = pwHash(r.any("new", "password", "new_password", "newPassword"));
            return null;
        }, "modifypassword", "app/user/password/modify");
        s.on(r -> {
            String phone = r.any("phone", "auth.phone", "token");
            Account a = st.byPhone(phone);
            if (a == null) throw new ApiError(Codes.USER_PHONE_NOT_EXISTS, "no account for this phone");
            if (!st.takeVerifiedPhone(phone)) throw new ApiError(Codes.SMS_CODE, "verify the phone first");
            a.passwordMd5 = pwHash(r.any("password", "newPassword", "passwordNew"));
            // the ID password (auth.authType NAME) makes the account's ID a way to sign in
            if (r.str("auth.authType").equalsIgnoreCase("NAME")) a.auths.add("name");
            return null;
        }, "userresetpassword", "app/user/password/reset");

        // ------------------------------------------------------------ third-party and phone binding
        s.on(r -> {
            Account a = r.user();
            String type = r.any("type", "authType").toLowerCase();
            if (type.equals("phone")) {
                String phone = r.str("token");
                Account other = st.byPhone(phone);
                if (other != null && other != a) throw new ApiError(Codes.USER_EXISTS, "the phone belongs to another account");
                if (!st.takeVerifiedPhone(phone)) throw new ApiError(Codes.SMS_CODE, "verify the phone first");
                bindPhone(st, a, phone);
            }
            a.auths.add(type);
            return null;
        }, "userauthbind", "app/user/bind/account", "authphonechange");
        s.on(r -> {
            Account a = r.user();
            String type = r.any("type", "authType").toLowerCase();
            if (a.auths.size() <= 1) throw new ApiError(Codes.PERMISSION, "keep at least one way to sign in");
            a.auths.remove(type);
            if (type.equals("phone")) {
                st.accountsByPhone.remove(a.phone);
                a.phone = "";
            }
            return null;
        }, "userauthunbind", "app/user/unbind/account");
        s.on(r -> {
            Account other = st.byPhone(r.str("token"));
            if (other != null) throw new ApiError(Codes.USER_EXISTS, "the phone is already bound");
            return null;
        }, "userauthcheck");
        s.on(r -> {
            // the accounts that sign in with the same phone: one per phone here
            Account me = r.user();
            return List.of(o("name", me.name, "nickname", me.nickname, "logoUrl", me.avatar, "itemType", 0));
        }, "app/user/union/account");

        // ------------------------------------------------------------ follows and people lists
        s.on(r -> follow(st, r, true), "social/follow", "/social/follow", "social/subscribe");
        s.on(r -> follow(st, r, false), "social/unfollow", "social/unsubscribe");
        s.on(r -> {
            Account me = r.user();
            int n = 0;
            for (String name : r.any("names", "name", "list").split(",")) {
                Account b = st.byName(name.trim());
                if (b != null && b != me && me.following.add(b.name)) n++;
            }
            return o("data", n > 0);
        }, "social/multi/follow");
        s.on(r -> {
            Account me = r.user();
            Account b = st.byName(r.required("name"));
            if (b == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            me.blocked.add(b.name);
            me.following.remove(b.name);
            return o("data", true);
        }, "social/block");
        s.on(r -> {
            return o("data", r.user().blocked.remove(r.str("name")));
        }, "social/unblock");
        s.on(r -> page(users(st, following(st, who(st, r)), r.me), r), "social/list/followers");
        s.on(r -> page(users(st, st.fansOf(who(st, r)), r.me), r), "social/list/fans");
        s.on(r -> {
            Account a = who(st, r);
            List<Account> friends = new ArrayList<>();
            for (Account b : following(st, a)) if (b.following.contains(a.name)) friends.add(b);
            return page(users(st, friends, r.me), r);
        }, "social/list/friends");
        s.on(r -> {
            String k = r.any("keyword", "key", "name").toLowerCase();
            List<Account> l = new ArrayList<>();
            for (Account a : st.accountsByName.values())
                if (!k.isEmpty() && (a.name.contains(k) || a.nickname.toLowerCase().contains(k))) l.add(a);
            return userArray(st, l, r);
        }, "usersearch");
        s.on(r -> {
            Account me = r.me;
            List<Account> l = new ArrayList<>(st.accountsByName.values());
            l.removeIf(a -> a == me || (me != null && me.following.contains(a.name)));
            l.sort(Comparator.comparingInt((Account a) -> -st.fansOf(a).size()));
            return userArray(st, l, r);
        }, "recommendusers", "weibofindfriends");
        s.on(r -> {
            // people worth following: the most followed first, each with the room they are live in
            Account me = r.me;
            List<Account> l = new ArrayList<>(st.accountsByName.values());
            l.removeIf(a -> a == me || (me != null && me.following.contains(a.name)));
            l.sort(Comparator.comparingInt((Account a) -> -st.fansOf(a).size()));
            List<Object> rows = new ArrayList<>();
            for (Account a : l) {
                Store.Room x = a.living.isEmpty() ? null : st.rooms.get(a.living);
                rows.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "isCheck", false, "check", false, "living",
                        x == null ? null : o("vid", x.vid, "status", 1, "permission", x.permission)));
            }
            Map<String, Object> p = page(rows, r);
            return o("list", p.get("list"), "next", p.get("next"), "count", p.get("count"));
        }, "recommendhotusers", "customrecommendhotusers");
        s.on(r -> {
            // the personal center's entries; "guardians" lists the anchors this user guards
            Account me = r.user();
            List<Object> guarded = new ArrayList<>();
            for (Account a : st.accountsByName.values()) {
                Long until = a.guardians.get(me.name);
                if (until != null && until > System.currentTimeMillis())
                    guarded.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "level", a.level,
                            "guardian_level", 1, "guardian_type", 1, "expire_time", until, "is_followed", me.following.contains(a.name)));
            }
            // the wallet entries: the app opens its own screens for these urls (its strings my_profit and e_coin_cash_in); the
            // "Me" tab shows at most 8 characters of a title, and the titles are free
            return o("personal_info", List.of(o("title", "Guardian", "thumb", st.filesUrl() + "menu/guardian.png",
                    "url", st.baseUrl() + "web/guardians", "redirect", 0, "type", 1, "is_share", false, "unRead", 0,
                    "guarded_peoples", guarded),
                    o("title", "Earnings", "thumb", st.filesUrl() + "menu/earnings.png", "url", "My earnings", "redirect", 0,
                            "type", 1, "is_share", false, "unRead", 0),
                    o("title", "Top up", "thumb", st.filesUrl() + "menu/recharge.png", "url", "Top up coins", "redirect", 0,
                            "type", 1, "is_share", false, "unRead", 0)));
        }, "personallist");
        s.on(r -> {
            Account me = r.user();
            List<Account> l = new ArrayList<>(st.accountsByName.values());
            l.removeIf(a -> a == me || (a.longitude == 0 && a.latitude == 0));
            l.sort(Comparator.comparingDouble(a -> Math.hypot(a.longitude - me.longitude, a.latitude - me.latitude)));
            return userArray(st, l, r);
        }, "usernearby");
        s.on(r -> {
            return o("keywords", List.of("dance", "music", "game", "chat", "pk"));
        }, "getkeywordrecommend");

        // ------------------------------------------------------------ reports
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (String reason : new String[]{"Spam", "Abuse", "Pornography", "Fraud", "Other"}) l.add(o("report_name", reason));
            return o("list", l);
        }, "userreport");
        s.on(r -> {
            // a report: who, about whom (user, video or group), why
            st.reports.add(new String[]{r.user().name, r.any("name", "vid", "groupid", "groupId"), r.any("description", "reason")});
            return "ok";
        }, "userinform", "videoinform", "groupinform");
    }

    // ------------------------------------------------------------ sign-in helpers

    /** app/user/login/reg: phone + verified SMS code (CODE), or a third-party/phone-auth token (with a verified phone: bound to it); new phones get an account. */
    private static Object loginOrRegister(Store st, Req r) throws ApiError {
        String type = r.any("auth.authType", "authType").toUpperCase();
        if (type.equals("PHONE")) {
            String phoneAuth = r.any("auth.phoneAuthType", "phoneAuthType").toUpperCase();
            String phone = r.any("auth.phone", "phone");
            if (phoneAuth.equals("CODE")) {
                if (!st.takeVerifiedPhone(phone)) throw new ApiError(Codes.SMS_CODE, "verify the SMS code first");
            } else if (phoneAuth.equals("PASSWORD")) {
                Account a = st.byPhone(phone);
                if (a == null) throw new ApiError(Codes.NOT_REGISTERED, "no account for this phone");
                String pw = r.any("auth.password", "auth.token");
                if (a.passwordMd5.isEmpty() || !a.passwordMd5.equals(pwHash(pw))) throw new ApiError("19301", "wrong phone or password");
                return login(st, a);
            } else {
                // one-tap sign-in: the operator's token cannot be checked here, so it is refused
                throw new ApiError("19306", "one-tap sign-in is not available, use the SMS code");
            }
            Account a = st.byPhone(phone);
            if (a == null) {
                a = st.newAccount();
                bindPhone(st, a, phone);
            }
            return login(st, a);
        }
        if (type.isEmpty()) throw new ApiError(Codes.PARAM, "missing auth.authType");
        // WEIXIN / QQ / SINA: the token names the third-party account; an unknown one must register first
        String token = r.any("auth.token", "auth.accessToken", "auth.unionid", "auth.openid");
        if (token.isEmpty()) throw new ApiError(Codes.PARAM, "missing auth.token");
        for (Account a : st.accountsByName.values()) if (a.auths.contains(type.toLowerCase() + ":" + token)) return login(st, a);
        // with a verified phone (auth.phone, phone binding after 19300): bound to that phone's account, a new one if none
        String phone = r.any("auth.phone", "phone");
        if (!phone.isEmpty()) {
            if (!st.takeVerifiedPhone(phone)) throw new ApiError(Codes.SMS_CODE, "verify the SMS code first");
            Account a = st.byPhone(phone);
            if (a == null) bindPhone(st, a = st.newAccount(), phone);
            a.auths.add(type.toLowerCase() + ":" + token);
            return login(st, a);
        }
        throw new ApiError(Codes.NOT_REGISTERED, "no account is bound to this " + type.toLowerCase() + " account yet");
    }

    private static Account guest(Store st, String device) {
        String key = "guest:" + (device.isEmpty() ? st.token() : device);
        for (Account a : st.accountsByName.values()) if (a.auths.contains(key)) return a;
        Account a = st.newAccount();
        a.auths.add(key);
        a.nickname = "guest" + a.name.substring(a.name.length() - 4);
        return a;
    }

    static void bindPhone(Store st, Account a, String phone) {
        String p = phone.replace("+", "");
        a.phone = Store.nationalNumber(p);
        if (p.indexOf('_') > 0) a.countryCode = p.substring(0, p.indexOf('_'));
        st.accountsByPhone.put(a.phone, a);
        a.auths.add("phone");
    }

    /** Opens a session and answers the sign-in result (LoginEntity). */
    static Map<String, Object> login(Store st, Account a) {
        String sid = st.openSession(a);
        return o("name", a.name, "sessionId", sid, "imUser", a.imUser, "needNamePassword", false);
    }

    private static void applyProfile(Account a, Req r) {
        if (r.has("nickname")) a.nickname = r.str("nickname");
        if (r.has("gender")) a.gender = r.str("gender");
        if (r.has("sex")) a.gender = r.str("sex");
        if (r.has("birthday")) a.birthday = r.str("birthday");
        if (r.has("location")) a.location = r.str("location");
        if (r.has("signature")) a.signature = r.str("signature");
        if (r.has("description")) a.signature = r.str("description");
        if (r.has("logourl")) a.avatar = r.str("logourl");
        if (r.has("avatar")) a.avatar = r.str("avatar");
        for (String k : new String[]{"height", "weight", "education", "emotion", "income", "profession"})
            if (r.has(k)) a.settings.put(k, r.str(k));
    }

    /** The certification page (userCertUrl): a form of real name and ID number; sending both certifies the user of its sessionid. */
    static String certPage(Store st, Map<String, String> p, boolean sent) {
        Account a = st.bySession(p.getOrDefault("sessionid", ""));
        String name = p.getOrDefault("realName", "").trim(), id = p.getOrDefault("idNumber", "").trim();
        if (a != null && sent && !name.isEmpty() && !id.isEmpty()) a.certified = true;
        String body = a == null ? "<p>Sign in to the app first.</p>" : a.certified ? "<p>You are certified.</p>"
                : (sent ? "<p>Fill in both fields.</p>" : "") + "<form method=\"post\" action=\"userCertUrl\">"
                + "<input type=\"hidden\" name=\"sessionid\" value=\"" + p.get("sessionid") + "\">"
                + "<p><input name=\"realName\" placeholder=\"Real name\"></p><p><input name=\"idNumber\" placeholder=\"ID number\"></p>"
                + "<p><button type=\"submit\">Certify</button></p></form>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Certification</title></head><body><h1>Certification</h1>"
                + body + "</body></html>";
    }

    static String fileUrl(Store st, String file) {
        if (file.startsWith("http://") || file.startsWith("https://")) return file;
        return st.filesUrl() + (file.isEmpty() ? "image.png" : file.replaceAll("^/+", ""));
    }

    private static Object follow(Store st, Req r, boolean on) throws ApiError {
        Account me = r.user();
        Account b = st.byName(r.any("name", "anchorName", "userName", "toName", "names"));
        if (b == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
        if (b == me) throw new ApiError(Codes.FOLLOW_SELF, "you cannot follow yourself");
        if (on) {
            if (me.following.add(b.name)) st.notice(b, "fans", "New fan", me.nickname + " followed you", me);
        } else {
            me.following.remove(b.name);
        }
        return o("data", true);
    }

    private static Account who(Store st, Req r) throws ApiError {
        if (r.has("name")) {
            Account a = st.byName(r.str("name"));
            if (a == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            return a;
        }
        return r.user();
    }

    static List<Account> following(Store st, Account a) {
        List<Account> l = new ArrayList<>();
        for (String n : a.following) {
            Account b = st.byName(n);
            if (b != null) l.add(b);
        }
        return l;
    }

    static List<Object> users(Store st, List<Account> l, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Account a : l) out.add(brief(st, a, viewer));
        return out;
    }

    /** The legacy user lists (UserEntityArray): next, count, users. */
    private static Map<String, Object> userArray(Store st, List<Account> l, Req r) {
        Account me = r.me;
        List<Object> rows = new ArrayList<>();
        for (Account a : l) {
            // distance in meters (one degree is about 111 km)
            int d = me == null ? 0 : (int) (Math.hypot(a.longitude - me.longitude, a.latitude - me.latitude) * 111_000);
            rows.add(o("id", a.name, "name", a.name, "nickname", a.nickname, "logourl", a.avatar, "gender", a.gender,
                    "birthday", a.birthday, "signature", a.signature, "location", a.location, "vip", a.vipLevel,
                    "followed", st.follows(me, a) ? 1 : 0, "faned", st.follows(a, me) ? 1 : 0, "distance", d));
        }
        Map<String, Object> p = page(rows, r);
        return o("next", p.get("next"), "count", p.get("count"), "users", p.get("list"));
    }

    static List<Object> coverWall(Account a) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < a.coverWall.size(); i++)
            l.add(o("id", i + 1, "cover", a.coverWall.get(i), "type", 0, "auditStatus", 1, "active", i == 0));
        return l;
    }

    /** A user in a list (NewUserEntity and the other user rows): who, and how the viewer and they relate. */
    static Map<String, Object> brief(Store st, Account a, Account viewer) {
        return o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "logourl", a.avatar, "gender", a.gender,
                "birthday", a.birthday, "location", a.location, "signature", a.signature, "imUser", a.imUser,
                "level", a.level, "vipLevel", a.vipLevel, "nobleLevel", a.nobleLevel, "anchorLevel", a.anchorLevel,
                "followed", st.follows(viewer, a), "faned", st.follows(a, viewer), "fansCount", st.fansOf(a).size(),
                "living", !a.living.isEmpty(), "vid", a.living, "remarks", viewer == null ? "" : viewer.remarks.getOrDefault(a.name, ""));
    }

    /** The user's profile as app/user/userInfo answers it (UserInfoEntity). */
    static Map<String, Object> userInfo(Store st, Account a, Account viewer) {
        List<Object> tags = new ArrayList<>();
        for (String t : a.tags) tags.add(o("tagid", t, "tagname", TAGS[Math.max(0, Math.min(TAGS.length - 1, LiveRoutes.parseInt(t) - 1))]));
        List<Object> auth = new ArrayList<>();
        for (String t : a.auths) if (!t.contains(":")) auth.add(o("type", t, "token", t.equals("phone") ? a.countryCode + "_" + a.phone : ""));
        int friends = 0;
        for (Account b : following(st, a)) if (b.following.contains(a.name)) friends++;
        long trends = st.posts("trend").stream().filter(p -> p.author.equals(a.name)).count();
        long cycles = st.posts("cycle").stream().filter(p -> p.author.equals(a.name)).count();
        Map<String, Object> m = o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar,
                "level", Integer.toString(a.level), "vipLevel", Integer.toString(a.vipLevel),
                "anchorLevel", Integer.toString(a.anchorLevel), "nobleLevel", Integer.toString(a.nobleLevel),
                "gender", a.gender, "birthday", a.birthday, "location", a.location, "acLocation", a.location,
                "imUser", a.imUser, "followCount", Integer.toString(a.following.size()),
                "fansCount", Integer.toString(st.fansOf(a).size()), "followed", st.follows(viewer, a),
                "friend_count", friends, "blocked", viewer != null && viewer.blocked.contains(a.name),
                "living", !a.living.isEmpty(), "livingCount", a.living.isEmpty() ? "0" : "1",
                "imagesCount", Integer.toString(a.coverWall.size()), "tag", tags, "personalInfo", personalInfo(a),
                "shareUrl", st.baseUrl() + "share/user/" + a.name, "inviteUrl", st.baseUrl() + "invite/" + a.name,
                "trendsCount", Long.toString(trends), "cycleCount", Long.toString(cycles),
                "certification", a.certified ? "1" : "0", "fansGroupName", a.fansGroupName,
                "registerTime", a.registerTime, "coverWall", coverWall(a), "signature", a.signature,
                "sendecoin", Long.toString(sentCoins(a)), "managerLevel", a.managerLevel,
                "is_cert", a.certified ? 1 : 0, "phoneAuth", !a.phone.isEmpty(), "auth", auth,
                // the app reads listStealth as its liveStealth: hidden in rooms (the settings' live stealth)
                "realNameAuth", a.certified, "listStealth", Integer.valueOf(1).equals(a.settings.get("live_stealth")),
                "fansGroupLevel", a.fansGroup.isEmpty() ? "0" : "1", "solo_status", st.solos.values().stream()
                        .anyMatch(x -> x.anchor.equals(a.name) && x.status == 0) ? 1 : 0,
                "remarks", viewer == null ? "" : viewer.remarks.getOrDefault(a.name, ""));
        if (viewer == a) {
            m.put("imTokenInfo", o("token", st.imToken(a), "path", st.wsUrl(), "expireTime", 7 * 24 * 3600,
                    "channel", Store.personalChannel(a)));
            m.put("userToken", st.imToken(a));
        }
        return m;
    }

    private static long sentCoins(Account a) {
        long n = 0;
        for (Store.Record rec : a.records) if (rec.type.equals("gift_send")) n += -rec.amount;
        return n;
    }

    static String pwHash(String pw) {
        // the app sends MD5(password) on most paths; storing the hash of what it sent keeps both forms comparable
        return pw.matches("[0-9a-fA-F]{32}") ? pw.toLowerCase() : md5(pw);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String[] SENSITIVE = {"fuck", "gamble", "drugs"};
    private static final String[] TAGS = {"Music", "Dance", "Games", "Travel", "Food", "Sports", "Movies", "Pets"};

    private static Map<String, Object> personalInfo(Account a) {
        Map<String, Object> m = o();
        // numbers: height and weight in cm / kg, the others the index of the choice made (0 = not given)
        for (String k : new String[]{"height", "weight", "education", "emotion", "income", "profession"})
            m.put(k, LiveRoutes.parseInt(String.valueOf(a.settings.getOrDefault(k, "0"))));
        return m;
    }
}
