/*
 * Keeps all agent, listing and deal state in memory on the single instance that register creates,
 * and binds each route to one of that instance's methods. Listing and deal handlers first pass
 * through agent, which turns a missing or rejected certification into a failure before any state
 * is read or changed. Successful writes reply with the Fail object that ok builds with code 0000,
 * which the handler returns rather than throws. Listing and deal codes share the one seq counter,
 * so an L code and a D code never carry the same number. Lists are built newest first by inserting
 * at the front. records and deal run expire first, so requests past their deadline show as closed
 * before they are listed or acted on.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: implant lookup (seed "implants"; volume within 10%, width, height and
 * convexity within 0.5 cm; publishing offers the models of exactly the volume) and the cloud stock of
 * certified agents. Review rule of the stand-in: a certification with company name, mobile, address,
 * detailed address and at least one licence is approved at once, anything less is rejected (0029);
 * "under review" (0028) and "frozen" (4005) never arise. Records list by the body's `state` (0 waiting,
 * 1 done, 2 closed); agreeing moves the quantity from the stock row (or the borrow request) into the
 * receiver's stock.
 */
final class MentorApi {
    static final class Agent {
        String name, mobile, address, detailedAddress;
        List<String> licenses;
        transient boolean approved;
    }

    /** A stock row or (demand) a borrow request of one agent; date is the publish day, byTime the deadline. */
    static final class Listing {
        String code, owner, modelNumber, productClass, volume, date, byTime;
        int number;
        boolean demand;
    }

    /** A borrow on a stock row or a supply on a borrow request, asked by requester of the listing's owner. */
    static final class Deal {
        String code, requester, cancelType;
        final String date = BackendServer.now("yyyy-MM-dd HH:mm");
        Listing listing;
        int number, state;
    }

    private final BackendServer server;
    private final Map<String, Agent> agents = new ConcurrentHashMap<>();
    private final List<Listing> listings = new ArrayList<>();
    private final List<Deal> deals = new ArrayList<>();
    private long seq;

    private MentorApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        MentorApi a = new MentorApi(s);
        String p = "v7/inventorySteward/";
        s.signedIn("v7/implants/multiQueryList", a::implants);
        s.signedIn(p + "defaultList", c -> CaseApi.obj("organization", a.agent(c).name,
                "inventoryNumber", String.valueOf(a.own(c, false).size()), "supplyNumber", String.valueOf(a.own(c, true).size()),
                "records", a.cloud(c, false)));
        s.signedIn(p + "multiQueryList", c -> a.cloud(c, false));
        s.signedIn(p + "multiQuerySupplyList", c -> a.cloud(c, true));
        s.signedIn(p + "borrowCargo", c -> a.ask(c, false));
        s.signedIn(p + "supplyCargo", c -> a.ask(c, true));
        s.signedIn(p + "inventoryManage/inventoryList", c -> a.ownRows(c, false));
        s.signedIn(p + "inventoryManage/supplyList", c -> a.ownRows(c, true));
        s.signedIn(p + "delInventory", c -> a.delete(c, false));
        s.signedIn(p + "delSupply", c -> a.delete(c, true));
        s.signedIn(p + "getModelNumbersByVolume", c -> {
            List<String> codes = new ArrayList<>();
            for (JsonElement m : a.models()) {
                if (near(c.str("volume"), m.getAsJsonObject().get("volume").getAsString(), 0)) {
                    codes.add(m.getAsJsonObject().get("code").getAsString());
                }
            }
            return codes;
        });
        s.signedIn(p + "getProductClassByModelNumber", c -> a.model(c.str("modelNumber")).get("productClass").getAsString());
        s.signedIn(p + "publishInventory", c -> a.publish(c, false));
        s.signedIn(p + "publishSupply", c -> a.publish(c, true));
        s.signedIn(p + "borrowCargoRecords", c -> a.records(c, false));
        s.signedIn(p + "supplyCargoRecords", c -> a.records(c, true));
        s.signedIn(p + "cancelBorrowCargo", c -> a.close(c, true, "1"));
        s.signedIn(p + "cancelSupplyCargo", c -> a.close(c, true, "1"));
        s.signedIn(p + "repulseBorrowCargo", c -> a.close(c, false, "2"));
        s.signedIn(p + "repulseSupplyCargo", c -> a.close(c, false, "2"));
        s.signedIn(p + "agreeBorrowCargo", a::agree);
        s.signedIn(p + "agent/commitAgentAuth", a::certify);
        s.signedIn(p + "agent/reAuthAgent", a::certify);
        s.signedIn(p + "agent/getAgentInfo", c -> {
            Agent g = a.agents.get(c.user.phone);
            if (g == null) {
                throw new BackendServer.Fail("0027", "请先完成代理商认证");
            }
            return g;
        });
        s.signedIn(p + "agent/modifyAgentInfo", c -> {
            Agent g = a.agent(c);
            if (blank(c, "name", "mobile", "address", "detailedAddress")) {
                throw new BackendServer.Fail("0001", "资料不能为空");
            }
            g.name = c.str("name");
            g.mobile = c.str("mobile");
            g.address = c.str("address");
            g.detailedAddress = c.str("detailedAddress");
            return ok("修改成功");
        });
    }

    private static BackendServer.Fail ok(String msg) {
        return new BackendServer.Fail("0000", msg);
    }

    private static boolean blank(BackendServer.Call c, String... keys) {
        for (String k : keys) {
            if (c.str(k).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A blank wish matches anything; a number matches within tol. */
    private static boolean near(String want, String have, double tol) {
        try {
            return want.trim().isEmpty() || Math.abs(Double.parseDouble(want.trim()) - Double.parseDouble(have)) <= tol + 1e-9;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonArray models() {
        JsonArray all = new JsonArray();
        server.seed.getAsJsonArray("implants").forEach(g -> g.getAsJsonObject().getAsJsonArray("records").forEach(m -> {
            JsonObject o = m.getAsJsonObject().deepCopy();
            o.add("productClass", g.getAsJsonObject().get("productClass"));
            all.add(o);
        }));
        return all;
    }

    private JsonObject model(String code) {
        for (JsonElement m : models()) {
            if (m.getAsJsonObject().get("code").getAsString().equals(code)) {
                return m.getAsJsonObject();
            }
        }
        throw new BackendServer.Fail("0001", "型号不存在");
    }

    private Object implants(BackendServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("implants")) {
            JsonObject g = e.getAsJsonObject();
            if (!c.str("productType").isEmpty() && !c.str("productType").equals(g.get("productType").getAsString())) {
                continue;
            }
            JsonArray hits = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("records")) {
                JsonObject o = m.getAsJsonObject();
                String v = o.get("volume").getAsString();
                if (near(c.str("volume"), v, 0.1 * Double.parseDouble(v)) && near(c.str("width"), o.get("width").getAsString(), 0.5)
                        && near(c.str("height"), o.get("height").getAsString(), 0.5)
                        && near(c.str("convexity"), o.get("convexity").getAsString(), 0.5)) {
                    hits.add(o);
                }
            }
            if (hits.size() > 0) {
                out.add(CaseApi.obj("productClass", g.get("productClass"), "records", hits));
            }
        }
        return out;
    }

    /** The caller's agent data if approved, else the account state code the screens expect. */
    private Agent agent(BackendServer.Call c) {
        Agent g = agents.get(c.user.phone);
        if (g == null) {
            throw new BackendServer.Fail("0027", "请先完成代理商认证");
        }
        if (!g.approved) {
            throw new BackendServer.Fail("0029", "资料不符合，请编辑后重新提交~");
        }
        return g;
    }

    private Object certify(BackendServer.Call c) {
        Agent g = new Agent();
        g.name = c.str("name");
        g.mobile = c.str("mobile");
        g.address = c.str("address");
        g.detailedAddress = c.str("detailedAddress");
        g.licenses = c.keepAll("licenses");
        g.approved = !blank(c, "name", "mobile", "address", "detailedAddress") && !g.licenses.isEmpty();
        agents.put(c.user.phone, g);
        return ok("提交成功");
    }

    private static boolean expired(Listing l) {
        return l.byTime != null && BackendServer.now("yyyy-MM-dd HH").compareTo(l.byTime) > 0;
    }

    private List<Listing> own(BackendServer.Call c, boolean demand) {
        agent(c);
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings) {
            if (l.demand == demand && l.owner.equals(c.user.phone)) {
                out.add(0, l);
            }
        }
        return out;
    }

    private Object ownRows(BackendServer.Call c, boolean demand) {
        List<JsonObject> rows = new ArrayList<>();
        for (Listing l : CaseApi.page(c, own(c, demand))) {
            rows.add(CaseApi.obj("code", l.code, "productClass", l.productClass, "modelNumber", l.modelNumber, "volume", l.volume,
                    "number", String.valueOf(l.number), "date", demand ? l.byTime : l.date));
        }
        return rows;
    }

    /** All approved agents' stock (or open borrow requests), newest first, by text and province. */
    private Object cloud(BackendServer.Call c, boolean demand) {
        agent(c);
        String text = c.str("searchParam").trim().toLowerCase();
        String area = "全国".equals(c.str("address").trim()) ? "" : c.str("address").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Listing l : listings) {
            Agent g = agents.get(l.owner);
            if (l.demand == demand && l.number > 0 && !expired(l) && g.approved && g.address.startsWith(area)
                    && (l.modelNumber + "\n" + l.productClass + "\n" + g.name).toLowerCase().contains(text)) {
                rows.add(0, CaseApi.obj("code", l.code, "productClass", l.productClass, "modelNumber", l.modelNumber,
                        "volume", l.volume, "number", String.valueOf(l.number), "organization", g.name, "mobile", g.mobile,
                        "address", g.address, "detailedAddress", g.detailedAddress));
            }
        }
        return CaseApi.obj("records", CaseApi.page(c, rows), "current", c.num("currentPage", 1));
    }

    private Object publish(BackendServer.Call c, boolean demand) {
        agent(c);
        JsonObject m = model(c.str("modelNumber"));
        String number = c.str("number").trim();
        if (!number.matches("0*[1-9]\\d{0,5}")) {
            throw new BackendServer.Fail("0001", "数量须为正整数");
        }
        Listing l = new Listing();
        if (demand) {
            l.byTime = c.str("byTime").trim();
            if (!l.byTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}") || expired(l)) {
                throw new BackendServer.Fail("0001", "截止时间不正确");
            }
        }
        l.code = "L" + ++seq;
        l.owner = c.user.phone;
        l.modelNumber = m.get("code").getAsString();
        l.productClass = m.get("productClass").getAsString();
        l.volume = m.get("volume").getAsString();
        l.number = Integer.parseInt(number);
        l.demand = demand;
        l.date = BackendServer.now("yyyy-MM-dd");
        listings.add(l);
        return ok("发布成功");
    }

    private Object delete(BackendServer.Call c, boolean demand) {
        for (Listing l : own(c, demand)) {
            if (l.code.equals(c.str("code"))) {
                listings.remove(l);
                for (Deal d : deals) {
                    if (d.listing == l && d.state == 0) {
                        d.state = 2;
                        d.cancelType = "1";
                    }
                }
                return ok("删除成功");
            }
        }
        throw new BackendServer.Fail("0001", "信息不存在");
    }

    private Object ask(BackendServer.Call c, boolean demand) {
        agent(c);
        for (Listing l : listings) {
            if (l.demand == demand && l.code.equals(c.str("code")) && !expired(l)) {
                if (l.owner.equals(c.user.phone)) {
                    throw new BackendServer.Fail("0001", "不能向自己申请");
                }
                int n = c.num("number", 0);
                if (n < 1 || n > l.number) {
                    throw new BackendServer.Fail("0001", "数量须在1到" + l.number + "之间");
                }
                Deal d = new Deal();
                d.code = "D" + ++seq;
                d.requester = c.user.phone;
                d.listing = l;
                d.number = n;
                deals.add(d);
                return ok("申请成功");
            }
        }
        throw new BackendServer.Fail("0001", "信息不存在或已截止");
    }

    /** Deals past their borrow request's deadline close as timed out (cancelType "3"). */
    private void expire() {
        for (Deal d : deals) {
            if (d.state == 0 && expired(d.listing)) {
                d.state = 2;
                d.cancelType = "3";
            }
        }
    }

    private Object records(BackendServer.Call c, boolean demand) {
        agent(c);
        expire();
        String me = c.user.phone;
        List<JsonObject> rows = new ArrayList<>();
        for (Deal d : deals) {
            boolean mine = d.requester.equals(me);
            if (d.listing.demand == demand && d.state == c.num("state", 0) && (mine || d.listing.owner.equals(me))) {
                Agent other = agents.get(mine ? d.listing.owner : d.requester);
                rows.add(0, CaseApi.obj("code", d.code, "type", mine ? "1" : "2", "cancelType", d.cancelType,
                        "modelNumber", d.listing.modelNumber, "organization", other.name, "productClass", d.listing.productClass,
                        "volume", d.listing.volume, "number", String.valueOf(d.number), "date", d.date));
            }
        }
        List<JsonObject> page = CaseApi.page(c, rows);
        return CaseApi.obj("records", page, "size", page.size());
    }

    /** The caller's waiting deal of the body's code, as its requester or as the listing's owner. */
    private Deal deal(BackendServer.Call c, boolean requester) {
        agent(c);
        expire();
        for (Deal d : deals) {
            if (d.code.equals(c.str("code")) && d.state == 0 && (requester ? d.requester : d.listing.owner).equals(c.user.phone)) {
                return d;
            }
        }
        throw new BackendServer.Fail("0001", "记录不存在或已处理");
    }

    private Object close(BackendServer.Call c, boolean requester, String cancelType) {
        Deal d = deal(c, requester);
        d.state = 2;
        d.cancelType = cancelType;
        return ok("操作成功");
    }

    private Object agree(BackendServer.Call c) {
        Deal d = deal(c, false);
        Listing from = d.listing;
        if (from.number < d.number) {
            throw new BackendServer.Fail("0001", "数量不足");
        }
        from.number -= d.number;
        String receiver = from.demand ? from.owner : d.requester;
        Listing to = null;
        for (Listing l : listings) {
            if (!l.demand && l.owner.equals(receiver) && l.modelNumber.equals(from.modelNumber)) {
                to = l;
            }
        }
        if (to == null) {
            to = new Listing();
            to.code = "L" + ++seq;
            to.owner = receiver;
            to.modelNumber = from.modelNumber;
            to.productClass = from.productClass;
            to.volume = from.volume;
            to.date = BackendServer.now("yyyy-MM-dd");
            listings.add(to);
        }
        to.number += d.number;
        d.state = 1;
        return ok("操作成功");
    }
}
