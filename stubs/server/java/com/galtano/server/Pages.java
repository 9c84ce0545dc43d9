package com.galtano.server;

import com.alibaba.fastjson.JSONObject;
import com.galtano.server.Data.Entry;
import com.galtano.server.Data.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The WebView pages of the API (plain HTML from the state: recharge/spend/grant records, daily sign-in, VIP
 * levels, and the static help pages of the data file) and the placeholder images (/img/&lt;shape&gt;/&lt;rrggbb&gt;/&lt;w&gt;x&lt;h&gt;.png:
 * one solid shape on a light background, drawn per request).
 */
final class Pages {

    private Pages() {
    }

    /** The HTML of a page route, or null when the route is not a page. */
    static String page(Data d, String route, Map<String, String> p) {
        User u = d.byOpenid(p.get("openid"));
        if (route.equals("pay/h5/chargeClient")) return records(d, u, "charge", "充值记录");
        if (route.equals("pay/h5/consumeClient")) return records(d, u, "consume", "消费记录");
        if (route.equals("pay/h5/giveClient")) return records(d, u, "give", "赠送记录");
        if (route.equals("login/h5/signindraw")) return signIn(d, u, p);
        if (route.equals("login/h5/getvipclassdesc")) return levels(d, u);
        JSONObject page = d.cfg.getJSONObject("pages").getJSONObject(route);
        if (page == null) return null;
        StringBuilder body = new StringBuilder();
        for (String line : page.getString("body").split("\n")) body.append("<p>").append(esc(line)).append("</p>");
        return html(page.getString("title"), body.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String login() {
        return "<p>请先登录</p><p><a href=\"http://m.reader.example/level\">登录</a></p>";
    }

    private static String records(Data d, User u, String kind, String title) {
        if (u == null) return html(title, login());
        StringBuilder b = new StringBuilder("<table><tr><th>时间</th><th>内容</th><th>书币</th><th>月票</th></tr>");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int rows = 0;
        for (int i = d.ledger.size() - 1; i >= 0; i--) {
            Entry e = d.ledger.get(i);
            if (e.userid != u.userid || !e.kind.equals(kind)) continue;
            rows++;
            b.append("<tr><td>").append(f.format(new Date(e.time * 1000))).append("</td><td>").append(esc(e.reason))
                    .append("</td><td>").append(e.points).append("</td><td>").append(e.tickets).append("</td></tr>");
        }
        b.append("</table>");
        if (rows == 0) b = new StringBuilder("<p>暂无记录</p>");
        return html(title, "<p>余额：" + u.points + " 书币</p>" + b);
    }

    /** A POST signs in today's sign-in (twice the points when adover=1); a GET only shows the state. */
    private static String signIn(Data d, User u, Map<String, String> p) {
        if (u == null) return html("每日签到", login());
        String note = "";
        if (p.containsKey("adover") && u.signDates.add(d.today())) {
            int pts = d.cfg.getJSONObject("rewards").getIntValue("signin") * ("1".equals(p.get("adover")) ? 2 : 1);
            d.give(u, pts, "签到奖励");
            note = "<p class=\"result\">签到成功，获得 " + pts + " 书币</p>";
        } else if (u.signDates.contains(d.today())) {
            note = "<p class=\"result\">今日已签到</p>";
        }
        int streak = d.streak(u);
        String form = u.signDates.contains(d.today()) ? "" : "<form method=\"post\"><input type=\"hidden\" name=\"openid\" value=\""
                + esc(u.openid) + "\"><input type=\"hidden\" name=\"adover\" value=\"0\"><button type=\"submit\">签到</button></form>";
        return html("每日签到", note + "<p>已连续签到 <b class=\"streak\">" + streak + "</b> 天</p><p>余额：" + u.points + " 书币</p>" + form);
    }

    private static String levels(Data d, User u) {
        JSONObject mine = d.level(u);
        StringBuilder b = new StringBuilder("<table><tr><th>等级</th><th>累计充值书币</th><th>说明</th></tr>");
        for (Object o : d.cfg.getJSONArray("levels")) {
            JSONObject l = (JSONObject) o;
            b.append(l == mine && u != null ? "<tr class=\"mine\">" : "<tr>").append("<td>").append(esc(l.getString("name"))).append("</td><td>")
                    .append(l.getIntValue("min")).append("</td><td>").append(esc(l.getString("info"))).append("</td></tr>");
        }
        String head = u == null ? "" : "<p>当前等级：" + esc(mine.getString("name")) + "（累计充值 " + u.recharged + " 书币）</p>";
        return html("会员等级", head + b + "</table>");
    }

    /** /img/&lt;circle|square|triangle&gt;/&lt;rrggbb&gt;/&lt;w&gt;x&lt;h&gt;.png, or null for another path. */
    static byte[] image(String route) throws IOException {
        String[] s = route.split("/");
        if (s.length != 4 || !s[3].matches("\\d{1,4}x\\d{1,4}\\.png") || !s[2].matches("[0-9a-fA-F]{6}")) return null;
        String[] wh = s[3].substring(0, s[3].length() - 4).split("x");
        int w = Math.max(1, Math.min(2000, Integer.parseInt(wh[0]))), h = Math.max(1, Math.min(2000, Integer.parseInt(wh[1])));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(Integer.parseInt(s[2], 16)));
        int side = Math.min(w, h) * 3 / 4, x = (w - side) / 2, y = (h - side) / 2;
        if (s[1].equals("circle")) g.fillOval(x, y, side, side);
        else if (s[1].equals("triangle")) g.fillPolygon(new int[]{w / 2, x, x + side}, new int[]{y, y + side, y + side}, 3);
        else g.fillRect(x, y, side, side);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
