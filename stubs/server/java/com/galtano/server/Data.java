package com.galtano.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Model of the stub server: the books, categories and layout of the data file (stubs/server/data/data.json)
 * and everything that requests change (users, tokens, purchases, comments, orders, points…). Held in memory;
 * {@link #load(File)} builds a fresh copy from the file.
 */
public final class Data {

    public static final class Book {
        public int id, authorId, classId, serial, views, chapterPrice, wholeType, wholePrice, basePrice;
        public int redpack, support, tickets;
        public String name, author, cover, intro, oneWordIntro, tags, hotTag, novelclass;
        public boolean vipFree;
        public long createdAt;
        public final List<Chapter> chapters = new ArrayList<Chapter>();

        public int words() {
            int n = 0;
            for (Chapter c : chapters) n += c.text.length();
            return n;
        }

        public Chapter last() {
            return chapters.get(chapters.size() - 1);
        }
    }

    public static final class Chapter {
        public Book book;
        public int id, vip, price;
        public String title, text;
        public long date;
    }

    public static final class User {
        public int userid, points, tickets, recharged, vipType, onlineToday, onlineTotal;
        public String openid, token, username, pic, loginName, password, email, phone, areaCode;
        public String facebookId, twitterId, googleId, onlineDate;
        public long registeredAt, vipEnd;
        public boolean autoRenew;
        public final Set<String> rewards = new HashSet<String>();   // "reg", "comment", "feedback", "read:<date>"
        public final Set<String> signDates = new HashSet<String>();
        public final Set<String> shareDates = new HashSet<String>();
    }

    public static final class Comment {
        public int id, bookId, chapterId, userid;
        public String userName, avatar, content;
        public long time;
        public final List<Comment> replies = new ArrayList<Comment>();
    }

    public static final class Order {
        public String id, kind, status = "pending", storeOrderId, imei;
        public int userid, expense, points, productType;
        public long time;
    }

    /** A line of the points ledger: kind "charge" (recharge), "consume" (spent) or "give" (granted). */
    public static final class Entry {
        public int userid, points, tickets;
        public String kind, reason;
        public long time;
    }

    public static final class SubLog {
        public int userid, renewal;   // renewal 1 = activation row, 0 = cancel row (the app's history types)
        public String payname, memo, token;
        public long start, end;
    }

    public final JSONObject cfg;
    public final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
    public final Map<Integer, Chapter> chapters = new HashMap<Integer, Chapter>();
    public final List<User> users = new ArrayList<User>();
    public final Map<String, Integer> devices = new HashMap<String, Integer>();        // imei → last user
    public final Map<String, Long> phoneCodes = new HashMap<String, Long>();           // area+phone → expiry
    public final Set<String> purchases = new HashSet<String>();                        // "user:book:chapter" (0 = whole)
    public final Set<String> supports = new HashSet<String>();                         // "user:book:date"
    public final Map<String, long[]> lastRead = new HashMap<String, long[]>();         // "u<id>"/"i<imei>" → book, chapter, time
    public final List<Comment> comments = new ArrayList<Comment>();
    public final List<Comment> danmu = new ArrayList<Comment>();
    public final List<Order> orders = new ArrayList<Order>();
    public final List<Entry> ledger = new ArrayList<Entry>();
    public final List<SubLog> subLogs = new ArrayList<SubLog>();
    public final List<Map<String, String>> log = new ArrayList<Map<String, String>>(); // feedback and statistics
    /** Start of the limited-free windows (the data file gives their length in days). */
    public final long startedAt;
    /** Seconds added to the clock; a test may move days forward with it. */
    public long clockOffset;
    int nextUser = 20000, nextComment = 1, nextOrder = 100001;

    private Data(JSONObject cfg) {
        this.cfg = cfg;
        this.startedAt = System.currentTimeMillis() / 1000;
    }

    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    public String today() {
        return Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static long date(String s) {
        return s == null ? 0 : LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    public static Data load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Data d = new Data(JSON.parseObject(text, Feature.OrderedField));
        for (Object o : d.cfg.getJSONArray("books")) {
            JSONObject j = (JSONObject) o;
            Book b = new Book();
            b.id = j.getIntValue("id");
            b.name = j.getString("name");
            b.author = j.getString("author");
            b.authorId = j.getIntValue("authorId");
            b.classId = j.getIntValue("classId");
            b.novelclass = j.getString("novelclass");
            b.cover = j.getString("cover");
            b.intro = j.getString("intro");
            b.oneWordIntro = j.getString("oneWordIntro");
            b.tags = j.getString("tags");
            b.hotTag = j.getString("hotTag");
            b.serial = j.getIntValue("serial");
            b.createdAt = date(j.getString("createdAt"));
            b.views = j.getIntValue("views");
            b.chapterPrice = j.getIntValue("chapterPrice");
            b.wholeType = j.getIntValue("wholeType");
            b.wholePrice = j.getIntValue("wholePrice");
            b.basePrice = j.getIntValue("basePrice");
            b.vipFree = j.getBooleanValue("vipFree");
            JSONObject c = j.getJSONObject("counters");
            b.redpack = c.getIntValue("redpack");
            b.support = c.getIntValue("support");
            b.tickets = c.getIntValue("tickets");
            JSONArray list = j.getJSONArray("chapters");
            for (int i = 0; i < list.size(); i++) {
                JSONObject cj = list.getJSONObject(i);
                Chapter ch = new Chapter();
                ch.book = b;
                ch.id = b.id * 100 + i + 1;
                ch.title = cj.getString("title");
                ch.text = cj.getString("text");
                ch.vip = cj.getIntValue("vip");
                ch.price = cj.containsKey("price") ? cj.getIntValue("price") : b.chapterPrice;
                ch.date = date(cj.getString("date"));
                b.chapters.add(ch);
                d.chapters.put(ch.id, ch);
            }
            d.books.put(b.id, b);
        }
        for (Object o : d.cfg.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = new User();
            u.userid = j.getIntValue("userid");
            u.openid = j.getString("openid");
            u.token = "tk" + u.userid;
            u.username = j.getString("username");
            u.pic = j.getString("pic");
            u.loginName = j.getString("loginName");
            u.email = j.getString("email");
            u.password = j.getString("password");
            u.points = j.getIntValue("points");
            u.tickets = j.getIntValue("tickets");
            u.registeredAt = date(j.getString("registeredAt"));
            d.users.add(u);
        }
        for (Object o : d.cfg.getJSONArray("comments")) {
            JSONObject j = (JSONObject) o;
            Comment c = d.comment(j, j.getIntValue("bookId"), 0);
            for (Object r : j.getJSONArray("replies") == null ? new JSONArray() : j.getJSONArray("replies"))
                c.replies.add(d.comment((JSONObject) r, c.bookId, 0));
            d.comments.add(c);
        }
        for (Object o : d.cfg.getJSONArray("danmu")) {
            JSONObject j = (JSONObject) o;
            d.danmu.add(d.comment(j, j.getIntValue("bookId"), j.getIntValue("chapterId")));
        }
        return d;
    }

    private Comment comment(JSONObject j, int bookId, int chapterId) {
        User u = user(j.getIntValue("userid"));
        return newComment(bookId, chapterId, u, u == null ? j.getString("userName") : null, j.getString("content"),
                j.containsKey("date") ? date(j.getString("date")) : startedAt);
    }

    public Comment newComment(int bookId, int chapterId, User u, String name, String content, long time) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.bookId = bookId;
        c.chapterId = chapterId;
        c.userid = u == null ? 0 : u.userid;
        c.userName = u == null ? (name == null ? "" : name) : u.username;
        c.avatar = u == null ? "" : u.pic;
        c.content = content;
        c.time = time;
        return c;
    }

    public User user(int userid) {
        for (User u : users) if (u.userid == userid) return u;
        return null;
    }

    public User byOpenid(String openid) {
        if (openid == null) return null;
        for (User u : users) if (openid.equals(u.openid)) return u;
        return null;
    }

    /** The user of a request: by openid, else the last user that logged in from the imei. */
    public User of(Map<String, String> p) {
        User u = byOpenid(p.get("openid"));
        if (u == null && p.get("imei") != null && devices.containsKey(p.get("imei"))) u = user(devices.get(p.get("imei")));
        return u;
    }

    public User newUser(String name, String pic) {
        User u = new User();
        u.userid = nextUser++;
        u.openid = "op" + u.userid + UUID.randomUUID().toString().substring(0, 8);
        u.username = name == null || name.isEmpty() ? "读者" + u.userid : name;
        u.pic = pic == null || pic.isEmpty() ? cfg.getString("imageBase") + "circle/636e72/96x96.png" : pic;
        u.registeredAt = now();
        JSONObject r = cfg.getJSONObject("rewards");
        u.points = r.getIntValue("newUserPoints");
        u.tickets = r.getIntValue("newUserTickets");
        users.add(u);
        return u;
    }

    public boolean vip(User u) {
        return u != null && u.vipEnd > now();
    }

    public void entry(User u, String kind, int points, int tickets, String reason) {
        Entry e = new Entry();
        e.userid = u.userid;
        e.kind = kind;
        e.points = points;
        e.tickets = tickets;
        e.reason = reason;
        e.time = now();
        ledger.add(e);
    }

    /** Grants points and books them as "give". */
    public void give(User u, int points, String reason) {
        u.points += points;
        entry(u, "give", points, 0, reason);
    }

    /** Days signed in a row, up to today (or up to yesterday while today is not signed yet). */
    public int streak(User u) {
        LocalDate day = LocalDate.parse(today());
        if (!u.signDates.contains(day.toString())) day = day.minusDays(1);
        int n = 0;
        for (; u.signDates.contains(day.toString()); day = day.minusDays(1)) n++;
        return n;
    }

    public boolean owns(User u, Chapter c) {
        return u != null && (purchases.contains(u.userid + ":" + c.book.id + ":" + c.id) || ownsWhole(u, c.book));
    }

    public boolean ownsWhole(User u, Book b) {
        return u != null && purchases.contains(u.userid + ":" + b.id + ":0");
    }

    /** End of the limited-free window a book is in (0 = none). */
    public long freeUntil(Book b) {
        long end = 0;
        for (Object o : cfg.getJSONArray("limit")) {
            JSONObject w = (JSONObject) o;
            if (w.getJSONArray("books").contains(b.id)) end = Math.max(end, limitEnd(w));
        }
        return end > now() ? end : 0;
    }

    public long limitEnd(JSONObject window) {
        return startedAt + window.getIntValue("days") * 86400L;
    }

    public boolean readable(User u, Chapter c) {
        return c.vip == 0 || owns(u, c) || freeUntil(c.book) > 0 || (c.book.vipFree && vip(u));
    }

    public JSONObject level(User u) {
        JSONObject best = null;
        for (Object o : cfg.getJSONArray("levels")) {
            JSONObject l = (JSONObject) o;
            if (u != null && u.recharged >= l.getIntValue("min") || best == null) best = l;
        }
        return best;
    }

    /** Chapter price after the VIP or level discount (the lower one). */
    public int cost(User u, Chapter c) {
        double f = level(u).getDoubleValue("discount");
        if (vip(u)) f = Math.min(f, cfg.getJSONObject("vip").getDoubleValue("discount"));
        return (int) Math.ceil(c.price * f);
    }

    public String nextOrderId() {
        return "ORD" + nextOrder++;
    }

    public void read(Map<String, String> p, Chapter c) {
        long[] v = {c.book.id, c.id, now()};
        User u = of(p);
        if (u != null) lastRead.put("u" + u.userid, v);
        if (p.get("imei") != null) lastRead.put("i" + p.get("imei"), v);
    }

    public void addLog(String kind, Map<String, String> p) {
        Map<String, String> row = new LinkedHashMap<String, String>(p);
        row.put("kind", kind);
        row.put("time", String.valueOf(now()));
        log.add(row);
    }
}
