/*
 * Stand-in backend (replaces the app's PK, link-mic and one-to-one call servers): PK battles between two live
 * anchors (random match, invitation, revenge), their scores, bets on the winner and rewards; link-mic requests in a
 * room; paid one-to-one calls (ml/*, sololist, solomatch) charged per started minute.
 * Store changes are announced in the rooms' message channel (kind "pk", "mic") and, for calls, on the IM channel.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Api.Req;
import stub.server.Store.Account;
import stub.server.Store.Pk;
import stub.server.Store.Room;
import stub.server.Store.Solo;

final class PkRoutes {
    private PkRoutes() {}

    private static final long PUNISH_MS = 60_000;

    static void register(StubServer s, Store st) {
        // each anchor's PK mode (0 takes invitations, 1 refuses them) and the anchors waiting for a random match
        Map<String, Integer> mode = new HashMap<>();
        List<String> queue = new ArrayList<>();

        s.on(r -> {
            // the PK button shows for a live anchor; pkStatus tells what they are in
            Account me = r.user();
            Pk pk = st.pks.get(me.name);
            if (pk != null) tick(st, pk);
            pk = st.pks.get(me.name);
            String status = queue.contains(me.name) ? "MATCHING" : pk == null ? "NONE" : pk.status == 0 ? "INVITE" : pk.status == 1 ? "PK" : "PUNISH";
            return o("isShow", !me.living.isEmpty(), "pkStatus", status);
        }, "pk/permission");
        s.on(r -> rules(), "pk/config");
        // the rules screen reads a list of sections (PKRulesEntity), each a title and its lines
        s.on(r -> List.of(o("title", "PK", "desc", RULES), o("title", "Score", "desc", List.of("Gifts count as score for the anchor they are sent to."))),
                "pk/rules");
        s.on(r -> List.of(o("title", "PK", "desc", RULES)), "pk/simpleRules");
        s.on(r -> {
            mode.put(r.user().name, r.i("mode", 0));
            return null;
        }, "pk/toggleMode");
        s.on(r -> {
            Account me = liveAnchor(st, r);
            if (running(st, me.name) != null) throw new ApiError("E_PK_RUNNING", "a PK is running");
            if (queue.contains(me.name)) throw new ApiError(Codes.PK_IN_QUEUE, "you are waiting for a match already");
            for (String other : new ArrayList<>(queue)) {
                Account b = st.byName(other);
                if (b == null || b.living.isEmpty() || running(st, other) != null) {
                    queue.remove(other);
                    continue;
                }
                queue.remove(other);
                Pk pk = newPk(st, other, me.name);
                start(st, pk);
                return pkJson(st, pk, me.name);
            }
            queue.add(me.name);
            return o("status", "matching");
        }, "pk/apply");
        s.on(r -> {
            Account me = r.user();
            queue.remove(me.name);
            Pk pk = st.pks.get(me.name);
            if (pk != null && pk.status == 0 && pk.a.equals(me.name)) remove(st, pk, "cancel");
            return null;
        }, "pk/applyCancel", "pk/assignQuit");
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (Account a : st.accountsByName.values())
                if (a != me && !a.living.isEmpty() && running(st, a.name) == null && mode.getOrDefault(a.name, 0) == 0
                        && (r.str("name").isEmpty() || a.name.contains(r.str("name")) || a.nickname.contains(r.str("name")))) {
                    Map<String, Object> row = AccountRoutes.brief(st, a, me);
                    row.put("vid", a.living);
                    row.put("avatar", a.avatar);
                    l.add(row);
                }
            return page(l, r);
        }, "pk/assignList");
        s.on(r -> invite(st, liveAnchor(st, r), st.byName(r.required("name")), mode, false), "pk/assignInvite");
        s.on(r -> {
            Room x = LiveRoutes.findRoom(st, r);
            return invite(st, liveAnchor(st, r), st.byName(x.owner), mode, false);
        }, "pk/assignJoin");
        s.on(r -> {
            Account me = liveAnchor(st, r);
            Pk pk = st.pks.get(me.name);
            if (pk == null || pk.status != 0 || !me.name.equals(pk.b)) throw new ApiError(Codes.NOT_FOUND, "no invitation to accept");
            if (pk.revenge) event(st, pk, "revengeAccept", pk.a);   // the anchor who asked for the revenge hears it
            start(st, pk);
            return pkJson(st, pk, me.name);
        }, "pk/accept", "pk/assignAccept", "pk/revengeAccept");
        s.on(r -> {
            Account me = r.user();
            Pk pk = st.pks.get(me.name);
            if (pk == null || pk.status != 0) throw new ApiError(Codes.NOT_FOUND, "no invitation to refuse");
            remove(st, pk, "reject");
            return null;
        }, "pk/reject", "pk/assignReject", "pk/revengeReject");
        s.on(r -> {
            Account me = liveAnchor(st, r);
            Pk last = null;
            for (Pk p : st.pks.values()) if (p.id.equals(r.str("pkId"))) last = p;
            if (last == null || last.status != 2) throw new ApiError(Codes.NOT_FOUND, "no finished PK to ask a revenge for");
            return invite(st, me, st.byName(last.other(me.name)), mode, true);
        }, "pk/revengeApply");
        s.on(r -> {
            Account me = r.user();
            Pk pk = running(st, me.name);
            if (pk == null) throw new ApiError(Codes.NOT_FOUND, "no PK is running");
            finish(st, pk, pk.other(me.name));
            return pkJson(st, pk, me.name);
        }, "pk/closePk");
        s.on(r -> {
            Account me = r.user();
            Pk pk = st.pks.get(me.name);
            if (pk == null || !pk.id.equals(r.str("pkId"))) throw new ApiError(Codes.NOT_FOUND, "no such PK");
            return pkJson(st, pk, me.name);
        }, "pk/enterPkSuccess");
        s.on(r -> {
            Room x = st.rooms.get(r.str("vid"));
            String anchor = x != null ? x.owner : r.any("name", "anchorName");
            if (anchor.isEmpty()) anchor = r.user().name;
            Pk pk = st.pks.get(anchor);
            if (pk != null) tick(st, pk);
            pk = st.pks.get(anchor);
            // pk: the PK of this room; revenge: a revenge invitation waiting for this anchor
            boolean revenge = pk != null && pk.status == 0 && anchor.equals(pk.b) && pk.assigned && pk.revenge;
            return o("mode", mode.getOrDefault(anchor, 0), "pk", pk == null || revenge ? null : pkJson(st, pk, anchor),
                    "revenge", revenge ? pkJson(st, pk, anchor) : null);
        }, "pk/pkIniInfo");
        s.on(r -> {
            Pk pk = byId(st, r.str("pkId"));
            String side = r.any("name", "anchorName");
            Room room = st.rooms.get(side);   // the PK panel names the side by its room
            if (room != null) side = room.owner;
            Map<String, Long> c = pk == null ? Map.of() : pk.contributors.getOrDefault(side.isEmpty() ? pk.a : side, Map.of());
            List<Object> l = new ArrayList<>();
            c.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                Account a = st.byName(e.getKey());
                if (a != null) l.add(o("name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "score", e.getValue(),
                        "vipLevel", a.vipLevel, "nobelLevel", a.nobleLevel, "liveStealth", false));
            });
            return page(l, r);
        }, "pk/rewardList");
        s.on(r -> {
            Account me = r.user();
            Pk pk = byId(st, r.str("pkId"));
            long mine = 0;
            if (pk != null) for (Map<String, Long> b : pk.bets.values()) mine += b.getOrDefault(me.name, 0L);
            return o("barley", me.barley, "ecoin", me.ecoin, "betAmount", mine, "options", List.of(10, 50, 100),
                    "totalAmount", me.barley, "peaNumber", mine);   // the guess dialog: my barley, my bet
        }, "pk/guess/asset/info");
        s.on(r -> {
            Account me = r.user();
            Pk pk = byId(st, r.str("pkId"));
            if (pk == null || pk.status != 1) throw new ApiError(Codes.NOT_FOUND, "no running PK to bet on");
            String side = r.any("name", "anchorName", "side");
            if (!side.equals(pk.a) && !side.equals(pk.b)) throw new ApiError(Codes.PARAM, "bet on one of the two anchors");
            long amount = r.l("amount", r.l("barley", 0));
            if (amount <= 0) throw new ApiError(Codes.PARAM, "amount must be positive");
            if (me.barley < amount) throw new ApiError(Codes.NOT_ENOUGH, "not enough barley");
            me.barley -= amount;
            pk.bets.computeIfAbsent(side, k -> new HashMap<>()).merge(me.name, amount, Long::sum);
            return o("result", true, "barley", me.barley, "amount", pk.bets.get(side).get(me.name), "name", side);
        }, "pk/guess/put");
        s.on(r -> {
            // the PK battles running now, each once
            List<Object> l = new ArrayList<>();
            for (Pk pk : runningPks(st)) {
                Account a = st.byName(pk.a), b = st.byName(pk.b);
                l.add(o("fromVid", a.living, "fromNickname", a.nickname, "fromThumb", a.avatar, "fromScore", pk.score.getOrDefault(pk.a, 0L),
                        "toVid", b.living, "toNickname", b.nickname, "toThumb", b.avatar, "toScore", pk.score.getOrDefault(pk.b, 0L)));
            }
            return l;
        }, "app/live/pk/list");
        s.on(r -> {
            // the rooms in a PK now (PkEntityArray)
            List<Object> l = new ArrayList<>();
            for (Pk pk : runningPks(st))
                for (String n : new String[]{pk.a, pk.b}) {
                    Account a = st.byName(n);
                    Store.Room x = st.rooms.get(a.living);
                    if (x != null) l.add(o("vid", x.vid, "nickname", a.nickname, "thumb", x.cover.isEmpty() ? a.avatar : x.cover,
                            "permission", x.permission, "certification", a.certified ? 1 : 0, "watch_count", x.watchCount,
                            "living", 1, "is_solo_waiting", false));
                }
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "count", p.get("count"), "list", p.get("list"));
        }, "app/video/topic/pk");
        s.on(r -> {
            r.user();
            return o("time", System.currentTimeMillis(), "isPk", running(st, r.user().name) != null);
        }, "heartBeat/ping");

        // ------------------------------------------------------------ link-mic
        s.on(r -> {
            Account me = r.user();
            Room x = LiveRoutes.findRoom(st, r);
            if (!x.living) throw new ApiError(Codes.ROOM_NOT_LIVING, "the room is not live");
            if (x.owner.equals(me.name)) throw new ApiError(Codes.PERMISSION, "the anchor cannot apply");
            if (!x.micQueue.contains(me.name)) x.micQueue.add(me.name);
            st.roomEvent(x, "mic", o("action", "apply", "name", me.name, "nickname", me.nickname, "queue", x.micQueue.size()));
            return o("queue", x.micQueue.size());
        }, "mic/micApply");
        s.on(r -> {
            Account me = r.user();
            Room x = LiveRoutes.findRoom(st, r);
            x.micQueue.remove(me.name);
            st.roomEvent(x, "mic", o("action", "cancel", "name", me.name));
            return null;
        }, "mic/micCancel");
        s.on(r -> {
            Room x = ownLiveRoom(st, r);
            String name = r.required("name");
            if (!x.micQueue.contains(name)) throw new ApiError(Codes.NOT_FOUND, "this user did not apply");
            if (!x.micUser.isEmpty() && x.micStatus > 0) throw new ApiError("E_MIC_BUSY", "someone is on the mic");
            x.micQueue.remove(name);
            x.micUser = name;
            x.micStatus = 1;
            String mid = Long.toString(st.seq());
            st.roomEvent(x, "mic", o("action", "choose", "name", name, "mid", mid));
            // the viewer asked and the anchor chose them: the link starts for both (the app confirms nothing further)
            x.micStatus = 2;
            st.roomEvent(x, "mic", o("action", "start", "name", name, "mid", mid, "type", r.str("type")));
            return o("mid", mid, "name", name);
        }, "mic/micChoose");
        s.on(r -> {
            Account me = r.user();
            Room x = LiveRoutes.findRoom(st, r);
            if (!me.name.equals(x.micUser) || x.micStatus != 1) throw new ApiError(Codes.PERMISSION, "you were not chosen");
            x.micStatus = 2;
            st.roomEvent(x, "mic", o("action", "start", "name", me.name, "mid", r.str("mid"), "type", r.str("type")));
            return null;
        }, "mic/micStartConfirm");
        s.on(r -> {
            Account me = r.user();
            Room x = LiveRoutes.findRoom(st, r);
            if (!x.owner.equals(me.name) && !me.name.equals(x.micUser)) throw new ApiError(Codes.PERMISSION, "not on this mic");
            st.roomEvent(x, "mic", o("action", "stop", "name", x.micUser, "mid", r.str("mid")));
            x.micUser = "";
            x.micStatus = 0;
            return null;
        }, "mic/micUserConfirm", "mic/micStop");

        // ------------------------------------------------------------ one-to-one calls
        s.on(r -> {
            Account me = r.user();
            for (Solo o : st.solos.values()) if (o.anchor.equals(me.name) && o.status < 3) o.status = 3;
            Solo solo = new Solo(Long.toString(st.seq()), me.name, "solo" + st.token().substring(0, 8));
            if (r.has("price")) solo.pricePerMinute = r.l("price", solo.pricePerMinute);
            st.solos.put(solo.id, solo);
            me.anchor = true;
            // the anchor's room shows its viewers the call entry (the room message soloInform, a OneToOneEntity)
            if (!me.living.isEmpty() && st.rooms.containsKey(me.living)) st.roomEvent(st.rooms.get(me.living), "soloInform", oneToOne(st, solo, null));
            return o("mlId", Long.parseLong(solo.id), "heartBtInt", HEARTBEAT_S);
        }, "ml/anchor/start");
        s.on(r -> {
            Account me = r.user();
            for (Solo o : st.solos.values()) if (o.anchor.equals(me.name) && o.status < 2) o.status = 3;
            // the room hides the call entry again (no call id, no price)
            if (!me.living.isEmpty() && st.rooms.containsKey(me.living)) st.roomEvent(st.rooms.get(me.living), "soloInform", o("name", me.name, "solo_id", 0, "price", 0));
            return null;
        }, "ml/anchor/cancel", "ml/user/anti/remove");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Solo o : st.solos.values()) if (o.status == 0) l.add(oneToOne(st, o, r.me));
            Map<String, Object> p = page(l, r);
            return o("list", p.get("list"), "next", p.get("next"), "count", p.get("count"));
        }, "ml/list", "sololist");
        s.on(r -> {
            Account me = r.user();
            List<Object> l = new ArrayList<>();
            for (Solo o : st.solos.values()) if (o.status == 0 && me.following.contains(o.anchor)) l.add(oneToOne(st, o, me));
            Map<String, Object> p = page(l, r);
            return o("list", p.get("list"), "next", p.get("next"), "count", p.get("count"));
        }, "friendsolo");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < SOLO_QUESTIONS.length; i++) l.add(o("id", i + 1, "questionid", i + 1, "question", SOLO_QUESTIONS[i], "title", SOLO_QUESTIONS[i], "price", 0));
            return o("questions", l, "list", l);
        }, "soloquestions");
        s.on(r -> {
            // a viewer sends one of the preset questions to an anchor: it arrives as a private message
            Account me = r.user();
            int q = r.i("questionid", 0);
            Account anchor = st.byName(r.required("anchorname"));
            if (anchor == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such anchor");
            if (q < 1 || q > SOLO_QUESTIONS.length) throw new ApiError(Codes.PARAM, "no such question");
            ChatRoutes.deliver(st, me, anchor, "2", "0", StubServer.GSON.toJson(o("text", SOLO_QUESTIONS[q - 1])));
            return "ok";
        }, "submitsoloquestion");
        s.on(r -> {
            Account me = r.user();
            // a free anchor for the caller, whose waiting screen then calls them (ml/user/call)
            for (Solo o : st.solos.values())
                if (o.status == 0 && !o.anchor.equals(me.name)) return oneToOne(st, o, me);
            throw new ApiError(Codes.NOT_FOUND, "no anchor is free now");
        }, "solomatch");
        s.on(r -> {
            Account me = r.user();
            Solo o = r.has("mlId") ? st.solos.get(r.str("mlId")) : null;
            if (o == null)
                for (Solo x : st.solos.values()) if (x.status == 0 && x.anchor.equals(r.any("name", "anchorName"))) o = x;
            if (o == null || o.status != 0) throw new ApiError("E_SOLO_BUSY", "the anchor is not free");
            if (me.ecoin < o.pricePerMinute) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins for one minute");
            call(st, me, o);
            return o("vid", o.id, "channelId", o.channel, "token", channelToken(o, me), "chatIp", st.host,
                    "chatPort", Integer.toString(st.port), "heartBtInt", HEARTBEAT_S, "expireTime", System.currentTimeMillis() / 1000 + 60);
        }, "ml/user/call", "ml/user/call/anti");
        s.on(r -> {
            Account me = r.user();
            Solo o = solo(st, r);
            if (!o.anchor.equals(me.name) || o.status != 1) throw new ApiError(Codes.PERMISSION, "no call to accept");
            if ("false".equals(r.str("accept"))) {
                // the anchor turned the caller (userName) down
                end(st, o, "refuse");
                return accepted(st, o, me);
            }
            o.status = 2;
            o.startedAt = o.heartbeatAt = System.currentTimeMillis();
            chargeMinute(st, o);
            notifyCall(st, st.byName(o.user), o, "accept");
            return accepted(st, o, me);
        }, "ml/anchor/accept");
        s.on(r -> {
            Solo o = solo(st, r);
            Account me = r.user();
            if (!me.name.equals(o.anchor) && !me.name.equals(o.user)) throw new ApiError(Codes.PERMISSION, "not your call");
            return null;
        }, "ml/anchor/confirm", "ml/join/channel");
        s.on(r -> soloEntity(st, solo(st, r)), "ml/info");
        s.on(r -> accepted(st, solo(st, r), r.user()), "ml/user/info");
        s.on(r -> {
            Solo o = solo(st, r);
            o.heartbeatAt = System.currentTimeMillis();
            if (o.status == 2) {
                long minutes = (o.heartbeatAt - o.startedAt) / 60_000 + 1;
                while (charged(st, o) < minutes)
                    if (!chargeMinute(st, o)) {
                        end(st, o, "balance");
                        break;
                    }
            }
            return o("status", o.status, "charged", charged(st, o) * o.pricePerMinute);
        }, "ml/user/updateHeartBt", "ml/anchor/updateHeartBt");
        s.on(r -> {
            Solo o = solo(st, r);
            Account me = r.user();
            if (!me.name.equals(o.anchor) && !me.name.equals(o.user)) throw new ApiError(Codes.PERMISSION, "not your call");
            end(st, o, "hangup");
            return o("duration", o.startedAt == 0 ? 0 : (System.currentTimeMillis() - o.startedAt) / 1000,
                    "ecoin", charged(st, o) * o.pricePerMinute);
        }, "ml/stop");
        s.on(r -> {
            Account me = r.user();
            Solo o = solo(st, r);
            if (!o.anchor.equals(me.name)) throw new ApiError(Codes.PERMISSION, "not your call");
            if (o.status == 1 || o.status == 2) throw new ApiError("E_SOLO_BUSY", "end the call first");
            st.solos.remove(o.id);
            return null;
        }, "ml/delete");
    }

    // ------------------------------------------------------------ PK helpers

    private static final List<String> RULES = List.of("A PK lasts 5 minutes.", "Gifts count as score for the anchor they are sent to.",
            "The loser gets a 1-minute punishment.");

    private static Map<String, Object> rules() {
        return o("rules", RULES,
                "duration", 300, "punishDuration", 60, "guessDuration", 120, "text", "A PK lasts 5 minutes; gifts are score.");
    }

    private static Account liveAnchor(Store st, Req r) throws ApiError {
        Account me = r.user();
        if (me.living.isEmpty()) throw new ApiError(Codes.ROOM_NOT_LIVING, "go live first");
        return me;
    }

    private static Room ownLiveRoom(Store st, Req r) throws ApiError {
        Account me = r.user();
        Room x = LiveRoutes.findRoom(st, r);
        if (!x.owner.equals(me.name)) throw new ApiError(Codes.PERMISSION, "this is not your room");
        return x;
    }

    private static Pk newPk(Store st, String a, String b) {
        Pk pk = new Pk(Long.toString(st.seq()), a, b);
        st.pks.put(a, pk);
        st.pks.put(b, pk);
        return pk;
    }

    private static Object invite(Store st, Account me, Account other, Map<String, Integer> mode, boolean revenge) throws ApiError {
        if (other == null || other.living.isEmpty()) throw new ApiError(Codes.ROOM_NOT_LIVING, "the other anchor is not live");
        if (other == me) throw new ApiError(Codes.PARAM, "you cannot invite yourself");
        if (mode.getOrDefault(other.name, 0) != 0) throw new ApiError(Codes.PERMISSION, "the other anchor does not take invitations");
        if (running(st, me.name) != null || running(st, other.name) != null) throw new ApiError("E_PK_RUNNING", "a PK is running");
        Pk pending = st.pks.get(other.name);
        if (pending != null && pending.status == 0) throw new ApiError(Codes.PK_IN_QUEUE, "the other anchor has an invitation already");
        Pk pk = newPk(st, me.name, other.name);
        pk.assigned = true;
        pk.revenge = revenge;
        event(st, pk, "invite", pk.b);
        return pkJson(st, pk, me.name);
    }

    private static void start(Store st, Pk pk) {
        pk.status = 1;
        pk.startedAt = System.currentTimeMillis();
        pk.score.put(pk.a, 0L);
        pk.score.put(pk.b, 0L);
        event(st, pk, "start");
    }

    private static void remove(Store st, Pk pk, String why) {
        // a refusal reaches the inviting anchor only
        if (why.equals("reject")) event(st, pk, why, pk.a);
        else event(st, pk, why);
        st.pks.remove(pk.a, pk);
        st.pks.remove(pk.b, pk);
    }

    static Pk running(Store st, String anchor) {
        Pk pk = st.pks.get(anchor);
        if (pk != null) tick(st, pk);
        return pk != null && pk.status == 1 ? pk : null;
    }

    private static List<Pk> runningPks(Store st) {
        List<Pk> l = new ArrayList<>();
        for (Pk pk : new ArrayList<>(st.pks.values())) {
            tick(st, pk);
            if (pk.status == 1 && !l.contains(pk)) l.add(pk);
        }
        return l;
    }

    private static Pk byId(Store st, String id) {
        for (Pk p : st.pks.values()) if (p.id.equals(id)) return p;
        return null;
    }

    /** Ends a PK whose time is up; drops one whose punishment time is over. */
    private static void tick(Store st, Pk pk) {
        long now = System.currentTimeMillis();
        if (pk.status == 1 && now >= pk.startedAt + pk.duration) {
            long a = pk.score.getOrDefault(pk.a, 0L), b = pk.score.getOrDefault(pk.b, 0L);
            finish(st, pk, a == b ? null : a < b ? pk.a : pk.b);
        } else if (pk.status == 2 && now >= pk.startedAt + pk.duration + PUNISH_MS) {
            remove(st, pk, "close");   // the punishment is over: the rooms leave the PK
        }
    }

    /** Ends a PK with a loser (null for a draw) and pays the bets: the winner's side shares the loser's side's stakes. */
    private static void finish(Store st, Pk pk, String loser) {
        pk.status = 2;
        pk.startedAt = Math.min(pk.startedAt, System.currentTimeMillis() - pk.duration);
        String winner = loser == null ? null : pk.other(loser);
        pk.score.put("result:" + pk.a, winner == null ? 0L : winner.equals(pk.a) ? 1L : -1L);
        Map<String, Long> winBets = winner == null ? Map.of() : pk.bets.getOrDefault(winner, Map.of());
        long pot = 0, winPot = 0;
        for (Map<String, Long> side : pk.bets.values()) for (long v : side.values()) pot += v;
        for (long v : winBets.values()) winPot += v;
        for (Map.Entry<String, Map<String, Long>> side : pk.bets.entrySet())
            for (Map.Entry<String, Long> bet : side.getValue().entrySet()) {
                Account a = st.byName(bet.getKey());
                if (a == null) continue;
                if (winner == null) a.barley += bet.getValue();
                else if (side.getKey().equals(winner)) a.barley += winPot == 0 ? 0 : pot * bet.getValue() / winPot;
            }
        event(st, pk, "end");
    }

    static void score(Store st, Pk pk, String anchor, String giver, long coins) {
        pk.score.merge(anchor, coins, Long::sum);
        pk.contributors.computeIfAbsent(anchor, k -> new HashMap<>()).merge(giver, coins, Long::sum);
        event(st, pk, "score");
    }

    private static void event(Store st, Pk pk, String action, String... only) {
        for (String anchor : only.length > 0 ? only : new String[]{pk.a, pk.b}) {
            Account a = st.byName(anchor);
            Room x = a == null || a.living.isEmpty() ? null : st.rooms.get(a.living);
            if (x != null) {
                Map<String, Object> e = pkJson(st, pk, anchor);
                e.put("action", action);
                st.roomEvent(x, "pk", e);
            }
        }
    }

    /** The PK seen from one anchor's room (PKEntity / PKStatEntity). */
    static Map<String, Object> pkJson(Store st, Pk pk, String me) {
        String other = pk.other(me);
        Account a = st.byName(me), b = st.byName(other);
        long start = pk.startedAt, end = start + pk.duration;
        Long result = pk.score.get("result:" + pk.a);
        // the result as the PK panel reads it, this side on the left: 2 this side won, 1 the other side, 0 a draw
        Integer res = result == null || pk.status != 2 ? null : result == 0 ? 0 : (me.equals(pk.a) == (result > 0)) ? 2 : 1;
        return o("hidePk", false, "pkId", Integer.parseInt(pk.id), "pkStatus", pk.status == 0 ? "INVITE" : pk.status == 1 ? "PK" : "PUNISH",
                "yourName", me, "yourNickname", a == null ? "" : a.nickname, "yourLogourl", a == null ? "" : a.avatar,
                "yourVid", a == null ? "" : a.living, "yourScore", pk.score.getOrDefault(me, 0L),
                "yourRank", rank(st, pk, me), "otherSideName", other, "otherSideNickname", b == null ? "" : b.nickname,
                "otherSideLogourl", b == null ? "" : b.avatar, "otherSideVid", b == null ? "" : b.living,
                "otherSideScore", pk.score.getOrDefault(other, 0L), "otherSideRank", rank(st, pk, other),
                "pkStartTime", start, "pkGuessEndTime", start + 120_000, "pkMainEndTime", end, "pkDelayMainEndTime", end,
                "pkEndTime", end + PUNISH_MS, "pkDelayEndTime", end + PUNISH_MS, "pkResult", res, "punishEndTime", end + PUNISH_MS,
                "pkType", pk.assigned ? 1 : 0, "inviter", pk.a, "invitee", pk.b, "revenge", pk.revenge);
    }

    private static List<Object> rank(Store st, Pk pk, String anchor) {
        List<Object> l = new ArrayList<>();
        pk.contributors.getOrDefault(anchor, Map.of()).entrySet().stream()
                .sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).limit(3).forEach(e -> {
                    Account u = st.byName(e.getKey());
                    if (u != null) l.add(o("name", u.name, "nickname", u.nickname, "logourl", u.avatar, "score", e.getValue(), "liveStealth", false));
                });
        return l;
    }

    // ------------------------------------------------------------ one-to-one call helpers

    private static Solo solo(Store st, Req r) throws ApiError {
        Solo o = st.solos.get(r.any("mlId", "id", "soloId"));
        if (o == null) {
            Account me = r.user();
            for (Solo x : st.solos.values()) if (x.status < 3 && (x.anchor.equals(me.name) || x.user.equals(me.name))) o = x;
        }
        if (o == null) throw new ApiError(Codes.NOT_FOUND, "no such call");
        return o;
    }

    private static void call(Store st, Account me, Solo o) {
        o.user = me.name;
        o.status = 1;
        notifyCall(st, st.byName(o.anchor), o, "call");
    }

    /**
     * A call's news on the IM channel as the app reads it (IMReceiveEntity, module "solo"): user_call to the anchor,
     * anchor_accept / anchor_refuse to the caller, stop_solo or user_run_out when it ends; "user" names the other side.
     */
    private static void notifyCall(Store st, Account to, Solo o, String action) {
        if (to == null) return;
        Account from = st.byName(to.name.equals(o.anchor) ? o.user : o.anchor);
        String key = switch (action) {
            case "call" -> "user_call";
            case "accept" -> "anchor_accept";
            case "refuse" -> "anchor_refuse";
            case "balance" -> "user_run_out";
            default -> "stop_solo";
        };
        Map<String, Object> body = o("user", from == null ? "" : from.name, "user_logo", from == null ? "" : from.avatar,
                "content", from == null ? "" : from.nickname, "expire_time", 60, "solo_id", o.id, "type", "solo",
                "is_followed", st.follows(to, from) ? 1 : 0);
        st.imPublisher.accept(Store.personalChannel(to), StubServer.GSON.toJson(o("module", "solo", key, body)));
    }

    private static long charged(Store st, Solo o) {
        Account u = st.byName(o.user);
        long n = 0;
        if (u != null) for (Store.Record rec : u.records) if (rec.type.equals("solo") && rec.id.startsWith(o.id + "#")) n++;
        return n;
    }

    private static boolean chargeMinute(Store st, Solo o) {
        Account u = st.byName(o.user), anchor = st.byName(o.anchor);
        if (u == null || anchor == null || u.ecoin < o.pricePerMinute) return false;
        u.ecoin -= o.pricePerMinute;
        u.records.add(new Store.Record(o.id + "#" + st.seq(), "solo", "One-to-one call", -o.pricePerMinute));
        anchor.riceroll += o.pricePerMinute;
        anchor.records.add(new Store.Record(o.id + "#" + st.seq(), "solo_income", "One-to-one call", o.pricePerMinute));
        return true;
    }

    private static void end(Store st, Solo o, String why) {
        o.status = 3;
        notifyCall(st, st.byName(o.user), o, why);
        notifyCall(st, st.byName(o.anchor), o, why);
    }

    private static final String[] SOLO_QUESTIONS = {"What are you doing now?", "Where are you from?", "Can we have a call?"};

    /** Seconds between the call heartbeats the app sends. */
    private static final int HEARTBEAT_S = 15;

    private static String channelToken(Solo o, Account a) {
        return AccountRoutes.md5(o.channel + ":" + (a == null ? "" : a.name));
    }

    /** An anchor free for calls (SoloEntity); status as the app reads it: 1 free, 3 busy in a call, 0 closed. */
    private static Map<String, Object> soloEntity(Store st, Solo o) {
        Account a = st.byName(o.anchor);
        return o("mlId", Long.parseLong(o.id), "name", a.name, "nickname", a.nickname, "logoUrl", a.avatar, "imageUrl",
                a.coverWall.isEmpty() ? a.avatar : a.coverWall.get(0), "gender", a.gender, "birthday", a.birthday,
                "location", a.location, "status", o.status == 0 ? 1 : o.status < 3 ? 3 : 0, "price", o.pricePerMinute, "typePinner", 0, "isPlayer", false,
                "isReverseCall", false);
    }

    /** A row of the call list (OneToOneEntity). */
    private static Map<String, Object> oneToOne(Store st, Solo o, Account viewer) {
        // the same row is read as a SoloEntity too (ml/list), so it carries that one's keys as well; type 0: an anchor's
        // row (the app puts its own type 1 and 16 rows in)
        Account a = st.byName(o.anchor);
        Map<String, Object> m = soloEntity(st, o);
        m.putAll(o("name", a.name, "nickname", a.nickname, "logourl", a.avatar, "gender", a.gender, "birthday", a.birthday,
                "type", 0, "solo_id", o.id, "price", o.pricePerMinute, "soloType", 1, "allow", List.of(), "confirmName", "",
                "soloEntity", soloEntity(st, o)));
        return m;
    }

    /** The call once taken, as either side sees it (AnchorAcceptSoloEntity). */
    private static Map<String, Object> accepted(Store st, Solo o, Account viewer) {
        boolean anchor = viewer != null && viewer.name.equals(o.anchor);
        Account other = st.byName(anchor ? o.user : o.anchor);
        return o("logoUrl", other == null ? "" : other.avatar, "followed", st.follows(viewer, other),
                "clientName", other == null ? "" : other.nickname, "name", other == null ? "" : other.name, "isAnchor", anchor,
                "soloId", o.id, "permission", 0, "pushUrl", "rtmp://" + st.host + "/push/" + o.channel, "title", "",
                "type", 1, "vid", o.id, "channelId", o.channel, "joinChannelExpire", System.currentTimeMillis() + 60_000,
                "token", channelToken(o, viewer), "chatIp", st.host, "chatPort", Integer.toString(st.port));
    }
}
