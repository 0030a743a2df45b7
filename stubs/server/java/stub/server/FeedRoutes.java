/*
 * Stand-in backend (replaces the app's feed servers): posts of three kinds kept in one store - trends (app/trends/*),
 * short videos (clips/*) and the community's products (app/cycle/*) - with likes, comments, replies, paid clips,
 * the user's photo show (app/user/userShow/*), the "seek" matching, and the bench game of a room.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Api.Req;
import stub.server.Store.Account;
import stub.server.Store.Post;

final class FeedRoutes {
    private FeedRoutes() {}

    private static final String[] CYCLE_TOPICS = {"Daily", "Photography", "Music", "Pets"};

    static void register(StubServer s) {
        Store st = s.state;

        // ------------------------------------------------------------ trends
        s.on(r -> {
            Post p = create(st, r, "trend");
            return o("id", p.id);
        }, "app/trends/publish");
        s.on(r -> page(trends(st, st.posts("trend"), r.me, false), r), "app/trends/list");
        s.on(r -> Api.slice(trends(st, st.posts("trend"), r.me, true), r), "app/trends/video/list");
        s.on(r -> {
            Account me = r.user();
            List<Post> l = st.posts("trend");
            l.removeIf(p -> !me.following.contains(p.author));
            return r.path.contains("video") ? Api.slice(trends(st, l, me, true), r) : page(trends(st, l, me, false), r);
        }, "app/trends/follow/list", "app/trends/video/follow/list");
        s.on(r -> {
            Account who = r.has("name") ? st.byName(r.str("name")) : r.user();
            List<Post> l = st.posts("trend");
            l.removeIf(p -> who == null || !p.author.equals(who.name));
            return page(trends(st, l, r.me, false), r);
        }, "app/trends/personal/list");
        s.on(r -> {
            Post p = find(st, r, "trend");
            Map<String, Object> m = trend(st, p, r.me);
            List<Object> cs = new ArrayList<>();
            for (Map<String, Object> c : p.comments) cs.add(reply(st, p, c, r.me));
            m.put("commentList", cs);
            return m;
        }, "app/trends/info");
        s.on(r -> like(st, r, "trend"), "app/trends/praise");
        s.on(r -> reply(st, find(st, r, "trend"), comment(st, r, "trend"), r.me), "app/trends/reply");
        s.on(r -> {
            Post p = find(st, r, "trend");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : p.comments) l.add(reply(st, p, c, r.me));
            return page(l, r);
        }, "app/trends/comment/old/list");
        s.on(r -> deleteComment(st, r, "trend"), "app/trends/comment/delete");
        s.on(r -> delete(st, r, "trend"), "app/trends/trends/delete");

        // ------------------------------------------------------------ short videos (clips)
        s.on(r -> {
            Post p = create(st, r, "clip");
            return o("id", p.id, "clipId", p.id);
        }, "clips/create");
        s.on(r -> page(clips(st, st.posts("clip"), r.me), r), "clips/list");
        s.on(r -> {
            Account who = r.has("name") || r.has("anchorName") ? st.byName(r.any("name", "anchorName")) : r.user();
            List<Post> l = st.posts("clip");
            l.removeIf(p -> who == null || !p.author.equals(who.name));
            return page(clips(st, l, r.me), r);
        }, "clips/user/list");
        s.on(r -> {
            Post p = find(st, r, "clip");
            Account me = r.me;
            Map<String, Object> c = clip(st, p, me);
            boolean needPay = (boolean) c.get("needPay");
            if (!needPay) p.views++;
            return o("clipsId", p.id, "nickname", c.get("nickname"), "anchorName", p.author, "anchorLogo", c.get("anchorLogo"),
                    "description", p.text, "thumb", p.cover, "playUrl", needPay ? "" : p.video, "shareUrl", c.get("shareUrl"),
                    "likeCount", p.likes.size(), "commentCount", p.comments.size(), "shareCount", p.shares, "giftCount", 0,
                    "freeTime", 0, "price", p.price, "isFollowed", c.get("followed"), "isLiked", c.get("liked"), "isNeedPay", needPay);
        }, "clips/watch");
        s.on(r -> {
            Account me = r.user();
            Post p = find(st, r, "clip");
            if (p.paid.contains(me.name) || p.author.equals(me.name)) return o("paid", true);
            PayRoutes.transfer(st, me, st.byName(p.author), p.price, null, "clip", "Paid clip");
            p.paid.add(me.name);
            return o("paid", true, "ecoin", me.ecoin);
        }, "clips/pay");
        s.on(r -> like(st, r, "clip"), "clips/like");
        s.on(r -> {
            comment(st, r, "clip");
            return null;
        }, "clips/comment", "clips/comment/reply");
        s.on(r -> {
            Post p = find(st, r, "clip");
            String parent = r.any("commentId", "parentId", "pid");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : p.comments) if (parent.equals(c.get("parentId"))) l.add(clipComment(st, p, c, r.me));
            return page(l, r);
        }, "clips/comment/list");
        s.on(r -> {
            Account me = r.user();
            String id = r.any("commentId", "id");
            for (Post p : st.posts.values())
                for (Map<String, Object> c : p.comments)
                    if (id.equals(c.get("id"))) {
                        @SuppressWarnings("unchecked") List<String> likes = (List<String>) c.get("likes");
                        boolean liked = !likes.remove(me.name) && likes.add(me.name);
                        return o("liked", liked, "likeCount", likes.size());
                    }
            throw new ApiError(Codes.NOT_FOUND, "no such comment");
        }, "clips/comment/like");
        s.on(r -> {
            find(st, r, "clip").shares++;
            return null;
        }, "clips/share/notify");
        s.on(r -> delete(st, r, "clip"), "clips/delete");

        // the legacy friend circle: the rooms of the people this user follows, live ones first (type 0: a video or live,
        // the content in the legacy VideoEntity shape)
        s.on(r -> {
            Account me = r.user();
            List<Store.Room> l = new ArrayList<>();
            for (Store.Room x : st.rooms.values()) if (me.following.contains(x.owner)) l.add(x);
            l.sort((a, b) -> a.living != b.living ? (a.living ? -1 : 1) : Long.compare(b.startedAt, a.startedAt));
            List<Object> objects = new ArrayList<>();
            for (Object v : LiveRoutes.legacyRooms(st, l, me, r)) objects.add(o("type", 0, "content", v));
            Map<String, Object> pg = page(l, r);
            return o("next", pg.get("next"), "count", objects.size(), "share_cooperation_url", "", "objects", objects);
        }, "friendcircle");
        // partners' channels: one a room topic that has broadcasts, its members the anchors of them (coid: the topic id)
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int id = 1; id <= LiveRoutes.TOPICS.length; id++) {
                Map<String, Object> users = new LinkedHashMap<>();
                for (Store.Room x : channelRooms(st, id)) {
                    Account a = st.byName(x.owner);
                    users.putIfAbsent(a.name, o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "vip", a.vipLevel));
                }
                if (users.isEmpty()) continue;
                String thumb = st.filesUrl() + "topic/" + id + ".png";
                l.add(o("coid", id, "pinned", 0, "title", LiveRoutes.TOPICS[id - 1], "thumb", thumb, "s_thumb", thumb,
                        "description", users.size() + " anchors", "users", new ArrayList<>(users.values())));
            }
            Map<String, Object> pg = page(l, r);
            return o("next", pg.get("next"), "count", pg.get("count"), "cooperations", pg.get("list"));
        }, "cooperations");
        s.on(r -> {
            List<Store.Room> l = channelRooms(st, r.i("coid", 0));
            List<Object> objects = new ArrayList<>();
            for (Object v : LiveRoutes.legacyRooms(st, l, r.me, r)) objects.add(o("type", 0, "content", v));
            Map<String, Object> pg = page(l, r);
            return o("next", pg.get("next"), "count", objects.size(), "share_cooperation_url",
                    st.baseUrl() + "web/channel?coid=" + r.i("coid", 0), "objects", objects);
        }, "cooperationcontent");

        // ------------------------------------------------------------ community products (cycle)
        s.on(r -> cycle(st, create(st, r, "cycle"), r.me), "app/cycle/product/create");
        s.on(r -> o("data", r.me != null), "app/cycle/product/create/permission");
        s.on(r -> Map.of("data", "Be kind. Posts are public."), "app/cycle/notice");
        s.on(r -> cycle(st, find(st, r, "cycle"), r.me), "app/cycle/product/by/id");
        s.on(r -> {
            Account who = st.byName(r.required("name"));
            List<Post> l = st.posts("cycle");
            l.removeIf(p -> who == null || !p.author.equals(who.name));
            return cyclePage(st, l, r);
        }, "app/cycle/product/by/name");
        s.on(r -> cyclePage(st, st.posts("cycle"), r), "app/cycle/product/homepage/recommend/list");
        s.on(r -> {
            // a circle's newest posts
            List<Post> l = st.posts("cycle");
            String topic = Integer.toString(r.i("topicId", 0));
            l.removeIf(p -> !List.of(p.topic.split(",")).contains(topic));
            return cyclePage(st, l, r);
        }, "app/cycle/topic/product/fresh/list");
        s.on(r -> {
            List<Post> l = st.posts("cycle");
            l.sort((a, b) -> b.likes.size() + b.comments.size() - a.likes.size() - a.comments.size());
            int topic = r.i("topicId", 0);
            if (topic > 0) l.removeIf(p -> !p.topic.equals(Integer.toString(topic)));
            return cyclePage(st, l, r);
        }, "app/cycle/topic/product/hot/list");
        s.on(r -> {
            Account me = r.user();
            List<Post> l = st.posts("cycle");
            l.removeIf(p -> !me.following.contains(p.author));
            return cyclePage(st, l, r);
        }, "app/cycle/product/follow/list");
        s.on(r -> {
            List<Post> l = st.posts("cycle");
            l.sort((a, b) -> b.likes.size() - a.likes.size());
            List<Object> out = new ArrayList<>();
            for (Post p : l.subList(0, Math.min(5, l.size()))) out.add(cycle(st, p, r.me));
            return out;
        }, "app/cycle/product/best/choice");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < CYCLE_TOPICS.length; i++) l.add(topic(st, i + 1));
            return l;
        }, "app/cycle/topic/list");
        s.on(r -> {
            int id = r.i("topicId", r.i("id", 0));
            if (id <= 0 || id > CYCLE_TOPICS.length) throw new ApiError(Codes.NOT_FOUND, "no such topic");
            return topic(st, id);
        }, "app/cycle/topic/detail");
        s.on(r -> {
            Account me = r.user();
            Post p = find(st, r, "cycle");
            boolean on = !r.str("star").equals("false") && !r.str("star").equals("0");
            if (on) p.likes.add(me.name);
            else p.likes.remove(me.name);
            return null;
        }, "app/cycle/product/star");
        s.on(r -> {
            find(st, r, "cycle").views++;
            return null;
        }, "app/cycle/product/play/metric/report");
        s.on(r -> delete(st, r, "cycle"), "app/cycle/product/delete");
        s.on(r -> {
            comment(st, r, "cycle");
            return null;
        }, "app/cycle/comment/create");
        s.on(r -> deleteComment(st, r, "cycle"), "app/cycle/comment/delete");
        s.on(r -> {
            // top-level comments newest first, each with its replies
            Post p = find(st, r, "cycle");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : p.comments) if ("".equals(c.get("parentId"))) l.add(0, cycleComment(st, p, c, r.me));
            return refPage(l, r);
        }, "app/cycle/product/comment/list");

        // ------------------------------------------------------------ the user's photo show
        s.on(r -> {
            // showId: that show leads the user's list
            Account me = r.user();
            Post p = find(st, r, "show");
            if (!p.author.equals(me.name)) throw new ApiError(Codes.PERMISSION, "this is not your post");
            st.posts.remove(p.id);
            st.posts.put(p.id, p);
            me.settings.put("defaultShow", p.id);
            return null;
        }, "app/user/userShow/set");
        s.on(r -> {
            Account me = r.user();
            String url = AccountRoutes.fileUrl(st, r.any("url", "filename", "image", "videoUrl"));
            Post p = st.newPost("show", me);
            // a video (mimeType video/..., or videoUrl) shows its cover picture
            boolean video = r.str("mimeType").startsWith("video") || r.has("videoUrl") || r.has("video");
            p.images.add(video && r.has("cover") ? AccountRoutes.fileUrl(st, r.str("cover")) : url);
            p.video = video ? (r.has("videoUrl") || r.has("video") ? r.any("videoUrl", "video") : url) : "";
            return o("id", p.id, "url", url);
        }, "app/user/userShow/upload");
        s.on(r -> {
            Account who = r.has("name") ? st.byName(r.str("name")) : r.user();
            List<Post> l = st.posts("show");
            l.removeIf(p -> who == null || !p.author.equals(who.name));
            List<Object> out = new ArrayList<>();
            for (Post p : l)
                out.add(o("imageId", p.id, "showType", p.video.isEmpty() ? 0 : 1, "auditStatus", 1,
                        "coverThumb", p.images.isEmpty() ? p.cover : p.images.get(0), "playUrl", p.video, "watchCount", p.views,
                        "show", p.id.equals(who.settings.get("defaultShow")), "isMine", r.me != null && p.author.equals(r.me.name)));
            Map<String, Object> pg = page(out, r);
            return o("start", pg.get("start"), "next", pg.get("next"), "images", pg.get("list"));
        }, "app/user/userShow/list");
        s.on(r -> delete(st, r, "show"), "app/user/userShow/delete");

        // ------------------------------------------------------------ seek: a user marks another (name) as sought; data: it is mutual
        s.on(r -> {
            Account me = r.user();
            Account b = st.byName(r.required("name"));
            if (b == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            if (b == me) throw new ApiError(Codes.PARAM, "you cannot seek yourself");
            if (seeking(me).add(b.name)) st.notice(b, "seek", "Someone seeks you", me.nickname + " seeks you", me);
            return o("data", seeking(b).contains(me.name));
        }, "app/seek/apply");
        s.on(r -> {
            Account me = r.user();
            long seekers = st.accountsByName.values().stream().filter(a -> seeking(a).contains(me.name)).count();
            return o("seekCount", seeking(me).size(), "seekedCount", seekers);
        }, "app/seek/info");
        s.on(r -> {
            List<Account> l = new ArrayList<>();
            boolean anchors = r.path.contains("anchor");
            // the anchors one may seek; the user list is the people who seek me (my pursuit page)
            for (Account a : st.accountsByName.values())
                if (anchors ? a.anchor && a != r.me : r.me != null && seeking(a).contains(r.me.name)) l.add(a);
            List<Object> rows = new ArrayList<>();
            for (Account a : l)
                rows.add(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "location", a.location, "birthday", a.birthday,
                        "cert", a.certified, "level", a.level, "anchorLevel", a.anchorLevel, "nobleLevel", a.nobleLevel,
                        "living", !a.living.isEmpty(), "online", st.online.contains(a.name), "seek", r.me != null && seeking(r.me).contains(a.name)));
            return page(rows, r);
        }, "app/seek/user/list", "app/seek/anchor/list");
        s.on(r -> {
            Account me = r.user();
            List<Account> l = new ArrayList<>();
            for (Account a : st.accountsByName.values()) if (a.anchor && a.guardians.containsKey(me.name)) l.add(a);
            return page(AccountRoutes.users(st, l, me), r);
        }, "app/user/personal/anchor/list");

        // ------------------------------------------------------------ bench game: viewers grab the anchor's seats
        s.on(r -> {
            r.user();
            // status 0: no game, the anchor may start one; 2: a game runs, with its time span and the seats taken
            Store.Room x = LiveRoutes.findRoom(st, r);
            boolean on = x.benchEnd > System.currentTimeMillis();
            return o("status", on ? 2 : 0, "bench", on ? bench(x) : null);
        }, "app/room/benchGame/permission");
        s.on(r -> {
            Account me = r.user();
            Store.Room x = LiveRoutes.findRoom(st, r);
            if (!x.owner.equals(me.name)) throw new ApiError(Codes.PERMISSION, "only the anchor starts the game");
            x.seats.clear();
            x.benchStart = System.currentTimeMillis();
            x.benchEnd = x.benchStart + r.i("duration", 5) * 60_000L;
            st.roomEvent(x, "benchGame", o("action", "start", "seats", r.i("seats", 8)));
            return bench(x);
        }, "app/room/benchGame/start");
        s.on(r -> {
            Account me = r.user();
            Store.Room x = LiveRoutes.findRoom(st, r);
            int seat = r.i("seat", 1);
            if (x.seats.containsKey(seat)) throw new ApiError("E_SEAT_TAKEN", "this seat is taken");
            if (x.seats.containsValue(me.name)) throw new ApiError("E_SEAT_TAKEN", "you have a seat already");
            x.seats.put(seat, me.name);
            st.roomEvent(x, "benchGame", o("action", "grab", "seat", seat, "name", me.name));
            return o("seat", seat, "name", me.name, "success", true);
        }, "app/room/benchGame/grab");
        s.on(r -> {
            r.user().settings.put("showSeat", r.any("showSeat", "show"));
            // the anchor's room shows or hides its seat list (the room command livingShowSeat)
            if (!r.user().living.isEmpty()) st.roomEvent(st.rooms.get(r.user().living), "livingShowSeat", o("showSeat", Boolean.parseBoolean(r.any("showSeat", "show"))));
            return null;
        }, "app/user/showseat/set");
    }

    // ------------------------------------------------------------ helpers
    /** A channel's broadcasts: the rooms of its topic, live or ended, live ones first, then the newest. */
    private static List<Store.Room> channelRooms(Store st, int topic) {
        List<Store.Room> l = new ArrayList<>();
        for (Store.Room x : st.rooms.values()) if (x.topicId == topic && (x.living || x.stoppedAt > 0)) l.add(x);
        l.sort((a, b) -> a.living != b.living ? (a.living ? -1 : 1) : Long.compare(b.startedAt, a.startedAt));
        return l;
    }


    private static Map<String, Object> bench(Store.Room x) {
        return o("startTime", x.benchStart, "endTime", x.benchEnd, "benchNoList", new ArrayList<>(x.seats.keySet()));
    }

    private static Post create(Store st, Req r, String kind) throws ApiError {
        Account me = r.user();
        Post p = st.newPost(kind, me);
        p.text = r.any("content", "text", "description");
        // the circle publisher sends its text URL-encoded (UTF-8)
        if (kind.equals("cycle") && r.has("text")) p.text = URLDecoder.decode(r.str("text"), StandardCharsets.UTF_8);
        p.title = r.any("title", "name");
        p.topic = r.any("topicId", "topicIds", "topic");
        // the circle publisher names its uploaded files by their ids (videoFileId, coverFileId, imageFileIds)
        p.video = uploaded(st, r.any("videoUrl", "video", "url", "videoFileId"));
        p.cover = uploaded(st, r.any("coverUrl", "cover", "thumb", "coverFileId"));
        p.price = r.l("price", 0);
        for (String k : new String[]{"images", "imageListUrl", "imageList", "pics", "image", "imageFileIds"}) {
            String v = r.str(k);
            if (v.isEmpty()) continue;
            try {
                JsonElement e = JsonParser.parseString(v);
                if (e.isJsonArray()) for (JsonElement x : (JsonArray) e) p.images.add(uploaded(st, x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                else p.images.add(uploaded(st, e.getAsString()));
            } catch (RuntimeException ex) {
                for (String u : v.split(",")) if (!u.isBlank()) p.images.add(uploaded(st, u.trim()));
            }
        }
        if (p.text.isEmpty() && p.images.isEmpty() && p.video.isEmpty()) {
            st.posts.remove(p.id);
            throw new ApiError(Codes.PARAM, "a post needs text, images or a video");
        }
        for (Account f : st.fansOf(me)) st.notice(f, "trends", "New post", me.nickname + " posted", me);
        return p;
    }

    /** The URL of the file uploaded under that id (its name), or the value itself (a URL already). */
    private static String uploaded(Store st, String v) {
        return st.uploads.getOrDefault(v, v);
    }

    /** The names a user seeks. */
    @SuppressWarnings("unchecked")
    static java.util.Set<String> seeking(Account a) {
        return (java.util.Set<String>) a.settings.computeIfAbsent("seeking", k -> new java.util.LinkedHashSet<String>());
    }

    private static Post find(Store st, Req r, String kind) throws ApiError {
        Post p = st.posts.get(r.any("id", "imageId", "showId", "trendsId", "trendId", "clipId", "clipsId", "productId", "vid", "product_id", "tid"));
        if (p == null || !p.kind.equals(kind)) throw new ApiError(Codes.NOT_FOUND, "no such post");
        return p;
    }

    private static Object like(Store st, Req r, String kind) throws ApiError {
        Account me = r.user();
        Post p = find(st, r, kind);
        boolean liked = !p.likes.remove(me.name) && p.likes.add(me.name);
        if (liked) {
            Account a = st.byName(p.author);
            if (a != null && a != me) st.notice(a, "praise", "New like", me.nickname + " liked your post", me);
        }
        // data: 1 liked now, 0 not (LikeEntity); the clip screens read liked and likeCount
        return o("data", liked ? 1 : 0, "liked", liked, "likeCount", p.likes.size());
    }

    private static Map<String, Object> comment(Store st, Req r, String kind) throws ApiError {
        Account me = r.user();
        Post p = find(st, r, kind);
        String text = r.any("content", "comment", "text");
        // a circle comment comes URL-encoded inside its JSON body (CycleRepository.postComment)
        if (kind.equals("cycle")) text = URLDecoder.decode(text, StandardCharsets.UTF_8);
        if (text.isEmpty()) throw new ApiError(Codes.PARAM, "the comment is empty");
        String parent = r.any("commentId", "cid", "parentId", "replyId", "pid", "comment_id");
        if (parent.equals("0")) parent = "";
        String replyName = r.any("replyName", "toName");
        for (Map<String, Object> x : p.comments) if (replyName.isEmpty() && x.get("id").equals(parent)) replyName = (String) x.get("name");
        // kept in one internal form; each kind of post renders it in its own bean's shape
        Map<String, Object> c = o("id", Long.toString(st.seq()), "parentId", parent, "name", me.name, "content", text,
                "time", System.currentTimeMillis(), "likes", new ArrayList<String>(), "replyName", replyName);
        p.comments.add(c);
        Account a = st.byName(p.author);
        if (a != null && a != me) st.notice(a, "comment", "New comment", me.nickname + ": " + text, me);
        return c;
    }

    private static Object deleteComment(Store st, Req r, String kind) throws ApiError {
        Account me = r.user();
        String id = r.any("commentId", "cid", "id");
        for (Post p : st.posts.values())
            if (p.kind.equals(kind) && p.comments.removeIf(c -> id.equals(c.get("id")) && (me.name.equals(c.get("name")) || me.name.equals(p.author))))
                return null;
        throw new ApiError(Codes.NOT_FOUND, "no such comment of yours");
    }

    private static Object delete(Store st, Req r, String kind) throws ApiError {
        Account me = r.user();
        Post p = find(st, r, kind);
        if (!p.author.equals(me.name)) throw new ApiError(Codes.PERMISSION, "this is not your post");
        st.posts.remove(p.id);
        return null;
    }

    private static List<Object> trends(Store st, List<Post> l, Account viewer, boolean videoOnly) {
        List<Object> out = new ArrayList<>();
        for (Post p : l)
            if ((viewer == null || !viewer.blocked.contains(p.author)) && (!videoOnly || !p.video.isEmpty())) out.add(trend(st, p, viewer));
        return out;
    }

    /** A trend (FindEntity). */
    private static Map<String, Object> trend(Store st, Post p, Account viewer) {
        Account a = st.byName(p.author);
        Store.Room x = a == null || a.living.isEmpty() ? null : st.rooms.get(a.living);
        return o("tid", Integer.parseInt(p.id), "userInfo", trendUser(st, a, viewer), "publishTime", p.time, "content", p.text,
                "images", p.images, "likes", p.likes.size(), "replies", p.comments.size(), "devlopStatus", 1,
                "liked", viewer != null && p.likes.contains(viewer.name), "video", p.video, "videoThumbnailPath", p.cover,
                "livingInfo", x == null ? null : o("vid", x.vid, "permission", x.permission), "cursor", Integer.parseInt(p.id),
                "shareUrl", st.baseUrl() + "web/trend?id=" + p.id, "isVerify", a != null && a.certified);
    }

    private static Map<String, Object> trendUser(Store st, Account a, Account viewer) {
        return a == null ? o() : o("birthday", a.birthday, "gender", a.gender, "logoUrl", a.avatar, "name", a.name,
                "nickname", a.nickname, "followed", st.follows(viewer, a));
    }

    /** A comment on a trend (ReplyEntity). */
    private static Map<String, Object> reply(Store st, Post p, Map<String, Object> c, Account viewer) {
        Account a = st.byName((String) c.get("name"));
        return o("cid", LiveRoutes.parseInt((String) c.get("id")), "content", c.get("content"), "publishTime", String.valueOf(c.get("time")),
                "replyTo", c.get("replyName"), "author", p.author.equals(c.get("name")), "userInfo", trendUser(st, a, viewer));
    }

    private static List<Object> clips(Store st, List<Post> l, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : l) if (viewer == null || !viewer.blocked.contains(p.author)) out.add(clip(st, p, viewer));
        return out;
    }

    /** A short video in a list (ShortVideoListBean). */
    private static Map<String, Object> clip(Store st, Post p, Account viewer) {
        Account a = st.byName(p.author);
        boolean mine = viewer != null && p.author.equals(viewer.name);
        boolean needPay = p.price > 0 && !mine && (viewer == null || !p.paid.contains(viewer.name));
        return o("clipsId", p.id, "anchorName", p.author, "anchorLogo", a == null ? "" : a.avatar, "logoUrl", a == null ? "" : a.avatar,
                "nickname", a == null ? "" : a.nickname, "description", p.text.isEmpty() ? p.title : p.text, "thumb", p.cover,
                "playUrl", needPay ? "" : p.video, "shareUrl", st.baseUrl() + "web/clip?id=" + p.id, "commentCount", p.comments.size(),
                "giftCount", 0, "likeCount", p.likes.size(), "shareCount", p.shares, "permission", p.price > 0 ? 1 : 0, "price", p.price,
                "freeTime", 0, "auditStatus", 1, "author", mine, "followed", st.follows(viewer, a),
                "liked", viewer != null && p.likes.contains(viewer.name), "needPay", needPay);
    }

    private static Map<String, Object> clipComment(Store st, Post p, Map<String, Object> c, Account viewer) {
        Account a = st.byName((String) c.get("name"));
        @SuppressWarnings("unchecked") List<String> likes = (List<String>) c.get("likes");
        long replies = p.comments.stream().filter(x -> c.get("id").equals(x.get("parentId"))).count();
        return o("id", c.get("id"), "commentId", c.get("id"), "content", c.get("content"), "time", c.get("time"),
                "name", c.get("name"), "nickname", a == null ? "" : a.nickname, "logoUrl", a == null ? "" : a.avatar,
                "likeCount", likes.size(), "liked", viewer != null && likes.contains(viewer.name), "replyCount", replies,
                "replyName", c.get("replyName"));
    }

    /** A comment on a community product with its replies (CycleCommentEntity). */
    private static Map<String, Object> cycleComment(Store st, Post p, Map<String, Object> c, Account viewer) {
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> x : p.comments) if (c.get("id").equals(x.get("parentId"))) replies.add(cycleComment(st, p, x, viewer));
        Account replyTo = st.byName((String) c.get("replyName"));
        return o("id", LiveRoutes.parseInt((String) c.get("id")), "content", c.get("content"), "createTimestamp", c.get("time"),
                "reply", !"".equals(c.get("parentId")), "authorComment", p.author.equals(c.get("name")), "replyCount", replies.size(),
                "userInfo", cycleUser(st, st.byName((String) c.get("name")), viewer), "replyUserInfo", cycleUser(st, replyTo, viewer),
                "replyList", replies);
    }

    private static Map<String, Object> cycleUser(Store st, Account a, Account viewer) {
        return a == null ? null : o("age", age(a.birthday), "cycleCertification", a.certified, "followed", st.follows(viewer, a),
                "gender", a.gender, "level", a.level, "logoUrl", a.avatar, "name", a.name, "nickname", a.nickname,
                "nobleLevel", a.nobleLevel, "vipLevel", a.vipLevel);
    }

    private static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Counts over some community products (StatisticsEntity); "today" counts those posted since the given time. */
    private static Map<String, Object> statistics(List<Post> l, long today) {
        int plays = 0, comments = 0, stars = 0, todayCount = 0;
        for (Post p : l) {
            plays += (int) p.views;
            comments += p.comments.size();
            stars += p.likes.size();
            if (today > 0 && p.time >= today) todayCount++;
        }
        return o("productPlayCount", plays, "productTodayCount", todayCount, "productCount", l.size(), "commentCount", comments,
                "starCount", stars, "playCount", plays);
    }

    /** A community product exactly as CycleDetailEntity reads it. */
    private static Map<String, Object> cycle(Store st, Post p, Account viewer) {
        Account a = st.byName(p.author);
        List<Object> topics = new ArrayList<>();
        for (String t : p.topic.split(",")) {
            int id = LiveRoutes.parseInt(t.trim());
            if (id > 0 && id <= CYCLE_TOPICS.length) topics.add(topic(st, id));
        }
        return o("id", Integer.parseInt(p.id), "star", viewer != null && p.likes.contains(viewer.name),
                "coverUrl", p.cover, "createTimestamp", p.time, "imageListUrl", p.images, "productType", p.video.isEmpty() ? 2 : 1,
                "statistics", statistics(List.of(p), 0),
                "status", 1, "text", p.text, "thumbnailImageListUrl", p.images, "videoUrl", p.video, "topicList", topics,
                "userInfo", cycleUser(st, a, viewer));
    }

    private static Map<String, Object> topic(Store st, int id) {
        List<Post> l = st.posts("cycle");
        l.removeIf(p -> !p.topic.equals(Integer.toString(id)));
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<String> pics = new ArrayList<>();
        for (Post p : l) if (!p.images.isEmpty() && pics.size() < 3) pics.add(p.images.get(0));
        return o("id", id, "title", CYCLE_TOPICS[id - 1], "description", "Posts about " + CYCLE_TOPICS[id - 1].toLowerCase(),
                "coverUrl", st.filesUrl() + "cycle/" + id + ".png", "statistics", statistics(l, today), "newPictureFileUrls", pics);
    }

    private static Map<String, Object> cyclePage(Store st, List<Post> l, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : l) if (r.me == null || !r.me.blocked.contains(p.author)) out.add(cycle(st, p, r.me));
        return refPage(out, r);
    }

    /**
     * Paging by the last id the client has (cursor / reference_id / lastId), newest first; 0 starts from the top.
     * next: the position after this page (the hot list sends it back as start), -1 when nothing follows.
     */
    private static Map<String, Object> refPage(List<Map<String, Object>> l, Req r) {
        long ref = r.l("cursor", r.l("reference_id", r.l("lastId", r.l("last_id", 0))));
        int count = r.i("count", r.i("size", 20));
        List<Object> out = new ArrayList<>();
        boolean started = ref <= 0;
        int end = 0;
        for (Map<String, Object> m : l) {
            end++;
            if (!started) {
                started = String.valueOf(m.get("id")).equals(Long.toString(ref));
                continue;
            }
            if (out.size() < count) out.add(m);
            else {
                end--;
                break;
            }
        }
        boolean more = started && end < l.size();
        return o("list", out, "next", more ? end : -1, "count", out.size(), "hasMore", more);
    }
}
