/*
 * Stand-in backend (replaces the app's IM HTTP server and message center): the IM token, sending private
 * messages (each is stored and pushed on the receiver's personal IM channel, see ImChannel), conversations, history,
 * read marks, deletion, red envelopes and gifts inside private chat, coin transfers, chat permission, and the
 * notice lists of the message center.
 */
package stub.server;

import static stub.server.Api.o;
import static stub.server.Api.page;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.server.Api.ApiError;
import stub.server.Api.Codes;
import stub.server.Store.Account;
import stub.server.Store.ChatMessage;

final class ChatRoutes {
    private ChatRoutes() {}

    static void register(StubServer s) {
        Store st = s.state;

        s.on(r -> {
            Account me = r.user();
            // both answers of the token call: ImTokenEntity (url) and ImTokenInfoEntity (path)
            return o("token", st.imToken(me), "url", st.wsUrl(), "path", st.wsUrl(), "channel", Store.personalChannel(me),
                    "expireTime", 7 * 24 * 3600);
        }, "refreshimtoken");

        // ------------------------------------------------------------ private messages
        s.on(r -> {
            Account me = r.user();
            String sender = r.str("sender");
            if (!sender.isEmpty() && !sender.equals(me.imUser)) throw new ApiError(Codes.PERMISSION, "you can only send as yourself");
            Account to = st.byIm(r.required("receiver"));
            if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such IM user");
            if (to.blocked.contains(me.name)) throw new ApiError("E_BLOCKED", "you are blocked by this user");
            String contentType = r.any("messageContentType").isEmpty() ? "0" : r.str("messageContentType");
            // text, pictures and videos wait until the receiver's chat price is given (gifts, envelopes, transfers do not)
            long left = leftToGive(me, to);
            if (List.of("0", "1", "4").contains(contentType) && left > 0)
                throw new ApiError(Codes.PERMISSION, "give this user " + left + " more coins to chat freely");
            String content = r.any("messageContent").isEmpty() ? "{}" : r.str("messageContent");
            JsonObject c = json(content);
            // a gift letter (giftId) tells of a gift the app bought before (pay/gift/personal/buy): it is not paid again
            // an envelope made by readpack/send was paid there; one named in the message alone is paid now
            Store.RedPack paid = c.has("redEnvelopeId") ? st.redPacks.get(c.get("redEnvelopeId").getAsString()) : null;
            if (paid != null && !paid.sender.equals(me.name)) throw new ApiError(Codes.PERMISSION, "not your red envelope");
            if (paid == null && c.has("redEnvelopeId") && c.has("price")) {
                long price = c.get("price").getAsLong();
                if (price <= 0) throw new ApiError(Codes.PARAM, "bad amount");
                if (me.ecoin < price) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
                me.ecoin -= price;
                me.records.add(new Store.Record("chatpack" + st.seq(), "redpack_send", "Red envelope", -price));
            }
            ChatMessage m = deliver(st, me, to, r.any("messageType").isEmpty() ? "2" : r.str("messageType"), contentType, content);
            return o("id", m.id, "messageId", Long.toString(m.id), "messageTime", Long.toString(m.time), "serverId", m.id,
                    "senderImuser", m.from, "receiverImuser", m.to, "messageType", m.type, "messageContentType", m.contentType,
                    "messageContent", m.content, "messageSendTime", Long.toString(m.time));
        }, "sendmessage");
        s.on(r -> {
            Account me = r.user();
            Account other = st.byIm(r.required("sender"));
            long after = r.l("lastMessageId", 0);
            List<Object> l = new ArrayList<>();
            for (ChatMessage m : st.chat)
                if (m.id > after && between(m, me, other) && !m.deletedFor.contains(me.imUser)) l.add(message(m));
            while (l.size() > 200) l.remove(0);
            return o("messages", l, "count", l.size());
        }, "gethistorymessage");
        s.on(r -> {
            Account me = r.user();
            Map<String, List<ChatMessage>> conv = new LinkedHashMap<>();
            for (ChatMessage m : st.chat) {
                if (m.deletedFor.contains(me.imUser)) continue;
                if (m.to.equals(me.imUser)) conv.computeIfAbsent(m.from, k -> new ArrayList<>()).add(m);
                else if (m.from.equals(me.imUser)) conv.computeIfAbsent(m.to, k -> new ArrayList<>()).add(m);
            }
            List<Object> l = new ArrayList<>();
            conv.forEach((other, msgs) -> {
                ChatMessage last = msgs.get(msgs.size() - 1);
                long unread = msgs.stream().filter(m -> m.to.equals(me.imUser) && !m.read).count();
                Account a = st.byIm(other);
                l.add(0, o("imSession", other, "latestMessageId", Long.toString(last.id), "lastMessage", message(last),
                        "unreadCount", Long.toString(unread), "remoteUserNickname", a == null ? other : a.nickname,
                        "remoteUserAvatar", a == null ? "" : a.avatar, "remoteUserName", a == null ? "" : a.name));
            });
            return o("messages", l, "count", l.size());
        }, "userchathistorylist");
        s.on(r -> {
            Account me = r.user();
            long n = st.chat.stream().filter(m -> m.to.equals(me.imUser) && !m.read && !m.deletedFor.contains(me.imUser)).count();
            long notices = st.notices.stream().filter(x -> x.to.equals(me.name) && !x.read).count();
            return o("count", n, "unreadCount", n, "newMessageCount", n, "noticeCount", notices);
        }, "messagenotify");
        s.on(r -> {
            Account me = r.user();
            long id = r.l("toMessageId", -1);
            for (ChatMessage m : st.chat) if (m.id == id && m.to.equals(me.imUser)) m.read = true;
            return null;
        }, "readmessage");
        s.on(r -> {
            Account me = r.user();
            String other = r.str("toImuser");
            long upTo = r.l("lastMsgId", Long.MAX_VALUE);
            for (ChatMessage m : st.chat)
                if (m.to.equals(me.imUser) && m.from.equals(other) && m.id <= upTo) m.read = true;
            return null;
        }, "markallread");
        s.on(r -> {
            Account me = r.user();
            String other = r.required("sender");
            for (ChatMessage m : st.chat)
                if ((m.from.equals(other) && m.to.equals(me.imUser)) || (m.to.equals(other) && m.from.equals(me.imUser))) m.deletedFor.add(me.imUser);
            return null;
        }, "userdeletehistorymessage");
        s.on(r -> {
            Account me = r.user();
            // the app's "mark all conversations read" (EVIMChatManager.markReadAllMessage) sends lastMsgId 0: all
            long upTo = r.l("lastMsgId", 0);
            for (ChatMessage m : st.chat)
                if (m.to.equals(me.imUser) && (upTo <= 0 || m.id <= upTo)) m.read = true;
            return null;
        }, "cleanallchat");
        s.on(r -> {
            Account me = r.user();
            long id = r.l("messageId", -1);
            for (ChatMessage m : st.chat)
                if (m.id == id) {
                    if (!m.to.equals(me.imUser)) throw new ApiError(Codes.PERMISSION, "this red envelope is not for you");
                    JsonObject c = json(m.content);
                    if (!c.has("price")) throw new ApiError(Codes.REDPACK_NOT_EXISTS, "not a red envelope");
                    if (me.records.stream().anyMatch(x -> x.id.equals("open#" + m.id))) throw new ApiError(Codes.REDPACK_REPEAT, "opened already");
                    Store.RedPack p = c.has("redEnvelopeId") ? st.redPacks.get(c.get("redEnvelopeId").getAsString()) : null;
                    long price = c.get("price").getAsLong();
                    if (p != null) {
                        // a share of what the envelope still holds (the last share takes the rest)
                        price = p.draw(st.random);
                        if (price <= 0) throw new ApiError(Codes.REDPACK_NOT_EXISTS, "the red envelope is empty");
                        p.left -= price;
                        p.opened.put(me.name, price);
                    }
                    me.ecoin += price;
                    me.records.add(new Store.Record("open#" + m.id, "redpack_open", "Red envelope", price));
                    return o("ecoin", price);
                }
            throw new ApiError(Codes.REDPACK_NOT_EXISTS, "no such red envelope");
        }, "readpack/obtain");
        s.on(r -> {
            // a private red envelope: paid now, handed over in a message (redEnvelopeId = code), opened by readpack/obtain
            Account me = r.user();
            long total = r.l("ecoin", 0);
            int count = Math.max(1, r.i("count", 1));
            if (total <= 0 || total < count) throw new ApiError(Codes.PARAM, "bad amount or count");
            if (me.ecoin < total) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            me.ecoin -= total;
            Store.RedPack p = new Store.RedPack("chatpack" + st.seq(), "", me.name, total, count);
            st.redPacks.put(p.id, p);
            me.records.add(new Store.Record(p.id, "redpack_send", "Red envelope", -total));
            return o("code", p.id, "value", total, "count", count, "name", r.str("title"));
        }, "readpack/send");
        s.on(r -> {
            // a private red envelope by its code: the receiver takes a share (once), the sender only reads it
            Account me = r.user();
            Store.RedPack p = st.redPacks.get(r.required("code"));
            if (p == null || !p.vid.isEmpty()) throw new ApiError(Codes.REDPACK_NOT_EXISTS, "no such red envelope");
            if (!p.sender.equals(me.name) && !p.opened.containsKey(me.name)) {
                long got = p.draw(st.random);
                if (got > 0) {
                    p.left -= got;
                    p.opened.put(me.name, got);
                    me.ecoin += got;
                    me.records.add(new Store.Record("open#" + p.id, "redpack_open", "Red envelope", got));
                }
            }
            List<Object> opened = new ArrayList<>();
            p.opened.forEach((n, v) -> {
                Account u = st.byName(n);
                opened.add(o("name", n, "nickname", u == null ? n : u.nickname, "logourl", u == null ? "" : u.avatar, "ecoin", v));
            });
            Account from = st.byName(p.sender);
            return o("openList", opened, "redpackInfo", o("nickname", from == null ? p.sender : from.nickname,
                    "logourl", from == null ? "" : from.avatar, "title", "", "totalValue", p.total));
        }, "readpack/open");

        // ------------------------------------------------------------ chat permission, info, transfers
        s.on(r -> {
            Account me = r.user();
            Account to = st.byName(r.str("to"));
            if (to == null) to = st.byIm(r.str("to"));
            if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            boolean blocked = to.blocked.contains(me.name);
            long left = leftToGive(me, to);
            return o("allow", !blocked && left == 0, "reason", blocked ? "this user does not take your messages"
                    : left > 0 ? "give this user " + left + " more coins to chat freely" : "", "needEcoin", left);
        }, "app/im/send/permission");
        s.on(r -> {
            Account me = r.user();
            Account to = st.byName(r.str("to"));
            if (to == null) to = st.byIm(r.str("to"));
            if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            Account other = to;
            Store.Solo solo = st.solos.values().stream().filter(x -> x.anchor.equals(other.name) && x.status == 0).findFirst().orElse(null);
            // the quick gift: one of it opens the chat (the first coin gift of the gift tab that covers what is left to give)
            long left = leftToGive(me, to);
            Store.Gift g = st.gifts.stream().filter(x -> x.tab == 1 && x.type <= 1 && x.costType == 1 && x.price >= left).findFirst().orElse(st.gift(6));
            return o("isLiving", !to.living.isEmpty(), "isOnline", st.online.contains(to.name), "isSolo", solo != null,
                    // 3: each has sought the other (a match); else 2 mutual follow, 1 I follow, 0 none
                    "starStatus", FeedRoutes.seeking(me).contains(to.name) && FeedRoutes.seeking(to).contains(me.name) ? 3
                            : st.follows(me, to) ? (st.follows(to, me) ? 2 : 1) : 0,
                    "chatGift", o("id", g.id, "name", g.name, "icon", st.filesUrl() + "gift/" + g.id + ".png", "cost", g.price),
                    "solo", solo == null ? null : o("soloId", solo.id),
                    "quickMessage", List.of(o("content", "Hi!"), o("content", "Nice to meet you")));
        }, "app/im/chat/info");
        s.on(r -> {
            Account me = r.user();
            Account to = st.byName(r.any("toName", "to"));
            if (to == null) to = st.byIm(r.any("toName", "to"));
            long coins = r.l("ecoin", 0);
            if (coins <= 0) throw new ApiError(Codes.PARAM, "ecoin must be positive");
            if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            if (to == me) throw new ApiError(Codes.PARAM, "you cannot transfer to yourself");
            if (me.ecoin < coins) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            me.ecoin -= coins;
            to.ecoin += coins;
            me.records.add(new Store.Record("transfer" + st.seq(), "transfer_out", "Transfer to " + to.nickname, -coins));
            to.records.add(new Store.Record("transfer" + st.seq(), "transfer_in", "Transfer from " + me.nickname, coins));
            deliver(st, me, to, "2", "transfer", StubServer.GSON.toJson(o("ecoin", coins, "from", me.name)));
            return o("orderId", "T" + st.seq());
        }, "app/im/account/transfer");
        s.on(r -> {
            // the legacy coin transfer inside private chat
            Account me = r.user();
            Account to = st.byName(r.str("to_name"));
            if (to == null) to = st.byIm(r.str("to_imuser"));
            long coins = r.l("ecoin", 0);
            if (to == null) throw new ApiError(Codes.USER_NOT_EXISTS, "no such user");
            if (to == me || coins <= 0) throw new ApiError(Codes.PARAM, "bad transfer");
            if (me.ecoin < coins) throw new ApiError("E_ASSET_ECOIN_NOT_ENOUGH", "not enough coins");
            me.ecoin -= coins;
            to.ecoin += coins;
            me.records.add(new Store.Record("transfer" + st.seq(), "transfer_out", "Transfer to " + to.nickname, -coins));
            to.records.add(new Store.Record("transfer" + st.seq(), "transfer_in", "Transfer from " + me.nickname, coins));
            // amount: the sender's balance after it, which the app stores as its coin balance
            return o("amount", me.ecoin);
        }, "imservertransfer");

        // ------------------------------------------------------------ message center (notices)
        s.on(r -> {
            Account me = r.user();
            Map<String, List<Store.Notice>> groups = new LinkedHashMap<>();
            for (Store.Notice n : st.notices) if (n.to.equals(me.name)) groups.computeIfAbsent(n.group, k -> new ArrayList<>()).add(n);
            List<Object> l = new ArrayList<>();
            groups.forEach((g, ns) -> {
                Store.Notice last = ns.get(ns.size() - 1);
                // type: the screen the message centre opens (1 new fans, 5 post activity, 7 seek, 0 the secretary)
                String type = groupType(g);
                // id: a number, as the app reads it (the secretary screen asks for its messages by it)
                l.add(o("groupId", g, "id", groupNumber(g), "type", type, "title", last.title, "content", last.text, "time", last.time,
                        "unread", ns.stream().filter(n -> !n.read).count(), "icon", st.filesUrl() + "notice/" + g + ".png"));
            });
            return o("groups", l, "list", l);
        }, "app/message/group/list");
        s.on(r -> {
            Account me = r.user();
            String g = r.any("groupId", "groupid", "group", "id");
            List<Object> l = new ArrayList<>();
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                Store.Notice n = st.notices.get(i);
                // the group's name, its number, or its type (the message centre opens fans and post activity by type)
                if (!n.to.equals(me.name) || (!g.isEmpty() && !n.group.equals(g) && !groupNumber(n.group).equals(g) && !groupType(n.group).equals(g))) continue;
                n.read = true;
                Account from = st.byName(n.from);
                // content.type: 2 a new fan, 4 a comment or like, 0 a system message (the app's ContentParser)
                int type = n.group.equals("fans") ? 2 : n.group.equals("comment") || n.group.equals("praise") ? 4 : 0;
                l.add(o("time", Long.toString(n.time), "content", o("type", type, "data", o("logourl", from == null ? "" : from.avatar,
                        "text", n.title + ": " + n.text, "name", n.from, "nickname", from == null ? "" : from.nickname)),
                        "isfollow", st.follows(me, from) ? 1 : 0, "id", n.id, "groupId", n.group));
            }
            Map<String, Object> p = page(l, r);
            return o("next", p.get("next"), "list", p.get("list"), "items", p.get("list"));
        }, "app/message/item/list", "messageitemlist");
        s.on(r -> {
            Account me = r.user();
            st.notices.removeIf(n -> n.to.equals(me.name) && Long.toString(n.id).equals(r.any("id", "msgId", "messageId")));
            return null;
        }, "app/message/delete/trends/msg");
    }

    /** Stores a message and pushes it on the receiver's personal IM channel. */
    static ChatMessage deliver(Store st, Account from, Account to, String type, String contentType, String content) {
        ChatMessage m = new ChatMessage(st.seq(), from == null ? "" : from.imUser, to.imUser, type, contentType, content);
        st.chat.add(m);
        Map<String, Object> push = o("module", "privateletter", "privateLetterMessage", message(m));
        st.imPublisher.accept(Store.personalChannel(to), StubServer.GSON.toJson(push));
        return m;
    }

    static Map<String, Object> message(ChatMessage m) {
        return o("messageId", Long.toString(m.id), "imUser", m.from, "toImUser", m.to, "messageType", m.type,
                "messageContentType", m.contentType, "messageContent", m.content, "messageTime", Long.toString(m.time),
                "read", m.read);
    }

    /** The coins I still have to give the user before writing to them: their chat price less the gifts I gave them. */
    static long leftToGive(Account me, Account to) {
        long price = LiveRoutes.parseInt(String.valueOf(to.settings.getOrDefault("chat_ecoin", 0)));
        return Math.max(0, price - to.giftsFrom.getOrDefault(me.name, 0L));
    }

    private static boolean between(ChatMessage m, Account a, Account b) {
        return b != null && ((m.from.equals(a.imUser) && m.to.equals(b.imUser)) || (m.from.equals(b.imUser) && m.to.equals(a.imUser)));
    }

    private static JsonObject json(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The number a message group goes by in the app. */
    static String groupType(String group) {
        return switch (group) { case "fans" -> "1"; case "trends", "comment", "praise" -> "5"; case "seek" -> "7"; default -> "0"; };
    }

    static String groupNumber(String group) {
        return Long.toString(group.hashCode() & 0x7fffffffL);
    }
}
