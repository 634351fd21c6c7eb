// Stand-in for the app's backend, its update URL and the ID-photo API: the backend part (https://app-api.example/): users, login codes, orders, price, customer service, cancellation, reports.
package cn.garnetro.stubserver;

import cn.garnetro.library.mvvmbase.net.HttpUrlApi;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static cn.garnetro.stubserver.StubServers.map;

/**
 * Encrypted calls (Identification/getdata, noToken.aspx) carry field d = AES JSON with "type" and
 * are answered {"rows":[{"d":"<AES JSON>"}]}; KeepAccounts.aspx answers plain JSON; AppLog.aspx is
 * an app report (AppNetService.postData) and is recorded.
 */
public class Backend {

    /** A user account; created at first login. */
    public static final class User {
        public final String userid;
        public final String phone;
        public final String token = UUID.randomUUID().toString();
        public String nickname;
        public String headimgurl = "";

        User(String userid, String phone) {
            this.userid = userid;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    /** An order; the public fields are the JSON names of the app's OrderEntity. */
    public static final class Order {
        public String id;
        public String userorderid;
        public String addtime;
        public String format;
        public String paytype;
        public String money;
        public String chicun;
        public String fenbianlv;
        public String size;
        public String imgurl;
        public String imgurls;
        public String imgname_wushuiyin;
        public String imgurl_wushuiyin = "";
        public String imgurls_wushuiyin = "";
        /** 0 unpaid, 1 paid, 2 payment not confirmed (the app shows it as unpaid), 3 expired. */
        public int status;
        /** Owner; not sent to the app. */
        public transient String userid;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final StubServers owner;
    private final List<User> users = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    /** Valid login codes per phone (used up by a login) and the last code sent per phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    /** third-party uid -> bound user; pending profile pictures of unbound uids. */
    private final Map<String, User> thirdBound = new HashMap<>();
    private final Map<String, String> thirdIcons = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextOrderId = 1;
    private String price = "9.9";
    /** When set, the customer-service lookup answers "fail". */
    volatile boolean customServiceFails;

    Backend(StubServers owner) {
        this.owner = owner;
    }

    StubServers.Res handle(StubServers.Req r) {
        if (!"POST".equals(r.method)) {
            return new StubServers.Res(405, "text/plain", "POST only".getBytes(UTF8));
        }
        if (r.path.endsWith("/Identification/getdata") || r.path.endsWith("/noToken.aspx")) {
            JsonObject q = decrypt(r.form.get("d"));
            if (q == null) {
                return new StubServers.Res(400, "text/plain", "field d missing or not decryptable".getBytes(UTF8));
            }
            String type = q.has("type") ? str(q, "type") : String.valueOf(r.form.get("type"));
            Object answer;
            synchronized (this) {
                answer = dispatch(type, q);
            }
            String d = RetrofitUtils.encrypt(owner.gson.toJson(answer));
            return owner.json(map("rows", new ArrayList<>(Arrays.asList(map("d", d)))));
        }
        if (r.path.endsWith("/KeepAccounts.aspx")) {
            if ("getcustomservice".equals(r.form.get("type")) && !customServiceFails) {
                return owner.json(map("result", "suc", "tele", "400-123-4567", "ext", "010-8888-6666",
                        "QQ", "800012345", "QQQ", "123456789"));
            }
            return owner.json(map("result", "fail", "msg", "未知类型"));
        }
        if (r.path.endsWith("/AppLog.aspx")) {
            synchronized (this) {
                reports.add(Collections.unmodifiableMap(new LinkedHashMap<>(r.form)));
            }
            return owner.json(map("result", "suc"));
        }
        return new StubServers.Res(404, "text/plain", ("no such backend path: " + r.path).getBytes(UTF8));
    }

    private Object dispatch(String type, JsonObject q) {
        switch (type) {
            case "getprice":
                return map("result", "suc", "msg", "", "price", price);
            case "sendcode": {
                String phone = str(q, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return map("result", "fail", "msg", "手机号格式不正确");
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                sentCodes.put(phone, code);
                return map("result", "suc", "msg", "验证码已发送");
            }
            case "codelogin":
                return checkCode(q) ? login(userByPhone(str(q, "phone"))) : fail("验证码错误");
            case "thirdlogin": {
                User u = thirdBound.get(str(q, "uid"));
                if (u == null) {
                    thirdIcons.put(str(q, "uid"), str(q, "iconurl"));
                    return map("result", "replenish", "msg", "请绑定手机号");
                }
                return login(u);
            }
            case "bindphone": {
                if (str(q, "uid").isEmpty()) {
                    return fail("缺少第三方账号");
                }
                if (!checkCode(q)) {
                    return fail("验证码错误");
                }
                User u = userByPhone(str(q, "phone"));
                thirdBound.put(str(q, "uid"), u);
                String icon = thirdIcons.remove(str(q, "uid"));
                if (icon != null && !icon.isEmpty()) {
                    u.headimgurl = icon;
                }
                return login(u);
            }
            case "onekeylogin": {
                String token = str(q, "token");
                if (token.isEmpty()) {
                    return fail("一键登录失败");
                }
                String phone = "13800000000";
                try {
                    JsonObject t = owner.gson.fromJson(token, JsonObject.class);
                    if (t != null && !str(t, "phone").isEmpty()) {
                        phone = str(t, "phone");
                    }
                } catch (RuntimeException notJson) {
                    // a plain token logs in the default number
                }
                return login(userByPhone(phone));
            }
            case "cancellation": {
                User u = byId(str(q, "uid"));
                if (u == null) {
                    return fail("用户不存在");
                }
                users.remove(u);
                thirdBound.values().removeIf(b -> b == u);
                orders.removeIf(o -> o.userid.equals(u.userid));
                return map("result", "suc", "msg", "注销成功");
            }
            default:
                return orderCall(type, q);
        }
    }

    /** Order calls; all need the caller's token. */
    private Object orderCall(String type, JsonObject q) {
        User u = byToken(str(q, "token"));
        if (!"submitorder".equals(type) && !"payorder".equals(type) && !"getdetail".equals(type)
                && !"getlist".equals(type) && !"delete".equals(type) && !"updatewushuiyinimgurl".equals(type)) {
            return fail("未知类型: " + type);
        }
        if (u == null) {
            return "getlist".equals(type) ? map("result", "fail", "msg", "请先登录", "data", new ArrayList<>()) : fail("请先登录");
        }
        String orderNo = str(q, "userorderid").isEmpty() ? str(q, "userOrderId") : str(q, "userorderid");
        switch (type) {
            case "submitorder": {
                if (str(q, "imgurl").isEmpty() || str(q, "imgname_wushuiyin").isEmpty()) {
                    return fail("缺少照片");
                }
                Order o = new Order();
                o.id = String.valueOf(nextOrderId);
                o.userorderid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderId++);
                o.userid = u.userid;
                o.addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                o.imgurl = imageUrl(str(q, "imgurl"));
                o.imgurls = imageUrl(str(q, "imgurls"));
                o.imgname_wushuiyin = str(q, "imgname_wushuiyin");
                o.paytype = str(q, "paytype");
                o.format = str(q, "format");
                IdPhotoApi.Spec spec = owner.idPhoto.specByName(o.format);
                o.chicun = !str(q, "chicun").isEmpty() || spec == null ? str(q, "chicun") : spec.size;
                o.fenbianlv = !str(q, "fenbianlv").isEmpty() || spec == null ? str(q, "fenbianlv") : spec.width + "x" + spec.height;
                o.size = str(q, "size");
                o.money = price;
                o.status = 0;
                orders.add(o);
                return pay(o);
            }
            case "payorder": {
                Order o = ownOrder(u, orderNo, null);
                if (o == null) {
                    return fail("订单不存在");
                }
                if (o.status != 0 && o.status != 2) {
                    return fail(o.status == 3 ? "订单已经失效" : "订单已支付");
                }
                if (!str(q, "paytype").isEmpty()) {
                    o.paytype = str(q, "paytype");
                }
                return pay(o);
            }
            case "getdetail": {
                Order o = ownOrder(u, orderNo, null);
                return o == null ? fail("订单不存在") : map("result", "suc", "msg", "", "data", o);
            }
            case "getlist": {
                List<Order> mine = new ArrayList<>();
                for (Order o : orders) {
                    if (o.userid.equals(u.userid)) {
                        mine.add(0, o);
                    }
                }
                return map("result", "suc", "msg", "", "data", mine);
            }
            case "delete": {
                Order o = ownOrder(u, null, str(q, "id"));
                if (o == null) {
                    return fail("订单不存在");
                }
                orders.remove(o);
                return map("result", "suc", "msg", "删除成功");
            }
            default: { // updatewushuiyinimgurl: the clean images were fetched after payment
                Order o = ownOrder(u, orderNo, null);
                if (o == null) {
                    return fail("订单不存在");
                }
                o.imgurl_wushuiyin = str(q, "imgurl_wushuiyin");
                o.imgurls_wushuiyin = str(q, "imgurls_wushuiyin");
                o.status = 1;
                return map("result", "suc", "msg", "", "data", o);
            }
        }
    }

    /** PayEntity: Alipay order string in msg, WeChat fields beside it. */
    private Map<String, Object> pay(Order o) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String prepay = "wx" + o.userorderid;
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp=" + time + "&key=stub");
        return map("result", "suc", "msg", "alipay_order_" + o.userorderid, "userorderid", o.userorderid,
                "nonceStr", nonce, "package", "Sign=WXPay", "paySign", sign, "prepayId", prepay, "timeStamp", time);
    }

    private Map<String, Object> login(User u) {
        return map("result", "suc", "msg", "登录成功", "token", u.token, "userid", u.userid, "phone", u.phone,
                "nickname", u.nickname, "account", u.phone, "headimgurl", u.headimgurl);
    }

    private static Map<String, Object> fail(String msg) {
        return map("result", "fail", "msg", msg);
    }

    private boolean checkCode(JsonObject q) {
        String code = codes.get(str(q, "phone"));
        if (code == null || !code.equals(str(q, "code"))) {
            return false;
        }
        codes.remove(str(q, "phone"));
        return true;
    }

    private User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        User u = new User(String.valueOf(nextUserId++), phone);
        users.add(u);
        return u;
    }

    private User byToken(String token) {
        for (User u : users) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    private User byId(String userid) {
        for (User u : users) {
            if (u.userid.equals(userid)) {
                return u;
            }
        }
        return null;
    }

    /** The caller's order with this userorderid (or, when null, with this id). */
    private Order ownOrder(User u, String userorderid, String id) {
        for (Order o : orders) {
            if (o.userid.equals(u.userid) && (userorderid != null ? userorderid.equals(o.userorderid) : o.id.equals(id))) {
                return o;
            }
        }
        return null;
    }

    /** A bare image name becomes its watermarked-image URL at the ID-photo API, as the app loads it directly. */
    private static String imageUrl(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : HttpUrlApi.ID_PHOTO_WATERMARK_URL + name;
    }

    private JsonObject decrypt(String d) {
        if (d == null || d.isEmpty()) {
            return null;
        }
        try {
            return owner.gson.fromJson(RetrofitUtils.decrypt(d), JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- test accessors ----

    synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    synchronized String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    synchronized void setPrice(String price) {
        this.price = price;
    }
}
