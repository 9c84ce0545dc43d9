package com.galtano.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtano.server.Data.Book;
import com.galtano.server.Data.Chapter;
import com.galtano.server.Data.Comment;
import com.galtano.server.Data.Order;
import com.galtano.server.Data.SubLog;
import com.galtano.server.Data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The JSON endpoints of the app's API (the path after /v1708/), computed from {@link Data} and the request's
 * parameters. Each call answers an envelope: code 1 = success, negative codes = the failures the app reacts to.
 */
final class Api {

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Reply {
        int code = 1;
        String message = "ok";
        int pagesize = 1;
        Object result;
    }

    static final int PAGE = 20;

    private final Data d;
    private final Map<String, String> p;
    private final Reply r = new Reply();

    private Api(Data d, Map<String, String> p) {
        this.d = d;
        this.p = p;
    }

    static Reply call(Data d, String route, Map<String, String> params) {
        Api a = new Api(d, params);
        try {
            a.r.result = a.route(route.split("/"));
        } catch (Fail f) {
            a.r.code = f.code;
            a.r.message = f.getMessage();
            a.r.result = null;
            a.r.pagesize = 0;
        }
        return a.r;
    }

    private Object route(String[] s) {
        String a = s[0], b = s.length > 1 ? s[1] : "";
        if (a.equals("h5")) return h5(b);
        if (a.equals("novel")) return novel(s);
        if (a.equals("comment")) return comment(s);
        if (a.equals("search")) return search();
        if (a.equals("login")) return login(b);
        if (a.equals("pay")) return pay(s.length > 2 ? s[2] : b);
        if (a.equals("apilist")) return cards(ids(d.cfg.getJSONObject("lists").getJSONArray(s[s.length - 1])));
        throw new Fail(-1, "no such endpoint");
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private String p(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private int num(String key) {
        try {
            return Integer.parseInt(p(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    private User user() {
        User u = d.byOpenid(p.get("openid"));
        if (u == null) throw new Fail(-1, "请先登录");
        return u;
    }

    private Book book(String id) {
        try {
            Book b = d.books.get(Integer.parseInt(id.trim()));
            if (b != null) return b;
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new Fail(-1, "书籍不存在");
    }

    private Chapter chapter(Book b, String id) {
        Chapter c = null;
        try {
            c = d.chapters.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            // falls through
        }
        if (c == null || c.book != b) throw new Fail(-1, "章节不存在");
        return c;
    }

    private <T> List<T> page(List<T> all, int page, int size) {
        r.pagesize = Math.max(1, (all.size() + size - 1) / size);
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<Book> ids(JSONArray ids) {
        List<Book> out = new ArrayList<Book>();
        if (ids != null) for (Object id : ids) if (d.books.containsKey(((Number) id).intValue())) out.add(d.books.get(((Number) id).intValue()));
        return out;
    }

    private String className(int classId) {
        for (Object o : d.cfg.getJSONArray("categories"))
            if (((JSONObject) o).getIntValue("classid") == classId) return ((JSONObject) o).getString("classname");
        return "";
    }

    JSONObject card(Book b) {
        Chapter last = b.last();
        return o("novelid", String.valueOf(b.id), "bookname", b.name, "title", b.name, "authorname", b.author, "authorid", String.valueOf(b.authorId),
                "bookimage", b.cover, "image", b.cover, "bookintro", b.intro, "intro", b.intro, "onewordintro", b.oneWordIntro,
                "info", b.oneWordIntro, "contentbyte", b.words(), "wordcount", String.valueOf(b.words()), "islianzai", b.serial,
                "isserial", b.serial == 1 ? "连载" : "完结", "novelclass", b.novelclass, "classid", String.valueOf(b.classId),
                "classname", className(b.classId), "creatdatetime", b.createdAt, "lastchaptertime", last.date,
                "lastchaptertitle", last.title, "lasttime", last.date, "bookwholetype", b.wholeType, "wholeprice", b.wholePrice,
                "baseprice", b.basePrice, "price", b.chapterPrice, "hottag", b.hotTag, "tags", b.tags, "jumptype", 0,
                "chapterid", String.valueOf(b.chapters.get(0).id));
    }

    JSONArray cards(List<Book> books) {
        JSONArray a = new JSONArray();
        for (Book b : books) a.add(card(b));
        return a;
    }

    private static long metric(Book b, String m) {
        if ("tickets".equals(m)) return b.tickets;
        if ("support".equals(m)) return b.support;
        if ("redpack".equals(m)) return b.redpack;
        if ("new".equals(m)) return b.createdAt;
        if ("words".equals(m)) return b.words();
        if ("updated".equals(m) || "finished".equals(m)) return b.last().date;
        return b.views;
    }

    private static void sort(List<Book> books, final String m) {
        if (m == null) return;
        Collections.sort(books, new Comparator<Book>() {
            public int compare(Book x, Book y) {
                return Long.compare(metric(y, m), metric(x, m));
            }
        });
    }

    /** Books of a layout section: its "books" ids, or all books through "filter"/"classid", "sort" and "count". */
    private List<Book> select(JSONObject sec) {
        if (sec.containsKey("books")) return ids(sec.getJSONArray("books"));
        List<Book> out = new ArrayList<Book>();
        String f = sec.getString("filter");
        for (Book b : d.books.values()) {
            if (sec.containsKey("classid") && b.classId != sec.getIntValue("classid")) continue;
            if ("whole".equals(f) && b.wholeType == 0 || "vipfree".equals(f) && !b.vipFree || "finished".equals(f) && b.serial != 0
                    || "limitfree".equals(f) && d.freeUntil(b) == 0) continue;
            out.add(b);
        }
        sort(out, sec.getString("sort") != null ? sec.getString("sort") : "finished".equals(f) ? "finished" : null);
        int n = sec.containsKey("count") ? sec.getIntValue("count") : out.size();
        return out.subList(0, Math.min(n, out.size()));
    }

    private JSONObject section(JSONObject sec) {
        JSONObject j = new JSONObject(true);
        for (Map.Entry<String, Object> e : sec.entrySet())
            if (!e.getKey().matches("books|filter|sort|count|classid|metric|days")) j.put(e.getKey(), e.getValue());
        if (sec.containsKey("name") && !j.containsKey("sectionname")) j.put("sectionname", sec.getString("name"));
        j.put("data", cards(select(sec)).toJSONString());
        return j;
    }

    private JSONArray sections(String key) {
        JSONArray a = new JSONArray();
        for (Object o : d.cfg.getJSONArray(key)) a.add(section((JSONObject) o));
        return a;
    }

    // ---- h5: layout pages --------------------------------------------------------------------------

    private Object h5(String name) {
        if (name.equals("shuchengnew")) return sections("home");
        if (name.equals("find")) return sections("find");
        if (name.equals("fulicenter")) return sections("welfare");
        if (name.equals("top")) {
            JSONArray a = new JSONArray();
            for (Object o : d.cfg.getJSONArray("top")) {
                JSONObject t = (JSONObject) o;
                String m = t.getString("metric");
                List<Book> all = new ArrayList<Book>();
                for (Book b : d.books.values()) if (!m.equals("finished") || b.serial == 0) all.add(b);
                sort(all, m);
                a.add(o("name", t.getString("name"), "data", cards(all.subList(0, Math.min(t.getIntValue("count"), all.size()))).toJSONString(),
                        "datatotal", cards(all).toJSONString()));
            }
            return a;
        }
        if (name.equals("limit")) {
            JSONArray a = new JSONArray();
            for (Object o : d.cfg.getJSONArray("limit")) {
                JSONObject w = (JSONObject) o;
                long end = d.limitEnd(w);
                if (end <= d.now()) continue;
                JSONArray books = cards(ids(w.getJSONArray("books")));
                for (Object c : books) ((JSONObject) c).put("endtime", String.valueOf(end));
                a.add(o("tag", w.getString("tag"), "limittype", w.getIntValue("limittype"), "starttime", String.valueOf(d.startedAt),
                        "endtime", String.valueOf(end), "data", books.toJSONString()));
            }
            return a;
        }
        if (name.equals("longlimit") || name.equals("onlywhole")) {
            JSONObject sec = o("filter", name.equals("longlimit") ? "vipfree" : "whole");
            return new JSONArray(Collections.<Object>singletonList(o("name", d.cfg.getJSONObject(name).getString("name"), "data",
                    cards(select(sec)).toJSONString())));
        }
        if (name.equals("fenlei")) {
            JSONArray a = new JSONArray();
            for (Object o : d.cfg.getJSONArray("fenlei")) {
                JSONObject g = (JSONObject) o;
                JSONArray cats = new JSONArray();
                for (Object c : d.cfg.getJSONArray("categories")) {
                    JSONObject cat = (JSONObject) c;
                    if (!g.getJSONArray("classids").contains(cat.getIntValue("classid"))) continue;
                    int n = 0;
                    for (Book b : d.books.values()) if (b.classId == cat.getIntValue("classid")) n++;
                    JSONObject e = new JSONObject(true);
                    e.putAll(cat);
                    e.put("classid", String.valueOf(cat.getIntValue("classid")));
                    e.put("novelcounts", String.valueOf(n));
                    e.put("booknums", String.valueOf(n));
                    cats.add(e);
                }
                a.add(o("name", g.getString("name"), "type", "fenlei", "data", cats.toJSONString()));
            }
            return a;
        }
        if (name.equals("readmore")) {
            JSONArray names = d.cfg.getJSONArray("readmore");
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < 3; i++) {
                List<Book> books = new ArrayList<Book>();
                for (Book b : d.books.values()) if (i == 0 || b.novelclass.equals(String.valueOf(i))) books.add(b);
                sort(books, "views");
                tabs.add(o("name", names.getString(i), "more", "", "data", cards(books.subList(0, Math.min(6, books.size())))));
            }
            return new JSONArray(Collections.<Object>singletonList(o("name", names.getString(0), "type", "tab", "data", tabs.toJSONString())));
        }
        if (name.equals("shujia"))
            return new JSONArray(Collections.<Object>singletonList(o("name", "shelf", "type", "shelf", "data", cards(ids(d.cfg.getJSONArray("shelf"))).toJSONString())));
        if (name.equals("list")) return cards(ids(d.cfg.getJSONArray("topic")));
        if (name.equals("search")) return new JSONArray(Collections.<Object>singletonList(o("type", "hotkeys", "data", d.cfg.getJSONArray("hotkeys"))));
        if (name.equals("subscriptionsdesc")) return d.cfg.getJSONArray("subscriptionsdesc");
        if (name.equals("fuli")) return o("feedback", d.cfg.getJSONObject("fuli"));
        throw new Fail(-1, "no such endpoint");
    }

    // ---- novel: books, chapters, purchases, gifts -----------------------------------------------------

    private Object novel(String[] s) {
        String b = s.length > 1 ? s[1] : "";
        if (b.equals("list")) return list(s[2]);
        if (b.equals("getnoveltuijianbyclass")) {
            Book book = book(s[2]);
            List<Book> same = new ArrayList<Book>();
            for (Book x : d.books.values()) if (x.classId == book.classId && x != book) same.add(x);
            // a class with few books is made up to six with the most read books of the others
            List<Book> others = new ArrayList<Book>();
            for (Book x : d.books.values()) if (x.classId != book.classId) others.add(x);
            sort(others, "views");
            for (Book x : others) if (same.size() < 6) same.add(x);
            return o("name", className(book.classId), "type", "same", "data", cards(same).toJSONString());
        }
        if (b.equals("updatetime")) {
            JSONArray a = new JSONArray();
            for (String id : p("novelids").split(","))
                if (!id.trim().isEmpty() && d.books.containsKey(parse(id))) a.add(o("novelid", id.trim(), "lastchaptertime", d.books.get(parse(id)).last().date));
            return a;
        }
        if (b.equals("vipchapterinfo")) return vipChapter();
        if (b.equals("getchaptercostinfo")) return chapterFee();
        if (b.equals("getuserwholeorder")) {
            Book book = book(p("novelid"));
            JSONObject j = card(book);
            j.put("isorder", d.ownsWhole(d.byOpenid(p.get("openid")), book));
            return j;
        }
        if (b.equals("wholeordernovel")) return buyWhole();
        if (b.equals("gift")) return gift();
        Book book = book(b);
        if (s.length == 2) return detail(book);
        if (s[2].equals("list")) {
            JSONArray a = new JSONArray();
            for (Chapter c : book.chapters) a.add(chapterJson(c, false));
            return a;
        }
        if (s[2].equals("getyuepiaotop50")) return top50(book);
        Chapter c = chapter(book, s[2]);
        boolean readable = d.readable(d.of(p), c);
        if (readable) d.read(p, c);
        return chapterJson(c, readable);
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject chapterJson(Chapter c, boolean content) {
        List<Chapter> all = c.book.chapters;
        int i = all.indexOf(c);
        return o("novelid", String.valueOf(c.book.id), "chapterid", c.id, "prevchapterid", i > 0 ? all.get(i - 1).id : 0,
                "nextchapterid", i < all.size() - 1 ? all.get(i + 1).id : 0, "title", c.title, "isvip", c.vip,
                "chaptercontent", content ? c.text : "");
    }

    /** novel/list/&lt;class&gt;_&lt;words&gt;_&lt;sort&gt;_&lt;finish&gt;_&lt;status&gt;_&lt;order&gt;_&lt;page&gt;?size=n */
    private Object list(String key) {
        String[] k = key.split("_");
        int[] v = new int[k.length];
        for (int i = 0; i < k.length; i++) v[i] = parse(k[i]);
        int page = v[v.length - 1];
        int classId = v.length > 1 ? v[0] : 0, words = v.length > 2 ? v[1] : 0, finish = v.length > 4 ? v[3] : 0;
        int status = v.length > 5 ? v[4] : 0, order = v.length > 6 ? v[5] : 8;
        JSONArray buckets = d.cfg.getJSONArray("wordBuckets");
        List<Book> out = new ArrayList<Book>();
        for (Book b : d.books.values()) {
            if (classId > 0 && b.classId != classId) continue;
            // the filter screen's labels: part 3 is 1 free / 2 paid (any VIP chapter), part 4 is 1 ongoing / 2 completed
            boolean paid = false;
            for (Chapter c : b.chapters) paid |= c.vip != 0;
            if (finish == 1 && paid || finish == 2 && !paid || status == 1 && b.serial != 1 || status == 2 && b.serial != 0) continue;
            if (buckets != null && words > 0 && words < buckets.size()) {
                JSONArray w = buckets.getJSONArray(words);
                if (b.words() < w.getIntValue(0) || b.words() >= w.getIntValue(1)) continue;
            }
            out.add(b);
        }
        String m = order == 1 ? "words" : order == 2 ? "updated" : order == 16 ? "tickets" : "views";
        sort(out, m);
        int size = num("size") > 0 ? num("size") : PAGE;
        return cards(page(out, page, size));
    }

    private Object detail(Book b) {
        JSONObject j = card(b);
        j.put("novelcounts", o("allredpack", b.redpack, "allsupport", b.support, "allyuepiao", b.tickets).toJSONString());
        JSONArray chapters = new JSONArray();
        for (Chapter c : b.chapters.subList(Math.max(0, b.chapters.size() - 3), b.chapters.size())) chapters.add(chapterJson(c, false));
        j.put("listchapter", chapters);
        JSONArray comments = new JSONArray();
        for (Comment c : comments(b.id)) if (comments.size() < 3) comments.add(commentJson(c));
        j.put("listcomment", comments);
        User u = d.of(p);
        j.put("support", u != null && d.supports.contains(u.userid + ":" + b.id + ":" + d.today()));
        b.views++;
        return j;
    }

    private Object chapterFee() {
        Book b = book(p("novelid"));
        Chapter c = chapter(b, p("chapterid"));
        User u = d.byOpenid(p.get("openid"));
        JSONObject level = d.level(u);
        boolean vip = d.vip(u);
        int cost = d.cost(u, c);
        return o("isvipread", d.readable(u, c) ? 1 : 0, "chaptername", c.title, "chapterpoint", String.valueOf(c.price),
                "chaptercostpoint", String.valueOf(cost), "userpoint", String.valueOf(u == null ? 0 : u.points), "ismonthuser", vip ? 1 : 0,
                "discountinfo", cost < c.price ? "折后" + cost + "书币" : "", "vipclassname", level.getString("name"),
                "leveldiscount", level.getString("discount"), "vipclass", level.getBooleanValue("top") ? 2 : level.getDoubleValue("discount") < 1 ? 1 : 0, "info", level.getString("info"));
    }

    private Object vipChapter() {
        Book b = book(p("novelid"));
        Chapter c = chapter(b, p("chapterid"));
        User u = d.byOpenid(p.get("openid"));
        if (!d.readable(u, c)) {
            if (u == null) throw new Fail(-1, "请先登录");
            // A book sold whole (issingleorder 0) is not bought chapter by chapter: the chapter comes without its
            // text, and the app offers the whole book (novel/wholeordernovel).
            if (b.wholeType != 0 && "0".equals(p("issingleorder"))) return chapterJson(c, false);
            int cost = d.cost(u, c);
            if (u.points < cost) throw new Fail(b.vipFree && !d.vip(u) ? -200 : -300, "书币不足");
            u.points -= cost;
            d.purchases.add(u.userid + ":" + b.id + ":" + c.id);
            d.entry(u, "consume", -cost, 0, "《" + b.name + "》" + c.title);
        }
        d.read(p, c);
        return chapterJson(c, true);
    }

    private Object buyWhole() {
        User u = user();
        Book b = book(p("novelid"));
        if (b.wholeType == 0) throw new Fail(-1, "本书不支持全本购买");
        if (d.ownsWhole(u, b)) {
            r.message = "已购买";
            return card(b);
        }
        if (u.points < b.wholePrice) throw new Fail(-300, "书币不足");
        u.points -= b.wholePrice;
        d.purchases.add(u.userid + ":" + b.id + ":0");
        d.entry(u, "consume", -b.wholePrice, 0, "全本《" + b.name + "》");
        r.message = "购买成功";
        JSONObject j = card(b);
        j.put("isorder", true);
        return j;
    }

    private Object gift() {
        User u = user();
        Book b = book(p("novelid"));
        String action = p("action");
        int n = num("num");
        if (action.equals("support")) {
            if (!d.supports.add(u.userid + ":" + b.id + ":" + d.today())) throw new Fail(-502, "今天已经推荐过了");
            b.support++;
            return null;
        }
        if (action.equals("redpack")) {
            if (n < 10) throw new Fail(-1, "打赏至少10书币");
            if (u.points < n) throw new Fail(-501, "余额不足");
            u.points -= n;
            b.redpack += n;
            d.entry(u, "consume", -n, 0, "打赏《" + b.name + "》");
            return null;
        }
        if (action.equals("ticket")) {
            if (n < 1 || u.tickets < n) throw new Fail(-501, "月票不足");
            u.tickets -= n;
            b.tickets += n;
            d.entry(u, "consume", 0, -n, "月票《" + b.name + "》");
            return o("userticket", u.tickets);
        }
        throw new Fail(-1, "unknown action");
    }

    private Object top50(Book b) {
        List<Book> all = new ArrayList<Book>(d.books.values());
        sort(all, "tickets");
        int i = all.indexOf(b);
        if (i >= 50 || b.tickets == 0) throw new Fail(-409, "未上榜");
        return o("ticketcount", String.valueOf(b.tickets), "ticketindex", i + 1, "ticketdiff", String.valueOf(i == 0 ? 0 : all.get(i - 1).tickets - b.tickets));
    }

    // ---- comments ------------------------------------------------------------------------------------

    private List<Comment> comments(int bookId) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment c : d.comments) if (c.bookId == bookId) out.add(c);
        Collections.sort(out, new Comparator<Comment>() {
            public int compare(Comment x, Comment y) {
                return x.time != y.time ? Long.compare(y.time, x.time) : y.id - x.id;
            }
        });
        return out;
    }

    private JSONObject commentJson(Comment c) {
        return o("cmtID", String.valueOf(c.id), "novelID", String.valueOf(c.bookId), "userid", c.userid, "userName", c.userName,
                "userHand", c.avatar, "cmtContent", c.content, "cmt", c.content, "creatDatetime", String.valueOf(c.time),
                "replyCount", String.valueOf(c.replies.size()));
    }

    private Object comment(String[] s) {
        String b = s.length > 1 ? s[1] : "";
        if (b.equals("add") || b.equals("adddm")) {
            User u = user();
            Book book = book(p("novelid"));
            String content = p("content").trim();
            if (content.length() < 5) throw new Fail(-1, "内容至少5个字");
            if (b.equals("adddm")) {
                d.danmu.add(d.newComment(book.id, chapter(book, p("chapterid")).id, u, null, content, d.now()));
            } else if (p("action").equals("addreply")) {
                Comment parent = null;
                for (Comment c : d.comments) if (String.valueOf(c.id).equals(p("cmtid")) && c.bookId == book.id) parent = c;
                if (parent == null) throw new Fail(-1, "评论不存在");
                parent.replies.add(d.newComment(book.id, 0, u, null, content, d.now()));
            } else {
                d.comments.add(d.newComment(book.id, 0, u, null, content, d.now()));
            }
            r.message = "发表成功";
            return null;
        }
        Book book = book(b);
        if (s.length == 2) {
            JSONArray a = new JSONArray();
            for (Comment c : page(comments(book.id), num("page"), PAGE)) a.add(commentJson(c));
            return a;
        }
        if (s[2].equals("dm")) {
            Chapter ch = chapter(book, s.length > 3 ? s[3] : "");
            JSONArray a = new JSONArray();
            for (Comment c : d.danmu) if (c.chapterId == ch.id) a.add(commentJson(c));
            return a;
        }
        Comment parent = null;
        for (Comment c : d.comments) if (String.valueOf(c.id).equals(s[2]) && c.bookId == book.id) parent = c;
        if (parent == null) throw new Fail(-1, "评论不存在");
        List<Comment> replies = new ArrayList<Comment>(parent.replies);
        Collections.reverse(replies);
        JSONArray a = new JSONArray();
        for (Comment c : page(replies, num("page"), PAGE))
            a.add(o("replyUserName", c.userName, "userHand", c.avatar, "replyContent", c.content, "replyDatetime", String.valueOf(c.time)));
        return a;
    }

    // ---- search --------------------------------------------------------------------------------------

    private Object search() {
        String key = p("key").trim().toLowerCase(Locale.ROOT);
        List<Book> hits = new ArrayList<Book>();
        if (!key.isEmpty())
            for (Book b : d.books.values())
                if (b.name.toLowerCase(Locale.ROOT).contains(key) || b.author.toLowerCase(Locale.ROOT).contains(key)) hits.add(b);
        List<Book> page = page(hits, num("page"), PAGE);
        if (page.isEmpty()) throw new Fail(-400, "没有更多结果");
        return cards(page);
    }

    // ---- login: accounts, points, tasks, promos -------------------------------------------------------

    private String loginResult(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        if (!p("imei").isEmpty()) d.devices.put(p("imei"), u.userid);
        return o("userid", String.valueOf(u.userid), "openid", u.openid, "token", u.token, "username", u.username, "pic", u.pic).toJSONString();
    }

    private void checkCode() {
        Long exp = d.phoneCodes.get(p("areacode") + p("phone"));
        String code = d.cfg.getJSONObject("sms").getString("code");
        if (exp == null || exp < d.now() || !code.equals(p("vcode"))) throw new Fail(-1, "验证码错误");
    }

    private User platformUser(String kind, String id) {
        for (User u : d.users) {
            String v = kind.equals("facebook") ? u.facebookId : kind.equals("twitter") ? u.twitterId : kind.equals("google") ? u.googleId : u.phone;
            if (v != null && v.equals(id) && (!kind.equals("phone") || p("areacode").equals(u.areaCode))) return u;
        }
        return null;
    }

    private Object platformLogin(String kind) {
        String id = kind.equals("phone") ? p("phone") : p(kind + "id");
        if (id.isEmpty()) throw new Fail(-1, "参数错误");
        if (kind.equals("phone")) checkCode();
        User u = platformUser(kind, id);
        if (u == null) {
            u = d.newUser(p("usernickname"), p("headurl"));
            if (kind.equals("facebook")) u.facebookId = id;
            else if (kind.equals("twitter")) u.twitterId = id;
            else if (kind.equals("google")) u.googleId = id;
            else {
                u.phone = id;
                u.areaCode = p("areacode");
            }
        }
        return loginResult(u);
    }

    private Object login(String name) {
        if (name.equals("login")) {
            for (User u : d.users)
                if ((p("username").equalsIgnoreCase(u.loginName == null ? "" : u.loginName) || p("username").equals(u.phone))
                        && u.password != null && u.password.equals(p("password"))) return loginResult(u);
            throw new Fail(-1, "账号或密码错误");
        }
        if (name.equals("reg")) {
            String login = p("userloginname").trim();
            if (login.isEmpty() || p("password").length() < 6) throw new Fail(-1, "账号或密码格式不正确");
            for (User u : d.users) if (login.equalsIgnoreCase(u.loginName == null ? "" : u.loginName)) throw new Fail(-1, "账号已存在");
            User u = d.newUser(p("usernickname"), null);
            u.loginName = login;
            u.email = login;
            u.password = p("password");
            return loginResult(u);
        }
        if (name.equals("facebooklogin") || name.equals("twitterlogin") || name.equals("googlelogin") || name.equals("phonelogin"))
            return platformLogin(name.substring(0, name.length() - 5));
        if (name.equals("getUserName")) {
            String type = p("type");
            if (type.equals("phone")) {
                p.put("phone", p("openid"));
                checkCode();
            }
            User u = platformUser(type, p("openid"));
            return o("name", u == null ? "" : u.username).toJSONString();
        }
        if (name.equals("sendphonevcode")) {
            if (p("phone").isEmpty()) throw new Fail(-1, "请输入手机号");
            d.phoneCodes.put(p("areacode") + p("phone"), d.now() + d.cfg.getJSONObject("sms").getIntValue("ttlSeconds"));
            r.message = "验证码已发送";
            return "";
        }
        if (name.equals("bindphone")) {
            User u = user();
            checkCode();
            User other = platformUser("phone", p("phone"));
            if (other != null && other != u) throw new Fail(-1, "该手机号已绑定其他账号");
            u.phone = p("phone");
            u.areaCode = p("areacode");
            r.message = "绑定成功";
            return "";
        }
        if (name.equals("bindemail")) {
            User u = user();
            String email = p("username").trim();
            if (!email.contains("@") || p("password").length() < 6) throw new Fail(-1, "邮箱或密码格式不正确");
            for (User x : d.users) if (x != u && email.equalsIgnoreCase(x.loginName == null ? "" : x.loginName)) throw new Fail(-1, "该邮箱已绑定其他账号");
            u.email = email;
            u.loginName = email;
            u.password = p("password");
            r.message = "绑定成功";
            return "";
        }
        if (name.equals("bindaccount")) {
            User u = user();
            return o("email", u.email == null ? "" : u.email, "phonenum", u.phone == null ? "" : u.phone);
        }
        if (name.equals("getPhoneAreaCode")) {
            JSONObject a = d.cfg.getJSONObject("areaCodes");
            return o("defaultAbbName", a.getString("defaultAbbName"), "defaultAreaCode", a.getString("defaultAreaCode"), "phoneAreaCodeList", a.getJSONArray("list"));
        }
        if (name.equals("feedback")) {
            String text = p.containsKey("context") ? p("context") : p("Context");
            if (p.containsKey("context") && text.trim().length() < 20) throw new Fail(-1, "反馈内容至少20个字");
            if (text.trim().isEmpty()) throw new Fail(-1, "请填写内容");
            d.addLog("feedback", p);
            r.message = "感谢反馈";
            return "";
        }
        if (name.equals("userpoint")) {
            User u = user();
            JSONObject level = d.level(u);
            Set<Integer> bought = new LinkedHashSet<Integer>();
            for (String k : d.purchases) if (k.startsWith(u.userid + ":")) bought.add(Integer.parseInt(k.split(":")[1]));
            return o("userpoint", u.points, "info", level.getString("name"), "vipclassimg", level.getString("image"),
                    "ismonthvipvalid", d.vip(u) ? "1" : "0", "istopvipclass", level.getBooleanValue("top") ? "1" : "0",
                    "ordernovelcount", String.valueOf(bought.size()), "taskisonline", "1");
        }
        if (name.equals("getuserticket")) return o("userticket", user().tickets);
        if (name.equals("getuserlastread")) {
            User u = d.byOpenid(p.get("openid"));
            long[] v = u != null && d.lastRead.containsKey("u" + u.userid) ? d.lastRead.get("u" + u.userid) : d.lastRead.get("i" + p("imei"));
            if (v == null) throw new Fail(-1, "没有阅读记录");
            Chapter c = d.chapters.get((int) v[1]);
            JSONObject j = card(c.book);
            j.put("chapterid", String.valueOf(c.id));
            j.put("title", c.title);
            return j;
        }
        if (name.equals("getuserorderlist")) {
            User u = user();
            Set<Integer> bought = new LinkedHashSet<Integer>();
            for (String k : d.purchases) if (k.startsWith(u.userid + ":")) bought.add(Integer.parseInt(k.split(":")[1]));
            List<Book> books = new ArrayList<Book>();
            for (Book b : d.books.values()) if (bought.contains(b.id)) books.add(b);
            return cards(page(books, num("page"), PAGE));
        }
        if (name.equals("getactivetasklist")) return tasks("new");
        if (name.equals("getuserdaysharetask")) {
            User u = user();
            if (!u.shareDates.add(d.today())) return o("remark", "今日分享奖励已领取");
            int pts = d.cfg.getJSONObject("rewards").getIntValue("share");
            d.give(u, pts, "分享奖励");
            return o("remark", "分享成功，获得" + pts + "书币");
        }
        if (name.equals("getsigninstate")) {
            // openid is optional: a guest has not signed in today
            User u = d.byOpenid(p.get("openid"));
            return o("todaysigned", u != null && u.signDates.contains(d.today()) ? 1 : 0, "signdays", u == null ? "0" : String.valueOf(d.streak(u)));
        }
        if (name.equals("getactiverewardflag")) {
            User u = d.byOpenid(p.get("openid"));
            return o("isregvalid", u != null && d.now() - u.registeredAt < 7 * 86400 ? 1 : 0, "isgetregcoin", u != null && u.rewards.contains("reg") ? 1 : 0,
                    "regcoinimg", d.cfg.getJSONObject("rewards").getString("regcoinimg"), "iscommentvalid", 1,
                    "isgetcommentcoin", u != null && u.rewards.contains("comment") ? 1 : 0);
        }
        if (name.equals("getactivereward")) {
            User u = user();
            String[] kinds = {"", "reg", "comment", "feedback"};
            int t = num("rewardtype");
            if (t < 1 || t > 3) throw new Fail(-1, "unknown reward");
            if (!u.rewards.add(kinds[t])) throw new Fail(-1, "奖励已领取");
            int pts = d.cfg.getJSONObject("rewards").getIntValue(t == 1 ? "register" : kinds[t]);
            d.give(u, pts, "活动奖励");
            return o("rewardinfo", "恭喜获得" + pts + "书币");
        }
        if (name.equals("getTuiJianActivity")) {
            for (Object o : d.cfg.getJSONArray("promos")) {
                JSONObject j = (JSONObject) o;
                if (j.getString("type").equals(p("type"))) {
                    JSONObject out = new JSONObject(true);
                    out.putAll(j);
                    out.remove("type");
                    if (j.containsKey("novelid")) {
                        Book b = d.books.get(j.getIntValue("novelid"));
                        out.put("novelid", String.valueOf(b.id));
                        out.put("bookname", b.name);
                        out.put("chapterid", String.valueOf(b.chapters.get(0).id));
                    }
                    return out;
                }
            }
            return o("isvalid", 0, "jumptype", 0, "novelid", "0");
        }
        if (name.equals("getuserstoretuijian")) {
            JSONArray a = new JSONArray();
            for (Book b : ids(d.cfg.getJSONArray("recommend")))
                a.add(o("novelid", String.valueOf(b.id), "bookname", b.name, "image", b.cover, "intro", b.intro, "classname", className(b.classId),
                        "isserial", b.serial == 1 ? "连载" : "完结", "wordcount", String.valueOf(b.words())));
            return a;
        }
        if (name.equals("activationinfo") || name.equals("browseduration") || name.equals("activestatistics") || name.equals("recordgoogleid")) {
            d.addLog(name, p);
            return null;
        }
        throw new Fail(-1, "no such endpoint");
    }

    private void rollDay(User u) {
        if (!d.today().equals(u.onlineDate)) {
            u.onlineDate = d.today();
            u.onlineToday = 0;
        }
    }

    private JSONArray tasks(String group) {
        User u = d.byOpenid(p.get("openid"));
        if (u != null) rollDay(u);
        JSONArray a = new JSONArray();
        for (Object o : d.cfg.getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (group != null && !group.equals(t.getString("group"))) continue;
            int type = t.getIntValue("type"), rt = t.getIntValue("rewardtype");
            boolean done = u != null && (type == 1
                    // the video task (5) claims its reward through the daily share reward (login/getuserdaysharetask)
                    ? rt == 2 && u.signDates.contains(d.today()) || (rt == 3 || rt == 5) && u.shareDates.contains(d.today()) || rt == 4 && u.rewards.contains("read:" + d.today())
                    : rt == 1 && u.rewards.contains("feedback") || rt == 2 && u.rewards.contains("comment"));
            JSONObject j = new JSONObject(true);
            j.putAll(t);
            j.remove("group");
            j.put("isreward", done ? 1 : 0);
            if (rt == 4) {
                j.put("nowonlinetime", String.valueOf(u == null ? 0 : u.onlineToday));
                j.put("taskonlinetime", String.valueOf(t.getIntValue("taskonlinetime")));
            }
            a.add(j);
        }
        return a;
    }

    // ---- pay: reading time, VIP, recharge ---------------------------------------------------------------

    private JSONObject plan(int renewalType) {
        for (Object o : d.cfg.getJSONObject("vip").getJSONArray("plans"))
            if (((JSONObject) o).getIntValue("renewaltype") == renewalType) return (JSONObject) o;
        return null;
    }

    private Object pay(String name) {
        if (name.equals("readdayonlinetime")) {
            User u = d.byOpenid(p.get("openid"));
            if (u == null) return o("readtotalonline", 0, "readtodayonline", 0);
            rollDay(u);
            int add = Math.max(0, num("online"));
            u.onlineToday += add;
            u.onlineTotal += add;
            for (Object o : d.cfg.getJSONArray("tasks")) {
                JSONObject t = (JSONObject) o;
                if (t.getIntValue("rewardtype") == 4 && u.onlineToday >= t.getIntValue("taskonlinetime") && u.rewards.add("read:" + d.today()))
                    d.give(u, t.getIntValue("rewardpoint"), "阅读奖励");
            }
            return o("readtotalonline", u.onlineTotal, "readtodayonline", u.onlineToday);
        }
        if (name.equals("getuserdaytaskstatus")) return tasks("new");
        if (name.equals("getuserdayadtask")) return tasks("day");
        if (name.equals("getUserAutoRenewalInfo")) {
            User u = d.byOpenid(p.get("openid"));
            return o("isvip", d.vip(u) ? 1 : 0, "renewaltype", u == null ? 0 : u.vipType, "endtime", String.valueOf(u == null ? 0 : u.vipEnd));
        }
        if (name.equals("getNewUserAutoRenewalClient")) {
            User u = d.byOpenid(p.get("openid"));
            JSONObject vip = d.cfg.getJSONObject("vip");
            JSONArray normal = new JSONArray(), sup = new JSONArray();
            for (Object o : vip.getJSONArray("plans")) {
                JSONObject j = new JSONObject(true);
                j.putAll((JSONObject) o);
                j.put("enable", 1);
                (j.getIntValue("super") == 1 ? sup : normal).add(j);
            }
            boolean valid = d.vip(u);
            long end = u == null ? 0 : u.vipEnd;
            JSONArray info = new JSONArray();
            info.add(o("title", "会员类型", "content", valid ? plan(u.vipType).getString("name") : "未开通"));
            info.add(o("title", "到期时间", "content", String.valueOf(end)));
            info.add(o("title", "自动续费", "content", u != null && u.autoRenew ? "已开启" : "未开启"));
            info.add(o("title", "账号", "content", u == null ? "" : u.username));
            return o("isvalid", valid ? 1 : 0, "renewaltype", u == null ? 0 : u.vipType, "versiontype", valid && u.autoRenew ? 7 : 0,
                    "endtime", String.valueOf(end), "viptitledesc", vip.getString("viptitledesc"), "supertitledesc", vip.getString("supertitledesc"),
                    "paymentlist", normal, "superpaymentlist", sup, "desc", vip.get("desc"), "managedesc", vip.get("managedesc"),
                    "monthdesc", vip.get("monthdesc"), "quarterdesc", vip.get("quarterdesc"), "privilegedesc", vip.get("privilegedesc"),
                    "autorenewalinfolist", info);
        }
        if (name.equals("getUserAutoRenewalLog")) {
            User u = user();
            List<SubLog> rows = new ArrayList<SubLog>();
            for (int i = d.subLogs.size() - 1; i >= 0; i--) {
                SubLog l = d.subLogs.get(i);
                if (l.userid == u.userid && l.renewal == num("issuper")) rows.add(l);
            }
            JSONArray a = new JSONArray();
            for (SubLog l : page(rows, num("page"), PAGE))
                a.add(o("payname", l.payname, "startdatetime", String.valueOf(l.start), "enddatetime", String.valueOf(l.end), "moreMemo", l.memo));
            return a;
        }
        if (name.equals("getUserAutoRenewalCancel")) {
            User u = user();
            if (u.autoRenew) {
                u.autoRenew = false;
                SubLog l = new SubLog();
                l.userid = u.userid;
                l.payname = u.vipType > 0 ? plan(u.vipType).getString("name") : "";
                l.start = d.now();
                l.end = u.vipEnd;
                l.memo = "已取消自动续费";
                d.subLogs.add(l);
            }
            return null;
        }
        if (name.equals("getchargeclient")) return o("list", d.cfg.getJSONArray("pay"));
        if (name.equals("getgoogleplayorder") || name.equals("getGoogleSubscriptionsOrder")) {
            User u = user();
            Order o = new Order();
            o.userid = u.userid;
            o.expense = num("expense");
            o.productType = num("producttype");
            o.imei = p("imei");
            o.time = d.now();
            if (name.equals("getgoogleplayorder")) {
                o.kind = "recharge";
                for (Object x : d.cfg.getJSONArray("pay"))
                    for (Object item : ((JSONObject) x).getJSONArray("paylist"))
                        if (((JSONObject) item).getIntValue("original") == o.expense) o.points = ((JSONObject) item).getIntValue("totalpoint");
                if (o.points == 0) throw new Fail(-1, "无效的充值金额");
            } else {
                o.kind = "subscription";
                if (plan(o.productType) == null) throw new Fail(-1, "无效的会员类型");
            }
            // The order code is the purchase's developer payload; the app knows its own purchases by the user id at its end.
            o.id = d.nextOrderId() + "_" + u.userid;
            d.orders.add(o);
            return o("code", o.id, "total", o.expense).toJSONString();
        }
        if (name.equals("googleplaycallback")) return playCallback();
        if (name.equals("googlesubscriptcallback")) {
            User u = user();
            JSONObject plan = plan(num("producttype"));
            if (plan == null) throw new Fail(-1, "无效的会员类型");
            // The same subscription reported again (a later sync of the running plan) changes nothing.
            if (d.vip(u) && u.autoRenew && u.vipType == plan.getIntValue("renewaltype")) {
                r.message = "会员已生效";
                return "";
            }
            for (SubLog l : d.subLogs)
                if (l.userid == u.userid && l.renewal == 1 && !p("googletoken").isEmpty() && p("googletoken").equals(l.token)) {
                    r.message = "会员已生效";
                    return "";
                }
            long start = Math.max(d.now(), u.vipEnd);
            u.vipType = plan.getIntValue("renewaltype");
            u.vipEnd = start + plan.getIntValue("days") * 86400L;
            u.autoRenew = true;
            for (int i = d.orders.size() - 1; i >= 0; i--) {
                Order o = d.orders.get(i);
                if (o.userid == u.userid && "subscription".equals(o.kind) && "pending".equals(o.status)) {
                    o.status = "paid";
                    o.storeOrderId = p("subscriptionid");
                    break;
                }
            }
            SubLog l = new SubLog();
            l.userid = u.userid;
            l.renewal = 1;
            l.payname = plan.getString("name");
            l.start = start;
            l.end = u.vipEnd;
            l.memo = "开通" + plan.getString("name");
            l.token = p("googletoken");
            d.subLogs.add(l);
            r.message = "开通成功";
            return "";
        }
        throw new Fail(-1, "no such endpoint");
    }

    /**
     * Credits the recharge order that the purchase belongs to: the order whose code (the purchase's payload) or store
     * order id the app sent, else the user's pending order of the purchase's product ("1_" stands for 4999).
     */
    private Object playCallback() {
        List<String> sent = new ArrayList<String>();
        for (String key : new String[]{"packagename", "productid", "purchasetoken"}) {
            String v = p(key).trim();
            sent.add(v);
            // some callers send the purchase's original JSON, which holds its payload, order id and product
            if (v.startsWith("{")) {
                JSONObject j = JSON.parseObject(v);
                sent.add(j.getString("developerPayload"));
                sent.add(j.getString("orderId"));
                sent.add(j.getString("productId"));
            }
        }
        Order found = null;
        for (Order o : d.orders)
            if ("recharge".equals(o.kind) && (sent.contains(o.id) || o.storeOrderId != null && !o.storeOrderId.isEmpty() && sent.contains(o.storeOrderId))) found = o;
        User buyer = d.of(p);
        for (int i = d.orders.size() - 1; i >= 0 && buyer != null && found == null; i--) {
            Order o = d.orders.get(i);
            if (o.userid == buyer.userid && "recharge".equals(o.kind) && "pending".equals(o.status)
                    && sent.contains(o.expense == 4999 ? "1_" : String.valueOf(o.expense))) found = o;
        }
        if (found == null) throw new Fail(-1, "订单不存在");
        if ("paid".equals(found.status)) throw new Fail(-11, "订单已到账");
        found.status = "paid";
        User u = d.user(found.userid);
        u.points += found.points;
        u.recharged += found.points;
        d.entry(u, "charge", found.points, 0, "充值" + found.expense / 100.0 + "元");
        r.message = "充值成功";
        return o("code", found.id, "total", found.expense).toJSONString();
    }
}
