/*
 * Stand-in backend (replaces the app's remote servers in tests and in the start runner): everything it knows,
 * kept in memory and changed only by the requests it gets. The router holds this object's lock around each
 * request, so the handlers read and write it without locks of their own.
 */
package stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

final class Store {
    final SecureRandom random = new SecureRandom();
    private long nextUserId = 10_000_001L;
    private long nextSeq = 1;

    /** The address the app reaches this server at (the room info hands it on as the message server). */
    String host = "127.0.0.1";
    int port;

    final Map<String, Account> accountsByName = new LinkedHashMap<>();
    final Map<String, Account> accountsByPhone = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();      // session id -> account name
    final Map<String, String> imTokens = new HashMap<>();      // IM token -> account name
    final Map<Integer, Sms> smsById = new HashMap<>();
    final Map<String, Sms> lastSmsByPhone = new HashMap<>();   // national number -> last code sent
    final Map<String, Room> rooms = new LinkedHashMap<>();     // vid -> room
    final List<ChatMessage> chat = new ArrayList<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, RedPack> redPacks = new HashMap<>();
    final Map<String, Pk> pks = new HashMap<>();               // anchor name -> running/pending PK
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Solo> solos = new LinkedHashMap<>();     // id -> one-to-one call
    final List<Gift> gifts = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    final List<Map<String, Object>> liveNotices = new ArrayList<>();
    final Map<String, String> orders = new HashMap<>();
    final Map<String, String> uploads = new HashMap<>();       // uploaded file's name (the app's file id) -> its URL
    final Set<String> online = java.util.concurrent.ConcurrentHashMap.newKeySet();   // users with an IM connection (no lock)        // recharge order id -> account name (never paid)

    /** Publishes an IM message (channel, JSON text); set by the IM channel. */
    volatile java.util.function.BiConsumer<String, String> imPublisher = (c, m) -> { };
    /** Where the server writes its log (the SMS codes among other lines). */
    volatile Consumer<String> log = System.out::println;

    Store() {
        // The gift catalogue the server sells from: id, name, price in coins, type (0 normal, 1 animated, 2 package-only,
        // 5 lucky: its giver may win coins back, 12 fans-group members only, 8 guardians only, 14 a treasure chest used from
        // the backpack), and its gift tab
        // (1 gifts, 5 backpack: the panel's own last tab, not in the menu, 8 graffiti, 0 none).
        String[][] g = {
                {"1", "Rose", "1", "0", "1"}, {"2", "Heart", "10", "0", "1"}, {"3", "Kiss", "66", "0", "1"}, {"4", "Crown", "520", "1", "1"},
                {"5", "Sports car", "1314", "1", "1"}, {"6", "Rocket", "5200", "1", "1"}, {"7", "Horn", "0", "2", "5"},
                {"8", "Fans badge", "20", "12", "1"}, {"9", "Guard shield", "99", "8", "1"}, {"10", "Doodle star", "2", "0", "8"},
                {"11", "Treasure chest", "0", "14", "0"}, {"12", "Lucky clover", "10", "5", "1"}};
        for (String[] a : g) gifts.add(new Gift(Integer.parseInt(a[0]), a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])));
    }

    String baseUrl() {
        return "http://" + host + ":" + port + "/";
    }

    /** Where images and other files are served from (any path under it answers a small PNG). */
    String filesUrl() {
        return baseUrl() + "files/";
    }

    /** The IM socket's address (the same port; any path upgrades). */
    String wsUrl() {
        return "ws://" + host + ":" + port + "/connection/websocket";
    }

    long seq() {
        return nextSeq++;
    }

    /** The last id handed out: every later event has a higher one. */
    long lastSeq() {
        return nextSeq - 1;
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---------------------------------------------------------------- accounts and sessions

    static final class Account {
        final String name;          // the user id the app calls "name"
        final String imUser;
        String phone = "";          // national number
        String countryCode = "86";
        String nickname;
        String avatar = "";
        String gender = "male";
        String birthday = "1995-01-01";
        String location = "";
        String signature = "";
        String passwordMd5 = "";
        String idPasswordMd5 = "";
        final long registerTime = System.currentTimeMillis();
        long ecoin;                 // coins to spend
        long riceroll;              // income from gifts received
        long barley;                // small change from tasks and PK bets
        int level = 1;
        int vipLevel;
        int nobleLevel;
        int anchorLevel = 1;
        int managerLevel;
        boolean anchor;
        boolean certified;
        String living = "";         // vid of the room this user is broadcasting, if any
        double longitude, latitude;
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blocked = new LinkedHashSet<>();
        final Set<String> tags = new LinkedHashSet<>();
        final Set<String> hiddenPaid = new LinkedHashSet<>();           // paid rooms removed from the user's list
        final Set<String> managers = new LinkedHashSet<>();             // the room managers this anchor named
        final Set<String> superManagers = new LinkedHashSet<>();        // those of them named super managers
        final Map<String, Long> fansGroup = new LinkedHashMap<>();      // members of this anchor's fans group -> joined at (ms)
        final Map<String, Long> guardians = new LinkedHashMap<>();      // guardian name -> guarded until (ms)
        final Map<String, Long> kickedOut = new HashMap<>();            // viewers kept out of this anchor's rooms -> until (ms)
        final Map<String, String> remarks = new HashMap<>();
        final Map<String, Object> settings = new LinkedHashMap<>();
        final Map<Integer, Integer> backpack = new LinkedHashMap<>();   // tool/gift id -> count
        final List<Record> records = new ArrayList<>();
        final List<Map<String, Object>> giftsReceived = new ArrayList<>(); // newest first: sender, gift icon, count
        final Map<String, Long> giftsFrom = new HashMap<>();            // giver name -> coins of all the gifts given to this user
        final List<String> coverWall = new ArrayList<>();
        final Map<Integer, String> customAvatars = new LinkedHashMap<>(); // the user's uploaded avatars: id -> URL
        final Set<String> auths = new LinkedHashSet<>();                // phone, weixin, qq ...
        String fansGroupName = "";
        long signDays;
        String lastSignDay = "";
        String invitedBy = "";      // the account whose invite code this one registered with

        Account(String name) {
            this.name = name;
            this.imUser = "im" + name;
            this.nickname = "user" + name.substring(Math.max(0, name.length() - 4));
            settings.put("live", 1);
            settings.put("follow", 1);
            settings.put("disturb", 0);
            settings.put("no_disturb_mode", 0);
            settings.put("pickup_auto_reply", 0);
            settings.put("live_stealth", 0);
            settings.put("list_stealth", 0);
            settings.put("chat_ecoin", 0);  // coins one must have given this user before writing to them (0: free chat)
        }
    }

    /** One line of a user's wallet history (recharge, gift sent or received, cash-out, ...). */
    static final class Record {
        final String id, type, title;
        final long amount, time;

        Record(String id, String type, String title, long amount) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.amount = amount;
            this.time = System.currentTimeMillis();
        }
    }

    Account newAccount() {
        Account a = new Account(Long.toString(nextUserId++));
        accountsByName.put(a.name, a);
        return a;
    }

    Account byName(String name) {
        return name == null ? null : accountsByName.get(name);
    }

    Account byIm(String imUser) {
        for (Account a : accountsByName.values()) if (a.imUser.equals(imUser)) return a;
        return null;
    }

    Account byPhone(String phone) {
        return accountsByPhone.get(nationalNumber(phone));
    }

    String openSession(Account a) {
        String id = token();
        sessions.put(id, a.name);
        return id;
    }

    Account bySession(String sessionId) {
        return sessionId == null || sessionId.isEmpty() ? null : byName(sessions.get(sessionId));
    }

    String imToken(Account a) {
        for (Map.Entry<String, String> e : imTokens.entrySet()) if (e.getValue().equals(a.name)) return e.getKey();
        String t = token();
        imTokens.put(t, a.name);
        return t;
    }

    /** The personal IM channel of a user; the broadcast channel is {@link #BROADCAST}. */
    static String personalChannel(Account a) {
        return "user#" + a.imUser;
    }

    static final String BROADCAST = "broadcast";

    /** "86_13800000000", "+8613800000000" and "13800000000" all name the same account. */
    static String nationalNumber(String phone) {
        if (phone == null) return "";
        String p = phone.replace("+", "").trim();
        int u = p.indexOf('_');
        return u >= 0 ? p.substring(u + 1) : p;
    }

    boolean follows(Account a, Account b) {
        return a != null && b != null && a.following.contains(b.name);
    }

    List<Account> fansOf(Account a) {
        List<Account> l = new ArrayList<>();
        for (Account x : accountsByName.values()) if (x.following.contains(a.name)) l.add(x);
        return l;
    }

    // ---------------------------------------------------------------- SMS codes

    static final class Sms {
        final int id;
        final String phone, code;
        final int type;
        final long sentAt = System.currentTimeMillis();
        boolean verified;
        long verifiedAt;

        Sms(int id, String phone, String code, int type) {
            this.id = id;
            this.phone = phone;
            this.code = code;
            this.type = type;
        }
    }

    /** Minimum time between two codes to one phone, and how long a code or a verification stays good. */
    static final long SMS_INTERVAL_MS = 60_000, SMS_VALID_MS = 10 * 60_000;

    Sms sendSms(String phone, int type) throws Api.ApiError {
        String national = nationalNumber(phone);
        if (national.length() < 5 || !national.chars().allMatch(Character::isDigit))
            throw new Api.ApiError("E_SMS_PHONE", "invalid phone number");
        Sms last = lastSmsByPhone.get(national);
        if (last != null && System.currentTimeMillis() - last.sentAt < SMS_INTERVAL_MS)
            throw new Api.ApiError(Api.Codes.SMS_INTERVAL, "codes are sent at most once a minute");
        String code = String.format("%04d", random.nextInt(10_000));
        Sms s = new Sms(100000 + random.nextInt(900000), national, code, type);
        while (smsById.containsKey(s.id)) s = new Sms(s.id + 1, national, code, type);
        smsById.put(s.id, s);
        lastSmsByPhone.put(national, s);
        log.accept("[stub-server] SMS code for " + phone + " is " + code + " (sms_id " + s.id + ")");
        return s;
    }

    Sms verifySms(int id, String code) throws Api.ApiError {
        Sms s = smsById.get(id);
        if (s == null || System.currentTimeMillis() - s.sentAt > SMS_VALID_MS)
            throw new Api.ApiError(Api.Codes.SMS_CODE, "the code has expired, please get a new one");
        if (!s.code.equals(code)) throw new Api.ApiError(Api.Codes.SMS_CODE, "wrong verification code");
        s.verified = true;
        s.verifiedAt = System.currentTimeMillis();
        return s;
    }

    /** True once for a phone whose last code was verified in the last ten minutes (sign-in by code uses it up). */
    boolean takeVerifiedPhone(String phone) {
        Sms s = lastSmsByPhone.get(nationalNumber(phone));
        if (s == null || !s.verified || System.currentTimeMillis() - s.verifiedAt > SMS_VALID_MS) return false;
        lastSmsByPhone.remove(s.phone);
        return true;
    }

    // ---------------------------------------------------------------- rooms

    static final class Room {
        final String vid;
        final String owner;
        String title = "";
        String cover = "";
        String topic = "";
        String notice = "";
        int topicId;
        boolean living;
        boolean horizontal;
        String mode = "0";             // 0 live, 1 audio
        int permission;                // 0 public, 7 paid ticket
        long price;
        final long createdAt = System.currentTimeMillis();
        long startedAt, stoppedAt;
        long heartbeatAt;
        long likes;
        long riceroll;
        final Set<String> watchers = new LinkedHashSet<>();    // names in the room now
        final Set<String> paid = new LinkedHashSet<>();
        final Map<String, Long> makeUp = new LinkedHashMap<>();          // viewers who owe the difference of a raised price
        final Set<String> shutUp = new LinkedHashSet<>();
        final Set<String> kicked = new LinkedHashSet<>();
        final Map<String, Long> contributions = new LinkedHashMap<>();   // name -> coins given in this room
        final List<Map<String, Object>> events = new ArrayList<>();     // the room message channel's log
        long watchCount;
        final Map<Integer, String> seats = new LinkedHashMap<>();        // seat no -> name of the user on it
        long benchStart, benchEnd;     // the bench game running until benchEnd (ms)
        final List<String> micQueue = new ArrayList<>();
        String micUser = "";
        int micStatus;                 // 0 none, 1 chosen (waiting for confirm), 2 linked

        Room(String vid, String owner) {
            this.vid = vid;
            this.owner = owner;
        }
    }

    Room newRoom(Account owner) {
        Room r = new Room(Long.toString(5_000_000L + seq()) + Integer.toString(100 + random.nextInt(900)), owner.name);
        rooms.put(r.vid, r);
        return r;
    }

    /** Appends an event to the room's message log; the long-poll hands out the events after the id a client has. */
    Map<String, Object> roomEvent(Room r, String kind, Map<String, Object> body) {
        Map<String, Object> e = new LinkedHashMap<>(body);
        e.put("kind", kind);
        e.put("id", seq());
        e.put("time", System.currentTimeMillis());
        r.events.add(e);
        if (r.events.size() > 2000) r.events.remove(0);
        return e;
    }

    // ---------------------------------------------------------------- gifts, PK, red envelopes

    static final class Gift {
        final int id;
        final String name;
        final int price, type, tab;
        /** 1: paid in coins (ecoin); 0: paid in barley. */
        final int costType;

        Gift(int id, String name, int price, int type, int tab) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.type = type;
            this.tab = tab;
            this.costType = price <= 1 ? 0 : 1;
        }
    }

    Gift gift(int id) {
        for (Gift g : gifts) if (g.id == id) return g;
        return null;
    }

    static final class Pk {
        final String id;
        final String a;                // inviting anchor
        String b;                      // the other anchor
        int status;                    // 0 applying, 1 running, 2 ended
        long startedAt;
        final long duration = 5 * 60_000;
        final Map<String, Long> score = new HashMap<>();
        final Map<String, Map<String, Long>> contributors = new HashMap<>();
        final Map<String, Map<String, Long>> bets = new HashMap<>();   // side -> bettor -> amount
        boolean assigned;
        boolean revenge;

        Pk(String id, String a, String b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        String other(String me) {
            return me.equals(a) ? b : a;
        }
    }

    static final class RedPack {
        final String id, vid, sender;
        final long total;
        final int count;
        long left;
        final Map<String, Long> opened = new LinkedHashMap<>();
        final long createdAt = System.currentTimeMillis();

        RedPack(String id, String vid, String sender, long total, int count) {
            this.id = id;
            this.vid = vid;
            this.sender = sender;
            this.total = total;
            this.count = count;
            this.left = total;
        }

        /** A random share of what is left; the last one takes the rest. */
        long draw(SecureRandom rnd) {
            int remaining = count - opened.size();
            if (remaining <= 0 || left <= 0) return 0;
            if (remaining == 1) return left;
            long max = Math.max(1, left * 2 / remaining);
            return Math.min(left - (remaining - 1), 1 + (long) (rnd.nextDouble() * max));
        }
    }

    // ---------------------------------------------------------------- private chat

    static final class ChatMessage {
        final long id;
        final String from, to;         // IM users
        final String type, contentType, content;
        final long time = System.currentTimeMillis();
        boolean read;
        final Set<String> deletedFor = new LinkedHashSet<>();

        ChatMessage(long id, String from, String to, String type, String contentType, String content) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.contentType = contentType;
            this.content = content;
        }
    }

    // ---------------------------------------------------------------- posts (trends, clips, cycle products)

    static final class Post {
        final String id, kind, author;   // kind: trend, clip, cycle
        String text = "", title = "", topic = "";
        final List<String> images = new ArrayList<>();
        String video = "", cover = "";
        long price;
        final long time = System.currentTimeMillis();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> paid = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        long views, shares;

        Post(String id, String kind, String author) {
            this.id = id;
            this.kind = kind;
            this.author = author;
        }
    }

    Post newPost(String kind, Account author) {
        Post p = new Post(Long.toString(seq()), kind, author.name);
        posts.put(p.id, p);
        return p;
    }

    List<Post> posts(String kind) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) if (p.kind.equals(kind)) l.add(0, p);
        return l;
    }

    // ---------------------------------------------------------------- notices and one-to-one calls

    static final class Notice {
        final long id;
        final String to, group, title, text, from;
        final long time = System.currentTimeMillis();
        boolean read;

        Notice(long id, String to, String group, String title, String text, String from) {
            this.id = id;
            this.to = to;
            this.group = group;
            this.title = title;
            this.text = text;
            this.from = from;
        }
    }

    void notice(Account to, String group, String title, String text, Account from) {
        notices.add(new Notice(seq(), to.name, group, title, text, from == null ? "" : from.name));
    }

    static final class Solo {
        final String id, anchor;
        String user = "";
        int status;                    // 0 anchor waiting, 1 calling, 2 talking, 3 ended
        final long createdAt = System.currentTimeMillis();
        long startedAt, heartbeatAt;
        long pricePerMinute = 30;
        final String channel;

        Solo(String id, String anchor, String channel) {
            this.id = id;
            this.anchor = anchor;
            this.channel = channel;
        }
    }
}
