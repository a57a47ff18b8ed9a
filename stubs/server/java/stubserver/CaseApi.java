package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** Part of the backend stand-in: the case library, patients (remarks, return visits, features, needs) and their cases. */
final class CaseApi {
    static final List<String> SLOTS = Arrays.asList("front", "leftOblique", "leftSide", "elevationAngle", "rightOblique", "rightSide");

    static final class Note {
        final String time = BackendServer.now("yyyy-MM-dd HH:mm");
        final String content;

        Note(String content) {
            this.content = content;
        }
    }

    static final class Patient {
        String code, name, head, birthday, mobile, createTime;
        int gender;
        long seq;
        List<Note> remarks = new ArrayList<>();
        final List<Note> visits = new ArrayList<>();
        List<String> features = new ArrayList<>();
        List<String> demands = new ArrayList<>();
        final List<Case> cases = new ArrayList<>();
    }

    /** A project case (time = operation date) with its post-op records, which are Cases too (time, content, pictures). */
    static final class Case {
        Patient owner;
        String code, time, shareUrl;
        List<String> projects;
        Map<String, String> pictures;
        int isPrivacy;
        final String day = BackendServer.now("yyyy-MM-dd");
        final List<Case> records = new ArrayList<>();
        String content;
        long seq;
    }

    private final Map<String, List<Patient>> patients = new ConcurrentHashMap<>();
    private final BackendServer server;
    private long seq;

    private CaseApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        CaseApi a = new CaseApi(s);
        s.signedIn("v2/doctor/case/caseList", a::caseList);
        s.signedIn("v2/doctor/case/multiQueryList", c -> a.query(c, a.filter(c)));
        s.signedIn("v1/doctor/case/definedQueryList", c -> a.query(c, a.search(c.str("searchParam").trim())).get("records"));
        s.signedIn("v1/doctor/case/sickList", a::sickList);
        s.signedIn("v1/doctor/case/addSick", c -> a.saveSick(c, new Patient()));
        s.signedIn("v1/doctor/case/modifySickInfo", c -> a.saveSick(c, a.patient(c)));
        s.signedIn("v6/doctor/case/delUserCase", c -> {
            a.list(c).remove(a.patient(c));
            return new BackendServer.Fail("0000", "删除成功");
        });
        s.signedIn("v1/doctor/case/sickData", c -> {
            Patient p = a.patient(c);
            return obj("sickInfo", obj("name", p.name, "head", p.head, "gender", p.gender, "age", age(p), "mobile", p.mobile,
                    "createTime", p.createTime), "sickRemark", p.remarks.isEmpty() ? "" : p.remarks.get(0).content,
                    "returnVisitRecord", p.visits.isEmpty() ? "" : p.visits.get(0).content,
                    "sickFeature", String.join("、", p.features), "potentialDemand", String.join("、", p.demands));
        });
        s.signedIn("v1/doctor/case/getSickInfo", c -> {
            Patient p = a.patient(c);
            List<String> remarks = new ArrayList<>();
            p.remarks.forEach(n -> remarks.add(n.content));
            return obj("name", p.name, "head", p.head, "gender", p.gender, "birthday", p.birthday, "mobile", p.mobile,
                    "createTime", p.createTime, "remarks", remarks);
        });
        s.signedIn("v1/doctor/case/medicalRecordsPage", c -> {
            List<Case> cases = new ArrayList<>(a.patient(c).cases);
            cases.sort(Comparator.comparing((Case k) -> k.time).thenComparingLong(k -> k.seq).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Case k : page(c, cases)) {
                rows.add(obj("time", k.time, "projectCaseCode", k.code, "projectTypes", k.projects, "isPrivacy", k.isPrivacy,
                        "recordsNum", 1 + k.records.size(), "itemType", 0));
            }
            return obj("records", rows, "size", rows.size());
        });
        s.signedIn("v1/sickRemark/remarkList", c -> notes(c, a.patient(c).remarks));
        s.signedIn("v1/sickRemark/addSickRemark", c -> note(c, a.patient(c).remarks, 300, "备注"));
        s.signedIn("v1/returnVisitRecord/returnVisitList", c -> notes(c, a.patient(c).visits));
        s.signedIn("v1/returnVisitRecord/addReturnVisit", c -> note(c, a.patient(c).visits, 30, "回访内容"));
        s.signedIn("v1/sickFeature/sickFeatureList", c -> {
            Set<String> all = new LinkedHashSet<>(a.common());
            a.list(c).forEach(p -> all.addAll(p.features));
            return obj("sickFeatures", a.patient(c).features, "commonFeatures", a.common(), "features", all);
        });
        s.signedIn("v1/sickFeature/saveSickFeature", c -> {
            a.patient(c).features = split(c.str("content"), "、");
            return null;
        });
        s.signedIn("v6/potentialDemand/potentialDemandList", c -> obj("potentialDemands", a.patient(c).demands, "projectTypes", a.opTypes()));
        s.signedIn("v1/potentialDemand/savePotentialDemand", c -> {
            a.patient(c).demands = split(c.str("content"), "、");
            return null;
        });
        s.signedIn("v6/projectTypeList", c -> a.opTypes());
        s.signedIn("v1/doctor/case/newCase", a::newCase);
        s.signedIn("v1/doctor/case/sickDetail", a::detail);
        s.signedIn("v1/doctor/case/postCaseRecordsPage", c -> a.records(c, a.project(c)));
        s.signedIn("v1/doctor/case/updPrivacyStatus", c -> {
            Case k = a.project(c);
            k.isPrivacy = 1 - k.isPrivacy;
            return obj("privacyStats", k.isPrivacy);
        });
        s.signedIn("v6/doctor/case/delProjectCase", c -> {
            Case k = a.project(c);
            k.owner.cases.remove(k);
            return new BackendServer.Fail("0000", "删除成功");
        });
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static <T> List<T> page(BackendServer.Call c, List<T> all) {
        return BackendServer.page(all, c.num("currentPage", 1), c.num("pageSize", 10));
    }

    static List<String> split(String s, String sep) {
        List<String> out = new ArrayList<>();
        for (String part : s.split(sep)) {
            if (!part.trim().isEmpty() && !out.contains(part.trim())) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static int age(Patient p) {
        return p.birthday.isEmpty() ? 0 : Period.between(LocalDate.parse(p.birthday), LocalDate.now()).getYears();
    }

    /** A yyyy-MM-dd field; "" when it is optional and absent. */
    static String date(BackendServer.Call c, String key, String what, boolean required) {
        String s = c.str(key).trim();
        if (s.isEmpty() && !required) {
            return "";
        }
        try {
            return LocalDate.parse(s).toString();
        } catch (DateTimeParseException e) {
            throw new BackendServer.Fail("0001", s.isEmpty() ? "请选择" + what : what + "格式不正确");
        }
    }

    static Object notes(BackendServer.Call c, List<Note> notes) {
        List<Note> rows = page(c, notes);
        return obj("records", rows, "size", rows.size());
    }

    static Object note(BackendServer.Call c, List<Note> notes, int max, String what) {
        String content = c.str("content").trim();
        if (content.isEmpty() || content.length() > max) {
            throw new BackendServer.Fail("0001", content.isEmpty() ? what + "不能为空" : what + "不能超过" + max + "字");
        }
        notes.add(0, new Note(content));
        return null;
    }

    private List<Patient> list(BackendServer.Call c) {
        return patients.computeIfAbsent(c.user.phone, k -> new ArrayList<>());
    }

    private Patient patient(BackendServer.Call c) {
        for (Patient p : list(c)) {
            if (p.code.equals(c.str("userCaseCode"))) {
                return p;
            }
        }
        throw new BackendServer.Fail("0001", "客户不存在");
    }

    private Case project(BackendServer.Call c) {
        for (Patient p : list(c)) {
            for (Case k : p.cases) {
                if (k.code.equals(c.str("projectCode"))) {
                    return k;
                }
            }
        }
        throw new BackendServer.Fail("0001", "病例不存在");
    }

    /** The doctor's patients, newest create date first. */
    private List<Patient> sorted(BackendServer.Call c, Predicate<Patient> keep) {
        List<Patient> out = new ArrayList<>();
        list(c).stream().filter(keep).forEach(out::add);
        out.sort(Comparator.comparing((Patient p) -> p.createTime).thenComparingLong(p -> p.seq).reversed());
        return out;
    }

    private static Set<String> types(Patient p) {
        Set<String> out = new LinkedHashSet<>();
        p.cases.forEach(k -> out.addAll(k.projects));
        return out;
    }

    /** One page of library rows (CaseListBean) with the total. */
    private JsonObject query(BackendServer.Call c, Predicate<Patient> keep) {
        List<Patient> all = sorted(c, keep);
        List<JsonObject> rows = new ArrayList<>();
        for (Patient p : page(c, all)) {
            int records = 0;
            for (Case k : p.cases) {
                records += 1 + k.records.size();
            }
            rows.add(obj("caseStoreCode", p.code, "name", p.name, "age", age(p), "gender", p.gender, "headPortrait", p.head,
                    "recordsCount", records, "projectTypes", types(p)));
        }
        return obj("total", all.size(), "size", rows.size(), "records", rows);
    }

    private Predicate<Patient> filter(BackendServer.Call c) {
        String label = c.str("label"), gender = c.str("gender");
        int minAge = c.num("minAge", 0), maxAge = c.num("maxAge", Integer.MAX_VALUE);
        int minCount = c.num("caseMinCount", 0), maxCount = c.num("caseMaxCount", Integer.MAX_VALUE);
        boolean clearing = c.num("isClearing", 0) == 1;
        return p -> (label.isEmpty() || types(p).contains(label)) && (gender.isEmpty() || gender.equals(String.valueOf(p.gender)))
                && age(p) >= minAge && age(p) <= maxAge && p.cases.size() >= minCount && p.cases.size() <= maxCount
                && (!clearing || p.cases.isEmpty());
    }

    private Predicate<Patient> search(String text) {
        return p -> p.name.contains(text) || p.mobile.contains(text) || types(p).stream().anyMatch(t -> t.contains(text));
    }

    private Object caseList(BackendServer.Call c) {
        JsonObject records = query(c, p -> true);
        records.add("projectCaseVos", records.remove("records"));
        String today = BackendServer.now("yyyy-MM-dd"), month = BackendServer.now("yyyy-MM");
        int published = 0, clearing = 0, newToday = 0, newMonth = 0;
        Set<String> types = new LinkedHashSet<>();
        for (Patient p : sorted(c, p -> true)) {
            for (Case k : p.cases) {
                published += (k.day.equals(today) ? 1 : 0) + (int) k.records.stream().filter(r -> r.day.equals(today)).count();
            }
            clearing += p.cases.isEmpty() ? 1 : 0;
            newToday += p.createTime.equals(today) ? 1 : 0;
            newMonth += p.createTime.startsWith(month) ? 1 : 0;
            types.addAll(types(p));
        }
        JsonObject doctor = obj("name", c.user.name, "mobile", c.user.mobile);
        for (String k : new String[]{"headPortrait", "gender", "birthday", "contactPhone", "address", "isAuth"}) {
            if (c.user.profile.has(k)) {
                doctor.add(k, c.user.profile.get(k));
            }
        }
        return obj("caseManage", obj("today", published, "clearing", clearing, "thanYesterday", newToday, "thanLastMonth", newMonth),
                "records", records, "projectTypes", types, "doctorInfo", doctor);
    }

    private Object sickList(BackendServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (Patient p : page(c, sorted(c, p -> true))) {
            rows.add(obj("sickHead", p.head, "sickName", p.name, "create_time", p.createTime, "userCaseCode", p.code));
        }
        return obj("records", rows, "size", rows.size());
    }

    /** addSick (a new patient) and modifySickInfo; modify replaces the remarks only when a remark part is sent. */
    private Object saveSick(BackendServer.Call c, Patient p) {
        String name = c.str("name").trim();
        if (name.isEmpty()) {
            throw new BackendServer.Fail("0001", "客户姓名不能为空");
        }
        String birthday = date(c, "birthday", "出生日期", false);
        p.createTime = date(c, "createTime", "创建日期", true);
        p.birthday = birthday;
        p.name = name;
        p.gender = c.num("gender", 1);
        p.mobile = c.str("mobile").trim();
        for (BackendServer.Upload u : c.files) {
            if (u.field.equals("headPortrait")) {
                p.head = c.keep(u);
            }
        }
        List<Note> remarks = new ArrayList<>();
        for (String line : split(c.str("remark"), "\n")) {
            remarks.add(p.remarks.stream().filter(n -> n.content.equals(line)).findFirst().orElse(new Note(line)));
        }
        if (p.code == null) {
            p.seq = ++seq;
            p.code = "uc" + p.seq;
            list(c).add(p);
        }
        if (c.fields.containsKey("remark")) {
            p.remarks = remarks;
        }
        return null;
    }

    private List<String> common() {
        List<String> out = new ArrayList<>();
        server.seed.getAsJsonArray("commonFeatures").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private JsonArray opTypes() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : server.seed.getAsJsonObject("projectTypes").entrySet()) {
            List<JsonObject> two = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(n -> two.add(obj("projectTypeTwoName", n.getAsString())));
            out.add(obj("projectTypeOneName", e.getKey(), "projectTypeTwoVos", two));
        }
        return out;
    }

    /** caseType 1: a pre-op case of projectNames; 2: a post-op record of projectCode. Photos come in the six slot parts. */
    private Object newCase(BackendServer.Call c) {
        Patient p = patient(c);
        boolean diary = c.num("caseType", 1) == 2;
        Case k = new Case();
        k.time = date(c, "projectTime", diary ? "记录日期" : "手术时间", true);
        Case owner = diary ? project(c) : null;
        k.content = c.str("publishContent").trim();
        k.projects = split(c.str("projectNames"), ",");
        if (diary ? k.content.isEmpty() || k.content.length() > 300 : k.projects.isEmpty()) {
            throw new BackendServer.Fail("0001", !diary ? "请选择手术类型" : k.content.isEmpty() ? "记录内容为空" : "记录内容不可超过300字");
        }
        if (c.files.stream().noneMatch(u -> SLOTS.contains(u.field))) {
            throw new BackendServer.Fail("0001", "请至少上传一张照片");
        }
        k.pictures = new HashMap<>();
        c.files.stream().filter(u -> SLOTS.contains(u.field)).forEach(u -> k.pictures.put(u.field, c.keep(u)));
        k.seq = ++seq;
        if (diary) {
            owner.records.add(k);
        } else {
            k.owner = p;
            k.code = "pc" + k.seq;
            k.isPrivacy = c.num("isPrivacy", 0);
            p.cases.add(k);
        }
        return new BackendServer.Fail("0000", "发布成功");
    }

    private static List<String> pictures(Case k) {
        List<String> out = new ArrayList<>();
        SLOTS.stream().filter(k.pictures::containsKey).forEach(s -> out.add(k.pictures.get(s)));
        return out;
    }

    /** One page of post-op records, sortType 1 newest first, 2 oldest first (CaseDetailList). */
    private Object records(BackendServer.Call c, Case k) {
        List<Case> all = new ArrayList<>(k.records);
        Comparator<Case> order = Comparator.comparing((Case r) -> r.time).thenComparingLong(r -> r.seq);
        all.sort(c.num("sortType", 1) == 2 ? order : order.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Case r : page(c, all)) {
            JsonObject o = obj("publishContent", r.content, "publishTime", r.time, "label", String.join("、", k.projects),
                    "recordsNumber", k.records.indexOf(r) + 1, "postCasePictures", pictures(r),
                    "postOperationDay", ChronoUnit.DAYS.between(LocalDate.parse(k.time), LocalDate.parse(r.time)));
            r.pictures.forEach(o::addProperty);
            rows.add(o);
        }
        return obj("records", rows);
    }

    private Object detail(BackendServer.Call c) {
        Case k = project(c);
        String names = String.join("、", k.projects);
        if (k.shareUrl == null) {
            StringBuilder html = new StringBuilder("<html><meta charset=\"utf-8\"><body><h3>").append(names)
                    .append("</h3><p>手术时间:").append(k.time).append("</p>");
            pictures(k).forEach(u -> html.append("<img width=\"32%\" src=\"").append(u).append("\">"));
            k.shareUrl = c.keep(new BackendServer.Upload("share", k.code + ".html",
                    html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8)));
        }
        return obj("name", k.owner.name, "time", k.time, "sickFeatures", k.owner.features, "potentialDemands", k.owner.demands,
                "preCasePictures", pictures(k), "recordsName", names, "isPrivate", k.isPrivacy,
                "wxShareLinkVo", obj("test", names, "url", k.shareUrl), "postCaseRecords", records(c, k));
    }
}
