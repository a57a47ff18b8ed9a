/*
 * Keeps the article feed, its comments, likes and collections, and the message lists in memory,
 * filled only by seed data and by the calls of signed-in accounts. One counter, seq, numbers
 * articles, acts and user codes alike, so codes such as "a3", "c7" and "u9" never collide and a
 * higher seq means newer. Message notes are rebuilt on each call from the articles, and a set of
 * read keys per phone decides what counts as unread.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.CaseApi.obj;

/** Part of the backend stand-in: home banners and ads, the article feed (栗子圈) with comments, likes and collections, and the messages. */
final class ArticleApi {
    /** What an account did: a comment (with its replies), a reply (to = the replied-to phone), a like or a collection. */
    static final class Act {
        final String code, who, content, to;
        final long seq;
        final String time = BackendServer.now("yyyy-MM-dd HH:mm");
        final List<Act> replies = new ArrayList<>();

        Act(String code, long seq, String who, String content, String to) {
            this.code = code;
            this.seq = seq;
            this.who = who;
            this.content = content;
            this.to = to;
        }
    }

    static final class Article {
        String code, author, title, content, tag, time;
        List<String> pictures;
        int look;
        final Map<String, Act> likes = new LinkedHashMap<>();
        final Map<String, Act> collects = new LinkedHashMap<>();
        final List<Act> comments = new ArrayList<>();
    }

    /** A message row for one account; key marks it read. */
    static final class Note {
        final String key;
        final long seq;
        final JsonObject row;

        Note(String key, long seq, JsonObject row) {
            this.key = key;
            this.seq = seq;
            this.row = row;
        }
    }

    private final BackendServer server;
    private final List<Article> articles = new ArrayList<>();
    private final Map<String, Set<String>> read = new HashMap<>();
    private final Map<String, String> userCodes = new HashMap<>();
    private long seq;

    private ArticleApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        ArticleApi a = new ArticleApi(s);
        // Seed pictures under files/ are copied from the classpath into server.stored so this
        // server can serve them itself; seed() later turns those paths into links on the caller's
        // base.
        for (String key : new String[]{"banners", "advertisings", "lizqAdvertising"}) {
            for (JsonElement e : items(s.seed.get(key))) {
                String p = e.getAsJsonObject().get("picture").getAsString();
                if (p.startsWith("files/")) {
                    try (InputStream in = ArticleApi.class.getResourceAsStream("/" + p.substring(6))) {
                        s.stored.put(p.substring(6), BackendServer.readAll(in));
                    } catch (IOException ex) {
                        throw new UncheckedIOException(ex);
                    }
                }
            }
        }
        s.signedIn("v8/doctor/recommendPage/list", c -> obj("banners", a.seed(c, "banners"), "advertisings", a.seed(c, "advertisings")));
        s.signedIn("v3/doctor/recommendPage/list", a::recommendPage);
        s.signedIn("v3/doctor/recommendPage/pagingRecord", c -> a.recommendRecord(c, c.str("ids")));
        s.signedIn("v3/article/tag/getTags", c -> obj("tags", s.seed.get("tags")));
        s.signedIn("v8/doctor/article/list", c -> {
            String tag = c.str("searchTag");
            return a.list(c, a.articles.stream().filter(x -> tag.isEmpty() || tag.equals(x.tag)), tag.isEmpty() ? a.seed(c, "lizqAdvertising") : null);
        });
        s.signedIn("v3/doctor/article/getList", c -> a.list(c, a.articles.stream(), null));
        s.signedIn("v3/doctor/article/getPublishList", c -> a.list(c, a.articles.stream().filter(x -> x.author.equals(c.user.phone)), null));
        s.signedIn("v3/doctor/article/getCollectionList", c -> a.list(c, a.articles.stream().filter(x -> x.collects.containsKey(c.user.phone))
                .sorted(Comparator.comparingLong(x -> -x.collects.get(c.user.phone).seq)), null));
        s.signedIn("v3/doctor/article/publishArticle", a::publish);
        s.signedIn("v3/doctor/article/getArticleDetails", c -> {
            Article x = a.article(c);
            x.look++;
            return a.details(c, x);
        });
        s.signedIn("v3/doctor/article/getCommentPage", c -> obj("records", a.comments(c, a.article(c), c.num("currentPage", 1), c.num("pageSize", 20))));
        s.signedIn("v3/doctor/article/like", c -> {
            Article x = a.article(c);
            if (!x.likes.containsKey(c.user.phone)) {
                // A second like by the same phone changes nothing and still answers 0000; unlike
                // collectManage, which toggles, there is no way to take a like back.
                x.likes.put(c.user.phone, a.act("k", c.user.phone, "", null));
            }
            return new BackendServer.Fail("0000", "点赞成功");
        });
        s.signedIn("v3/doctor/article/collectManage", c -> {
            Article x = a.article(c);
            if (x.collects.remove(c.user.phone) == null) {
                x.collects.put(c.user.phone, a.act("f", c.user.phone, "", null));
            }
            return obj("collectStatus", x.collects.containsKey(c.user.phone) ? 1 : 0);
        });
        s.signedIn("v3/doctor/article/commentArticle", c -> {
            a.article(c).comments.add(0, a.act("c", c.user.phone, c.str("content"), null));
            return null;
        });
        s.signedIn("v3/doctor/article/replyComment", c -> {
            Act comment = a.comment(c);
            comment.replies.add(a.act("r", c.user.phone, c.str("replyContent"), comment.who));
            return null;
        });
        s.signedIn("v3/doctor/article/replyToReply", c -> {
            Act comment = a.comment(c);
            // toCode only resolves to codes that userCode has handed out, which happens when a
            // reply list is built, so only users already shown as a reply author can be replied
            // to.
            String to = a.userCodes.entrySet().stream().filter(e -> e.getValue().equals(c.str("toCode"))).map(Map.Entry::getKey).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail("0001", "回复的用户不存在"));
            comment.replies.add(a.act("r", c.user.phone, c.str("replyContent"), to));
            return null;
        });
        s.signedIn("v6/doctor/article/delComment", c -> {
            Act comment = a.comment(c);
            if (!comment.who.equals(c.user.phone)) {
                throw new BackendServer.Fail("0001", "只能删除自己的评论");
            }
            a.articles.forEach(x -> x.comments.remove(comment));
            return new BackendServer.Fail("0000", "删除成功");
        });
        s.signedIn("v3/doctor/article/delArticle", c -> {
            Article x = a.article(c);
            if (!x.author.equals(c.user.phone)) {
                throw new BackendServer.Fail("0001", "只能删除自己的文章");
            }
            a.articles.remove(x);
            s.stored.remove("share/" + x.code + ".html");
            return new BackendServer.Fail("0000", "删除成功");
        });
        s.signedIn("v6/message/getUnReadNumber", c -> obj("commentUnReadNumber", a.unread(c, a.commentNotes(c)), "imMessageUnReadNumber", "0",
                "likeCollectUnReadNumber", a.unread(c, a.likeNotes(c)), "sysNotificationUnReadNumber", a.unread(c, a.notices())));
        s.signedIn("v6/message/getCommentList", c -> a.page(c, a.commentNotes(c)));
        s.signedIn("v6/message/getLikeCollectList", c -> a.page(c, a.likeNotes(c)));
        s.signedIn("v6/message/getSysNotificationList", c -> a.page(c, a.notices()));
        s.signedIn("v1/message/getMessages", c -> a.read(c, a.notices()).stream()
                .map(row -> obj("records", Collections.singletonList(row), "size", 1)).collect(Collectors.toList()));
    }

    private static Iterable<JsonElement> items(JsonElement e) {
        return e.isJsonArray() ? e.getAsJsonArray() : Collections.singletonList(e);
    }

    /** A seed banner or list of banners, with pictures of this server made absolute. */
    private JsonElement seed(BackendServer.Call c, String key) {
        JsonElement e = server.seed.get(key).deepCopy();
        for (JsonElement item : items(e)) {
            String p = item.getAsJsonObject().get("picture").getAsString();
            if (p.startsWith("files/")) {
                item.getAsJsonObject().addProperty("picture", c.base + p);
            }
        }
        return e;
    }

    private Act act(String prefix, String who, String content, String to) {
        seq++;
        return new Act(prefix + seq, seq, who, content, to);
    }

    private Article article(BackendServer.Call c) {
        for (Article x : articles) {
            if (x.code.equals(c.str("articleCode"))) {
                return x;
            }
        }
        throw new BackendServer.Fail("0001", "文章不存在或已删除");
    }

    private Act comment(BackendServer.Call c) {
        for (Article x : articles) {
            for (Act comment : x.comments) {
                if (comment.code.equals(c.str("commentCode"))) {
                    return comment;
                }
            }
        }
        throw new BackendServer.Fail("0001", "评论不存在或已删除");
    }

    /** Display name: the account's name, else its phone. */
    private String name(String phone) {
        BackendServer.Account acc = server.byId(phone);
        return acc == null || acc.name == null || acc.name.isEmpty() ? phone : acc.name;
    }

    private String profile(String phone, String key) {
        BackendServer.Account acc = server.byId(phone);
        JsonElement e = acc == null ? null : acc.profile.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String head(String phone) {
        return profile(phone, "headPortrait");
    }

    private String userCode(String phone) {
        return userCodes.computeIfAbsent(phone, k -> "u" + (++seq));
    }

    private static String picture(Article x, int i) {
        return x.pictures.isEmpty() ? "" : x.pictures.get(Math.min(i, x.pictures.size() - 1));
    }

    private static String shareUrl(BackendServer.Call c, Article x) {
        return c.base + "files/share/" + x.code + ".html";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Object publish(BackendServer.Call c) {
        Article x = new Article();
        x.code = "a" + (++seq);
        x.author = c.user.phone;
        x.title = c.str("title");
        x.content = c.str("content");
        x.tag = c.str("tag");
        x.time = BackendServer.now("yyyy-MM-dd HH:mm");
        x.pictures = c.keepAll("pictures");
        articles.add(0, x);
        // The share page is plain HTML built from the title, content and pictures, escaped by
        // html(), and stored under share/<code>.html; delArticle removes it again.
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(html(x.title))
                .append("</title></head><body><h3>").append(html(x.title)).append("</h3><p>").append(html(x.content)).append("</p>");
        x.pictures.forEach(p -> page.append("<img width=\"100%\" src=\"").append(html(p)).append("\">"));
        server.stored.put("share/" + x.code + ".html", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return new BackendServer.Fail("0000", "发布成功");
    }

    private JsonObject list(BackendServer.Call c, Stream<Article> found, JsonElement advertising) {
        List<JsonObject> rows = CaseApi.page(c, found.map(x -> obj("code", x.code, "title", x.title, "cover", picture(x, 0), "tag", x.tag,
                "doctorName", name(x.author), "lookNumber", String.valueOf(x.look))).collect(Collectors.toList()));
        return obj("records", rows, "size", rows.size(), "advertising", advertising);
    }

    private JsonObject details(BackendServer.Call c, Article x) {
        String me = c.user.phone;
        int count = x.comments.stream().mapToInt(comment -> 1 + comment.replies.size()).sum();
        return obj("authorName", name(x.author), "authorHead", head(x.author), "myselfHead", head(me), "publishTime", x.time, "tag", x.tag,
                "content", x.content, "pictures", x.pictures, "likeNumber", String.valueOf(x.likes.size()),
                "collectNumber", String.valueOf(x.collects.size()), "commentNumber", count, "isLike", x.likes.containsKey(me) ? 1 : 0,
                "isCollect", x.collects.containsKey(me) ? 1 : 0, "isAuthor", x.author.equals(me) ? 1 : 0,
                "comments", obj("records", comments(c, x, 1, 20)), "shareLink", obj("test", x.title, "url", shareUrl(c, x)));
    }

    /** One page of comments, newest first, each with all its replies (oldest first). */
    private List<JsonObject> comments(BackendServer.Call c, Article x, int page, int size) {
        List<JsonObject> rows = new ArrayList<>();
        for (Act comment : BackendServer.page(x.comments, page, size)) {
            List<JsonObject> replies = new ArrayList<>();
            for (Act r : comment.replies) {
                replies.add(obj("replyContent", r.content, "toName", name(r.to), "replyTime", r.time, "fromName", name(r.who),
                        "fromHead", head(r.who), "fromCode", userCode(r.who), "isAuthor", r.who.equals(x.author) ? 1 : 0));
            }
            rows.add(obj("code", comment.code, "name", name(comment.who), "head", head(comment.who), "time", comment.time,
                    "content", comment.content, "isDel", comment.who.equals(c.user.phone) ? 1 : 0,
                    "commentReplys", obj("records", replies, "total", replies.size())));
        }
        return rows;
    }

    /** The dead recommend tab: the most read article with the next 3, the 4 most liked, and the newest as "cases". */
    private Object recommendPage(BackendServer.Call c) {
        List<Article> hot = articles.stream().sorted(Comparator.comparingInt(x -> -x.look)).collect(Collectors.toList());
        JsonObject hotArticle = null;
        if (!hot.isEmpty()) {
            Article top = hot.get(0);
            hotArticle = obj("code", top.code, "title", top.title, "content", top.content, "cover", picture(top, 0), "hotArticles",
                    hot.stream().skip(1).limit(3).map(x -> obj("code", x.code, "title", x.title, "heads",
                            x.comments.stream().map(comment -> comment.who).distinct().limit(6).map(this::head).collect(Collectors.toList())))
                            .collect(Collectors.toList()));
        }
        // With "", split(",") gives [""], which matches no code, so the 10 newest articles come
        // back and ids holds just their codes.
        JsonObject next = recommendRecord(c, "");
        return obj("banners", seed(c, "banners"), "hotArticle", hotArticle, "goodCases", articles.stream()
                .sorted(Comparator.comparingInt(x -> -x.likes.size())).limit(4).map(x -> caseItem(c, x)).collect(Collectors.toList()),
                "recommendCases", next.get("records"), "ids", next.get("ids"));
    }

    /** The next 10 newest articles not in ids (codes joined by ","), and ids extended by them. */
    private JsonObject recommendRecord(BackendServer.Call c, String ids) {
        // For example, ids "a1,a2" skips those two and returns the next 10 in list order, newest
        // first since publish inserts at 0, with ids extended to "a1,a2,..." by their codes.
        Set<String> shown = new HashSet<>(Arrays.asList(ids.split(",")));
        List<Article> next = articles.stream().filter(x -> !shown.contains(x.code)).limit(10).collect(Collectors.toList());
        String all = Stream.concat(Arrays.stream(ids.split(",")).filter(id -> !id.isEmpty()), next.stream().map(x -> x.code))
                .collect(Collectors.joining(","));
        return obj("ids", all, "records", next.stream().map(x -> caseItem(c, x)).collect(Collectors.toList()));
    }

    private JsonObject caseItem(BackendServer.Call c, Article x) {
        return obj("projectCaseCode", x.code, "doctorHead", head(x.author), "doctorName", name(x.author),
                "professionalTitle", profile(x.author, "professionalTitle"), "lookNumber", String.valueOf(x.look), "preCase", picture(x, 0),
                "postCase", picture(x, 1), "type", x.tag, "content", x.title, "link", shareUrl(c, x));
    }

    private Note note(Act t, Article x, String action) {
        return new Note(t.code, t.seq, obj("head", head(t.who), "title", x.title, "cover", picture(x, 0), "action", name(t.who) + action,
                "commentContent", t.content, "time", t.time));
    }

    private static List<Note> newestFirst(List<Note> notes) {
        notes.sort(Comparator.comparingLong(n -> -n.seq));
        return notes;
    }

    /** Comments and replies by others on the caller's articles. */
    private List<Note> commentNotes(BackendServer.Call c) {
        List<Note> notes = new ArrayList<>();
        for (Article x : articles) {
            if (x.author.equals(c.user.phone)) {
                for (Act comment : x.comments) {
                    if (!comment.who.equals(c.user.phone)) {
                        notes.add(note(comment, x, " 评论了你的文章"));
                    }
                    for (Act r : comment.replies) {
                        if (!r.who.equals(c.user.phone)) {
                            notes.add(note(r, x, " 回复了" + (r.to.equals(c.user.phone) ? "你" : name(r.to))));
                        }
                    }
                }
            }
        }
        return newestFirst(notes);
    }

    /** Likes and collections by others of the caller's articles. */
    private List<Note> likeNotes(BackendServer.Call c) {
        List<Note> notes = new ArrayList<>();
        for (Article x : articles) {
            if (x.author.equals(c.user.phone)) {
                x.likes.values().stream().filter(t -> !t.who.equals(c.user.phone)).forEach(t -> notes.add(note(t, x, " 赞了你的文章")));
                x.collects.values().stream().filter(t -> !t.who.equals(c.user.phone)).forEach(t -> notes.add(note(t, x, " 收藏了你的文章")));
            }
        }
        return newestFirst(notes);
    }

    private List<Note> notices() {
        List<Note> notes = new ArrayList<>();
        JsonArray all = server.seed.getAsJsonArray("notices");
        for (int i = 0; i < all.size(); i++) {
            // Notices are rebuilt from the seed on each call with seq 0 and keys "n0", "n1" and so
            // on, so the read state of a notice follows its position in the seed.
            notes.add(new Note("n" + i, 0, all.get(i).getAsJsonObject().deepCopy()));
        }
        return notes;
    }

    private Set<String> readKeys(BackendServer.Call c) {
        return read.computeIfAbsent(c.user.phone, k -> new HashSet<>());
    }

    private String unread(BackendServer.Call c, List<Note> notes) {
        Set<String> done = readKeys(c);
        return String.valueOf(notes.stream().filter(n -> !done.contains(n.key)).count());
    }

    /** The rows with isRead as they were; from now on they are read. */
    private List<JsonObject> read(BackendServer.Call c, List<Note> notes) {
        Set<String> done = readKeys(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Note n : notes) {
            // Set.add is false for a key already there, so the first fetch shows isRead 0 and
            // marks the note, and any later fetch shows 1.
            n.row.addProperty("isRead", done.add(n.key) ? 0 : 1);
            rows.add(n.row);
        }
        return rows;
    }

    private JsonObject page(BackendServer.Call c, List<Note> notes) {
        // Only the rows of the requested page are marked read.
        List<JsonObject> rows = read(c, CaseApi.page(c, notes));
        return obj("records", rows, "size", rows.size());
    }
}
