// Stand-in for the app's backend (the real one is not available), written for local runs and tests.
// The API endpoints the app calls; every reply is computed from the in-memory state and the request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.Unauthorized;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

final class Api {
    private static final long DAY = 86_400_000L;
    private static final Set<String> MANAGER_ROLES = Set.of("project_manager_fd", "system_admin", "engineering_supervisor_fd",
            "cleaning_supervisor_fd", "security_supervisor_fd", "consul_supervisor_fd", "group_leader");

    private final StubServer s;
    private final JsonObject db;
    private final String imSecret;

    Api(StubServer s) {
        this.s = s;
        this.db = s.db;
        this.imSecret = s.newId(16);
    }

    private void route(String method, String path, boolean auth, StubServer.Handler h) {
        s.routes.put(method + " " + path, new Route(auth, h));
    }

    void register() {
        // session and user (the first four and the version check never answer 401)
        route("GET", "v1/frameworks/systems/user/security", false, this::security);
        route("POST", "v1/frameworks/systems/user/send/verification/code", false, this::sendSms);
        route("GET", "v1/user/listUserEnterprise", false, this::enterprises);
        route("POST", "v1/frameworks/systems/user/enterprise/login", false, this::login);
        route("POST", "v1/frameworks/systems/user/logout", true, this::logout);
        route("POST", "v1/tencent/im/active/sign", true, this::imSign);
        route("POST", "v1/business/common/user/info", true, this::userInfo);
        route("POST", "v1/user/update/user/avatar", true, this::updateAvatar);
        route("POST", "v1/frameworks/photos/uploads", false, this::upload);
        route("GET", "v1/system/versions/android", false, this::version);
        // projects
        route("POST", "v1/business/auth/project/list", true, this::projects);
        route("POST", "v1/business/switch/project", true, this::switchProject);
        // home: to-dos, constants, major events
        route("POST", "v1/business/todo/list", true, this::todos);
        route("POST", "v1/business/common/get/user/phone", true, this::userPhone);
        route("POST", "v1/business/common/constant", true, r -> db.get("constants"));
        route("POST", "v1/task/business/getReceiveTaskTypeByUser", true, this::workTypes);
        route("POST", "v1/business/common/major/event", true, this::majorEvents);
        // business opportunities
        route("POST", "v1/business/opportunity/list", true, this::opportunities);
        route("POST", "v1/business/opportunity/filter", true, this::opportunityFilter);
        route("POST", "v1/business/common/team/listV2", true, this::teams);
        route("POST", "v1/business/opportunity/allocate/team/batch", true, this::allocateToTeam);
        route("POST", "v1/business/opportunity/allocate/batch", true, this::allocateToPerson);
        route("POST", "v1/business/opportunity/receive", true, this::receiveOpportunity);
        // work-order pool
        route("POST", "v1/task/business/pool/list", true, this::pool);
        route("POST", "v1/task/business/pool/transfer/user/list", true, this::transferTargets);
        route("POST", "v1/task/business/batch/transfer", true, this::transfer);
        route("POST", "v1/task/business/agree", true, this::receiveTasks);
        // messages and notices
        route("POST", "v1/business/common/message/list", true, this::messages);
        route("POST", "v1/type/messageList", true, this::notices);
        // housing situation
        route("POST", "v1/business/room/state/layout", true, this::stateLayout);
        route("POST", "v1/business/room/state/layout/filter", true, this::stateLayoutFilter);
        route("POST", "v1/business/house/like", true, r -> like(r, true));
        route("POST", "v1/business/house/unLike", true, r -> like(r, false));
        route("POST", "v1/business/house/like/list", true, this::likeList);
        // doors and locks
        route("POST", "v1/door/lock/list", true, this::locks);
        route("POST", "v1/business/common/get/blue/door/lock", true, this::bluetoothKey);
        route("POST", "v1/business/common/get/door/lock", true, this::passwordOpen);
        route("POST", "v1/door/lock/addRecord", true, this::addOpenRecord);
        // tools, field staff, face check, activities
        route("POST", "v1/enhance/pub/menu/business/listByUser", true, this::tools);
        route("POST", "v1/iot/device/position", true, this::positions);
        route("POST", "v1/schedule/check/compareFaces", true, this::compareFaces);
        route("POST", "v1/activityInfo/page/list", true, this::activities);
        route("POST", "v1/activityInfo/updateStatus", true, this::activityStatus);
        route("POST", "v1/activityInfo/delete", true, this::activityDelete);
    }

    // ================================================================== session and user

    private Object security(Req r) {
        r.ex.getResponseHeaders().set("Token", s.newAnonymousToken());
        return s.publicKey;
    }

    private Object sendSms(Req r) {
        String phone = trim(str(r.decrypted(), "phone"));
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        if (userByPhone(phone) == null) throw new Fail("用户不存在");
        s.issueSms(phone);
        return new Reply(true, "验证码已发送");
    }

    private Object enterprises(Req r) {
        JsonObject u = userByPhone(trim(r.query.get("phone")));
        List<Object> rows = new ArrayList<>();
        if (u != null) for (JsonObject m : objs(u.getAsJsonArray("memberships"))) {
            JsonObject e = find("enterprises", "key", str(m, "enterprise")).deepCopy();
            e.addProperty("enterpriseLogo", r.abs(str(e, "enterpriseLogo")));
            rows.add(e);
        }
        return map("rows", rows, "total", rows.size());
    }

    private Object login(Req r) {
        JsonObject p = r.decrypted();
        if (r.session == null) throw new Fail("会话已失效，请重新获取验证码");
        String phone = trim(first(str(p, "phone"), str(p, "identifier")));
        JsonObject u = userByPhone(phone);
        if (u == null) throw new Fail("用户不存在");
        JsonArray memberships = u.getAsJsonArray("memberships");
        String enterprise;
        if (p.has("password")) {
            if (!Objects.equals(str(u, "password"), str(p, "password"))) throw new Fail("手机号或密码错误");
            enterprise = memberships.isEmpty() ? null : str(memberships.get(0).getAsJsonObject(), "enterprise");
        } else {
            if (!s.checkSms(phone, str(p, "code"), false)) throw new Fail("验证码错误或已失效");
            enterprise = first(str(p, "EnterpriseId"), memberships.isEmpty() ? null : str(memberships.get(0).getAsJsonObject(), "enterprise"));
        }
        if (memberships.isEmpty()) throw new Fail("该账号暂未加入任何企业");
        JsonObject m = membership(u, enterprise);
        if (m == null) throw new Fail("您不是该企业的成员");
        if (!p.has("password")) s.checkSms(phone, str(p, "code"), true);
        r.session.user = str(u, "key");
        r.session.enterprise = enterprise;
        JsonArray projects = m.getAsJsonArray("projects");
        r.session.project = projects.isEmpty() ? null : projects.get(0).getAsString();
        r.ex.getResponseHeaders().set("Token", r.token);
        Map<String, Object> extend = map("roleList", m.get("roles"), "roleType", str(m, "roleType"), "menuList", m.get("menuList"));
        return new Reply(map("key", str(u, "key"), "nickname", str(u, "nickname"), "phone", str(u, "phone"),
                "room_view", nz(str(u, "room_view")), "extend", extend), "登录成功");
    }

    private Object logout(Req r) {
        s.sessions.remove(r.token);
        return null;
    }

    private Object imSign(Req r) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest((r.user() + ":" + imSecret).getBytes(StandardCharsets.UTF_8));
        StringBuilder sig = new StringBuilder("sig");
        for (byte b : h) sig.append(String.format("%02x", b));
        return map("userId", r.user(), "userSig", sig.toString());
    }

    private Object userInfo(Req r) {
        JsonObject u = user(r), project = find("projects", "primaryKey", r.session.project);
        return map("avatar", nz(r.abs(str(u, "avatar"))), "cardUrl", u.get("cardUrl"), "phone", str(u, "phone"),
                "positionName", nz(str(u, "positionName")), "projectId", nz(r.session.project),
                "projectName", project == null ? "" : str(project, "name"), "roleType", intOr(str(membership(r), "roleType"), 0),
                "userId", str(u, "key"), "username", nz(str(u, "username")), "key", str(u, "key"));
    }

    private Object updateAvatar(Req r) {
        JsonObject p = r.body();
        String key = trim(str(p, "avatarPrimaryKey")), url = trim(str(p, "avatarUrl"));
        if (url.isEmpty()) throw new Fail("头像地址不能为空");
        JsonObject u = user(r);
        u.addProperty("avatar", url);
        u.addProperty("avatarKey", key);
        JsonObject st = find("staff", "userId", r.user());
        if (st != null) st.addProperty("avatarUrl", url);
        return new Reply(null, "修改成功");
    }

    private Object upload(Req r) {
        if (!r.token.isEmpty() && r.user() == null) throw new Unauthorized();
        List<Object> rows = new ArrayList<>();
        long now = System.currentTimeMillis();
        s.storeUploads(r.ex, r.raw).forEach((key, f) -> {
            String url = r.abs("/files/" + key + "/" + URLEncoder.encode(f.name(), StandardCharsets.UTF_8).replace("+", "%20"));
            rows.add(map("key", key, "url", url, "sourceUrl", url, "name", f.name(), "originalName", f.name(),
                    "createTime", now, "createUserKey", nz(r.user())));
        });
        return map("rows", rows, "total", rows.size());
    }

    private Object version(Req r) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        // the app names its installed version and its type; a version of another type is not one it can install
        if (!str(v, "versionType").equals(r.query.get("versionType"))) return null;
        v.addProperty("downloadUrl", r.abs(str(v, "downloadUrl")));
        return v;
    }

    // ================================================================== projects

    private Object projects(Req r) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : membership(r).getAsJsonArray("projects")) {
            JsonObject p = find("projects", "primaryKey", e.getAsString());
            rows.add(map("choose", e.getAsString().equals(r.session.project), "name", str(p, "name"), "primaryKey", str(p, "primaryKey")));
        }
        return map("rows", rows, "total", rows.size());
    }

    private Object switchProject(Req r) {
        String id = trim(str(r.body(), "projectId"));
        if (!strings(membership(r).getAsJsonArray("projects")).contains(id)) throw new Fail("无权访问该项目");
        r.session.project = id;
        return new Reply(null, "切换成功");
    }

    // ================================================================== home: to-dos, constants, major events

    private Object todos(Req r) {
        JsonObject p = r.body();
        String processor = first(str(p, "processorkey"), r.user());
        String keyword = trim(str(p, "searchTtitles"));
        Long from = lng(p, "startTime"), to = lng(p, "endTime");
        List<String> types = strList(p, "typeList"), workTypes = strList(p, "typekeyList");
        List<JsonObject> rows = select("tasks", t -> inProject(r, t) && !bool(t, "pool") && processor.equals(str(t, "processorkey"))
                && (keyword.isEmpty() || str(t, "title").contains(keyword))
                && anyOf(types, str(t, "type")) && anyOf(workTypes, str(t, "typekey")) && inDays(lng(t, "createTime"), from, to));
        rows.sort(Comparator.comparing((JsonObject t) -> lng(t, "createTime")).reversed());
        return page(p, rows, t -> todoRow(t));
    }

    private Object todoRow(JsonObject t) {
        String key = str(t, "key"), proc = str(t, "processorkey"), sender = str(t, "senderkey"), url = "/appMansion/task/detail?taskId=" + key;
        long created = lng(t, "createTime");
        List<Object> fields = List.of(map("fieldType", "text", "fieldLabel", "房号", "fieldValue", str(t, "houseNumber"), "extraFieldValue", ""),
                map("fieldType", "text", "fieldLabel", "类型", "fieldValue", workTypeName(str(t, "typekey")), "extraFieldValue", ""));
        return map("agentid", "", "applicationNum", null, "createTime", created, "createTimeDesc", dateText(created), "createUser", null,
                "date", created, "dealTime", created, "endDate", lng(t, "expireTime"), "expireTime", lng(t, "expireTime"),
                "auditName", bool(t, "urgent") ? "紧急" : "普通", "fieldList", fields, "id", lng(t, "id"), "loginApi", null,
                "mobileDetailUrl", url, "pcDetailUrl", "", "primaryKey", key, "priority", lng(t, "priority"),
                "processor", staffName(proc), "processorPhone", staffPhone(proc), "processorkey", nz(proc), "remark", nz(str(t, "remark")),
                "sender", staffName(sender), "senderkey", nz(sender), "startDate", null, "state", str(t, "state"), "stateName", str(t, "stateName"),
                "status", str(t, "status"), "statusName", str(t, "statusName"), "suspend", 0, "taskid", key, "title", str(t, "title"),
                "type", str(t, "type"), "typekey", str(t, "typekey"), "updateTime", created, "updateUser", null, "url", url,
                "workState", null, "workStateName", null, "workType", str(t, "workType"), "workid", key, "receiveFlag", false, "transferFlag", false);
    }

    private Object userPhone(Req r) {
        JsonObject p = r.body();
        String id = first(str(p, "userId"), first(str(p, "userKey"), first(str(p, "processorkey"), str(p, "key"))));
        JsonObject st = find("staff", "userId", id);
        if (st == null) throw new Fail("未找到该用户");
        return map("bindle", null, "message", "", "phone", str(st, "phone"), "primaryKey", null, "success", true);
    }

    private Object workTypes(Req r) {
        List<JsonObject> rows = objs(db.getAsJsonArray("workTypes"));
        return map("rows", rows, "total", rows.size());
    }

    private Object majorEvents(Req r) {
        List<JsonObject> rows = select("majorEvents", e -> inProject(r, e));
        rows.sort(Comparator.comparing((JsonObject e) -> lng(e, "isTop")).thenComparing(e -> lng(e, "createTime")).reversed());
        return page(r.body(), rows, e -> {
            long t = lng(e, "createTime");
            return map("bizKey", null, "bizType", 1, "categoryKey", str(e, "categoryKey"), "categoryType", 1, "content", str(e, "content"),
                    "cover", r.abs(str(e, "cover")), "createTime", t, "createUser", str(e, "createUser"), "dataParam", null,
                    "featureAssetInstanceKey", null, "featurePlatForm", null, "featureSendAll", 1, "featureSex", null, "featureSourceType", null,
                    "featureUserKey", "", "forwardType", null, "href", null, "isNotifyMove", null, "isTop", lng(e, "isTop"), "notifyType", null,
                    "primaryKey", str(e, "primaryKey"), "publishTime", t, "status", 1, "tblMessageBizMapDtos", null, "title", str(e, "title"),
                    "updateTime", t, "updateUser", str(e, "createUser"), "validFromTime", null, "validToTime", null);
        });
    }

    // ================================================================== business opportunities

    private Object opportunities(Req r) {
        JsonObject p = r.body();
        String tab = first(str(p, "tab"), "1"), keyword = trim(str(p, "keyword"));
        boolean manager = isManager(r);
        Set<String> myTeams = teamsOf(r, r.user());
        List<String> stages = strList(p, "stageList"), statuses = strList(p, "statusList");
        List<JsonObject> rows = select("opportunities", o -> inProject(r, o)
                && switch (tab) {
                    case "2" -> myTeams.contains(str(o, "orgId"));
                    case "3" -> str(o, "owner") == null && str(o, "orgId") == null;
                    default -> r.user().equals(str(o, "owner"));
                }
                && (keyword.isEmpty() || str(o, "clienteleName").contains(keyword) || str(o, "clientelePhone").endsWith(keyword))
                && eqOrBlank(str(p, "budget"), str(o, "budget")) && eqOrBlank(str(p, "houseType"), str(o, "houseType"))
                && eqOrBlank(str(p, "sex"), str(o, "clienteleSex")) && eqOrBlank(str(p, "orgId"), str(o, "orgId"))
                && anyOf(stages, str(o, "stage")) && anyOf(statuses, str(o, "status"))
                && inDays(lng(o, "allocatedDate"), lng(p, "opportunityAllocatedDateFrom"), lng(p, "opportunityAllocatedDateTo"))
                && inDays(lng(o, "createTime"), lng(p, "opportunityCreateFrom"), lng(p, "opportunityCreateTo")));
        rows.sort(Comparator.comparing((JsonObject o) -> lng(o, "createTime")).reversed());
        List<String> actions = new ArrayList<>(List.of("detail"));
        if (tab.equals("3")) actions.add("receive");
        if (manager && tab.equals("3")) actions.add("allocateToTeam");
        else if (manager) actions.add("allocateToPerson");
        Map<String, Object> data = page(p, rows, o -> opportunityRow(o, actions));
        data.put("action", !manager ? "" : tab.equals("3") ? "allocateToTeam" : tab.equals("2") ? "allocateToPerson" : "");
        return data;
    }

    private Object opportunityRow(JsonObject o, List<String> actions) {
        JsonObject f = db.getAsJsonObject("opportunityFilter");
        String owner = str(o, "owner"), status = str(o, "status"), statusName = kvName(f, "status", status);
        return map("action", actions, "allocatedDate", lng(o, "allocatedDate"), "budget", lng(o, "budget"),
                "budgetName", menuName(f, "budget", str(o, "budget")), "clienteleName", str(o, "clienteleName"),
                "clientelePhone", str(o, "clientelePhone"), "clienteleSex", lng(o, "clienteleSex"), "clienteleWx", str(o, "clienteleWx"),
                "createTime", lng(o, "createTime"), "expireDate", lng(o, "expireDate"), "followDate", lng(o, "followDate"),
                "fromName", null, "fromPhone", null, "houseStyle", menuName(f, "houseType", str(o, "houseType")),
                "label", List.of(map("name", statusName, "style", "2".equals(status) ? "green" : "normal")),
                "livingDate", lng(o, "livingDate"), "livingDateName", lng(o, "livingDate") + "天内入住",
                "opportunityPrimaryKey", str(o, "key"), "opportunityStatus", lng(o, "status"), "opportunityStatusName", statusName,
                "opportunityType", lng(o, "stage"), "opportunityTypeName", kvName(f, "stage", str(o, "stage")),
                "outstandingAchievementEmployeeKey", nz(owner), "outstandingAchievementEmployeeName", staffName(owner),
                "recordStatus", null, "recordStatusName", null, "source", lng(o, "source"), "sourceName", kvName(f, "source", str(o, "source")),
                "timeoutLabel", "", "createUserName", str(o, "createUserName"),
                "url", "/rt/businessOpportunity/detail?opportunityKey=" + str(o, "key"));
    }

    private Object opportunityFilter(Req r) {
        JsonObject f = db.getAsJsonObject("opportunityFilter");
        List<Object> teamList = new ArrayList<>();
        for (JsonObject t : select("teams", t -> inProject(r, t)))
            teamList.add(map("orgId", str(t, "orgId"), "orgName", str(t, "orgName"), "staffList", staffList(strings(t.getAsJsonArray("staff")))));
        return map("budget", f.get("budget"), "houseType", f.get("houseType"), "sex", f.get("sex"), "stage", f.get("stage"),
                "status", f.get("status"), "teamList", teamList);
    }

    private Object teams(Req r) {
        boolean queryStaff = bool(r.body(), "queryStaff");
        List<Object> rows = new ArrayList<>();
        List<JsonObject> teams = select("teams", t -> inProject(r, t));
        if (queryStaff) rows.add(map("orgId", "all", "orgName", "全部人员", "staffList", staffList(new ArrayList<>(projectStaff(r)))));
        for (JsonObject t : teams)
            rows.add(map("orgId", str(t, "orgId"), "orgName", str(t, "orgName"), "staffList", staffList(strings(t.getAsJsonArray("staff")))));
        return map("code", "200", "key", null, "message", "", "rows", rows, "success", true, "total", rows.size());
    }

    private Object allocateToTeam(Req r) {
        JsonObject p = r.body();
        JsonObject team = find("teams", "orgId", str(p, "orgId"));
        if (team == null || !inProject(r, team)) throw new Fail("请选择团队");
        for (JsonObject o : allocatable(r, p)) {
            o.addProperty("orgId", str(team, "orgId"));
            o.add("owner", JsonNull.INSTANCE);
            o.addProperty("allocatedDate", System.currentTimeMillis());
        }
        return new Reply(null, "分配成功");
    }

    private Object allocateToPerson(Req r) {
        JsonObject p = r.body();
        String userKey = str(p, "userKey");
        if (userKey == null || !projectStaff(r).contains(userKey)) throw new Fail("请选择人员");
        String org = teamsOf(r, userKey).iterator().next();
        for (JsonObject o : allocatable(r, p)) {
            o.addProperty("owner", userKey);
            o.addProperty("orgId", org);
            o.addProperty("allocatedDate", System.currentTimeMillis());
            o.addProperty("allocateReason", nz(str(p, "reason")));
        }
        return new Reply(null, "分配成功");
    }

    private List<JsonObject> allocatable(Req r, JsonObject p) {
        if (!isManager(r)) throw new Fail("无分配权限");
        List<String> keys = strList(p, "opportunityKeys");
        if (keys == null || keys.isEmpty()) throw new Fail("请选择商机");
        List<JsonObject> found = new ArrayList<>();
        for (String k : keys) {
            JsonObject o = find("opportunities", "key", k);
            if (o == null || !inProject(r, o)) throw new Fail("商机不存在");
            found.add(o);
        }
        return found;
    }

    private Object receiveOpportunity(Req r) {
        JsonObject o = find("opportunities", "key", str(r.body(), "opportunityKey"));
        if (o == null || !inProject(r, o)) throw new Fail("商机不存在");
        if (str(o, "owner") != null || str(o, "orgId") != null) throw new Fail("该商机已被承接");
        o.addProperty("owner", r.user());
        Set<String> mine = teamsOf(r, r.user());
        if (!mine.isEmpty()) o.addProperty("orgId", mine.iterator().next());
        o.addProperty("allocatedDate", System.currentTimeMillis());
        return new Reply(map("code", "200", "extend", null, "message", "承接成功", "success", true), "承接成功");
    }

    // ================================================================== work-order pool

    private Object pool(Req r) {
        JsonObject p = r.body();
        String keyword = trim(str(p, "name"));
        Long from = lng(p, "createTimeStart") != null ? lng(p, "createTimeStart") : lng(p, "startTime");
        Long to = lng(p, "createTimeEnd") != null ? lng(p, "createTimeEnd") : lng(p, "endTime");
        List<String> types = strList(p, "typeList");
        boolean manager = isManager(r);
        List<JsonObject> rows = select("tasks", t -> inProject(r, t) && bool(t, "pool") && (keyword.isEmpty() || str(t, "title").contains(keyword))
                && anyOf(types, str(t, "typekey")) && inDays(lng(t, "createTime"), from, to));
        rows.sort(Comparator.comparing((JsonObject t) -> lng(t, "createTime")).reversed());
        return page(p, rows, t -> {
            boolean urgent = bool(t, "urgent");
            return map("name", str(t, "title"), "receiveFlag", true, "taskId", str(t, "key"), "createTimeDesc", dateText(lng(t, "createTime")),
                    "type", workTypeName(str(t, "typekey")), "url", "/appMansion/workOrder/detail?taskId=" + str(t, "key"), "transferFlag", manager,
                    "auditName", urgent ? "紧急" : "普通", "auditColor", urgent ? "#F5222D" : "#1890FF", "audit", urgent ? 1 : 0);
        });
    }

    private Object transferTargets(Req r) {
        List<String> ids = new ArrayList<>(projectStaff(r));
        ids.remove(r.user());
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) rows.add(find("staff", "userId", id));
        return page(r.body(), rows, st -> {
            String id = str(st, "userId");
            List<JsonObject> open = select("tasks", t -> inProject(r, t) && !bool(t, "pool") && id.equals(str(t, "processorkey")));
            Set<String> types = new LinkedHashSet<>();
            open.forEach(t -> types.add(str(t, "type")));
            return map("userName", str(st, "userName"), "avatarUrl", nz(r.abs(str(st, "avatarUrl"))), "roles", st.get("roles"),
                    "userId", id, "todoNum", open.size(), "typeList", new ArrayList<>(types));
        });
    }

    private Object transfer(Req r) {
        JsonObject p = r.body();
        if (!isManager(r)) throw new Fail("无转派权限");
        String target = str(p, "transferUserId");
        if (target == null || !projectStaff(r).contains(target)) throw new Fail("请选择转派人员");
        for (JsonObject t : poolTasks(r, strList(p, "taskIds"))) {
            t.addProperty("pool", false);
            t.addProperty("processorkey", target);
        }
        return new Reply(null, "转派成功");
    }

    private Object receiveTasks(Req r) {
        for (JsonObject t : poolTasks(r, strList(r.body(), "primaryKeys"))) {
            t.addProperty("pool", false);
            t.addProperty("processorkey", r.user());
        }
        return new Reply(null, "领取成功");
    }

    private List<JsonObject> poolTasks(Req r, List<String> keys) {
        if (keys == null || keys.isEmpty()) throw new Fail("请选择工单");
        List<JsonObject> found = new ArrayList<>();
        for (String k : keys) {
            JsonObject t = find("tasks", "key", k.trim());
            if (t == null || !inProject(r, t)) throw new Fail("工单不存在");
            if (!bool(t, "pool")) throw new Fail("工单已被领取");
            found.add(t);
        }
        return found;
    }

    // ================================================================== messages and notices

    private Object messages(Req r) {
        List<JsonObject> rows = select("messages", m -> inProject(r, m) && (str(m, "userKey") == null || r.user().equals(str(m, "userKey"))));
        rows.sort(Comparator.comparing((JsonObject m) -> lng(m, "createTime")).reversed());
        return page(r.body(), rows, m -> {
            long t = lng(m, "createTime");
            return map("bizKey", null, "bizType", 1, "categoryKey", str(m, "categoryKey"), "categoryType", 1, "content", str(m, "content"),
                    "cover", r.abs(str(m, "cover")), "createTime", t, "createUser", null, "dataParam", null, "featureAssetInstanceKey", null,
                    "featurePlatForm", null, "featureSendAll", str(m, "userKey") == null ? 1 : 0, "featureSex", null, "featureSourceType", "system",
                    "featureUserKey", nz(str(m, "userKey")), "forwardType", null, "href", str(m, "href"), "isNotifyMove", 0, "isTop", 0,
                    "notifyType", 1, "primaryKey", str(m, "primaryKey"), "publishTime", t, "status", 1, "tblMessageBizMapDtos", null,
                    "title", str(m, "title"), "updateTime", t, "updateUser", null, "validFromTime", null, "validToTime", null);
        });
    }

    private Object notices(Req r) {
        JsonObject p = r.body();
        String project = first(str(p, "projectKey"), r.session.project);
        List<JsonObject> rows = select("notices", n -> Objects.equals(project, str(n, "project")));
        rows.sort(Comparator.comparing((JsonObject n) -> lng(n, "isTop")).thenComparing(n -> lng(n, "createTime")).reversed());
        return page(p, rows, n -> map("bizKey", null, "bizMapKey", "", "bizType", 1, "bizTypeName", str(n, "bizTypeName"), "categoryType", 1,
                "categoryTypeName", str(n, "categoryTypeName"), "content", str(n, "content"), "createTime", lng(n, "createTime"), "createUser", null,
                "createUserName", str(n, "createUserName"), "featureSendAll", 1, "isTop", lng(n, "isTop"), "primaryKey", str(n, "primaryKey"),
                "status", 1, "title", str(n, "title"), "href", r.abs(str(n, "href")), "cover", r.abs(str(n, "cover"))));
    }

    // ================================================================== housing situation

    private Object stateLayout(Req r) {
        JsonObject p = r.body();
        String keyword = trim(str(p, "houseNumber"));
        Double priceFrom = dbl(str(p, "priceStartAmount")), priceTo = dbl(str(p, "priceEntAmount"));
        Double vacantFrom = dbl(str(p, "vacantStartRentDays")), vacantTo = dbl(str(p, "vacantEntRentDays"));
        Double dueFrom = dbl(str(p, "returnStartRentDays")), dueTo = dbl(str(p, "returnEntRentDays"));
        List<String> states = strList(p, "roomStates"), groups = strList(p, "groupIds"), orders = strList(p, "orderStates"), quick = strList(p, "quickStates");
        List<JsonObject> all = select("houses", h -> inProject(r, h));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject h : all) {
            Double price = dbl(first(str(h, "discountFee"), str(h, "rentFee")));
            boolean quickOk = quick == null || quick.isEmpty() || strings(h.getAsJsonArray("quick")).stream().anyMatch(quick::contains);
            if ((keyword.isEmpty() || str(h, "houseName").contains(keyword) || fullName(h).contains(keyword))
                    && within(price, priceFrom, priceTo) && within(lng(h, "vacantDays"), vacantFrom, vacantTo)
                    && within(lng(h, "dueDays"), dueFrom, dueTo) && anyOf(states, str(h, "state")) && anyOf(groups, str(h, "group"))
                    && anyOf(orders, str(h, "orderState")) && quickOk) hits.add(h);
        }
        // building -> unit -> floor -> houses, in seed order
        Map<String, Map<String, Map<String, List<Object>>>> tree = new LinkedHashMap<>();
        for (JsonObject h : hits)
            tree.computeIfAbsent(str(h, "building"), k -> new LinkedHashMap<>()).computeIfAbsent(str(h, "unit"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(str(h, "floor"), k -> new ArrayList<>()).add(houseRow(r, h));
        List<Object> rows = new ArrayList<>();
        tree.forEach((b, units) -> {
            List<Object> unitList = new ArrayList<>();
            units.forEach((u, floors) -> {
                List<Object> floorList = new ArrayList<>();
                floors.forEach((f, houses) -> floorList.add(map("floorName", f, "houseList", houses)));
                unitList.add(map("unitName", u, "floorList", floorList));
            });
            rows.add(map("buildingName", b, "unitList", unitList));
        });
        return map("rows", rows, "legendList", legend("roomLegend", all, h -> List.of(str(h, "state"))),
                "labelList", legend("roomLabels", all, this::badges), "quickStateList", legend("roomQuickStates", all, h -> strings(h.getAsJsonArray("quick"))));
    }

    private List<Object> legend(String name, List<JsonObject> houses, java.util.function.Function<JsonObject, List<String>> keysOf) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : objs(db.getAsJsonArray(name))) {
            long count = houses.stream().filter(h -> keysOf.apply(h).contains(str(l, "key"))).count();
            out.add(map("key", str(l, "key"), "remark", str(l, "remark"), "count", count, "fontColor", str(l, "fontColor"),
                    "bgColor", str(l, "bgColor"), "borderColor", str(l, "borderColor")));
        }
        return out;
    }

    private List<String> badges(JsonObject h) {
        List<String> b = new ArrayList<>();
        String[][] flags = {{"sign", "签"}, {"reserve", "订"}, {"activity", "活"}, {"expire", "到"}};
        for (String[] f : flags) if (bool(h, f[0])) b.add(f[1]);
        return b;
    }

    private Object houseRow(Req r, JsonObject h) {
        JsonObject legend = find("roomLegend", "key", str(h, "state"));
        Map<String, Object> row = map("primaryKey", str(h, "primaryKey"), "spaceId", str(h, "spaceId"), "houseName", str(h, "houseName"),
                "houseFullName", fullName(h), "houseTypeName", str(h, "houseTypeName"), "orientationName", str(h, "orientationName"),
                "discountFee", str(h, "discountFee"), "rentFee", str(h, "rentFee"),
                "bgColor", str(legend, "bgColor"), "borderColor", str(legend, "borderColor"), "fontColor", str(legend, "fontColor"),
                "buildingName", str(h, "building"), "unitName", str(h, "unit"), "floorName", str(h, "floor"));
        String[][] flags = {{"sign", "签"}, {"reserve", "订"}, {"activity", "活"}, {"expire", "到"}};
        for (String[] f : flags) {
            JsonObject label = find("roomLabels", "key", f[1]);
            row.put(f[0] + "Flag", bool(h, f[0]));
            row.put(f[0] + "Style", bool(h, f[0]) ? map("key", f[1], "bgColor", str(label, "bgColor"), "fontColor", str(label, "fontColor")) : null);
        }
        return row;
    }

    private String fullName(JsonObject h) {
        return str(find("projects", "primaryKey", str(h, "project")), "name") + str(h, "building") + str(h, "unit") + str(h, "houseName");
    }

    private Object stateLayoutFilter(Req r) {
        JsonObject f = db.getAsJsonObject("roomFilter");
        List<Object> stateList = new ArrayList<>();
        for (JsonObject l : objs(db.getAsJsonArray("roomLegend"))) stateList.add(map("key", str(l, "key"), "value", str(l, "remark")));
        return map("orderList", f.get("orderList"), "feeList", f.get("feeList"), "stateList", stateList, "groupList", f.get("groupList"),
                "vacant", f.get("vacant"), "dueList", f.get("dueList"));
    }

    private Object like(Req r, boolean add) {
        JsonObject p = r.body();
        int action = intOr(str(p, "action"), 0);
        String space = trim(str(p, "spaceId"));
        if (action != 1 && action != 2) throw new Fail("操作类型错误");
        JsonObject house = find("houses", "spaceId", space);
        if (house == null || !inProject(r, house)) throw new Fail("房源不存在");
        JsonArray likes = db.getAsJsonArray("likes");
        JsonObject existing = null;
        for (JsonObject l : objs(likes))
            if (r.user().equals(str(l, "userKey")) && space.equals(str(l, "spaceId")) && action == intOr(str(l, "action"), 0)) existing = l;
        if (add && existing == null) {
            JsonObject l = new JsonObject();
            l.addProperty("userKey", r.user());
            l.addProperty("action", action);
            l.addProperty("spaceId", space);
            likes.add(l);
        } else if (!add && existing != null) {
            likes.remove(existing);
        }
        String message = (add ? "" : "取消") + (action == 1 ? "收藏" : "聚焦") + "成功";
        return new Reply(map("bindle", null, "message", message, "primaryKey", null, "success", true), message);
    }

    private Object likeList(Req r) {
        int action = intOr(str(r.body(), "action"), 1);
        List<Object> rows = new ArrayList<>();
        for (JsonObject l : objs(db.getAsJsonArray("likes"))) {
            if (!r.user().equals(str(l, "userKey")) || action != intOr(str(l, "action"), 0)) continue;
            JsonObject h = find("houses", "spaceId", str(l, "spaceId"));
            if (h != null && inProject(r, h)) rows.add(houseRow(r, h));
        }
        return map("rows", rows, "total", rows.size());
    }

    // ================================================================== doors and locks

    private Object locks(Req r) {
        List<JsonObject> rows = select("locks", l -> inProject(r, l));
        return page(r.body(), rows, l -> map("address", str(l, "address"), "houseId", str(l, "houseId"), "instanceId", str(l, "instanceId"),
                "lockType", str(l, "lockType"), "taskId", str(l, "taskId")));
    }

    private JsonObject lockOf(Req r, JsonObject p) {
        JsonObject l = find("locks", "instanceId", str(p, "instanceId"));
        if (l == null) l = find("locks", "houseId", str(p, "houseId"));
        if (l == null || !inProject(r, l)) throw new Fail("门锁不存在");
        return l;
    }

    private Object bluetoothKey(Req r) {
        JsonObject l = lockOf(r, r.body());
        if (!"BLUE".equals(str(l, "lockType"))) throw new Fail("该门锁不支持蓝牙开门");
        String model = str(l, "adapterModel");
        long now = System.currentTimeMillis();
        Object result = switch (model) {
            case "MARS_HTTP" -> map("certificateUserKey", r.user(), "deviceId", str(l, "marsDeviceId"), "expireTime", now + 3_600_000L,
                    "marsAppId", "stub-mars-app", "marsPwdId", str(l, "marsPwdId"), "token", s.newId(16));
            case "YUNDING_DOOR_LOCK_HTTP" -> map("bleVersion", "2", "lockModel", "D2", "token", s.newId(16), "uuid", s.newId(16),
                    "yunDingDeviceId", str(l, "instanceId"));
            default -> map("bluetoothCookie", s.newId(8), "bluetoothPassword", nz(str(l, "bluetoothPassword")));
        };
        return map("adUrl", nz(r.abs(str(l, "adUrl"))), "adapterModel", model, "bluetoothMac", nz(str(l, "bluetoothMac")), "code", "200",
                "instanceId", str(l, "instanceId"), "key", null, "message", "获取成功", "resultData", StubServer.GSON.toJson(result),
                "success", true, "timeStamp", (int) (now / 1000));
    }

    private Object passwordOpen(Req r) {
        JsonObject p = r.body(), l = lockOf(r, p);
        JsonObject rec = new JsonObject();
        rec.addProperty("kind", "remote");
        rec.addProperty("instanceId", str(l, "instanceId"));
        rec.addProperty("houseId", str(l, "houseId"));
        rec.addProperty("taskId", str(p, "taskId"));
        rec.addProperty("userKey", r.user());
        rec.addProperty("openUserId", str(p, "openUserId"));
        rec.addProperty("openStatus", 1);
        rec.addProperty("receivedAt", System.currentTimeMillis());
        db.getAsJsonArray("lockRecords").add(rec);
        return new Reply(null, "开门指令已发送");
    }

    private Object addOpenRecord(Req r) {
        JsonObject rec = r.body().deepCopy();
        JsonObject l = find("locks", "taskId", str(rec, "taskId"));
        rec.addProperty("kind", "app");
        rec.addProperty("instanceId", l == null ? null : str(l, "instanceId"));
        rec.addProperty("userKey", r.user());
        rec.addProperty("receivedAt", System.currentTimeMillis());
        db.getAsJsonArray("lockRecords").add(rec);
        return new Reply(null, "记录成功");
    }

    // ================================================================== tools, field staff, face check, activities

    private Object tools(Req r) {
        JsonObject p = r.body();
        String parent = str(p, "parentId");
        List<JsonObject> rows = select("toolMenus", m -> parent == null || parent.equals(str(m, "parentId")));
        rows.sort(Comparator.comparing((JsonObject m) -> lng(m, "sortNo")));
        return page(p, rows, m -> map("authCode", "", "categoryId", "", "code", str(m, "code"), "createUser", "", "description", "",
                "icon", r.abs(str(m, "icon")), "menuPath", "", "menuUrl", str(m, "menuUrl"), "name", str(m, "name"), "parentId", str(m, "parentId"),
                "primaryKey", str(m, "primaryKey"), "type", "1", "updateUser", "", "createTime", 0L, "updateTime", 0L, "groupNumber", null,
                "jumpType", null, "location", null, "ssoUrl", null, "token", null, "hasLeaf", 0, "level", 2, "showFlag", 1,
                "sortNo", lng(m, "sortNo"), "status", 1, "isUsed", true));
    }

    private Object positions(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject pos : select("positions", x -> inProject(r, x))) {
            JsonObject st = find("staff", "userId", str(pos, "workerPrimaryKey"));
            out.add(map("workerPrimaryKey", str(pos, "workerPrimaryKey"), "workerName", str(st, "userName"), "avatarUrl", nz(r.abs(str(st, "avatarUrl"))),
                    "iotDeviceKey", str(pos, "iotDeviceKey"), "reportTime", lng(pos, "reportTime"),
                    "longitude", pos.get("longitude").getAsDouble(), "latitude", pos.get("latitude").getAsDouble()));
        }
        return map("properties", out);
    }

    private Object compareFaces(Req r) {
        String img = nz(str(r.body(), "imgBase64")).replaceAll("\\s", "");
        if (img.startsWith("data:") && img.contains(",")) img = img.substring(img.indexOf(',') + 1);
        boolean decodable;
        try {
            decodable = !img.isEmpty() && ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(img))) != null;
        } catch (Exception e) {
            decodable = false;
        }
        boolean onFile = str(user(r), "face") != null;
        boolean match = decodable && onFile;
        String message = match ? "人脸比对通过" : !onFile ? "未录入人脸信息" : "未识别到人脸，请重试";
        return new Reply(map("code", match ? "200" : "400", "key", null, "message", message, "success", match), message);
    }

    private Object activities(Req r) {
        JsonObject p = r.body();
        String project = first(str(p, "projectKey"), r.session.project);
        List<String> types = strList(p, "typeList");
        List<JsonObject> rows = select("activities", a -> Objects.equals(project, str(a, "project")) && anyOf(types, str(a, "type")));
        rows.sort(Comparator.comparing((JsonObject a) -> lng(a, "beginTime")).reversed());
        long now = System.currentTimeMillis();
        return page(p, rows, a -> map("address", str(a, "address"), "coverUrl", r.abs(str(a, "coverUrl")),
                "activityUrl", "/activity/detail?primaryKey=" + str(a, "primaryKey"), "latitude", str(a, "latitude"), "longitude", str(a, "longitude"),
                "primaryKey", str(a, "primaryKey"), "name", str(a, "name"), "attendCount", str(a, "attendCount"), "endTime", lng(a, "endTime"),
                "beginTime", lng(a, "beginTime"), "enrollStartTime", lng(a, "enrollStartTime"), "enrollEndTime", lng(a, "enrollEndTime"),
                "finishFlag", lng(a, "endTime") < now, "applyFlag", false, "activityStatus", lng(a, "activityStatus"), "avatarUrls", List.of()));
    }

    private JsonObject activity(Req r, JsonObject p) {
        JsonObject a = find("activities", "primaryKey", str(p, "primaryKey"));
        if (a == null || !inProject(r, a)) throw new Fail("活动不存在");
        return a;
    }

    private Object activityStatus(Req r) {
        JsonObject p = r.body(), a = activity(r, p);
        int status = intOr(str(p, "activityStatus"), 0);
        if (status < 1) throw new Fail("状态错误");
        a.addProperty("activityStatus", status);
        return str(a, "primaryKey");
    }

    private Object activityDelete(Req r) {
        JsonObject a = activity(r, r.body());
        db.getAsJsonArray("activities").remove(a);
        return str(a, "primaryKey");
    }

    // ================================================================== state look-ups

    private JsonObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find("users", "phone", phone);
    }

    private JsonObject user(Req r) {
        return find("users", "key", r.user());
    }

    private static JsonObject membership(JsonObject u, String enterprise) {
        for (JsonObject m : objs(u.getAsJsonArray("memberships"))) if (Objects.equals(enterprise, str(m, "enterprise"))) return m;
        return null;
    }

    private JsonObject membership(Req r) {
        JsonObject m = membership(user(r), r.session.enterprise);
        if (m == null) throw new Unauthorized();
        return m;
    }

    private boolean isManager(Req r) {
        for (JsonObject role : objs(membership(r).getAsJsonArray("roles"))) if (MANAGER_ROLES.contains(str(role, "roleCode"))) return true;
        return false;
    }

    private boolean inProject(Req r, JsonObject o) {
        return r.session.project != null && r.session.project.equals(str(o, "project"));
    }

    /** Team ids of the current project that a person belongs to. */
    private Set<String> teamsOf(Req r, String userId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject t : select("teams", t -> inProject(r, t))) if (strings(t.getAsJsonArray("staff")).contains(userId)) out.add(str(t, "orgId"));
        return out;
    }

    /** Everyone in a team of the current project. */
    private Set<String> projectStaff(Req r) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject t : select("teams", t -> inProject(r, t))) out.addAll(strings(t.getAsJsonArray("staff")));
        return out;
    }

    private List<Object> staffList(List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) out.add(map("userId", id, "userName", staffName(id)));
        return out;
    }

    private String staffName(String id) {
        JsonObject st = find("staff", "userId", id);
        return st == null ? "" : str(st, "userName");
    }

    private String staffPhone(String id) {
        JsonObject st = find("staff", "userId", id);
        return st == null ? "" : str(st, "phone");
    }

    private String workTypeName(String key) {
        JsonObject w = find("workTypes", "taskType", key);
        return w == null ? "" : str(w, "taskTypeName");
    }

    private static String kvName(JsonObject filter, String list, String key) {
        for (JsonObject kv : objs(filter.getAsJsonArray(list))) if (Objects.equals(key, str(kv, "key"))) return str(kv, "value");
        return "";
    }

    private static String menuName(JsonObject filter, String list, String ruleValue) {
        for (JsonObject m : objs(filter.getAsJsonArray(list))) if (Objects.equals(ruleValue, str(m, "ruleValue"))) return str(m, "remark");
        return "";
    }

    private JsonObject find(String array, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : objs(db.getAsJsonArray(array))) if (value.equals(str(o, field))) return o;
        return null;
    }

    private List<JsonObject> select(String array, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objs(db.getAsJsonArray(array))) if (test.test(o)) out.add(o);
        return out;
    }

    // ================================================================== paging and JSON helpers

    /** data:{rows,total} for the requested 1-based page; a page past the end has empty rows. */
    private static Map<String, Object> page(JsonObject p, List<JsonObject> all, java.util.function.Function<JsonObject, Object> row) {
        int page = Math.max(1, intOr(str(p, "currentPage"), 1)), size = intOr(str(p, "pageSize"), 20);
        if (size <= 0) size = 20;
        long from = (long) (page - 1) * size;
        List<Object> rows = new ArrayList<>();
        for (long i = from; i < Math.min(all.size(), from + size); i++) rows.add(row.apply(all.get((int) i)));
        return map("rows", rows, "total", all.size(), "success", true, "code", "200", "message", "", "key", null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    /** A field as text (numbers as their decimal text, 3.0 as "3"); null when absent or JSON null. */
    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble()) && Math.abs(p.getAsDouble()) < 1e15) return Long.toString(p.getAsLong());
            return p.getAsString();
        }
        return e.toString();
    }

    static Long lng(JsonObject o, String k) {
        Double d = dbl(str(o, k));
        return d == null ? null : d.longValue();
    }

    static Double dbl(String v) {
        try {
            return v == null || v.isBlank() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intOr(String v, int fallback) {
        Double d = dbl(v);
        return d == null ? fallback : d.intValue();
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    /** A list field; a single string counts as a one-element list; null when absent. */
    static List<String> strList(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<String> out = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject w = new JsonObject();
                w.add("v", x);
                String s = str(w, "v");
                if (s != null && !s.isBlank()) out.add(s);
            }
            return out;
        }
        String s = str(o, k);
        return s == null || s.isBlank() ? null : List.of(s);
    }

    static boolean anyOf(List<String> wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.contains(value);
    }

    static boolean eqOrBlank(String wanted, String value) {
        return wanted == null || wanted.isBlank() || wanted.equals(value);
    }

    static boolean within(Number v, Double from, Double to) {
        if (v == null) return from == null && to == null;
        return (from == null || v.doubleValue() >= from) && (to == null || v.doubleValue() <= to);
    }

    /** Whole-day range: the end date includes its own day. */
    static boolean inDays(Long t, Long from, Long to) {
        return (from == null || (t != null && t >= from)) && (to == null || (t != null && t < to + DAY));
    }

    static String first(String a, String b) {
        return a != null && !a.isBlank() ? a : b;
    }

    static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    static String dateText(Long t) {
        return t == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }
}
