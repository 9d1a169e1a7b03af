// Stand-in for the app's backend server: the routing table, each endpoint path exactly as the app's code writes it, to a handler that answers from the Store.
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import stand.backend.Store.Fail;
import stand.backend.Store.User;

/**
 * Maps each request path to a handler that reads a Req (the parsed JSON body, uploaded files by
 * form key, and the calling user) and answers by reading and changing the shared Store, returning
 * a JSON object, list, boolean, number or null, or throwing Fail with a Store error code. Handlers
 * for paths outside OPEN dereference r.user, so the caller must fill it in before they run. Links
 * between users, such as follows, hellos, blocks, dislikes and unlocked photos, are kept in Store
 * sets as "from>to" strings, so removing one needs the same exact string. Req.page cuts lists by a
 * 1-based pageNum and a pageSize that defaults to 20: pageNum 2 with size 20 gives items 20 to 39,
 * and a page past the end gives an empty list. The matching handler waits on the Store monitor
 * with s.wait, which Java allows only while that monitor is held, so it must run inside a block
 * synchronized on the Store.
 */
final class Routes {
    static final String GOOGLE_LOGIN = "/ZWxq5y2wpxJ9o-oFs-kiwg==/ai_CqJvYF0ruiBS5sxRqHDfvfSzO5al02-1VNF5Bal0=";
    static final String FACEBOOK_LOGIN = "/ZWxq5y2wpxJ9o-oFs-kiwg==/hV91oTsEFYVyYj2rhLO5JAg1ymKHIhDd5lEPWyGKSVk=";
    static final String REPORT_ERROR = "/Gix6S7ZQep1MZ5D1LaJ6Lg==/OvG6R-Jkg3ZjaoBi2ZxmmQ==";
    /** The web checkout page that create-order names; a plain path of the stand-in's own. */
    static final String PAY_PAGE = "/pay/page";

    /** Paths answered without a login token. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(GOOGLE_LOGIN, FACEBOOK_LOGIN, REPORT_ERROR,
            "/user/login", "/user/oneRegister", "/country/list"));

    interface Route {
        Object handle(Req r);
    }

    static final class Req {
        final JsonObject body;
        final Map<String, byte[]> files;
        User user;

        Req(JsonObject body, Map<String, byte[]> files) {
            this.body = body;
            this.files = files;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int num(String key, int absent) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? absent : e.getAsInt();
        }

        List<String> strings(String key) {
            List<String> list = new ArrayList<>();
            if (body.get(key) != null && body.get(key).isJsonArray()) {
                body.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
            }
            return list;
        }

        <T> List<T> page(List<T> all) {
            int size = num("pageSize", 20), from = Math.max(0, (num("pageNum", 1) - 1) * size);
            return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        }
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    static Map<String, Route> table(Store s) {
        Map<String, Route> t = new LinkedHashMap<>();
        // Sign-in and account
        t.put(GOOGLE_LOGIN, r -> s.login(thirdParty(s, "google", r.str("idToken"))));
        t.put(FACEBOOK_LOGIN, r -> s.login(thirdParty(s, "facebook", r.str("facebookId"))));
        t.put("/user/oneRegister", r -> {
            User u = s.create(r.num("age", 18), r.str("gender"));
            u.dataComplete = true;
            return s.login(u);
        });
        t.put("/user/login", r -> s.login(s.users.values().stream()
                .filter(u -> u.account != null && u.account.equals(r.str("account")) && u.password != null && u.password.equals(r.str("password")))
                .findFirst().orElseThrow(() -> new Fail(Store.WRONG_PASSWORD, "wrong account or password"))));
        t.put("/user/completeInfo", r -> {
            r.user.age = r.num("age", r.user.age);
            r.user.gender = r.str("gender");
            r.user.dataComplete = true;
            return null;
        });
        t.put("/user/setPassword", r -> {
            r.user.password = r.str("password");
            return null;
        });
        t.put("/user/changePassword", r -> {
            if (r.user.password == null || !r.user.password.equals(r.str("oldPassword"))) {
                throw new Fail(Store.WRONG_PASSWORD, "wrong password");
            }
            r.user.password = r.str("newPassword");
            r.user.pwModified = true;
            return null;
        });
        t.put("/user/linkAccount", r -> {
            String account = r.str("account");
            if (s.users.values().stream().anyMatch(u -> u != r.user && account.equals(u.account))) {
                throw new Fail(Store.BAD_REQUEST, "account taken");
            }
            r.user.account = account;
            return null;
        });
        t.put("/ZWbe5y1htxJ2r-gBo-nrsc==/gTqJY_UR3b7QxSA8NglNEe6iutlnt8f_CVpvwX7D2Cz=", r -> r.user.password == null);
        t.put("/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==", r -> {
            r.user.online = true;
            return null;
        });
        t.put(REPORT_ERROR, r -> {
            s.reports.add(r.body);
            return null;
        });

        // Own profile
        t.put("/user/info", r -> s.userJson(r.user, r.user));
        t.put("/user/update", r -> {
            for (JsonElement word : s.config.getAsJsonArray("sensitiveWords")) {
                for (String field : new String[]{"nickname", "sign"}) {
                    if (r.str(field) != null && r.str(field).toLowerCase().contains(word.getAsString())) {
                        throw new Fail(Store.SENSITIVE, "sensitive words");
                    }
                }
            }
            if (r.str("nickname") != null) r.user.nickname = r.str("nickname");
            if (r.str("sign") != null) r.user.sign = r.str("sign");
            if (r.str("icon") != null) r.user.icon = r.str("icon");
            s.profileChanged(r.user);
            return null;
        });
        t.put("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", r -> {
            r.user.icon = upload(s, r, "icon");
            s.profileChanged(r.user);
            return obj("icon", r.user.icon);
        });
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=", r -> {
            Store.Photo p = new Store.Photo();
            p.photoId = s.newId();
            p.userStringId = r.user.userStringId;
            p.url = upload(s, r, "image");
            s.photos.add(p);
            return obj("imageId", String.valueOf(p.photoId), "imageUrl", p.url);
        });
        t.put("/user/images", r -> s.photos.stream().filter(p -> p.userStringId.equals(r.user.userStringId))
                .map(p -> obj("imageId", String.valueOf(p.photoId), "imageUrl", p.url)).collect(Collectors.toList()));
        t.put("/user/infoList", r -> Arrays.asList(r.user.account));
        t.put("/user/tagList", r -> r.user.tags);
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/YUvl3Sj9lt1vfyEiqX7m1A==", r -> obj("level", s.level(r.user)));
        t.put("/user/levelTable", r -> s.list("levels"));
        t.put("/user/report", r -> {
            s.reports.add(r.body);
            return null;
        });
        t.put("/user/report/image", r -> upload(s, r, "image"));

        // Home, lists and other users
        t.put("/country/list", r -> s.list("countries"));
        t.put("/user/popular", r -> r.page(s.others(r.user).stream()
                .filter(u -> r.str("country") == null || r.str("country").isEmpty() || r.str("country").equals(u.country))
                .collect(Collectors.toList())).stream().map(u -> s.userJson(u, r.user)).collect(Collectors.toList()));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/i3ptUyrOc2c8rzeCLCwFjveLIkI_Z2TzuBWSsWSgPOc=", r -> obj(
                "allowBatchHi", !r.user.batchHiDone,
                "users", users(s, r.user, s.others(r.user).stream().filter(u -> u.online && !s.greeted(r.user, u)).limit(6))));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", r -> {
            User to = s.user(r.str("userStringId"));
            if (s.greeted(r.user, to)) {
                throw new Fail(Store.ALREADY_GREETED, "already said hi");
            }
            if (!s.vip(r.user) && r.user.hellosSent >= s.number("freeHellos")) {
                throw new Fail(Store.VIP_NEEDED, "vip needed");
            }
            r.user.hellosSent++;
            s.hellos.add(r.user.userStringId + ">" + to.userStringId);
            return obj("position", 0);
        });
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=", r -> {
            if (!s.vip(r.user)) {
                throw new Fail(Store.VIP_NEEDED, "vip needed");
            }
            r.strings("ids").forEach(id -> s.hellos.add(r.user.userStringId + ">" + s.user(id).userStringId));
            r.user.batchHiDone = true;
            return null;
        });
        t.put("/ZWxq5y2wpxJ9o-oFs-kiwg==/tbxrPVID4rh9ZFC61-SP0buu2OWMJzgDOeiMPa5CVGw=", r -> {
            if (!r.user.fresh || r.user.guideShown) {
                return null;
            }
            r.user.guideShown = true;
            JsonObject guide = s.config.getAsJsonObject("registerGuide").deepCopy();
            guide.add("users", users(s, r.user, s.others(r.user).stream().filter(u -> u.online).limit(6)));
            return guide;
        });
        t.put("/ZWxq5y2wpxJ9o-oFs-kiwg==/4qSTVzUF-RQQBH1gAToEPwiWBIuaSvTigjFWEyPRo6k=", r -> obj(
                "retentionText", s.text("retentionText"),
                "userDetail", s.others(r.user).stream().filter(u -> u.online).findFirst().map(u -> s.userJson(u, r.user)).orElse(null)));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/cdUlwQWPuRwNobXCb99odg==", r -> {
            User it = s.user(r.str("userStringId"));
            if (it != r.user) {
                LinkedHashSet<String> seen = s.visitors.computeIfAbsent(it.userStringId, k -> new LinkedHashSet<>());
                seen.remove(r.user.userStringId);
                seen.add(r.user.userStringId);
            }
            return s.userJson(it, r.user);
        });
        t.put("/user/visitors", r -> {
            List<String> seen = new ArrayList<>(s.visitors.getOrDefault(r.user.userStringId, new LinkedHashSet<>()));
            List<JsonObject> list = new ArrayList<>();
            for (int i = seen.size() - 1; i >= 0; i--) {
                list.add(s.userJson(s.users.get(seen.get(i)), r.user));
            }
            return list;
        });
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", r -> r.strings("imIds").stream()
                .map(s::byImId).map(u -> s.userJson(u, r.user)).collect(Collectors.toList()));
        t.put("/Ly0D7AyJy0_VTlpFThobSA==/OyRl9Z91LYpFhNea_LBbgQ==", r -> {
            s.blocks.add(r.user.userStringId + ">" + s.user(r.str("userStringId")).userStringId);
            return null;
        });
        t.put("/rank/goddess", r -> r.page(s.users.values().stream().filter(u -> "2".equals(u.gender))
                .sorted(Comparator.comparingLong((User u) -> u.score).reversed()).collect(Collectors.toList())).stream()
                .map(u -> obj("userStringId", u.userStringId, "name", u.nickname, "country", u.country, "nationalFlagUrl", s.flag(u.country),
                        "score", u.score, "smallImage", u.icon, "levelData", obj("level", s.level(u)))).collect(Collectors.toList()));
        t.put("/rank/male", r -> r.page(s.users.values().stream().filter(u -> "1".equals(u.gender))
                .sorted(Comparator.comparingLong((User u) -> u.consumed).reversed()).collect(Collectors.toList())).stream()
                .map(u -> obj("name", u.nickname, "country", u.country, "nationalFlagUrl", s.flag(u.country),
                        "consume", u.consumed, "smallImage", u.icon, "levelData", obj("level", s.level(u)))).collect(Collectors.toList()));

        // Follows
        t.put("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", r -> {
            s.follows.add(r.user.userStringId + ">" + s.user(r.str("userStringId")).userStringId);
            return null;
        });
        t.put("/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==", r -> {
            s.follows.remove(r.user.userStringId + ">" + r.str("userStringId"));
            return null;
        });
        t.put("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", r -> users(s, r.user, r.page(relation(s, r.user, r.str("type"))).stream()));
        t.put("/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==", r -> obj(
                "fansNumber", relation(s, r.user, "fans").size(),
                "followedNumber", relation(s, r.user, "follow").size(),
                "friendNumber", relation(s, r.user, "friends").size()));

        // Photos, videos, gifts and ratings of a user
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/Mw1R2FXXBvGiiMwJnyjBtoxRsf24LVBwhk5UmsAENgw=", r -> r.page(s.photos.stream()
                .filter(p -> p.userStringId.equals(r.str("userStringId")) && !p.locked).collect(Collectors.toList()))
                .stream().map(p -> obj("thumbUrl", p.url)).collect(Collectors.toList()));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/tQEsXUAigGoz0UPl8Xs3J8UVY1KyPPFuw4PrBRmuZWY=", r -> r.page(s.videos.stream()
                .filter(v -> v.userStringId.equals(r.str("userStringId"))).collect(Collectors.toList()))
                .stream().map(v -> obj("coverUrl", v.coverUrl, "videoUrl", v.videoUrl)).collect(Collectors.toList()));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/drcrIb-dJagFaG6NGa6MbXsrwirB8qMlfugobm2W168=", r -> r.page(s.videos.stream()
                .filter(v -> !s.dislikes.contains(r.user.userStringId + ">" + v.videoId) && s.visible(r.user, s.users.get(v.userStringId)))
                .collect(Collectors.toList())).stream()
                .map(v -> obj("videoId", v.videoId, "coverUrl", v.coverUrl, "videoUrl", v.videoUrl, "user", s.userJson(s.users.get(v.userStringId), r.user)))
                .collect(Collectors.toList()));
        t.put("/Ly0D7AyJy0_VTlpFThobSA==/0vKT0GGT0TMLCDlpPyaSEQ==", r -> {
            s.dislikes.add(r.user.userStringId + ">" + r.num("videoId", 0));
            return null;
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/tbWbPe3Y-s106ZNul8od8eFrgxNnUhYfVMtZq0Jm4X5UKN7RcjCQw888WKVU4ZQy", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.user(r.str("stringId")).priceItems) {
                if (r.str("type") == null || r.str("type").equals(e.getAsJsonObject().get("type").getAsString())) {
                    items.add(e);
                }
            }
            return items;
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/um9u3lWHa62QrWzZV19GyQ==", r -> {
            Map<String, JsonObject> byGift = new LinkedHashMap<>();
            for (Store.GiftSent g : s.giftsSent) {
                if (g.to.equals(r.str("userStringId"))) {
                    JsonObject row = byGift.computeIfAbsent(g.gift.get("id").getAsString(), k -> obj("giftIcon", g.gift.get("image"),
                            "giftName", g.gift.get("name"), "giftNumber", 0, "giftPrice", g.gift.get("price")));
                    row.addProperty("giftNumber", row.get("giftNumber").getAsInt() + 1);
                }
            }
            JsonArray detail = new JsonArray();
            byGift.values().forEach(detail::add);
            return obj("detail", detail, "giftTypeNumber", byGift.size());
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/0LzlTuWFui4gWvIwZdumYGiQc_PGun-h4oPeU6-TOtA=", r -> {
            Map<String, Integer> spent = new HashMap<>();
            for (Store.GiftSent g : s.giftsSent) {
                if (g.to.equals(r.str("anchorIdHash"))) {
                    spent.merge(g.from, g.gift.get("price").getAsInt(), Integer::sum);
                }
            }
            return spent.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(e -> s.users.get(e.getKey())).map(u -> obj("nickname", u.nickname, "smallIcon", u.icon)).collect(Collectors.toList());
        });
        t.put("/qChluWaa-OfoJB1PJ9knkw==/jVfUgbvcWZNcNfYSjm4IwA==", r -> {
            String imId = s.user(r.str("anchorIdHash")).imId;
            List<Store.Rating> mine = s.ratings.stream().filter(x -> x.targetImId.equals(imId)).collect(Collectors.toList());
            JsonArray tags = new JsonArray();
            for (JsonElement tag : s.list("rateTags")) {
                int id = tag.getAsJsonObject().get("id").getAsInt();
                long num = mine.stream().filter(x -> x.ids != null && x.ids.contains(id)).count();
                if (num > 0) {
                    tags.add(obj("name", tag.getAsJsonObject().get("name"), "num", num));
                }
            }
            return obj("floatScore", mine.stream().mapToInt(x -> x.score).average().orElse(0), "tags", tags);
        });
        t.put("/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==", r -> s.ratings.stream()
                .anyMatch(x -> x.rater.equals(r.user.userStringId) && x.targetImId.equals(r.str("imid"))));
        t.put("/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==", r -> {
            Store.Rating rating = new Store.Rating();
            rating.rater = r.user.userStringId;
            rating.targetImId = s.byImId(r.str("matchId")).imId;
            rating.score = r.num("score", 0);
            rating.ids = new ArrayList<>();
            r.strings("ids").forEach(id -> rating.ids.add((int) Double.parseDouble(id)));
            s.ratings.add(rating);
            return null;
        });

        t.put("/rate/tags", r -> s.list("rateTags"));

        // Calls
        t.put("/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", r -> {
            long deadline = System.currentTimeMillis() + s.number("matchWaitMillis");
            while (true) {
                List<User> online = s.others(r.user).stream().filter(u -> u.online).collect(Collectors.toList());
                if (!online.isEmpty()) {
                    User u = online.get((int) (Math.random() * online.size()));
                    return obj("imId", u.imId, "nickname", u.nickname, "icon", u.icon, "middleIcon", u.icon,
                            "smallIcon", u.icon, "nationalFlagUrl", s.flag(u.country), "matchPrice", s.number("matchPrice"));
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new Fail(Store.BAD_REQUEST, "no match");
                }
                try {
                    s.wait(left);
                } catch (InterruptedException e) {
                    throw new Fail(Store.BAD_REQUEST, "no match");
                }
            }
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/QrgDpefF3jutgjx_-iRmBw==", r -> obj("enough",
                r.user.diamonds >= s.price(r.str("stringId") == null ? null : s.user(r.str("stringId")), r.str("type"))));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", r -> {
            User to = s.byImId(r.str("accountId"));
            boolean enough = r.user.diamonds >= s.price(to, r.str("type"));
            return obj("enough", enough, "member", s.vip(r.user),
                    "allowCall", enough && to.online && s.visible(r.user, to));
        });
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/oDr4ZZcHuGorIJsII0vzIc0pm5g0wLudyiY7oyQvPPs=", r -> {
            r.user.channelId = r.str("channelId");
            return null;
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", r -> {
            User to = s.byImId(r.str("targetImId"));
            boolean match = r.body.has("match") && r.body.get("match").getAsBoolean();
            s.spend(r.user, match ? s.number("matchPrice") : s.price(to, r.str("type")), to);
            return null;
        });
        t.put("/call/rtcToken", r -> obj("nimAuthToken", UUID.randomUUID().toString()));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/igRqARtVS_bm9yTsBuDe3A==", r -> obj("flag", r.user.strategyViews < s.number("strategyVideos")));
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/TrfAv2juQF9mmpJ9BfMWagZYuSrjYxOcnYepCOcSx7o=", r -> {
            r.user.strategyViews++;
            return null;
        });

        // Chat: free messages, private photos, gifts, system messages
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U3ztboDo7vHBoP9yNYIqXxE=", r -> obj(
                "consumeDiamonds", s.number("messagePrice"), "talkNumber", r.user.talkLeft));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/t8ruE5h-IUdatq1v-eit7lukAkxG9boeR1DGIytudz8=", r -> {
            int price = s.number("messagePrice");
            boolean send = s.vip(r.user) || r.user.talkLeft > 0 || r.user.diamonds >= price;
            if (send && !s.vip(r.user)) {
                if (r.user.talkLeft > 0) {
                    r.user.talkLeft--;
                } else {
                    s.spend(r.user, price, null);
                }
            }
            return obj("consumeDiamonds", s.number("messagePrice"), "talkNumber", r.user.talkLeft,
                    "isRecharged", r.user.recharged ? "1" : "0", "isSend", send ? "1" : "0");
        });
        t.put("/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT", r -> obj(
                "alwaysPrompt", true, "promptMsg", String.format(s.text("photoPrompt"), s.number("photoPrice")), "stone", s.number("photoPrice")));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=", r -> {
            long id = Long.parseLong(r.str("photoId"));
            Store.Photo p = s.photos.stream().filter(x -> x.photoId == id).findFirst()
                    .orElseThrow(() -> new Fail(Store.BAD_REQUEST, "no such photo"));
            int price = 0;
            if (p.locked && s.unlocked.add(r.user.userStringId + ">" + id)) {
                price = s.number("photoPrice");
                try {
                    s.spend(r.user, price, s.users.get(p.userStringId));
                } catch (Fail f) {
                    s.unlocked.remove(r.user.userStringId + ">" + id);
                    throw f;
                }
            }
            return obj("consumedStone", price, "increasedScore", price, "privatePhotoUrl", p.url);
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==", r -> {
            JsonArray gifts = new JsonArray();
            for (JsonElement g : s.list("gifts")) {
                if (g.getAsJsonObject().get("giftType").getAsInt() == r.num("giftType", 1)) {
                    gifts.add(g);
                }
            }
            return gifts;
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==", r -> {
            User to = s.user(r.str("userStringId"));
            JsonObject gift = null;
            for (JsonElement g : s.list("gifts")) {
                if (g.getAsJsonObject().get("id").getAsLong() == Long.parseLong(r.str("giftId"))) {
                    gift = g.getAsJsonObject();
                }
            }
            if (gift == null) {
                throw new Fail(Store.BAD_REQUEST, "no such gift");
            }
            s.spend(r.user, gift.get("price").getAsInt(), to);
            s.giftsSent.add(new Store.GiftSent(r.user.userStringId, to.userStringId, gift));
            return obj("giftId", gift.get("id"), "iconUrl", gift.get("image"), "userGiftName", gift.get("name"),
                    "userGiftDesc", gift.get("userGiftDesc"), "diamond", gift.get("price"), "integral", gift.get("price"),
                    "anchorGiftName", gift.get("anchorGiftName"), "anchorGiftDesc", gift.get("anchorGiftDesc"),
                    "dynamicEffects", gift.get("dynamicEffects"));
        });
        // A translation service can't be had: the text comes back marked with the language asked for.
        t.put("/translate", r -> "[" + r.str("lang") + "] " + r.str("text"));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/7VhBjTjuYTGda5TJa2UW1ClDoesHWM0FduQzJFGvxvE=", r -> s.config.get("transactionReminder"));
        t.put("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==", r ->
                s.messages(r.user).size() - s.messagesRead.getOrDefault(r.user.userStringId, 0));
        t.put("/msg/system", r -> {
            List<String> list = s.messages(r.user);
            s.messagesRead.put(r.user.userStringId, list.size());
            return list.stream().map(m -> obj("content", m)).collect(Collectors.toList());
        });

        // Diamonds, VIP and orders
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", r -> obj("stone", r.user.diamonds));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/HqE74sw1Jeh_Ydb7AUJRO50MWssGNcYaZ0WCluhpg1I=", r -> obj(
                "isMember", s.vip(r.user), "outTime", r.user.vipUntil));
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", r -> s.list("payTypes"));
        t.put("/pay/goods", r -> {
            JsonArray goods = new JsonArray();
            for (JsonElement g : s.list("goods")) {
                if (r.str("goodsType") == null || r.str("goodsType").equals(g.getAsJsonObject().get("kind").getAsString())) {
                    goods.add(g);
                }
            }
            return goods;
        });
        t.put("/pay/vipBanners", r -> s.list("vipBanners"));
        t.put("/pay/backIntercept", r -> obj("retainingWords",
                s.config.getAsJsonObject("retainingWords").get(r.str("goodsType") == null ? "vip" : r.str("goodsType"))));
        t.put("/pay/createOrder", r -> {
            Store.Order order = s.order(r.user, r.str("goodsId"), r.str("payType"));
            return obj("goodsId", r.str("goodsId"), "orderId", String.valueOf(order.orderId));
        });
        t.put("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", r -> {
            String payType = null;
            for (JsonElement p : s.list("payTypes")) {
                if (p.getAsJsonObject().get("id").getAsLong() == r.num("payTypeId", -1)) {
                    payType = p.getAsJsonObject().get("type").getAsString();
                }
            }
            if (payType == null) {
                throw new Fail(Store.BAD_REQUEST, "no such pay type");
            }
            Store.Order order = s.order(r.user, r.str("goodsId"), payType);
            return obj("orderId", order.orderId, "paymentUrl", s.baseUrl + PAY_PAGE + "?orderId=" + order.orderId);
        });
        return t;
    }

    private static User thirdParty(Store s, String kind, String id) {
        if (id == null || id.isEmpty()) {
            throw new Fail(Store.BAD_REQUEST, "no " + kind + " id");
        }
        for (User u : s.users.values()) {
            if (id.equals("google".equals(kind) ? u.google : u.facebook)) {
                return u;
            }
        }
        User u = s.create(0, null);
        if ("google".equals(kind)) {
            u.google = id;
        } else {
            u.facebook = id;
        }
        return u;
    }

    /** "fans": who follow the user; "friends": follows both ways; otherwise whom the user follows. */
    private static List<User> relation(Store s, User u, String type) {
        return s.users.values().stream().filter(o -> o != u && s.visible(u, o)).filter(o -> {
            boolean fan = s.follows(o, u), followed = s.follows(u, o);
            return "fans".equals(type) ? fan : "friends".equals(type) ? fan && followed : followed;
        }).collect(Collectors.toList());
    }

    private static JsonArray users(Store s, User viewer, java.util.stream.Stream<User> users) {
        JsonArray list = new JsonArray();
        users.forEach(u -> list.add(s.userJson(u, viewer)));
        return list;
    }

    private static String upload(Store s, Req r, String key) {
        byte[] file = r.files.get(key);
        if (file == null) {
            throw new Fail(Store.BAD_REQUEST, "no file " + key);
        }
        String name = s.newId() + "-" + key;
        s.files.put(name, file);
        return s.fileUrl(name);
    }
}
