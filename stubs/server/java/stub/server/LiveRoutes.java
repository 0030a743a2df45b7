/*
 * Stand-in backend (replaces the app's live-room servers and each room's message server): the home lists of
 * rooms, going live and stopping, joining and watching, paid rooms, the room message channel that the app
 * long-polls (getstatus / getcomments / comment / leave / liveownershutup at the host and port that the room
 * info hands out, i.e. this server), managers, kicks and mutes, seats, gifts sent in a room, red envelopes,
 * room ranks, PK battles and bets, link-mic and the anchor's one-to-one calls.
 *
 * The message channel answers without the envelope (the app reads it as LiveStudioMessageInfo):
 *   {"data":{"lt","aid","cid","gid","hid","delay", watchingUserList, joinUserList, leaveUserList, commentList, giftList,
 *   redEnvelopeList, shutUpUserList, liveTitle, topic, liveStudioRealTimeInfo, sti, selfPermissionUpdateInfo, customMessage}}
 * lt is the id of the last event the client has seen, aid / cid / gid / hid the last join-leave / comment / gift /
 * red-envelope id; the client sends them back as query parameters, and delay is the seconds to the next poll.
 * customMessage is the JSON text of the other events since lt as the app's room commands, one object each:
 * [{"pkMatch":{...}},{"pkChannel":{...}},{"micStartEntity":{...}},{"grabSeat":{...}},...] (see commands()).
 * Errors (muted, removed, no such room) come in the usual envelope {"retval":E_...,"reterr":...}.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Api.Req;
import stub.server.Store.Account;
import stub.server.Store.Room;

final class LiveRoutes {
    private LiveRoutes() {}

    /** A room whose anchor sent no heartbeat for this long counts as stopped. */
    private static final long HEARTBEAT_TIMEOUT_MS = 2 * 60_000;
    /** How long a time-limited room red envelope (type 6) can be opened. */
    private static final int RED_PACK_OPEN_SECONDS = 60;
    /** Coins given in gifts per user level. */
    private static final long LEVEL_COINS = 100;
    static final String[] TOPICS = {"Chat", "Music", "Dance", "Games", "Outdoor"};

    static void register(StubServer s) {
        Store st = s.state;

        // ------------------------------------------------------------ lists of rooms
        s.on(r -> page(rooms(st, living(st, Comparator.comparingInt((Room x) -> -x.watchers.size())), r.me), r),
                "app/video/hotlivelist");
        s.on(r -> page(rooms(st, living(st, Comparator.comparingLong((Room x) -> -x.riceroll)), r.me), r),
                "app/video/recommendlivelist");
        s.on(r -> Api.slice(rooms(st, living(st, Comparator.comparingLong((Room x) -> -x.startedAt)), r.me), r), "app/video/latest/list");
        s.on(r -> {
            // live=0: the ended broadcasts (replays), newest first; else the live rooms. Topic 0: every topic
            int topic = r.i("topicId", r.i("topic_id", r.i("id", 0)));
            List<Room> l = living(st, Comparator.comparingLong((Room x) -> -x.startedAt));
            if (r.str("live").equals("0")) {
                l = new ArrayList<>(st.rooms.values());
                l.removeIf(x -> x.living || x.stoppedAt == 0);
                l.sort(Comparator.comparingLong((Room x) -> -x.stoppedAt));
            }
            if (topic > 0) l.removeIf(x -> x.topicId != topic);
            return page(rooms(st, l, r.me), r);
        }, "app/video/topicvideolist");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < TOPICS.length; i++) {
                l.add(o("id", i + 1, "title", TOPICS[i], "isDefault", i == 0, "icon", st.filesUrl() + "topic/" + (i + 1) + ".png"));
            }
            return l;
        }, "app/video/topic/list");
        s.on(r -> {
            Account me = r.user();
            List<Room> l = living(st, Comparator.comparingLong((Room x) -> -x.startedAt));
            l.removeIf(x -> !me.following.contains(x.owner));
            // the page (PageBean) and, for the legacy screens, the same rooms as "videos" (VideoEntityArray)
            Map<String, Object> p = page(rooms(st, l, me), r);
            p.put("videos", legacyRooms(st, l, me, r));
            return p;
        }, "app/follower/livings");
        s.on(r -> {
            // the legacy topic lists: rooms of a topic, live ones only when live=1
            int topic = r.i("topicid", r.i("topic_high_id", 0));
            List<Room> l = new ArrayList<>(st.rooms.values());
            living(st, Comparator.comparingLong((Room x) -> -x.startedAt));
            l.removeIf(x -> (topic > 0 && x.topicId != topic) || (r.str("live").equals("1") && !x.living) || (!x.living && x.stoppedAt == 0));
            l.sort(Comparator.comparingLong((Room x) -> -Math.max(x.startedAt, x.stoppedAt)));
            Map<String, Object> p = page(l, r);
            return o("videos", legacyRooms(st, l, r.me, r), "next", p.get("next"), "count", p.get("count"));
        }, "topicvideos", "topicvideosbytype", "topichighvideos");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < TOPICS.length; i++) l.add(o("id", i + 1, "title", TOPICS[i], "thumb", st.filesUrl() + "topic/" + (i + 1) + ".png",
                    "icon", st.filesUrl() + "topic/" + (i + 1) + ".png", "isDefault", i == 0));
            Map<String, Object> p = page(l, r);
            return o("topics", p.get("list"), "next", p.get("next"), "count", p.get("count"));
        }, "topichighlights");
        s.on(r -> {
            // live rooms whose anchors are within reach of the position given, nearest first
            double lng = Double.parseDouble(r.any("gps_longitude").isEmpty() ? "0" : r.str("gps_longitude"));
            double lat = Double.parseDouble(r.any("gps_latitude").isEmpty() ? "0" : r.str("gps_latitude"));
            List<Room> l = living(st, Comparator.comparingDouble((Room x) -> {
                Account a = st.byName(x.owner);
                return Math.hypot(a.longitude - lng, a.latitude - lat);
            }));
            Map<String, Object> p = page(l, r);
            return o("videos", legacyRooms(st, l, r.me, r), "next", p.get("next"), "count", p.get("count"));
        }, "videonearby");
        s.on(r -> {
            // the followed anchors who are not live, each with their last broadcast
            Account me = r.user();
            List<Room> l = new ArrayList<>();
            for (Account a : AccountRoutes.following(st, me)) {
                if (!a.living.isEmpty()) continue;
                Room last = null;
                for (Room x : st.rooms.values()) if (x.owner.equals(a.name) && x.stoppedAt > 0 && (last == null || x.stoppedAt > last.stoppedAt)) last = x;
                if (last != null) l.add(last);
            }
            // the followed-anchors screen reads "list" (the room shape), the legacy ones "videos"
            Map<String, Object> p = page(rooms(st, l, me), r);
            p.put("videos", legacyRooms(st, l, me, r));
            return p;
        }, "app/follower/not/livings");
        s.on(r -> {
            // a user's own rooms, newest first (live and past)
            Account who = r.has("name") ? st.byName(r.str("name")) : r.user();
            if (who == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            List<Room> l = new ArrayList<>();
            for (Room x : st.rooms.values()) if (x.owner.equals(who.name) && (x.living || x.stoppedAt > 0)) l.add(0, x);
            return page(rooms(st, l, r.me), r);
        }, "app/video/list");
        s.on(r -> {
            // the paid rooms this user bought a ticket for, less the ones they removed from the list
            Account me = r.user();
            List<Room> l = new ArrayList<>();
            for (Room x : st.rooms.values()) if (x.paid.contains(me.name) && !me.hiddenPaid.contains(x.vid)) l.add(0, x);
            return page(rooms(st, l, me), r);
        }, "app/video/paid/videos");
        s.on(r -> {
            r.user().hiddenPaid.add(r.required("vid"));
            return null;
        }, "app/video/del/paid");
        s.on(r -> {
            Account me = r.user();
            for (Room x : st.rooms.values()) if (x.paid.contains(me.name)) me.hiddenPaid.add(x.vid);
            return null;
        }, "app/video/del/paid/all");
        s.on(r -> {
            Account me = r.user();
            Room x = st.rooms.get(r.required("vid"));
            if (x == null || !x.owner.equals(me.name)) throw new ApiError(Codes.PERMISSION, "this is not your video");
            if (x.living) throw new ApiError(Codes.PERMISSION, "stop the broadcast first");
            st.rooms.remove(x.vid);
            return null;
        }, "videoremove");
        s.on(r -> {
            Room x = st.rooms.get(r.str("vid"));
            // no activity runs on this server
            return o("show", false, "name", "", "entrance_pic", "", "spread_pic", "", "detail", null);
        }, "livingactivity");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            // the rooms that stopped since timestamp (seconds), or which of the vids named have stopped
            if (r.has("timestamp")) {
                for (Room x : st.rooms.values()) if (!x.living && x.stoppedAt >= r.l("timestamp", 0) * 1000) l.add(x.vid);
                return l;
            }
            for (String vid : r.any("vids", "vid").split(",")) {
                Room x = st.rooms.get(vid.trim());
                if (x != null && !x.living) l.add(x.vid);
            }
            return l;
        }, "app/video/stopped/vids");
        s.on(r -> {
            Account me = r.me;
            List<Object> l = new ArrayList<>();
            for (Room x : living(st, Comparator.comparingInt((Room y) -> -y.watchers.size()))) {
                Account a = st.byName(x.owner);
                if (a != null && a != me)
                    l.add(o("name", a.name, "nickname", a.nickname, "avatar", a.avatar,
                            "live", o("vid", x.vid, "cover", cover(st, x), "watchingCount", x.watchers.size())));
            }
            return l;
        }, "app/video/furo/recommend");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            int i = 0;
            for (Room x : living(st, Comparator.comparingLong((Room y) -> -y.riceroll))) {
                Account a = st.byName(x.owner);
                l.add(o("name", a.name, "nickName", a.nickname, "logoUrl", a.avatar, "permission", x.permission,
                        "vid", x.vid, "tagType", ++i <= 3 ? i : 0, "tagDesc", i <= 3 ? "Top " + i : ""));
            }
            return o("updateTime", System.currentTimeMillis(), "rankList", l);
        }, "app/rank/live/list");
        s.on(r -> {
            // people to swipe through: not yet liked, passed or blocked; "tease" when they already like this user
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (Account a : st.accountsByName.values())
                if (a != me && !me.blocked.contains(a.name) && !me.following.contains(a.name))
                    l.add(o("user", o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar), "tease", a.following.contains(me.name)));
            return page(l, r);
        }, "app/slide/list");
        s.on(r -> swipe(st, r, 1), "app/slide/user/like");
        s.on(r -> swipe(st, r, -1), "app/slide/user/dislike");
        s.on(r -> swipe(st, r, 2), "app/slide/user/pickup");

        // ------------------------------------------------------------ going live
        s.on(r -> {
            Account a = r.user();
            Room x = st.newRoom(a);
            x.title = r.any("title", "liveTitle");
            x.cover = r.any("thumb", "cover", "logourl");
            x.permission = r.i("permission", 0);
            x.price = r.l("price", 0);
            x.topicId = r.i("topicId", r.i("topic_id", 1));
            x.topic = x.topicId > 0 && x.topicId <= TOPICS.length ? TOPICS[x.topicId - 1] : "";
            x.mode = r.any("mode", "liveType").isEmpty() ? "0" : r.any("mode", "liveType");
            x.horizontal = r.i("horizontal", 0) == 1;
            return o("vid", x.vid, "pushUrl", pushUrl(st, x), "showPermissions", List.of(0, 7), "titles", List.of(TOPICS));
        }, "app/live/prepare");
        s.on(r -> {
            Account a = r.user();
            Room x = r.has("vid") ? st.rooms.get(r.str("vid")) : null;
            if (x == null) x = st.newRoom(a);
            // the start names the live's title, permission (0 public, 7 paid) and ticket price, also for a prepared room
            if (r.has("title")) x.title = r.str("title");
            x.permission = r.i("permission", x.permission);
            x.price = r.l("price", x.price);
            if (!x.owner.equals(a.name)) throw new ApiError(Codes.PERMISSION, "this is not your room");
            if (!a.living.isEmpty() && !a.living.equals(x.vid)) {
                // the live goes on in this room: the old room's viewers are sent here
                st.roomEvent(st.rooms.get(a.living), "videoSwitch", o("vid", x.vid));
                stop(st, st.rooms.get(a.living));
            }
            x.living = true;
            x.startedAt = x.heartbeatAt = System.currentTimeMillis();
            a.living = x.vid;
            a.anchor = true;
            if (!r.str("notifyFans").equals("0"))
                for (Account f : st.fansOf(a)) st.notice(f, "live", "Live now", a.nickname + " is live: " + x.title, a);
            return o("vid", x.vid, "hcsIp", st.host, "hcsPort", Integer.toString(st.port), "pushUrl", pushUrl(st, x));
        }, "app/live/start");
        s.on(r -> {
            Room x = ownRoom(st, r);
            Map<String, Object> result = stop(st, x);
            return result;
        }, "app/live/stop");
        s.on(r -> {
            Account a = r.user();
            Room x = st.rooms.get(r.any("vid", "videoId"));
            if (x == null && !a.living.isEmpty()) x = st.rooms.get(a.living);
            if (x == null || !x.owner.equals(a.name)) throw new ApiError(Api.Codes.ROOM_NOT_FOUND, "no such room");
            x.heartbeatAt = System.currentTimeMillis();
            return o("vid", x.vid, "living", x.living, "watchingCount", x.watchers.size());
        }, "video/live/status");
        s.on(r -> {
            // the legacy host: which message server a room's comments go through (this one)
            Room x = findRoom(st, r);
            return o("vid", x.vid, "hcsIp", st.host, "hcsPort", Integer.toString(st.port), "living", x.living);
        }, "chatschedule");
        s.on(r -> {
            Account a = r.user();
            // a signature the media SDK stand-in accepts: the user and an expiry, signed with the server's key
            long exp = System.currentTimeMillis() / 1000 + 86400;
            String sig = AccountRoutes.md5(a.name + ":" + exp + ":" + SIGN_KEY);
            return o("userSig", sig, "userId", a.name, "sdkAppId", 0, "expire", exp, "sign", sig);
        }, "app/live/trtc/usersign");
        s.on(r -> {
            Room x = ownRoom(st, r);
            long old = x.price;
            x.price = r.l("price", x.price);
            if (r.has("permission")) x.permission = r.i("permission", x.permission);
            // the viewers who paid the old price of a live room owe the difference, and are told
            if (x.living && x.price > old && !x.paid.isEmpty()) {
                for (String n : x.paid) x.makeUp.merge(n, x.price - old, Long::sum);
                st.roomEvent(x, "price", o("price", x.price));
            }
            return null;
        }, "app/video/price/modify");
        s.on(r -> {
            // what going live asks for: 0 = missing, 2 = done (a bound phone, the certification page's form sent,
            // a profile image or an uploaded picture or video)
            Account me = r.user();
            boolean shown = me.coverWall.size() > 0 || st.posts("show").stream().anyMatch(p -> p.author.equals(me.name));
            return o("bindPhone", me.phone.isEmpty() ? 0 : 2, "certification", me.certified ? 2 : 0, "imageVideo", me.avatar.isEmpty() && !shown ? 0 : 2);
        }, "app/live/auth/check");
        s.on(r -> {
            r.user();
            // with a vid and a permission (an anchor setting a replay's price), it is stored on that room
            if (r.has("vid") && r.has("permission")) {
                Room x = ownRoom(st, r);
                x.permission = r.i("permission", x.permission);
                x.price = r.l("price", x.price);
            }
            return o("allow", true, "permission", true);
        }, "video/video/permission", "videopayswitch");

        // ------------------------------------------------------------ joining and watching
        s.on(r -> join(st, r), "app/video/join", "getroominfo");
        s.on(r -> {
            Room x = findRoom(st, r);
            Account me = r.me;
            Account owner = st.byName(x.owner);
            // a viewer removed from the room (or kept out of the anchor's rooms) is refused
            if (me != null && (x.kicked.contains(me.name) || owner.kickedOut.getOrDefault(me.name, 0L) > System.currentTimeMillis()))
                throw new ApiError("19401", "you were removed from this room");
            boolean paid = me != null && (x.paid.contains(me.name) || x.owner.equals(me.name));
            return o("vid", x.vid, "playUrl", playUrl(st, x), "mode", x.mode, "horizontal", x.horizontal ? "1" : "0",
                    "pk", st.pks.containsKey(x.owner) && st.pks.get(x.owner).status == 1, "living", x.living,
                    "permission", Integer.toString(x.permission),
                    "payInfo", o("price", x.price, "paid", paid, "payed", paid, "type", x.permission, "isSupportTicket", false),
                    "manager", me != null && owner.managers.contains(me.name),
                    "owner", o("name", owner.name, "nickname", owner.nickname, "avatar", owner.avatar, "logourl", owner.avatar, "logoUrl", owner.avatar));
        }, "app/video/watch");
        s.on(r -> {
            Account me = r.user();
            Account anchor = st.byName(r.any("name", "anchorName"));
            if (anchor == null) throw new ApiError("19300", "no such anchor");   // the code the waiting room closes on
            st.notice(anchor, "knock", "Knock knock", me.nickname + " is waiting for you to go live", me);
            return o("vid", anchor.living, "living", !anchor.living.isEmpty());
        }, "app/video/knock");
        s.on(r -> payRoom(st, r), "app/video/pay/makeUp", "livepay", "watchbyticket");
        s.on(r -> {
            Account me = r.user();
            Room x = findRoom(st, r);
            int seat = r.i("seat", r.i("level", r.i("seatNo", 1)));   // the room sends its seat as level
            String held = x.seats.get(seat);
            if (held != null && !held.equals(me.name)) throw new ApiError("E_SEAT_TAKEN", "this seat is taken");
            x.seats.values().remove(me.name);
            x.seats.put(seat, me.name);
            st.roomEvent(x, "seat", o("seat", seat, "name", me.name));
            return o("seat", seat, "name", me.name, "nickname", me.nickname, "logourl", me.avatar);
        }, "grabseat");

        // ------------------------------------------------------------ the room message channel (answers without envelope)
        s.on(r -> new Api.Raw(o("data", status(st, r))), "getstatus");
        s.on(r -> {
            // the last 50 comments up to the poll's cursor (cid), for a viewer who just came in; later ones come by the poll
            Room x = findRoom(st, r);
            long upTo = r.l("cid", 0) > 0 ? r.l("cid", 0) : Long.MAX_VALUE;
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> e : x.events)
                if ("comment".equals(e.get("kind")) && (Long) e.get("id") <= upTo) comments.add(commentInfo(st, x, e));
            while (comments.size() > 50) comments.remove(0);
            return new Api.Raw(o("data", o("commentList", comments, "cid", Long.toString(Math.min(upTo, lastId(x, "comment"))))));
        }, "getcomments");
        s.on(r -> {
            Map<String, Object> e = comment(st, r, r.required("ct"), false);
            Room x = findRoom(st, r);
            return new Api.Raw(o("data", o("commentList", List.of(commentInfo(st, x, e)), "cid", e.get("id").toString())));
        }, "comment");
        s.on(r -> {
            // a barrage is a comment that costs a coin and flies across the screen
            comment(st, r, r.required("content"), true);
            return null;
        }, "hibi/app/comment/send/barrage");
        s.on(r -> {
            Account me = r.user();
            Room x = findRoom(st, r);
            if (x.watchers.remove(me.name)) st.roomEvent(x, "leave", o("name", me.name));
            x.seats.values().remove(me.name);
            return new Api.Raw(o("data", o()));
        }, "leave");
        s.on(r -> {
            Account me = r.user();
            Room x = findRoom(st, r);
            Account owner = st.byName(x.owner);
            if (!x.owner.equals(me.name) && !owner.managers.contains(me.name))
                throw new ApiError(Codes.PERMISSION, "only the anchor and the room managers can mute");
            String name = r.required("name");
            boolean on = r.str("shutup").equals("1");
            if (on) x.shutUp.add(name);
            else x.shutUp.remove(name);
            Account target = st.byName(name);
            st.roomEvent(x, "shutup", o("name", name, "shutup", on));
            List<Object> muted = new ArrayList<>();
            for (String n : x.shutUp) if (st.byName(n) != null) muted.add(userInfo(st, x, st.byName(n)));
            return new Api.Raw(o("data", o("shutUpUserList", muted)));
        }, "liveownershutup");
        s.on(r -> {
            Account me = r.user();
            Account to = r.has("toName") ? st.byName(r.str("toName")) : null;
            String text = r.required("content");
            if (me.ecoin < 10) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "a world horn costs 10 coins");
            me.ecoin -= 10;
            me.records.add(new Store.Record("horn" + st.seq(), "horn", "World horn", -10));
            for (Room x : st.rooms.values())
                if (x.living) st.roomEvent(x, "horn", o("name", me.name, "nickname", me.nickname, "avatar", me.avatar, "content", text,
                        "to", to == null ? "" : to.name));
            return null;
        }, "hibi/app/comment/send/worldhorn");

        // ------------------------------------------------------------ managers, kicks, freezes
        s.on(r -> {
            Account owner = r.has("name") ? st.byName(r.str("name")) : r.user();
            if (owner == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            List<Object> l = new ArrayList<>(), sup = new ArrayList<>();
            List<Object> mine = new ArrayList<>();
            for (String n : owner.managers) {
                Account m = st.byName(n);
                boolean sm = owner.superManagers.contains(n);
                if (m != null) (sm ? mine : l).add(o("name", m.name, "nickname", m.nickname, "logoUrl", m.avatar, "level", m.level, "superManager", sm));
            }
            for (Account m : st.accountsByName.values())
                if (m.managerLevel == 3) sup.add(o("name", m.name, "nickname", m.nickname, "logoUrl", m.avatar, "level", m.level, "superManager", true));
            return o("managers", l, "superManagers", sup, "userSuperManagers", mine);
        }, "app/room/roomManager/list");
        s.on(r -> {
            Account me = r.user();
            Account m = st.byName(r.required("name"));
            if (m == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            if (m == me) throw new ApiError(Codes.PERMISSION, "you are the anchor of your room");
            if (me.managers.size() >= 10 && !me.managers.contains(m.name)) throw new ApiError("E_MANAGER_FULL", "at most 10 managers");
            me.managers.add(m.name);
            boolean sm = Boolean.parseBoolean(r.str("superManager"));
            if (sm) me.superManagers.add(m.name);
            else me.superManagers.remove(m.name);
            if (!me.living.isEmpty()) st.roomEvent(st.rooms.get(me.living), "permission", o("name", m.name, "manager", true, "superManager", sm));
            return o("result", true);
        }, "app/room/roomManager/set");
        s.on(r -> {
            Account me = r.user();
            boolean removed = me.managers.remove(r.required("name"));
            me.superManagers.remove(r.str("name"));
            if (removed && !me.living.isEmpty()) st.roomEvent(st.rooms.get(me.living), "permission", o("name", r.str("name"), "manager", false));
            return o("result", removed);
        }, "app/room/roomManager/delete");
        s.on(r -> {
            // the room panel names the anchor and the viewer (anchor_name, user_name); type 1: for time minutes,
            // 2: from this broadcast, 3: from all the anchor's rooms
            Account me = r.user();
            Account anchor = st.byName(r.str("anchor_name"));
            if (anchor != null && !anchor.living.isEmpty()) r.p.putIfAbsent("vid", anchor.living);
            Room x = findRoom(st, r);
            Account owner = st.byName(x.owner);
            if (!x.owner.equals(me.name) && !owner.managers.contains(me.name))
                throw new ApiError(Codes.PERMISSION, "only the anchor and the room managers can remove viewers");
            String name = r.any("user_name", "name");
            if (name.isEmpty()) throw new ApiError(Codes.PARAM, "missing parameter user_name");
            if (name.equals(x.owner)) throw new ApiError(Codes.PERMISSION, "the anchor cannot be removed");
            if (!r.str("type").equals("1")) x.kicked.add(name);
            if (r.str("type").equals("1")) owner.kickedOut.put(name, System.currentTimeMillis() + r.l("time", 0) * 60_000);
            if (r.str("type").equals("3")) owner.kickedOut.put(name, Long.MAX_VALUE);
            if (x.watchers.remove(name)) st.roomEvent(x, "leave", o("name", name));
            st.roomEvent(x, "kick", o("name", name));
            return null;
        }, "kickedoutroom");
        s.on(r -> {
            Account me = r.user();
            if (me.managerLevel < 2) throw new ApiError(Codes.PERMISSION, "only platform managers can freeze accounts");
            Account target = st.byName(r.required("name"));
            if (target == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            st.sessions.values().removeIf(n -> n.equals(target.name));
            if (!target.living.isEmpty()) stop(st, st.rooms.get(target.living));
            return null;
        }, "userfreeze");

        // ------------------------------------------------------------ ranks of a room / anchor
        s.on(r -> contributors(st, r), "app/rank/contributor/list");
        s.on(r -> {
            // the legacy list: users with riceroll and rank
            Account anchor = st.byName(r.any("name", "anchorName"));
            if (anchor == null) anchor = r.user();
            List<Object> l = new ArrayList<>();
            int i = 0;
            for (Map.Entry<String, Long> e : anchorContributions(st, anchor)) {
                Account a = st.byName(e.getKey());
                if (a != null) l.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "gender", a.gender,
                        "level", a.level, "vip", a.vipLevel, "vip_level", a.vipLevel, "noble_level", a.nobleLevel,
                        "list_stealth", 0, "riceroll", e.getValue(), "rank", ++i));
            }
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "count", p.get("count"), "users", p.get("list"));
        }, "getcontributor");
        s.on(r -> o("rankNum", List.of(o("type", 1, "count", 3))), "app/rank/contributor/setting");
        s.on(r -> {
            Account me = r.user();
            Account anchor = st.byName(r.any("anchorName", "name"));
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            // rankName: the one on the seat to take (none: the first); need = the coins to pass them
            List<Map.Entry<String, Long>> ranks = anchorContributions(st, anchor, since(r));
            long mine = 0, first = ranks.isEmpty() ? 0 : ranks.get(0).getValue();
            int rank = 0;
            for (int i = 0; i < ranks.size(); i++) {
                if (ranks.get(i).getKey().equals(me.name)) {
                    mine = ranks.get(i).getValue();
                    rank = i + 1;
                }
                if (ranks.get(i).getKey().equals(r.str("rankName"))) first = ranks.get(i).getValue();
            }
            long need = rank == 1 || me.name.equals(r.str("rankName")) ? 0 : Math.max(1, first - mine + 1);
            // currentEcoin: the coins the user has to pay with
            return o("needEcoin", need, "currentEcoin", me.ecoin, "anchorNickname", anchor.nickname, "rankName", r.str("rankName"));
        }, "app/rank/contributor/surpass/info");
        s.on(r -> {
            // pays the gap to move up to the seat asked for
            Account me = r.user();
            Account anchor = st.byName(r.required("anchorName"));
            long coins = r.l("ecoin", 0);
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            if (coins <= 0) throw new ApiError(Codes.PARAM, "ecoin must be positive");
            if (me.ecoin < coins) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            Room x = st.rooms.get(r.str("vid"));
            PayRoutes.transfer(st, me, anchor, coins, x, "surpass", "Contribution");
            if (x != null) st.roomEvent(x, "seatOrderChanged", o("name", me.name));
            // result 1: the user is now above the one named (rankName), else holds the seat asked for (or a better one)
            List<Map.Entry<String, Long>> ranks = anchorContributions(st, anchor, since(r));
            int rank = 0, target = 0;
            for (int i = 0; i < ranks.size(); i++) {
                if (ranks.get(i).getKey().equals(me.name)) rank = i + 1;
                if (ranks.get(i).getKey().equals(r.str("rankName"))) target = i + 1;
            }
            boolean done = target > 0 ? rank > 0 && rank < target : rank > 0 && rank <= r.i("seat", 1);
            return o("result", done ? 1 : 0, "rank", rank);
        }, "app/rank/contributor/surpass/rank");
        s.on(r -> {
            return hourHot(st, findRoom(st, r));
        }, "app/room/rank/gap/info", "app/room/dynamic/info");
        s.on(r -> {
            // gifts received by the anchor in the last week, per gift
            Account anchor = st.byName(r.any("name", "anchorName"));
            if (anchor == null) anchor = r.user();
            // per gift: how much of it this anchor got this week, and where that puts them among all anchors
            long since = System.currentTimeMillis() - 7L * 86400_000;
            List<Object> l = new ArrayList<>();
            for (Store.Gift g : st.gifts) {
                List<Long> scores = new ArrayList<>();
                long mine = 0;
                for (Account a : st.accountsByName.values()) {
                    long n = 0;
                    for (Store.Record rec : a.records) if (rec.type.equals("gift_receive") && rec.time >= since && rec.title.equals(g.name)) n += rec.amount;
                    if (n > 0) scores.add(n);
                    if (a == anchor) mine = n;
                }
                if (mine == 0) continue;
                scores.sort(java.util.Collections.reverseOrder());
                int rank = scores.indexOf(mine) + 1;
                l.add(o("type", g.id, "isDisplay", true, "giftIcon", st.filesUrl() + "gift/" + g.id + ".png", "rankScore", mine, "currentRank", rank,
                        "compareFirst", scores.get(0) - mine, "comparePrev", rank > 1 ? scores.get(rank - 2) - mine : 0,
                        "compareNext", rank < scores.size() ? mine - scores.get(rank) : 0));
            }
            return l;
        }, "app/room/weekGiftList");

        // ------------------------------------------------------------ gifts in rooms, red envelopes
        s.on(r -> sendGift(st, r, r.any("goodsid", "goodsId", "giftId"), r.i("number", r.i("count", 1))),
                "pay/buy", "pay/gift/personal/buy", "biz/buy/gift");
        // a graffiti: a drawing made of many gifts (gifts[i].giftId, drawn gifts[i].giftNum times), paid as that many gifts
        s.on(r -> {
            Object paid = null;
            for (int i = 0; r.has("gifts[" + i + "].giftId"); i++)
                paid = sendGift(st, r, r.str("gifts[" + i + "].giftId"), r.i("gifts[" + i + "].giftNum", 0));
            if (paid == null) throw new ApiError(Codes.PARAM, "the drawing holds no gift");
            return paid;
        }, "biz/buy/gift/combine/graffiti", "biz/hibi/buy/gift/combine/graffiti");
        s.on(r -> {
            Account me = r.user();
            Room x = findRoom(st, r);
            long total = r.l("cost", r.l("ecoin", r.l("amount", 0)));
            int count = r.i("number", r.i("count", r.i("num", 1)));
            if (total <= 0 || count <= 0 || total < count) throw new ApiError(Codes.PARAM, "bad amount or count");
            if (me.ecoin < total) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            me.ecoin -= total;
            me.records.add(new Store.Record("redpack" + st.seq(), "redpack_send", "Red envelope", -total));
            Store.RedPack p = new Store.RedPack(Long.toString(st.seq()), x.vid, me.name, total, count);
            st.redPacks.put(p.id, p);
            // type 7 opens duration minutes from now, 6 at once for RED_PACK_OPEN_SECONDS, 8 rains
            st.roomEvent(x, "redpack", o("code", p.id, "name", me.name, "coin", total, "count", count, "title", r.any("title", "message"),
                    "type", r.i("type", 7), "openAt", System.currentTimeMillis() + r.l("duration", 0) * 60_000));
            return o("code", p.id);
        }, "app/redpack/publish");
        s.on(r -> {
            Account me = r.user();
            Store.RedPack p = st.redPacks.get(r.any("code", "id", "redpackId"));
            if (p == null || p.vid.isEmpty()) throw new ApiError(Codes.REDPACK_NOT_EXISTS, "no such red envelope");   // "": a private one
            if (p.opened.containsKey(me.name)) throw new ApiError(Codes.REDPACK_REPEAT, "you opened it already");
            long got = p.draw(st.random);
            p.opened.put(me.name, got);
            p.left -= got;
            me.ecoin += got;
            me.records.add(new Store.Record("redpack" + st.seq(), "redpack_open", "Red envelope", got));
            List<Object> l = new ArrayList<>();
            p.opened.forEach((n, v) -> {
                Account u = st.byName(n);
                l.add(o("name", n, "nickname", u == null ? n : u.nickname, "logourl", u == null ? "" : u.avatar, "ecoin", v));
            });
            return o("value", got);
        }, "biz/redpack/open");

        // ------------------------------------------------------------ PK and link-mic
        PkRoutes.register(s, st);

        // ------------------------------------------------------------ live notices (announced broadcasts)
        s.on(r -> {
            Account me = r.user();
            // liveStartTime: "yyyy-MM-dd HH:mm:ss" on this machine's clock
            long at = r.l("time", r.l("liveTime", r.l("live_start_time", 0)));
            if (r.has("liveStartTime")) try {
                at = java.time.LocalDateTime.parse(r.str("liveStartTime").trim().replace(' ', 'T'))
                        .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (java.time.format.DateTimeParseException e) {
                throw new ApiError(Codes.PARAM, "liveStartTime is not yyyy-MM-dd HH:mm:ss");
            }
            Map<String, Object> n = o("id", Long.toString(st.seq()), "name", me.name, "title", r.str("title"),
                    "time", at, "subscribers", new ArrayList<String>(), "desc", r.str("desc"),
                    "image", r.has("noticeImage") ? AccountRoutes.fileUrl(st, r.str("noticeImage")) : "");
            st.liveNotices.add(n);
            return null;
        }, "app/live/notice/add");
        s.on(r -> {
            Account me = r.user();
            st.liveNotices
                    .removeIf(n -> n.get("id").equals(r.str("noticeId")) && n.get("name").equals(me.name));
            return null;
        }, "app/live/notice/del");
        s.on(r -> {
            Account me = r.user();
            for (Map<String, Object> n : st.liveNotices)
                if (n.get("id").equals(r.str("noticeId"))) {
                    @SuppressWarnings("unchecked") List<String> subs = (List<String>) n.get("subscribers");
                    subs.remove(me.name);
                    if (r.str("subscribe").equals("1")) subs.add(me.name);
                    return null;
                }
            throw new ApiError(Codes.NOT_FOUND, "no such notice");
        }, "app/live/notice/sub");
        s.on(r -> {
            Account who = r.has("name") ? st.byName(r.str("name")) : r.user();
            for (Map<String, Object> n : st.liveNotices)
                if (r.has("noticeId") ? n.get("id").equals(r.str("noticeId")) : who != null && n.get("name").equals(who.name)) return notice(st, n, r.me);
            return o("showEmptyView", true);
        }, "app/live/notice/info");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> n : st.liveNotices) if (!r.has("name") || r.str("name").equals(n.get("name"))) l.add(notice(st, n, r.me));
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "count", p.get("count"), "list", p.get("list"));
        }, "app/live/notice/list");
    }

    private static final String SIGN_KEY = "stub-server-media-key";

    // ------------------------------------------------------------ rooms

    static List<Room> living(Store st, Comparator<Room> order) {
        long now = System.currentTimeMillis();
        List<Room> l = new ArrayList<>();
        for (Room x : new ArrayList<>(st.rooms.values())) {
            if (x.living && now - x.heartbeatAt > HEARTBEAT_TIMEOUT_MS) stop(st, x);
            if (x.living) l.add(x);
        }
        l.sort(order);
        return l;
    }

    static Room findRoom(Store st, Req r) throws ApiError {
        Room x = st.rooms.get(r.any("vid", "videoId", "roomId"));
        if (x == null && (r.has("name") || r.has("anchorName"))) {
            Account a = st.byName(r.any("name", "anchorName"));
            if (a != null && !a.living.isEmpty()) x = st.rooms.get(a.living);
        }
        if (x == null) throw new ApiError(Codes.ROOM_NOT_FOUND, "no such room");
        return x;
    }

    private static Room ownRoom(Store st, Req r) throws ApiError {
        Account a = r.user();
        Room x = st.rooms.get(r.any("vid", "videoId"));
        if (x == null && !a.living.isEmpty()) x = st.rooms.get(a.living);
        if (x == null) throw new ApiError(Codes.ROOM_NOT_FOUND, "no such room");
        if (!x.owner.equals(a.name)) throw new ApiError(Codes.PERMISSION, "this is not your room");
        return x;
    }

    static Map<String, Object> stop(Store st, Room x) {
        Account a = st.byName(x.owner);
        if (x.living) {
            x.living = false;
            x.stoppedAt = System.currentTimeMillis();
            st.roomEvent(x, "stop", o("vid", x.vid));
            x.micQueue.clear();
            x.micUser = "";
            x.micStatus = 0;
        }
        if (a != null && a.living.equals(x.vid)) a.living = "";
        long fans = st.fansOf(a).size();
        long comments = x.events.stream().filter(e -> "comment".equals(e.get("kind"))).count();
        return o("vid", x.vid, "duration", (x.stoppedAt - x.startedAt) / 1000, "watchCount", x.watchCount,
                "likeCount", x.likes, "commentCount", comments, "allowSaveAsPay", x.permission == 0, "riceroll", x.riceroll,
                "fansCount", fans);
    }

    private static String cover(Store st, Room x) {
        return x.cover.isEmpty() ? st.filesUrl() + "cover/" + x.vid + ".png" : x.cover;
    }

    static String playUrl(Store st, Room x) {
        return "rtmp://" + st.host + "/live/" + x.vid;
    }

    private static String pushUrl(Store st, Room x) {
        return "rtmp://" + st.host + "/push/" + x.vid + "?token=" + AccountRoutes.md5(x.vid + SIGN_KEY);
    }

    static List<Object> rooms(Store st, List<Room> l, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Room x : l) out.add(room(st, x, viewer));
        return out;
    }

    /** A room in a list (VideoInfo / VideoEntity). */
    static Map<String, Object> room(Store st, Room x, Account viewer) {
        Account a = st.byName(x.owner);
        return o("vid", x.vid, "title", x.title, "thumb", cover(st, x), "thumbUrl", cover(st, x), "name", a.name,
                "nickname", a.nickname, "nickName", a.nickname, "logoUrl", a.avatar, "gender", a.gender, "living", x.living,
                "watchCount", x.watchers.size(), "watchingCount", x.watchers.size(), "likeCount", x.likes,
                "riceroll", x.riceroll, "permission", x.permission, "price", x.price, "topic", x.topic,
                "topicId", x.topicId, "mode", x.mode, "horizontal", x.horizontal, "startTime", x.startedAt,
                "location", a.location, "playUrl", playUrl(st, x), "followed", st.follows(viewer, a),
                "pk", st.pks.containsKey(x.owner) && st.pks.get(x.owner).status == 1, "certification", a.certified ? 1 : 0,
                "soloWaiting", st.solos.values().stream().anyMatch(o -> o.anchor.equals(a.name) && o.status == 0),
                "shareUrl", st.baseUrl() + "web/share?vid=" + x.vid, "status", x.living ? 1 : 0,
                "duration", (int) (((x.living ? System.currentTimeMillis() : x.stoppedAt) - x.startedAt) / 1000),
                "recommendType", 0, "level", a.level, "anchorLevel", a.anchorLevel);
    }

    /** One page of rooms in the legacy shape (VideoEntity / VideoInfoEntity: numbers for flags, snake_case keys). */
    static List<Object> legacyRooms(Store st, List<Room> l, Account viewer, Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : Api.slice(l, r)) {
            Room x = (Room) o;
            Account a = st.byName(x.owner);
            int d = viewer == null ? 0 : (int) (Math.hypot(a.longitude - viewer.longitude, a.latitude - viewer.latitude) * 111_000);
            long comments = x.events.stream().filter(e -> "comment".equals(e.get("kind"))).count();
            out.add(o("vid", x.vid, "name", a.name, "nickname", a.nickname, "logourl", a.avatar, "title", x.title,
                    "thumb", cover(st, x), "location", a.location, "play_url", playUrl(st, x),
                    "share_url", st.baseUrl() + "web/share?vid=" + x.vid, "live_start_time", Long.toString(x.startedAt),
                    "living", x.living ? 1 : 0, "permission", x.permission, "vip", a.vipLevel, "mode", LiveRoutes.parseInt(x.mode),
                    "status", x.living ? 1 : 0, "distance", d, "duration", (int) (((x.living ? System.currentTimeMillis() : x.stoppedAt) - x.startedAt) / 1000),
                    "watch_count", x.watchCount, "watching_count", x.watchers.size(), "comment_count", comments, "like_count", x.likes,
                    "live_stop_time_span", x.living ? 0 : (System.currentTimeMillis() - x.stoppedAt) / 1000,
                    "is_pk", PkRoutes.running(st, x.owner) != null,
                    "is_solo_waiting", st.solos.values().stream().anyMatch(s -> s.anchor.equals(a.name) && s.status == 0)));
        }
        return out;
    }

    /** An announced broadcast (LiveNoticeEntity). */
    private static Map<String, Object> notice(Store st, Map<String, Object> n, Account viewer) {
        Account a = st.byName((String) n.get("name"));
        @SuppressWarnings("unchecked") List<String> subs = (List<String>) n.get("subscribers");
        long at = (Long) n.get("time");
        return o("nid", n.get("id"), "vid", a.living, "name", a.name, "nickname", a.nickname, "logourl", a.avatar,
                "title", n.get("title"), "thumb", "".equals(n.getOrDefault("image", "")) ? a.avatar : n.get("image"),
                "share_url", st.baseUrl() + "web/notice?id=" + n.get("id"),
                "live_start_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(at)), "living", a.living.isEmpty() ? 0 : 1, "vip", a.vipLevel, "pinned", 0,
                "showType", 0, "subscribe", viewer != null && subs.contains(viewer.name) ? 1 : 0, "subscribe_count", subs.size(),
                // seconds since the start: negative (a countdown) while the live is still to come
                "live_start_time_span", (System.currentTimeMillis() - at) / 1000);
    }

    private static Object swipe(Store st, Req r, int how) throws ApiError {
        Account me = r.user();
        Account b = st.byName(r.required("name"));
        if (b == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
        if (how == 1 || how == 2) me.following.add(b.name);
        if (how == -1) me.blocked.add(b.name);
        if (how == 2) {
            st.notice(b, "pickup", "Someone wants to chat", me.nickname + " wants to chat with you", me);
            return o("user", o("imUser", b.imUser));
        }
        // data: true when the like is mutual
        return o("data", how > 0 && b.following.contains(me.name));
    }

    /** app/video/join and getroominfo: enters the room and answers what the room screen needs. */
    private static Map<String, Object> join(Store st, Req r) throws ApiError {
        Room x = findRoom(st, r);
        Account me = r.me;
        Account owner = st.byName(x.owner);
        if (me != null && (x.kicked.contains(me.name) || owner.kickedOut.getOrDefault(me.name, 0L) > System.currentTimeMillis()))
            throw new ApiError("19401", "you were removed from this room");
        boolean mine = me != null && x.owner.equals(me.name);
        boolean paid = mine || x.permission == 0 || (me != null && x.paid.contains(me.name));
        if (me != null && !mine && x.living && paid && x.watchers.add(me.name)) {
            x.watchCount++;
            st.roomEvent(x, "join", o("name", me.name));
        }
        Map<String, Object> m = room(st, x, me);
        Store.Pk pk = st.pks.get(x.owner);
        m.putAll(o("hcsIp", st.host, "hcsPort", Integer.toString(st.port), "paid", paid, "payed", paid,
                "isManager", me != null && owner.managers.contains(me.name), "manager", me != null && owner.managers.contains(me.name),
                "shutup", me != null && x.shutUp.contains(me.name), "isOwner", mine,
                "fansGroupJoined", me != null && owner.fansGroup.containsKey(me.name),
                "fansGroupJoinMsg", me == null || !owner.fansGroup.containsKey(me.name) ? null : o("groupName", owner.fansGroupName, "level", 1),
                "notice", x.notice, "rightMenuList", rightMenu(st, x),
                "liveActivityBottom", List.of(o("title", "Hour rank", "h5", st.baseUrl() + "web/hourRankUrl?vid=" + x.vid,
                        "thumb", st.filesUrl() + "activity/hour.png")), "micStatus", x.micStatus, "micUser", x.micUser,
                "pkId", pk == null ? "" : pk.id, "anchor", AccountRoutes.brief(st, owner, me),
                "seats", seatList(st, x), "allow", paid, "soloType", 0, "showSeat", !"false".equals(owner.settings.get("showSeat"))));
        return m;
    }

    /** The room's right-side web entries (type 3: a full-height sheet, 4 and 7: 70% sheets): the server's pages for the room. */
    private static List<Object> rightMenu(Store st, Room x) {
        List<Object> l = new ArrayList<>();
        String[][] pages = {{"3", "playgroundURL"}, {"4", "myTaskURL"}, {"7", "lotteryShowURL"}};
        for (String[] p : pages)
            l.add(o("type", Integer.parseInt(p[0]), "iconUrl", st.filesUrl() + "menu/" + p[0] + ".png",
                    "targetUrl", st.baseUrl() + "web/" + p[1] + "?vid=" + x.vid));
        return l;
    }

    private static List<Object> seatList(Store st, Room x) {
        List<Object> l = new ArrayList<>();
        x.seats.forEach((n, name) -> {
            Account a = st.byName(name);
            l.add(o("seat", n, "name", name, "nickname", a == null ? name : a.nickname, "logourl", a == null ? "" : a.avatar));
        });
        return l;
    }

    private static Object payRoom(Store st, Req r) throws ApiError {
        Account me = r.user();
        Room x = findRoom(st, r);
        Long due = x.makeUp.get(me.name);
        if (due != null) {
            // a viewer paying the difference after the anchor raised the price
            if (me.ecoin < due) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            PayRoutes.transfer(st, me, st.byName(x.owner), due, x, "ticket", "Room ticket difference");
            x.makeUp.remove(me.name);
            return o("status", true, "ecoin", me.ecoin);
        }
        if (x.owner.equals(me.name) || x.paid.contains(me.name)) return o("status", true, "ecoin", me.ecoin);
        long price = Math.max(x.price, r.l("price", 0));
        if (me.ecoin < price) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
        PayRoutes.transfer(st, me, st.byName(x.owner), price, x, "ticket", "Room ticket");
        x.paid.add(me.name);
        return o("status", true, "ecoin", me.ecoin);
    }

    /** Where a live room stands among the live rooms by what it earned (HourHotEntity). */
    private static Map<String, Object> hourHot(Store st, Room x) {
        List<Room> l = living(st, Comparator.comparingLong((Room y) -> -y.riceroll));
        int pos = l.indexOf(x);
        long gap = pos <= 0 ? 0 : l.get(pos - 1).riceroll - x.riceroll + 1;
        long next = pos < 0 || pos + 1 >= l.size() ? 0 : x.riceroll - l.get(pos + 1).riceroll;
        Account owner = st.byName(x.owner);
        return o("showAnchorGapInfo", pos >= 0 ? 1 : 0, "timeStamp", System.currentTimeMillis(), "rankIndex", pos + 1,
                "gapPrevious", gap, "gapNext", next, "gapForRank", gap, "anchor", o("logoUrl", owner.avatar), "hourRank", Integer.toString(pos + 1));
    }

    /** The long-poll: everything that happened in the room after the cursors the client sends back. */
    private static Map<String, Object> status(Store st, Req r) throws ApiError {
        Room x = findRoom(st, r);
        Account me = r.me;
        long lt = r.l("lt", 0), aid = r.l("aid", 0), cid = r.l("cid", 0), gid = r.l("gid", 0), hid = r.l("hid", 0);
        List<Object> joins = new ArrayList<>(), leaves = new ArrayList<>(), comments = new ArrayList<>(), gifts = new ArrayList<>(),
                packs = new ArrayList<>();
        List<Map<String, Object>> commands = new ArrayList<>();
        String title = null;
        boolean perm = false, shut = false;
        // lt answers "seen up to now" even for a room without events yet, so a later poll is not taken for a first one
        long last = Math.max(lt, st.lastSeq());
        for (Map<String, Object> e : x.events) {
            long id = (Long) e.get("id");
            last = Math.max(last, id);
            Account a = st.byName((String) e.get("name"));
            switch ((String) e.get("kind")) {
                case "join": if (id > aid && a != null) joins.add(userInfo(st, x, a)); break;
                case "leave": if (id > aid && a != null) leaves.add(userInfo(st, x, a)); break;
                // the first poll (lt = 0) leaves the comments to getcomments
                case "comment": if (id > cid && lt > 0) comments.add(commentInfo(st, x, e));
                    // a paid barrage also flies across the screen
                    if (id > lt && lt > 0 && a != null && Boolean.TRUE.equals(e.get("barrage"))) commands.add(o("hibiBarrage", o("name", a.name,
                            "nickname", a.nickname, "avatar", a.avatar, "content", e.get("text"), "isStealth", Integer.valueOf(1).equals(a.settings.get("live_stealth")))));
                    break;
                case "gift": if (id > gid && a != null) gifts.add(o("name", a.name, "nickname", a.nickname, "avatar", a.avatar,
                        "ls", false, "giftId", e.get("giftId").toString(), "giftName", e.get("giftName"),
                        "giftCount", e.get("count").toString(), "giftCustomMessage", e.get("message"))); break;
                case "redpack": if (id > hid && a != null) {
                    Store.RedPack p = st.redPacks.get((String) e.get("code"));
                    packs.add(o("id", e.get("code"), "htp", 1, "title", e.get("title"), "logo", a.avatar, "htm", e.get("time"),
                            "flag", p != null && me != null && p.opened.containsKey(me.name) ? 1 : 0, "userName", a.name,
                            "userNickname", a.nickname, "userAvatar", a.avatar, "amount", ((Long) e.get("coin")).intValue(),
                            "isBest", false));
                }
                // and as the room command popularRedPack, which the room shows by its type
                if (id > lt && a != null) commands.add(o("popularRedPack", o("code", e.get("code"), "coin", ((Long) e.get("coin")).intValue(),
                        "logoUrl", a.avatar, "time", e.get("openAt"), "title", e.get("title"), "type", e.get("type"),
                        "duration", RED_PACK_OPEN_SECONDS)));
                break;
                case "shutup": if (id > lt) { shut = true; commands.add(o("shutup", o("name", e.get("name"), "shutup", e.get("shutup")))); } break;
                case "title": if (id > lt) title = (String) e.get("title"); break;
                case "permission":
                    // the one named hears of the change as the room command managerController
                    if (id > lt && me != null && me.name.equals(e.get("name"))) commands.add(o("managerController", o("doManagerChange",
                            e.get("manager"), "manager", Boolean.TRUE.equals(e.get("manager")) && !Boolean.TRUE.equals(e.get("superManager")),
                            "supperManager", e.get("superManager"), "deleteManager", !Boolean.TRUE.equals(e.get("manager")))));
                case "kick":
                    if (id > lt && me != null && me.name.equals(e.get("name"))) perm = true;
                    if (id > lt && e.get("kind").equals("kick")) commands.add(o("kickedOutRoom", o("name", e.get("name"))));
                    break;
                // the new price, to each viewer who paid the old one and owes the difference
                case "price": if (id > lt && me != null && x.makeUp.containsKey(me.name))
                    commands.add(o("videoModifyPrice", o("vid", x.vid, "price", x.price, "priceDifference", x.makeUp.get(me.name))));
                    break;
                default: if (id > lt) commands.addAll(commands(st, x, e));
            }
        }
        List<Object> watching = new ArrayList<>();
        for (String n : x.watchers) if (st.byName(n) != null) watching.add(userInfo(st, x, st.byName(n)));
        Map<String, Object> data = o("lt", Long.toString(last), "aid", Long.toString(Math.max(aid, lastId(x, "join", "leave"))),
                "cid", Long.toString(lt == 0 ? last : Math.max(cid, lastId(x, "comment"))), "gid", Long.toString(Math.max(gid, lastId(x, "gift"))),
                "hid", Long.toString(Math.max(hid, lastId(x, "redpack"))), "delay", "2",
                "watchingUserList", watching, "joinUserList", joins, "leaveUserList", leaves, "commentList", comments,
                "giftList", gifts, "redEnvelopeList", packs,
                "liveStudioRealTimeInfo", o("watchCount", x.watchers.size(), "likeCount", x.likes, "riceBallCountForCurrentLive", x.riceroll,
                        "videoType", LiveRoutes.parseInt(x.mode), "liveActionStatus", x.living ? 1 : 0, "liveStatus", x.living ? "LIVING" : null),
                "sti", o("videoType", LiveRoutes.parseInt(x.mode), "liveActionStatus", x.living ? 1 : 0, "liveStatus", x.living ? "LIVING" : null));
        if (shut) {
            List<Object> muted = new ArrayList<>();
            for (String n : x.shutUp) if (st.byName(n) != null) muted.add(userInfo(st, x, st.byName(n)));
            data.put("shutUpUserList", muted);
        }
        if (title != null) data.put("liveTitle", title);
        if (!x.topic.isEmpty() && lt == 0) data.put("topic", o("id", x.topicId, "title", x.topic));
        if (perm) data.put("selfPermissionUpdateInfo", o("manager", me != null && st.byName(x.owner).managers.contains(me.name),
                "shutup", me != null && x.shutUp.contains(me.name), "kicked", me != null && x.kicked.contains(me.name)));
        if (!commands.isEmpty()) data.put("customMessage", StubServer.GSON.toJson(commands));
        return data;
    }

    /**
     * A room event as the custom-message commands the app dispatches: a JSON array of objects that each name one
     * command (pkMatch, pkChannel, micStartEntity ... as PkCommandDispatcher and MicCommandDispatcher read them).
     */
    private static List<Map<String, Object>> commands(Store st, Room x, Map<String, Object> e) {
        Map<String, Object> body = new LinkedHashMap<>(e);
        String kind = (String) body.remove("kind");
        String action = String.valueOf(e.get("action"));
        boolean assigned = Integer.valueOf(1).equals(e.get("pkType"));
        if (kind.equals("pk")) switch (action) {
            case "invite": return List.of(o(Boolean.TRUE.equals(e.get("revenge")) ? "pkRevengeApply" : assigned ? "pkAssignInvite" : "pkMatch", body));
            case "revengeAccept": return List.of(o("pkRevengeAccept", body));
            case "start": return List.of(o("pkChannel", o("isRevenge", false, "agoraToken", "", "channel", "pk" + e.get("pkId"),
                            "pkId", e.get("pkId"), "pkVid", e.get("otherSideVid"), "expireTime", e.get("pkMainEndTime"),
                            "delayExpireTime", e.get("pkDelayMainEndTime"), "ourNickName", e.get("yourNickname"),
                            "ourLogoUrl", e.get("yourLogourl"), "otherNickName", e.get("otherSideNickname"),
                            "otherLogorUrl", e.get("otherSideLogourl"), "otherName", e.get("otherSideName"), "thirdPartType", "",
                            "pkType", e.get("pkType"))),
                    o("pkInfo", o("yourVid", e.get("yourVid"), "isHidePk", false)));
            // the score and the panel's refresh (pkInfo): the app reloads the PK state (pk/pkIniInfo) on pkInfo
            case "score": return List.of(o("pkScore", body), o("pkInfo", o("yourVid", e.get("yourVid"), "isHidePk", false)));
            case "end": return List.of(o("pkResult", body));
            case "reject": return List.of(o("pkReject", body));
            case "cancel": return List.of(o("pkMatchTimeout", body));
            case "close": return List.of(o("pkEnd", body));
            default: break;
        }
        if (kind.equals("mic")) switch (action) {
            case "apply":
            case "cancel":
                List<Object> wait = new ArrayList<>();
                for (String n : x.micQueue) {
                    Account a = st.byName(n);
                    if (a != null) wait.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "liveStealth", false));
                }
                return List.of(o("micApplyEntity", o("waitList", wait)));
            case "choose": return List.of(o("micAssistConfirmEntity", o("confirmName", e.get("name"))));
            case "start": return List.of(o("micStartEntity", body));
            case "stop": return List.of(o("micStopEntity", body));
            default: break;
        }
        // the room's other events, under the names of the room message kinds (ChatMessageEntity)
        String name = switch (kind) {
            case "seat" -> "grabSeat";
            case "horn" -> "worldLoudspeaker";
            case "benchGame" -> action.equals("start") ? "benchStart" : "benchInfo";
            default -> kind;
        };
        return List.of(o(name, body));
    }

    /** A user in the room message channel (LiveStudioUserInfo). */
    private static Map<String, Object> userInfo(Store st, Room x, Account a) {
        Account owner = st.byName(x.owner);
        return o("avatar", a.avatar, "name", a.name, "nickname", a.nickname, "nl", Integer.toString(a.nobleLevel),
                "lvl", Integer.toString(a.level), "vlvl", Integer.toString(a.vipLevel),
                "gt", owner.guardians.getOrDefault(a.name, 0L) > System.currentTimeMillis() ? "1" : "0", "uiid", a.imUser,
                "isVip", a.vipLevel > 0 ? "1" : "0", "uv", a.certified, "fgt", owner.fansGroup.containsKey(a.name) ? 1 : 0,
                "up", o("uml", owner.managers.contains(a.name) ? 1 : 0), "fgn", owner.fansGroupName, "agt", 0,
                "ils", Integer.valueOf(1).equals(a.settings.get("live_stealth")));
    }

    /** A comment in the room message channel (LiveStudioCommentInfo). */
    private static Map<String, Object> commentInfo(Store st, Room x, Map<String, Object> e) {
        Account a = st.byName((String) e.get("name"));
        Account owner = st.byName(x.owner);
        Account target = st.byName((String) e.get("replyName"));
        return o("name", a.name, "nickname", a.nickname, "commentId", e.get("id"), "commentContent", e.get("text"),
                "nl", a.nobleLevel, "lvl", Integer.toString(a.level), "vlvl", a.vipLevel,
                "gt", owner.guardians.getOrDefault(a.name, 0L) > System.currentTimeMillis() ? 1 : 0, "agt", 0,
                "fgt", owner.fansGroup.containsKey(a.name) ? 1 : 0, "uv", a.certified, "isMysteryMan", false,
                "replyTargetName", target == null ? "" : target.name, "replyTargetNickname", target == null ? "" : target.nickname);
    }

    private static long lastId(Room x, String... kinds) {
        long id = 0;
        for (Map<String, Object> e : x.events)
            for (String k : kinds) if (k.equals(e.get("kind"))) id = Math.max(id, (Long) e.get("id"));
        return id;
    }

    /** A comment in a room (from the room message server's "comment", or a paid barrage from the gateway). */
    private static Map<String, Object> comment(Store st, Req r, String text, boolean barrage) throws ApiError {
        Account me = r.user();
        Room x = findRoom(st, r);
        if (x.shutUp.contains(me.name)) throw new ApiError(Codes.SHUTUP, "you are muted in this room");
        if (x.kicked.contains(me.name)) throw new ApiError(Codes.PERMISSION, "you were removed from this room");
        if (barrage) {
            if (me.ecoin < 1) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "a barrage costs 1 coin");
            me.ecoin -= 1;
            me.records.add(new Store.Record("barrage" + st.seq(), "barrage", "Barrage", -1));
        }
        return st.roomEvent(x, "comment", o("name", me.name, "text", text, "replyName", r.str("rnm"), "barrage", barrage));
    }

    /** Sends a gift to the anchor of a room (or to a user, from their page): the sender pays, the anchor earns. */
    static Object sendGift(Store st, Req r, String giftId, int number) throws ApiError {
        Account me = r.user();
        Store.Gift g = st.gift(parseInt(giftId));
        if (g == null) throw new ApiError(Codes.NOT_FOUND, "no such gift");
        if (number <= 0) throw new ApiError(Codes.PARAM, "number must be positive");
        Room x = st.rooms.get(r.str("vid"));
        // touser: a backpack item given to someone in the room; else the room's anchor
        Account to = r.has("touser") && st.byName(r.str("touser")) != null ? st.byName(r.str("touser"))
                : x != null ? st.byName(x.owner) : st.byName(r.str("name"));
        if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "nobody to give the gift to");
        if (g.type == 12 && !to.fansGroup.containsKey(me.name)) throw new ApiError(Codes.PERMISSION, "only for members of the fans group");
        if (g.type == 8 && to.guardians.getOrDefault(me.name, 0L) <= System.currentTimeMillis())
            throw new ApiError(Codes.PERMISSION, "only for the anchor's guardians");
        long cost = (long) g.price * number;
        Integer inPack = me.backpack.get(g.id);
        if (inPack != null && inPack >= number) {
            me.backpack.put(g.id, inPack - number);
            if (inPack == number) me.backpack.remove(g.id);
        } else if (g.type == 2) {
            throw new ApiError(Codes.NOT_FOUND, "this gift only comes from the backpack");
        } else if (g.costType == 1) {
            // the failure texts the room's gift panel reads
            if (me.ecoin < cost) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "金币不足");
            me.ecoin -= cost;
        } else {
            if (me.barley < cost) throw new ApiError("E_ASSET_BARLEY_NOT_ENOUGH", "钻石不足");
            me.barley -= cost;
        }
        me.records.add(new Store.Record("gift" + st.seq(), "gift_send", g.name, -cost));
        to.riceroll += cost;
        to.records.add(new Store.Record("gift" + st.seq(), "gift_receive", g.name, cost));
        to.giftsFrom.merge(me.name, cost, Long::sum);
        to.giftsReceived.add(0, o("name", me.name, "nickname", me.nickname, "goodsIcon", st.filesUrl() + "gift/" + g.id + ".png", "goodsCount", Integer.toString(number)));
        if (x != null) {
            x.riceroll += cost;
            x.contributions.merge(me.name, cost, Long::sum);
            st.roomEvent(x, "gift", o("name", me.name, "giftId", g.id, "giftName", g.name, "count", number, "cost", cost,
                    "message", r.str("message")));
            st.roomEvent(x, "seatOrderChanged", o("name", me.name));
            // the giver's level rises with all they have given; the room's viewers and the live rooms are ranked anew
            long given = 0;
            for (Store.Record rec : me.records) if (rec.type.equals("gift_send")) given -= rec.amount;
            if (1 + given / LEVEL_COINS > me.level) {
                me.level = (int) (1 + given / LEVEL_COINS);
                st.roomEvent(x, "levelMsg", o("name", me.name, "level", me.level));
            }
            if (g.type == 5) {
                // a lucky gift wins its giver one to five times its price back
                long won = cost * (1 + st.random.nextInt(5));
                me.ecoin += won;
                me.records.add(new Store.Record("lucky" + st.seq(), "lucky_award", g.name, won));
                st.roomEvent(x, "giftAward", o("name", me.name, "ecoin", Long.toString(won)));
            }
            Map<String, Object> scores = o();
            x.contributions.forEach((n, c) -> scores.put(n, c.intValue()));
            st.roomEvent(x, "audienceRank", o("scores", scores));
            for (Room y : living(st, Comparator.comparingLong((Room z) -> -z.riceroll))) st.roomEvent(y, "hourHotEntityChange", hourHot(st, y));
            Store.Pk pk = st.pks.get(x.owner);
            if (pk != null && pk.status == 1) PkRoutes.score(st, pk, x.owner, me.name, cost);
            if (PayRoutes.taskReached(to, cost)) st.roomEvent(x, "anchorTask", o("name", to.name));
        }
        return PayRoutes.asset(me);
    }

    private static Map<String, Object> contributors(Store st, Req r) throws ApiError {
        Account anchor = st.byName(r.any("anchorName", "name"));
        if (anchor == null) {
            Room x = st.rooms.get(r.str("vid"));
            anchor = x == null ? r.user() : st.byName(x.owner);
        }
        List<Object> l = new ArrayList<>();
        int i = 0, myRank = 0;
        long myScore = 0;
        List<Map.Entry<String, Long>> ranks = anchorContributions(st, anchor, since(r));
        int mine = 0;
        while (mine < ranks.size() && (r.me == null || !ranks.get(mine).getKey().equals(r.me.name))) mine++;
        for (Map.Entry<String, Long> e : ranks) {
            Account a = st.byName(e.getKey());
            if (a == null) continue;
            i++;
            if (r.me != null && a == r.me) {
                myRank = i;
                myScore = e.getValue();
            }
            // the rows above the user's own can be overtaken
            l.add(o("index", i, "value", e.getValue(), "canSurpass", i <= mine,
                    "user", o("name", a.name, "logoUrl", a.avatar, "gender", a.gender, "nickname", a.nickname, "level", a.level,
                            "vipLevel", a.vipLevel, "anchorLevel", a.anchorLevel, "nobleLevel", a.nobleLevel, "cert", a.certified ? 1 : 0,
                            "stealth", false, "live", o("vid", a.living, "perm", a.living.isEmpty() ? 0 : st.rooms.get(a.living).permission), "guardianType", anchor.guardians.containsKey(a.name) ? 1 : 0,
                            "fansGroupType", anchor.fansGroup.containsKey(a.name) ? 1 : 0)));
        }
        return o("rank", myRank, "rankScore", myScore, "rankDesc", myRank == 0 ? "Not on the list" : "No." + myRank, "users", page(l, r));
    }

    /** Who gave this anchor how much, in all rooms, biggest first. */
    static List<Map.Entry<String, Long>> anchorContributions(Store st, Account anchor) {
        return anchorContributions(st, anchor, 0);
    }

    /** The rank period a request names (type DAY / WEEK / YEAR; ALL or none: always) as its start time. */
    static long since(Req r) {
        long day = 86400_000L, span = switch (r.str("type")) { case "DAY" -> day; case "WEEK" -> 7 * day; case "YEAR" -> 365 * day; default -> 0; };
        return span == 0 ? 0 : System.currentTimeMillis() - span;
    }

    /** The same, counting only the rooms started at or after the time given. */
    static List<Map.Entry<String, Long>> anchorContributions(Store st, Account anchor, long since) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (Room x : st.rooms.values())
            if (x.owner.equals(anchor.name) && x.startedAt >= since) x.contributions.forEach((k, v) -> sum.merge(k, v, Long::sum));
        List<Map.Entry<String, Long>> l = new ArrayList<>(sum.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return l;
    }

    static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
