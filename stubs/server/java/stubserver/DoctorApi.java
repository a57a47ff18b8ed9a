package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.CaseApi.obj;

/**
 * Part of the backend stand-in: the doctor's own profile (Mine tab, IP page with micro-records, honour wall and time
 * line, long profile, profile edit) and doctor / organisation certification. The profile lives in Account.name and
 * Account.profile (keys = entity field names), the rest per phone here.
 * Review rule of the stand-in: a certification with every text field and every photo is approved at once, one
 * missing any of them is rejected. Doctor authStatus: 1 never submitted ("0027" on the IP page), 3 rejected ("0029"),
 * 4 certified ("0000"); 2 / "0028" (under review) does not arise. An approved doctor form sets name, organisation and
 * title; an approved organisation form sets the organisation name.
 */
final class DoctorApi {
    static final String[] DOC_PHOTOS = {"practisingCertificatePhoto", "practisingCertificateInfo", "professionalTitle"};
    static final Comparator<Record> ORDER = Comparator.comparing((Record r) -> r.time).thenComparingLong(r -> r.seq);

    /** A micro-record or time-line entry (IpMicroRecordItem); contentType 1 pictures, 2 video. */
    static final class Record {
        String code, content, time, likeNum = "0", videoUrl, videoCover;
        int contentType;
        List<String> pictures;
        transient long seq;
    }

    static final class Ip {
        final List<Record> records = new ArrayList<>();
        final List<Record> timeLines = new ArrayList<>();
        final List<String> stick = new ArrayList<>();
        final List<String> unstick = new ArrayList<>();
        JsonObject doctorAuth, organAuth;
    }

    private final Map<String, Ip> ips = new ConcurrentHashMap<>();
    private final BackendServer server;
    private long seq;

    private DoctorApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        DoctorApi a = new DoctorApi(s);
        s.signedIn("v1/doctor/personal/homePage", a::homePage);
        s.signedIn("v7/doctorIp/defaultList", a::defaultList);
        s.signedIn("v1/microRecord/microRecordPage", c -> list(a.ip(c).records, c.num("sortType", 2), c.num("currentPage", 1), c.num("pageSize", 10)));
        s.signedIn("v1/microRecord/addMicroRecord", c -> a.add(c, a.ip(c).records, false));
        s.signedIn("v6/microRecord/delMicroRecord", c -> {
            if (!a.ip(c).records.removeIf(r -> r.code.equals(c.str("microRecordCode")))) {
                throw new BackendServer.Fail("0001", "记录不存在");
            }
            return new BackendServer.Fail("0000", "删除成功");
        });
        s.signedIn("v1/timeLine/timeLinePage", c -> list(a.ip(c).timeLines, c.num("sortType", 2), c.num("currentPage", 1), c.num("pageSize", 10)));
        s.signedIn("v1/timeLine/addTimeLine", c -> a.add(c, a.ip(c).timeLines, true));
        s.signedIn("v1/honorWall/list", c -> obj("stickPictures", a.ip(c).stick, "unstickPictures", a.ip(c).unstick));
        s.signedIn("v1/honorWall/addPicture", c -> {
            List<String> urls = c.keepAll("pictures");
            if (urls.isEmpty()) {
                throw new BackendServer.Fail("0001", "请选择图片");
            }
            a.ip(c).unstick.addAll(0, urls);
            return null;
        });
        s.signedIn("v1/honorWall/delPicture", c -> {
            Ip ip = a.ip(c);
            if (!ip.stick.remove(c.str("picture")) && !ip.unstick.remove(c.str("picture"))) {
                throw new BackendServer.Fail("0001", "图片不存在");
            }
            return null;
        });
        s.signedIn("v1/honorWall/updStickStates", c -> {
            Ip ip = a.ip(c);
            boolean pin = "1".equals(c.str("stickType"));
            if (!(pin ? ip.unstick : ip.stick).remove(c.str("picture"))) {
                throw new BackendServer.Fail("0001", "图片不存在");
            }
            (pin ? ip.stick : ip.unstick).add(0, c.str("picture"));
            return null;
        });
        s.signedIn("v7/doctorIp/getShareDoctorIpInfo", a::share);
        s.signedIn("v7/doctor/personal/getDoctorInfo", c -> {
            BackendServer.Account u = c.user;
            return obj("headPortrait", str(u, "headPortrait"), "name", u.name, "gender", num(u, "gender"), "birthday", str(u, "birthday"),
                    "contactPhone", str(u, "contactPhone"), "address", str(u, "address"), "professional", str(u, "professionalTitle"),
                    "academicPosition", str(u, "academicPosition"), "adeptProject", str(u, "adeptProject"),
                    "introduction", str(u, "introduction"), "professionElegantDemeanourPictures", pictures(u));
        });
        s.signedIn("v1/professionalTitle/getProfessionalTitles", c -> s.seed.get("professionalTitles"));
        s.signedIn("v7/doctor/personal/modifyInfo", DoctorApi::modify);
        s.signedIn("v7/auth/getDoctorAuthInfo", c -> a.ip(c).doctorAuth);
        s.signedIn("v7/auth/commitDoctorAuth", c -> {
            JsonObject f = new JsonObject();
            boolean ok = form(c, f, new String[]{"name", "industryTime", "organition", "professional", "adeptProject"}, DOC_PHOTOS, DOC_PHOTOS);
            a.ip(c).doctorAuth = f;
            c.user.profile.addProperty("authStatus", ok ? 4 : 3);
            c.user.profile.addProperty("isAuth", ok ? 1 : 0);
            if (ok) {
                c.user.name = f.get("name").getAsString();
                c.user.profile.add("organizationName", f.get("organition"));
                c.user.profile.add("professionalTitle", f.get("professional"));
            }
            return review(ok);
        });
        s.signedIn("v1/auth/getAuthInfo", c -> a.ip(c).organAuth);
        s.signedIn("v1/auth/commitOrganAuth", c -> {
            JsonObject f = new JsonObject();
            boolean ok = form(c, f, new String[]{"name", "mobile", "firmType", "adeptProject", "introduction", "address"},
                    new String[]{"businessLicense", "practiceCertificate", "organEnvironment"}, DOC_PHOTOS);
            a.ip(c).organAuth = f;
            if (ok) {
                c.user.profile.add("organizationName", f.get("name"));
            }
            return review(ok);
        });
    }

    private Ip ip(BackendServer.Call c) {
        return ips.computeIfAbsent(c.user.phone, k -> new Ip());
    }

    static String str(BackendServer.Account u, String key) {
        JsonElement e = u.profile.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(BackendServer.Account u, String key) {
        JsonElement e = u.profile.get(key);
        return e == null ? 0 : e.getAsInt();
    }

    static int authStatus(BackendServer.Account u) {
        return u.profile.has("authStatus") ? num(u, "authStatus") : 1;
    }

    static List<String> pictures(BackendServer.Account u) {
        List<String> out = new ArrayList<>();
        if (u.profile.has("professionElegantDemeanourPictures")) {
            u.profile.getAsJsonArray("professionElegantDemeanourPictures").forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    /** The URL of the upload in a part (part names compared trimmed), or "". */
    static String keep(BackendServer.Call c, String part) {
        for (BackendServer.Upload u : c.files) {
            if (u.field.trim().equals(part)) {
                return c.keep(u);
            }
        }
        return "";
    }

    private synchronized String id(BackendServer.Account u) {
        if (!u.profile.has("id")) {
            u.profile.addProperty("id", String.valueOf(100000 + ++seq));
        }
        return str(u, "id");
    }

    private Object homePage(BackendServer.Call c) {
        BackendServer.Account u = c.user;
        JsonObject doctor = obj("name", u.name, "mobile", u.mobile, "gender", num(u, "gender"), "isAuth", num(u, "isAuth"));
        for (String k : new String[]{"headPortrait", "birthday", "contactPhone", "address"}) {
            doctor.addProperty(k, str(u, k));
        }
        return obj("id", id(u), "organizationName", str(u, "organizationName"), "professionalName", str(u, "professionalTitle"),
                "authStatus", authStatus(u), "doctorInfo", doctor);
    }

    /** One page of entries, sortType 1 oldest first, 2 newest first (IpMicroRecordList). */
    static JsonObject list(List<Record> all, int sortType, int page, int size) {
        List<Record> sorted = new ArrayList<>(all);
        sorted.sort(sortType == 1 ? ORDER : ORDER.reversed());
        List<Record> rows = BackendServer.page(sorted, page, size);
        return obj("records", rows, "total", all.size(), "size", rows.size(), "current", page);
    }

    private Object defaultList(BackendServer.Call c) {
        BackendServer.Account u = c.user;
        int status = authStatus(u);
        if (status != 4) {
            throw new BackendServer.Fail(status == 2 ? "0028" : status == 3 ? "0029" : "0027",
                    status == 2 ? "您已提交认证资料，请耐心等待审核" : status == 3 ? "资料不符合，请编辑后重新提交~" : "请先完成医生认证");
        }
        return obj("doctorInfo", obj("headPortrait", str(u, "headPortrait"), "name", u.name, "organizationName", str(u, "organizationName"),
                "professionalTitle", str(u, "professionalTitle"), "academicPosition", str(u, "academicPosition")),
                "microRecord", list(ip(c).records, 2, 1, 10), "wxShareLink", obj("test", u.name + "医生IP", "url", shareLink(c)));
    }

    /** addMicroRecord (uploadType 2 with a `video` file part and its `videoCover` makes a video record, contentType 2) and addTimeLine (with its date). */
    private synchronized Object add(BackendServer.Call c, List<Record> list, boolean timeLine) {
        Record r = new Record();
        r.content = c.str("content").trim();
        int max = timeLine ? 16 : 200;
        if (r.content.isEmpty() || r.content.length() > max) {
            throw new BackendServer.Fail("0001", r.content.isEmpty() ? "记录内容不能为空" : "记录内容不能超过" + max + "字");
        }
        r.time = timeLine ? CaseApi.date(c, "time", "时间", true) : BackendServer.now("yyyy-MM-dd");
        r.videoUrl = keep(c, "video");
        r.videoCover = keep(c, "videoCover");
        r.contentType = c.num("uploadType", 1) == 2 ? 2 : 1;
        r.pictures = c.keepAll("pictures");
        if (r.contentType == 1 ? r.pictures.isEmpty() : r.videoUrl.isEmpty()) {
            throw new BackendServer.Fail("0001", r.contentType == 1 ? "必须上传图片" : "必须上传视频");
        }
        r.seq = ++seq;
        r.code = (timeLine ? "tl" : "mr") + r.seq;
        list.add(r);
        return null;
    }

    private static Object modify(BackendServer.Call c) {
        String name = c.str("name").trim();
        if (name.isEmpty()) {
            throw new BackendServer.Fail("0001", "姓名不能为空");
        }
        JsonObject p = c.user.profile;
        p.addProperty("birthday", CaseApi.date(c, "birthday", "出生日期", false));
        c.user.name = name;
        p.addProperty("gender", c.num("gender", 1));
        for (String k : new String[]{"contactPhone", "address", "professionalTitle", "academicPosition", "adeptProject", "introduction"}) {
            p.addProperty(k, c.str(k).trim());
        }
        String head = keep(c, "headPortrait");
        if (!head.isEmpty()) {
            p.addProperty("headPortrait", head);
        }
        p.add("professionElegantDemeanourPictures", BackendServer.GSON.toJsonTree(c.keepAll("professionElegantDemeanourPictures")));
        return new BackendServer.Fail("0000", "修改成功");
    }

    /** Stores a certification form: the text fields, and the photo parts under the answer's keys; true if nothing is missing. */
    private static boolean form(BackendServer.Call c, JsonObject into, String[] fields, String[] parts, String[] keys) {
        boolean complete = true;
        for (String f : fields) {
            into.addProperty(f, c.str(f).trim());
            complete &= !c.str(f).trim().isEmpty();
        }
        for (int i = 0; i < parts.length; i++) {
            into.addProperty(keys[i], keep(c, parts[i]));
            complete &= !into.get(keys[i]).getAsString().isEmpty();
        }
        return complete;
    }

    private static BackendServer.Fail review(boolean approved) {
        return new BackendServer.Fail("0000", approved ? "认证成功" : "资料不完整，认证未通过");
    }

    private Object share(BackendServer.Call c) {
        BackendServer.Account u = c.user;
        Ip ip = ip(c);
        List<String> covers = pictures(u);
        String one = covers.isEmpty() ? str(u, "headPortrait") : covers.get(0);
        List<JsonObject> timeLines = new ArrayList<>();
        List<Record> lines = new ArrayList<>(ip.timeLines);
        lines.sort(ORDER);
        lines.forEach(r -> timeLines.add(obj("time", r.time, "content", r.content)));
        List<JsonObject> projects = new ArrayList<>();
        CaseApi.split(str(u, "adeptProject"), "、").forEach(n -> projects.add(obj("name", n)));
        List<String> honours = new ArrayList<>(ip.stick);
        honours.addAll(ip.unstick);
        List<String> records = new ArrayList<>();
        for (int i = ip.records.size() - 1; i >= 0; i--) {
            Record r = ip.records.get(i);
            if (r.contentType == 1) {
                records.addAll(r.pictures);
            } else if (!r.videoCover.isEmpty()) {
                records.add(r.videoCover);
            }
        }
        return obj("name", u.name, "professional", str(u, "professionalTitle"), "academicPosition", str(u, "academicPosition"),
                "coverOne", one, "coverTwo", covers.size() > 1 ? covers.get(1) : one, "introduction", str(u, "introduction"),
                "timeLines", timeLines, "adeptProjects", projects, "classicCases", new ArrayList<>(), "honorWallPictures", honours,
                "microRecordPictures", records, "shareLink", shareLink(c));
    }

    /** Writes the doctor's public page (served by the stand-in) and returns its URL. */
    private String shareLink(BackendServer.Call c) {
        BackendServer.Account u = c.user;
        StringBuilder h = new StringBuilder("<html><meta charset=\"utf-8\"><body><h3>").append(esc(u.name)).append("</h3><p>")
                .append(esc(str(u, "organizationName") + " " + str(u, "professionalTitle"))).append("</p><p>")
                .append(esc(str(u, "introduction"))).append("</p>");
        List<String> pics = pictures(u);
        pics.addAll(ip(c).stick);
        pics.forEach(p -> h.append("<img width=\"32%\" src=\"").append(p).append("\">"));
        String key = "ip/" + id(u) + ".html";
        server.stored.put(key, h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return c.base + "files/" + key;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
