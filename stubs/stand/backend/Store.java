// Stand-in for the app's backend server: its state in memory (users, tokens, follows, hellos, diamonds, VIP, orders, gifts, visitors), loaded from backend-seed.json and its files in backend-files/.
package stand.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.auth.NimServerAccounts;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public final class Store {
    static final int TOKEN_ERROR = 1, BAD_REQUEST = 2, WRONG_PASSWORD = 3, DIAMOND_SHORT = 9, VIP_NEEDED = 14,
            ALREADY_GREETED = 27, SENSITIVE = 45;
    static final long DAY = 86_400_000L;

    /** An error answered in the envelope's code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class User {
        public String userStringId, imId, account, password, nickname, icon, country, gender, sign, type = "1";
        public String google, facebook, imToken, channelId;
        public long userId, vipUntil, consumed, score, lastSeen;
        public int age, height, weight, diamonds, talkLeft, hellosSent, strategyViews;
        public boolean online, dataComplete, pwModified, recharged, batchHiDone, guideShown, fresh;
        public List<String> tags = new ArrayList<>();
        public JsonArray priceItems;
    }

    static final class Photo {
        long photoId;
        String userStringId, url;
        boolean locked;
    }

    static final class Video {
        int videoId;
        String userStringId, coverUrl, videoUrl;
    }

    public static final class Order {
        public long orderId;
        public String userStringId, payType;
        public JsonObject goods;
        public boolean paid;
    }

    static final class GiftSent {
        final String from, to;
        final JsonObject gift;

        GiftSent(String from, String to, JsonObject gift) {
            this.from = from;
            this.to = to;
            this.gift = gift;
        }
    }

    static final class Rating {
        String rater, targetImId;
        int score;
        List<Integer> ids;
    }

    private final Gson gson = new Gson();
    final String baseUrl;
    final JsonObject config, catalog;
    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    final Set<String> follows = new HashSet<>(), hellos = new HashSet<>(), blocks = new HashSet<>(),
            dislikes = new HashSet<>(), unlocked = new HashSet<>();
    final Map<String, LinkedHashSet<String>> visitors = new HashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Video> videos = new ArrayList<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    final Map<String, List<String>> messages = new HashMap<>();
    final Map<String, Integer> messagesRead = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getClassLoader().getResourceAsStream("backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json unreadable", e);
        }
        config = seed.getAsJsonObject("config");
        catalog = seed.getAsJsonObject("catalog");
        for (JsonElement e : list("gifts")) {
            seedFile(e.getAsJsonObject(), "image");
            seedFile(e.getAsJsonObject(), "dynamicEffects");
        }
        for (JsonElement e : list("payTypes")) {
            seedFile(e.getAsJsonObject(), "icon");
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            u.userId = ++nextId;
            u.icon = fileUrl(u.icon);
            u.imId = "im_" + u.userStringId;
            u.talkLeft = config.get("freeTalk").getAsInt();
            if (u.priceItems == null) {
                u.priceItems = config.getAsJsonArray("prices").deepCopy();
            }
            users.put(u.userStringId, u);
            issueImToken(u);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(e.getAsJsonObject().get("from").getAsString() + ">" + e.getAsJsonObject().get("to").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("photos")) {
            Photo p = gson.fromJson(e, Photo.class);
            p.url = fileUrl(p.url);
            photos.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            Video v = gson.fromJson(e, Video.class);
            v.coverUrl = fileUrl(v.coverUrl);
            v.videoUrl = fileUrl(v.videoUrl);
            videos.add(v);
        }
    }

    long newId() {
        return ++nextId;
    }

    String fileUrl(String name) {
        return name == null ? null : baseUrl + "/files/" + name;
    }

    private void seedFile(JsonObject o, String key) {
        o.addProperty(key, fileUrl(o.get(key).getAsString()));
    }

    /** An uploaded file, or else one of the seed's (backend-files/ beside backend-seed.json); null when neither. */
    byte[] file(String name) {
        if (files.containsKey(name)) {
            return files.get(name);
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend-files/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("backend-files/" + name + " unreadable", e);
        }
    }

    JsonArray list(String name) {
        return catalog.getAsJsonArray(name);
    }

    String text(String name) {
        return config.get(name).getAsString();
    }

    int number(String name) {
        return config.get(name).getAsInt();
    }

    User create(int age, String gender) {
        User u = new User();
        u.userId = newId();
        u.userStringId = "u" + u.userId;
        u.imId = "im_" + u.userStringId;
        u.account = String.valueOf(10_000_000 + u.userId);
        u.nickname = "User" + u.userId;
        u.age = age;
        u.gender = gender;
        u.country = text("defaultCountry");
        u.online = true;
        u.fresh = true;
        u.talkLeft = number("freeTalk");
        u.priceItems = config.getAsJsonArray("prices").deepCopy();
        users.put(u.userStringId, u);
        return u;
    }

    User user(String userStringId) {
        User u = userStringId == null ? null : users.get(userStringId);
        if (u == null) {
            throw new Fail(BAD_REQUEST, "no such user");
        }
        return u;
    }

    User byImId(String imId) {
        return users.values().stream().filter(u -> u.imId.equals(imId)).findFirst()
                .orElseThrow(() -> new Fail(BAD_REQUEST, "no such user"));
    }

    User byToken(String token) {
        if (expired.contains(token)) {
            throw new Fail(TOKEN_ERROR, "token expired");
        }
        String id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Fail(TOKEN_ERROR, "token invalid");
        }
        User u = users.get(id);
        u.lastSeen = System.currentTimeMillis();
        return u;
    }

    /** The session of this token's user expires: each of its tokens is answered as expired from now on. */
    public synchronized void expire(String token) {
        String id = tokens.get(token);
        List<String> his = tokens.entrySet().stream().filter(e -> e.getValue().equals(id)).map(Map.Entry::getKey).collect(Collectors.toList());
        expired.addAll(his);
        tokens.keySet().removeAll(his);
    }

    /** A new session: the user's earlier tokens stop working, and the IM server learns the new IM token. */
    JsonObject login(User u) {
        tokens.values().removeIf(id -> id.equals(u.userStringId));
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.userStringId);
        issueImToken(u);
        u.online = true;
        JsonObject re = new JsonObject();
        re.addProperty("accessToken", token);
        re.addProperty("imAccessToken", u.imToken);
        re.addProperty("pwModified", u.pwModified);
        re.addProperty("dataComplete", u.dataComplete);
        re.addProperty("hasPw", u.password != null);
        re.add("user", userJson(u, u));
        return re;
    }

    private void issueImToken(User u) {
        u.imToken = UUID.randomUUID().toString();
        NimServerAccounts.register(u.imId, u.imToken);
        NimServerAccounts.setUserInfo(u.imId, u.nickname, u.icon);
    }

    void profileChanged(User u) {
        NimServerAccounts.setUserInfo(u.imId, u.nickname, u.icon);
    }

    boolean vip(User u) {
        return u.vipUntil > System.currentTimeMillis();
    }

    boolean visible(User viewer, User other) {
        return viewer != other && !blocks.contains(viewer.userStringId + ">" + other.userStringId)
                && !blocks.contains(other.userStringId + ">" + viewer.userStringId);
    }

    /** Other users the viewer may see, online first; of the other gender when the viewer has one. */
    List<User> others(User viewer) {
        return users.values().stream()
                .filter(o -> visible(viewer, o) && (viewer.gender == null || !viewer.gender.equals(o.gender)))
                .sorted((a, b) -> Boolean.compare(b.online, a.online)).collect(Collectors.toList());
    }

    boolean greeted(User from, User to) {
        return hellos.contains(from.userStringId + ">" + to.userStringId);
    }

    boolean follows(User from, User to) {
        return follows.contains(from.userStringId + ">" + to.userStringId);
    }

    int level(User u) {
        long exp = "2".equals(u.gender) ? u.score : u.consumed;
        int level = 0;
        for (JsonElement e : list("levels")) {
            if (e.getAsJsonObject().get("levelBottom").getAsLong() <= exp) {
                level = Math.max(level, e.getAsJsonObject().get("level").getAsInt());
            }
        }
        return level;
    }

    int price(User target, String type) {
        JsonArray items = target == null ? config.getAsJsonArray("prices") : target.priceItems;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject().get("cost").getAsInt();
            }
        }
        return number("matchPrice");
    }

    void spend(User u, int diamonds, User receiver) {
        if (u.diamonds < diamonds) {
            throw new Fail(DIAMOND_SHORT, "diamonds not enough");
        }
        u.diamonds -= diamonds;
        u.consumed += diamonds;
        if (receiver != null) {
            receiver.score += diamonds;
        }
    }

    String flag(String country) {
        for (JsonElement e : list("countries")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(country)) {
                JsonElement flag = e.getAsJsonObject().get("nationalFlagUrl");
                return flag == null ? null : flag.getAsString();
            }
        }
        return null;
    }

    /** A user as UserBean, seen by the viewer. */
    JsonObject userJson(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("userStringId", u.userStringId);
        o.addProperty("userId", u.userId);
        o.addProperty("imId", u.imId);
        if (u == viewer) {
            o.addProperty("account", u.account);
            LinkedHashSet<String> seen = visitors.getOrDefault(u.userStringId, new LinkedHashSet<>());
            List<String> recent = new ArrayList<>(seen);
            JsonArray avatars = new JsonArray();
            for (int i = recent.size() - 1; i >= 0 && avatars.size() < 3; i--) {
                avatars.add(users.get(recent.get(i)).icon);
            }
            o.add("recentVisitorAvatarUrls", avatars);
            o.addProperty("recentVisitorSize", seen.size());
        }
        o.addProperty("nickname", u.nickname);
        o.addProperty("smallIcon", u.icon);
        o.addProperty("middleIcon", u.icon);
        o.addProperty("icon", u.icon);
        o.addProperty("nationalFlagUrl", flag(u.country));
        o.addProperty("country", u.country);
        o.addProperty("age", u.age);
        o.addProperty("gender", u.gender);
        o.addProperty("sign", u.sign);
        o.addProperty("height", u.height);
        o.addProperty("weight", u.weight);
        o.addProperty("type", u.type);
        o.addProperty("online", u.online);
        o.addProperty("busy", false);
        o.addProperty("hi", greeted(viewer, u));
        o.addProperty("followed", follows(viewer, u));
        JsonObject level = new JsonObject();
        level.addProperty("level", level(u));
        o.add("levelData", level);
        o.add("priceItems", u.priceItems);
        o.addProperty("offLineTime", u.lastSeen);
        return o;
    }

    List<String> messages(User u) {
        return messages.computeIfAbsent(u.userStringId, k -> {
            List<String> list = new ArrayList<>();
            for (JsonElement e : config.getAsJsonArray("systemMessages")) {
                list.add(e.getAsString());
            }
            return list;
        });
    }

    void message(User u, String text) {
        messages(u).add(text);
    }

    Order order(User u, String goodsId, String payType) {
        JsonObject goods = null;
        for (JsonElement e : list("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                goods = e.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new Fail(BAD_REQUEST, "no such goods");
        }
        Order order = new Order();
        order.orderId = newId();
        order.userStringId = u.userStringId;
        order.goods = goods;
        order.payType = payType;
        orders.put(order.orderId, order);
        return order;
    }

    /** What a confirmed payment gives: VIP days or diamonds. */
    void paid(Order order) {
        if (order.paid) {
            return;
        }
        order.paid = true;
        User u = users.get(order.userStringId);
        u.recharged = true;
        String name = order.goods.get("name").getAsString();
        if ("vip".equals(order.goods.get("kind").getAsString())) {
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + order.goods.get("vipDays").getAsLong() * DAY;
        } else {
            u.diamonds += order.goods.get("number").getAsInt();
        }
        message(u, "Payment received: " + name);
    }
}
