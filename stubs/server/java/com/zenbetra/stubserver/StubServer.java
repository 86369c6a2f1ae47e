// Stand-in for the app's back end (the REST server behind core/service/INetService): used by the start and the tests only,
// never shipped with the app. A plain JDK HttpServer on 127.0.0.1 with a free port; all state lives in memory and every
// answer is computed from what earlier requests or the run's own setup calls (the public methods below) put there.
// Answers: HTTP 200 {"data": ...} in the shapes the beans read; refusals: a non-2xx code with {"code","reason","message"}.
package com.zenbetra.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** A nurse account (user + nurse profile). Public fields so tests can read and set them. */
    public static class Nurse {
        public String mobile, pwd, userId, nurseId;
        public String auditStatus = "PROCESSING";
        public String name, idCard, executive, jobTitle, department, position;
        public String licenseNo, firstRegistTime, validityPeriodTime;
        /** Picture kind (FACE, ID_CARD_FACADE, ..., PRACTICING_CERTIFICATE_CHANGE) -> URL. */
        public final Map<String, String> pics = new LinkedHashMap<>();
        public boolean faceVerified;
        public double balance;
        public final List<Card> cards = new ArrayList<>();
        public final List<String[]> withdrawals = new ArrayList<>(); // {cardId, amount}
        public final List<Integer> serviceDays = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        public String serviceStartTime = "8:00", serviceEndTime = "18:00";
        public final List<String[]> messages = new ArrayList<>(); // {title, content, sendTime}
    }

    public static class Card {
        public String id, bankName, cardNo;
    }

    /** An appointment (order). Fill the fields, pass it to createAppointment; id and no are set there. */
    public static class Order {
        public String id, no, mobile;
        public String status = "RECEIVED";          // AppointmentStatus name
        public String refundStatus = "NO";          // RefundStatus name
        public boolean patientPerfect;              // patient's health file done (ActiveStatus ACTIVE)
        public boolean recordingUploaded;           // UploadStatus DO_UPLOAD
        public String patientName = "王芳", patientMobile = "13900000001", patientIdCard = "110101195001011234";
        public String serviceAddress = "北京市朝阳区建国路88号";
        public double latitude = 39.9087, longitude = 116.4703;
        public String productName = "居家护理", productDescription = "上门护理服务", diseaseDescription = "术后康复";
        public String emergencyContact = "李明", emergencyContactMobile = "13900000002";
        public long serviceTime = System.currentTimeMillis() + 3600 * 1000L;
        public long createTime = System.currentTimeMillis();
        public List<String[]> products = new ArrayList<>(Arrays.asList(new String[][]{{"伤口护理", "换药与清洁"}}));  // {name, description}
        public List<String[]> medikits = new ArrayList<>(Arrays.asList(new String[][]{{"MK001", "换药包"}}));     // {medikitId, name}
        /** Medical voucher picture URLs; null = two served pictures made by createAppointment (the app reads two). */
        public List<String> medicalVouchers;
        // Filled by the app's requests:
        public final Map<String, Boolean> medikitReceived = new LinkedHashMap<>();
        public final List<String> waste = new ArrayList<>();
        public final List<String> recordings = new ArrayList<>();
        public final List<String> verifiedSigners = new ArrayList<>(); // mobiles that passed identity3VcodeVerify
        public boolean siteChecked, faceMatched;
        public double nurseLongitude, nurseLatitude;
        public String contractUrl;
    }

    static class Session {
        String mobile, accessToken, refreshToken;
        long expiresAt;
    }

    static class Signer {
        String key, name, mobile, idCard, code, orderId;
    }

    static class Payment {
        String id, appointmentId;
        double amount;
        boolean paid;
    }

    static class Part {
        String filename;
        byte[] bytes;
    }

    /** A refusal: answered with its HTTP code and the JSON the app's HttpCommonTimeException reads. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String reason;

        Refusal(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    /** One request, already parsed. */
    class Req {
        String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject json;
        Nurse nurse;
        Session session;

        String p(String name) {
            return params.get(name);
        }

        String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Refusal(400, "Missing " + name, "缺少参数" + name);
            return v.trim();
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final Object NO_DATA = new Object();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService executor;
    private int seq = 1000;

    private final Map<String, Nurse> nurses = new LinkedHashMap<>();          // mobile -> nurse
    private final Map<String, Session> sessions = new HashMap<>();            // access token -> session
    private final Map<String, Session> refreshes = new HashMap<>();           // refresh token -> session
    private final Map<String, String> smsCodes = new HashMap<>();             // mobile#codeType -> code
    private final Map<String, String> lastSms = new HashMap<>();              // mobile -> last code sent
    private final Map<String, Order> orders = new LinkedHashMap<>();          // id -> order
    private final Map<String, Signer> signers = new HashMap<>();              // personalIdentity3Key -> signer
    private final Map<String, Payment> payments = new LinkedHashMap<>();      // appointmentOrderId -> payment
    private final List<String> institutions = new ArrayList<>();
    private final List<String[]> banks = new ArrayList<>();                   // {id, name}
    private final List<String[]> trainings = new ArrayList<>();               // {id, name, lastUpdateTime}
    private final List<String[]> courses = new ArrayList<>();                 // {id, trainId, name, fileType, lecturer, lecturerInstructor, fileUrl}
    private final List<String[]> versions = new ArrayList<>();                // {versionName, forceUpdate, content, url}
    private final Map<String, byte[]> files = new HashMap<>();                // served under /files/<name>
    private double delayFeeUnitPrice = 50.0;
    private int tokenLifetime = 7 * 24 * 3600;
    private Refusal rejectNext;

    // ============================== lifecycle ==============================

    public StubServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        routes();
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ============================== setup calls (back office / tests) ==============================

    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public synchronized Nurse addNurse(String mobile, String pwd, String auditStatus) {
        Nurse n = newNurse(mobile, pwd);
        n.auditStatus = auditStatus;
        return n;
    }

    public synchronized Nurse nurse(String mobile) {
        return nurses.get(mobile);
    }

    public synchronized void approveAudit(String mobile) {
        nurses.get(mobile).auditStatus = "SUCCESS";
    }

    public synchronized void rejectAudit(String mobile) {
        nurses.get(mobile).auditStatus = "FAIL";
    }

    /** Makes every access token of this user expired (the refresh token still works). */
    public synchronized void expireTokens(String mobile) {
        for (Session s : sessions.values()) if (s.mobile.equals(mobile)) s.expiresAt = 0;
    }

    /** The mobile whose live (unexpired) session this access token is, or null. */
    public synchronized String mobileOf(String accessToken) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s.mobile;
    }

    public synchronized void setTokenLifetime(int seconds) {
        tokenLifetime = seconds;
    }

    /** The next API request is refused with this HTTP code and reason (e.g. "Request expiration", 403). */
    public synchronized void rejectNextWithReason(String reason, int code) {
        rejectNext = new Refusal(code, reason, "Request expiration".equals(reason) ? "请求已过期，请检查手机时间" : reason);
    }

    public synchronized void addInstitution(String licenseName) {
        institutions.add(licenseName);
    }

    /** Creates an order assigned to the nurse with this mobile; sets and returns order.id / order.no. */
    public synchronized Order createAppointment(String mobile, Order o) {
        if (!nurses.containsKey(mobile)) throw new IllegalArgumentException("no nurse " + mobile);
        o.id = String.valueOf(++seq);
        o.no = "HJ" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.createTime)) + o.id;
        o.mobile = mobile;
        for (String[] kit : o.medikits) o.medikitReceived.put(kit[0], false);
        if (o.medicalVouchers == null) {
            o.medicalVouchers = new ArrayList<>();
            for (int i = 1; i <= 2; i++) o.medicalVouchers.add(putFile("voucher-" + o.id + "-" + i + ".png", png()));
        }
        orders.put(o.id, o);
        return o;
    }

    public synchronized Order order(String appointmentId) {
        return orders.get(appointmentId);
    }

    /** Back office moves an order (AppointmentStatus name). */
    public synchronized void setAppointmentStatus(String appointmentId, String status) {
        orders.get(appointmentId).status = status;
    }

    public synchronized void setDelayFee(double unitPrice) {
        delayFeeUnitPrice = unitPrice;
    }

    /** Billing: the payer paid the delay-fee payment order. */
    public synchronized void markPaid(String appointmentOrderId) {
        payments.get(appointmentOrderId).paid = true;
    }

    public synchronized String addTraining(String name) {
        String id = String.valueOf(++seq);
        trainings.add(new String[]{id, name, now("yyyy-MM-dd HH:mm:ss")});
        return id;
    }

    /** fileType "PDF" or "VIDEO"; fileName names a file put with putFile (served at fileUrl(fileName)). */
    public synchronized String addCourse(String trainId, String name, String fileType, String lecturer,
                                         String lecturerInstructor, String fileName) {
        String id = String.valueOf(++seq);
        courses.add(new String[]{id, trainId, name, fileType, lecturer, lecturerInstructor, fileUrl(fileName)});
        for (String[] t : trainings) if (t[0].equals(trainId)) t[2] = now("yyyy-MM-dd HH:mm:ss");
        return id;
    }

    /** Stores bytes served at GET /files/<name>; returns their URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return fileUrl(name);
    }

    public String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    /** The bytes behind a URL this server handed out (uploads included), or null. */
    public synchronized byte[] fileAt(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? null : files.get(url.substring(i + 7));
    }

    public synchronized void addMessage(String mobile, String title, String content) {
        nurses.get(mobile).messages.add(new String[]{title, content, now("yyyy-MM-dd HH:mm")});
    }

    public synchronized String addBank(String name) {
        String id = String.valueOf(++seq);
        banks.add(new String[]{id, name});
        return id;
    }

    public synchronized void setBalance(String mobile, double amount) {
        nurses.get(mobile).balance = amount;
    }

    public synchronized void setAppVersion(String versionName, boolean forceUpdate, String content, byte[] apkBytes) {
        String url = putFile("app-official-" + versionName + ".apk", apkBytes);
        versions.add(new String[]{versionName, String.valueOf(forceUpdate), content, url});
    }

    // ============================== routes ==============================

    private void route(String method, String path, boolean auth, Handler h) {
        routes.put(method + " " + path, new Route(auth, h));
    }

    private void routes() {
        // ---- accounts ----
        route("POST", "/smsmessage/send", false, r -> {
            String mobile = r.need("mobile"), type = r.need("codeType");
            if (!mobile.matches("1\\d{10}")) throw fail(400, "Invalid mobile", "手机号格式不正确");
            if ("1".equals(type) && nurses.containsKey(mobile)) throw fail(409, "Mobile registered", "该手机号已注册");
            if ("4".equals(type) && !nurses.containsKey(mobile)) throw fail(404, "User not exist", "该手机号未注册");
            sendSms(mobile + "#" + type, mobile);
            return NO_DATA;
        });
        route("POST", "/smsmessage/verify", false, r -> {
            checkSms(r.need("mobile") + "#" + r.need("codeType"), r.need("code"), false);
            return NO_DATA;
        });
        route("POST", "/user/regist/mobile", false, r -> {
            String mobile = r.need("mobile"), pwd = r.need("pwd");
            if (nurses.containsKey(mobile)) throw fail(409, "Mobile registered", "该手机号已注册");
            checkSms(mobile + "#1", r.need("code"), true);
            if (pwd.length() < 6) throw fail(400, "Password too short", "密码位数过短");
            Nurse n = newNurse(mobile, pwd);
            return m("userId", n.userId, "mobile", n.mobile);
        });
        route("POST", "/user/login/mobile/pwd", false, r -> {
            Nurse n = nurses.get(r.need("mobile"));
            if (n == null) throw fail(404, "User not exist", "用户不存在");
            if (!n.pwd.equals(r.need("pwd"))) throw fail(400, "Password error", "密码错误");
            return token(newSession(n.mobile));
        });
        route("POST", "/user/token", false, r -> {
            Session old = refreshes.remove(r.need("refreshToken"));
            if (old == null) throw fail(401, "Token is not exist", "登录已失效，请重新登录");
            // The old access token lives on until it expires: a screen's first requests go out before the refresh.
            return token(newSession(old.mobile));
        });
        route("GET", "/user/", true, r -> m("userId", r.nurse.userId, "mobile", r.nurse.mobile, "name", r.nurse.name));
        route("DELETE", "/user/logout", true, r -> {
            sessions.remove(r.session.accessToken);
            refreshes.remove(r.session.refreshToken);
            return NO_DATA;
        });
        route("PATCH", "/user/password/edit", false, r -> {
            Nurse n = nurses.get(r.need("mobile"));
            if (n == null) throw fail(404, "User not exist", "该手机号未注册");
            checkSms(n.mobile + "#4", r.need("code"), true);
            String pwd = r.need("pwd");
            if (pwd.length() < 6) throw fail(400, "Password too short", "密码位数过短");
            n.pwd = pwd;
            return NO_DATA;
        });

        // ---- nurse audit ----
        route("GET", "/huaijia/nurse/getNurseInfo", true, r -> nurseInfo(r.nurse));
        route("GET", "/huaijia/nurse/license/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < institutions.size(); i++) list.add(m("id", String.valueOf(i + 1), "licenseName", institutions.get(i)));
            return m("list", list);
        });
        route("POST", "/huaijia/nurse/attest/first", true, r -> {
            Nurse n = attesting(r);
            n.executive = r.need("executive");
            n.jobTitle = r.need("jobTitle");
            n.department = r.need("department");
            n.position = r.need("position");
            return NO_DATA;
        });
        route("POST", "/huaijia/nurse/attest/second", true, r -> {
            Nurse n = attesting(r);
            n.name = r.need("name");
            n.idCard = r.need("idCard");
            n.pics.put("ID_CARD_FACADE", r.need("picIdCardFacade"));
            n.pics.put("ID_CARD_OBVERSE", r.need("picIdCardObverse"));
            n.pics.put("ID_CARD_HANDHELD", r.need("picIdCardHandheld"));
            n.pics.put("FACE", r.need("picFace"));
            return NO_DATA;
        });
        route("POST", "/huaijia/nurse/attest/third", true, r -> {
            Nurse n = attesting(r);
            n.licenseNo = r.need("licenseNo");
            n.firstRegistTime = r.need("firstRegistTime");
            n.validityPeriodTime = r.need("validityPeriodTime");
            n.pics.put("PRACTICING_CERTIFICATE", r.need("picLicense"));
            n.pics.put("PRACTICING_CERTIFICATE_RREGIST", r.p("picLicenseRegist"));
            n.pics.put("PRACTICING_CERTIFICATE_CHANGE", r.p("picLicenseChange"));
            n.auditStatus = "WAIT";
            return NO_DATA;
        });
        route("POST", "/huaijia/nurse/faceverify", true, r -> {
            String url = storeFace(r, "face-" + r.nurse.nurseId);
            r.nurse.faceVerified = true;
            return m("url", url);
        });
        route("POST", "/misc/upload/img", true, r -> m("url", storeUpload(r, "img")));
        route("POST", "/misc/upload/recording", true, r -> m("url", storeUpload(r, "recording")));

        // ---- orders ----
        route("GET", "/huaijia/appointment/nurse/serviceTime/lately", true, r -> {
            Order o = current(r.nurse);
            if (o != null) return m("code", 0, "appointment", appointment(o));
            // -1 = no order to work on; the last order still goes along (the app's fragments read it unguarded)
            Order last = null;
            for (Order x : mine(r.nurse)) if (last == null || x.serviceTime >= last.serviceTime) last = x;
            return last == null ? m("code", -1) : m("code", -1, "appointment", appointment(last));
        });
        route("GET", "/huaijia/appointment/nurse/detail", true, r -> appointment(byId(r, r.need("appointmentId"))));
        route("GET", "/huaijia/appointment/nurse", true, r -> {
            List<Order> mine = mine(r.nurse);
            mine.sort((a, b) -> Long.compare(b.serviceTime, a.serviceTime));
            List<Object> list = new ArrayList<>();
            for (Order o : page(mine, r)) {
                list.add(m("id", o.id, "appointmentId", o.id, "appointmentNo", o.no, "name", o.productName,
                        "refundStatus", o.refundStatus, "appointmentStatus", o.status,
                        "recordingUploadStatus", o.recordingUploaded ? "DO_UPLOAD" : "NOT_UPLOAD",
                        "patientConditionPerfectStatus", o.patientPerfect ? "ACTIVE" : "IN_ACTIVE",
                        "patientName", o.patientName, "patientMoblie", o.patientMobile,
                        "serviceAddress", o.serviceAddress, "appointServiceTime", listTime(o.serviceTime)));
            }
            return m("recordCnt", mine.size(), "list", list);
        });
        route("GET", "/huaijia/appointment/nurse/thismonth/num", true, r -> {
            Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
            int count = 0;
            for (Order o : mine(r.nurse)) {
                c.setTimeInMillis(o.serviceTime);
                if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        && "NO".equals(o.refundStatus)) count++;
            }
            return m("appointmentNum", count);
        });
        route("GET", "/huaijia/appointment/nurse/new/num", true, r -> {
            int count = 0;
            for (Order o : mine(r.nurse))
                if ("NO".equals(o.refundStatus) && ("WAITING".equals(o.status) || "RECEIVED".equals(o.status))) count++;
            return m("appointmentNum", count);
        });
        route("GET", "/huaijia/appointment/nurse/medikit/list", true, r -> {
            Order o = byNo(r);
            List<Object> list = new ArrayList<>();
            for (String[] kit : o.medikits) {
                Boolean received = o.medikitReceived.get(kit[0]);   // null: the status is not known
                list.add(m("medikitId", kit[0], "name", kit[1], "receiveStatus", received == null ? null : received ? "YES" : "NO"));
            }
            return list;
        });
        route("POST", "/huaijia/appointment/nurse/medikit/receive", true, r -> {
            Order o = step(r, "RECEIVED");
            String kit = r.need("medikitId");
            if (!o.medikitReceived.containsKey(kit)) throw fail(404, "Medikit not exist", "医疗包不属于本订单");
            o.medikitReceived.put(kit, true);
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/receiveMedikit", true, r -> {
            step(r, "RECEIVED").status = "RECEIVED_MEDIKIT";
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/arrived/check", true, r -> {
            Order o = step(r, "RECEIVED_MEDIKIT");
            o.nurseLongitude = Double.parseDouble(r.need("nurseLongitude"));
            o.nurseLatitude = Double.parseDouble(r.need("nurseLatitude"));
            o.siteChecked = true;
            return NO_DATA;
        });
        route("POST", "/huaijia/nurse/match", true, r -> {
            Order o = current(r.nurse);
            if (o == null || !"RECEIVED_MEDIKIT".equals(o.status)) throw fail(409, "Appointment status error", "当前没有待验证的订单");
            storeFace(r, "match-" + o.no);
            o.faceMatched = true;
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/nurse/signer/identity3VcodeSender", true, r -> {
            Order o = current(r.nurse);
            if (o == null || !"RECEIVED_MEDIKIT".equals(o.status)) throw fail(409, "Appointment status error", "当前没有待验证的订单");
            Signer s = new Signer();
            s.key = UUID.randomUUID().toString().replace("-", "");
            s.name = r.need("name");
            s.mobile = r.need("mobile");
            s.idCard = r.need("idCard");
            s.orderId = o.id;
            if (!s.mobile.matches("1\\d{10}")) throw fail(400, "Invalid mobile", "手机号格式不正确");
            if (!s.idCard.matches("\\d{17}[\\dXx]")) throw fail(400, "Invalid idCard", "身份证号格式不正确");
            s.code = sendSms(null, s.mobile);
            signers.put(s.key, s);
            return signer(s);
        });
        route("POST", "/huaijia/appointment/nurse/signer/identity3VcodeVerify", true, r -> {
            Signer s = signers.get(r.need("personalIdentity3Key"));
            if (s == null) throw fail(404, "Key not exist", "请先发送验证码");
            if (!s.code.equals(r.need("vcode"))) throw fail(400, "Code error", "验证码错误");
            Order o = orders.get(s.orderId);
            if (!o.verifiedSigners.contains(s.mobile)) o.verifiedSigners.add(s.mobile);
            return signer(s);
        });
        route("POST", "/huaijia/appointment/nurse/contract/url", true, r -> {
            Order o = step(r, "RECEIVED_MEDIKIT");
            String name = r.need("name"), mobile = r.need("mobile"), idCard = r.need("idCard");
            if (!o.verifiedSigners.contains(mobile)) throw fail(409, "Signer not verified", "签署人未通过身份验证");
            String html = "<html><head><meta charset=\"utf-8\"><title>服务协议</title></head><body><h3>居家护理服务协议</h3>"
                    + "<p>订单号：" + o.no + "</p><p>服务项目：" + o.productName + "</p><p>服务地址：" + o.serviceAddress + "</p>"
                    + "<p>签署人：" + name + "（" + mobile + "，" + idCard + "）</p></body></html>";
            o.contractUrl = putFile("contract-" + o.no + ".html", html.getBytes(StandardCharsets.UTF_8));
            return m("contractUrl", o.contractUrl);
        });
        route("POST", "/huaijia/appointment/arrived", true, r -> {
            Order o = step(r, "RECEIVED_MEDIKIT");
            o.nurseLongitude = Double.parseDouble(r.need("nurseLongitude"));
            o.nurseLatitude = Double.parseDouble(r.need("nurseLatitude"));
            o.status = "ARRIVED";
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/inService", true, r -> {
            step(r, "ARRIVED", "CREATED_PATIENT_FILES").status = "IN_SERVICE";
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/serviceEnd", true, r -> {
            step(r, "IN_SERVICE").status = "END_SERVICE";
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/wastDisposal", true, r -> {
            Order o = step(r, "END_SERVICE");
            o.waste.add(r.need("wastDisposalPics"));
            o.status = "WASTE_DISPOSAL";
            return NO_DATA;
        });
        route("POST", "/huaijia/appointment/recording/upload", true, r -> {
            Order o = step(r, "IN_SERVICE", "END_SERVICE", "WASTE_DISPOSAL");
            String url = r.need("pics");
            o.recordings.add(url);
            o.recordingUploaded = true;
            return m("url", url);
        });

        // ---- delay fee ----
        route("GET", "/huaijia/appointment/delayFee", true, r -> m("delayFee", delayFeeUnitPrice));
        route("GET", "/huaijia/appointment/delayFee/pay", true, r -> {
            Order o = byId(r, r.need("appointmentId"));
            if (!"IN_SERVICE".equals(o.status)) throw fail(409, "Appointment status error", "服务中的订单才能加时");
            int num = Integer.parseInt(r.need("num"));
            if (num < 1) throw fail(400, "Invalid num", "请选择加时数量");
            Payment p = new Payment();
            p.id = "PAY" + (++seq);
            p.appointmentId = o.id;
            p.amount = num * delayFeeUnitPrice;
            payments.put(p.id, p);
            String page = "<html><head><meta charset=\"utf-8\"></head><body>延时费 " + o.no + " x" + num + " = " + p.amount + "元</body></html>";
            return m("appointmentOrderId", p.id, "codeUrl", putFile("pay-" + p.id + ".html", page.getBytes(StandardCharsets.UTF_8)));
        });
        route("GET", "/huaijia/appointment/appointmentOrder/check", true, r -> {
            Payment p = payments.get(r.need("appointmentOrderId"));
            if (p == null || !orders.get(p.appointmentId).mobile.equals(r.nurse.mobile)) throw fail(404, "Order not exist", "支付订单不存在");
            return m("appointmentOrderId", p.id, "tradeStatus", p.paid ? "SUCCESS" : "NOTPAY");
        });

        // ---- training / courses / notifications ----
        route("GET", "/huaijia/training/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : page(trainings, r)) list.add(m("id", t[0], "name", t[1], "lastUpdateTime", t[2]));
            return m("recordCnt", trainings.size(), "list", list);
        });
        route("GET", "/huaijia/course/online/list", true, r -> {
            String trainId = r.need("trainId");
            List<Object> list = new ArrayList<>();
            for (String[] c : courses) if (c[1].equals(trainId)) list.add(course(c));
            return list;
        });
        route("GET", "/huaijia/course/online/detail", true, r -> {
            String courseId = r.need("courseId"), trainingId = r.p("trainingId");
            for (String[] c : courses)
                if (c[0].equals(courseId) && (trainingId == null || c[1].equals(trainingId))) return course(c);
            throw fail(404, "Course not exist", "课程不存在");
        });
        route("GET", "/inmail/all", true, r -> {
            List<String[]> all = new ArrayList<>(r.nurse.messages);
            Collections.reverse(all);
            List<Object> list = new ArrayList<>();
            for (String[] msg : page(all, r)) list.add(m("title", msg[0], "content", msg[1], "sendTime", msg[2]));
            return m("recordCnt", all.size(), "list", list);
        });

        // ---- cashier ----
        route("GET", "/cashier/bankCard/banks", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] b : banks) list.add(m("id", b[0], "name", b[1]));
            return m("list", list);
        });
        route("GET", "/cashier/bankCard/userBankCard", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Card c : r.nurse.cards) list.add(m("id", c.id, "bankName", c.bankName, "cardNo", c.cardNo));
            return m("list", list);
        });
        route("POST", "/cashier/bankCard/bind", true, r -> {
            String cardNo = r.need("cardNo").replace(" ", "");
            if (!cardNo.matches("\\d{12,19}")) throw fail(400, "Invalid cardNo", "银行卡号格式不正确");
            String bankName = r.need("bankName");
            boolean known = false;
            for (String[] b : banks) known |= b[1].equals(bankName);
            if (!known) throw fail(404, "Bank not exist", "暂不支持该银行");
            Card card = null;
            if (r.p("id") != null) {
                for (Card c : r.nurse.cards) if (c.id.equals(r.p("id"))) card = c;
                if (card == null) throw fail(404, "Card not exist", "银行卡不存在");
            } else {
                card = new Card();
                card.id = String.valueOf(++seq);
                r.nurse.cards.add(card);
            }
            card.cardNo = cardNo;
            card.bankName = bankName;
            return NO_DATA;
        });
        route("GET", "/cashier/account/", true, r -> m("balance", r.nurse.balance));
        route("POST", "/withdraw/", true, r -> {
            double amount = Double.parseDouble(r.need("amount"));
            String cardId = r.need("bankCardId");
            boolean own = false;
            for (Card c : r.nurse.cards) own |= c.id.equals(cardId);
            if (!own) throw fail(404, "Card not exist", "银行卡不存在");
            if (amount <= 0) throw fail(400, "Invalid amount", "提现金额必须大于0");
            if (amount > r.nurse.balance + 1e-9) throw fail(409, "Balance not enough", "余额不足");
            r.nurse.balance = Math.round((r.nurse.balance - amount) * 100) / 100.0;
            r.nurse.withdrawals.add(new String[]{cardId, String.valueOf(amount)});
            return m("balance", r.nurse.balance, "amount", amount);
        });

        // ---- serve setting / app version ----
        route("GET", "/huaijia/nurse/setting", true, r -> m("serviceDays", r.nurse.serviceDays,
                "serviceStartTime", r.nurse.serviceStartTime, "serviceEndTime", r.nurse.serviceEndTime));
        route("POST", "/huaijia/nurse/setting", true, r -> {
            List<Integer> days = new ArrayList<>();
            for (String bit : r.need("serviceDays").split(",")) {
                int b = Integer.parseInt(bit.trim());      // bit values 1,2,4..64 in, day numbers 1..7 out
                if (b < 1 || b > 64 || Integer.bitCount(b) != 1) throw fail(400, "Invalid serviceDays", "请选择星期");
                int day = Integer.numberOfTrailingZeros(b) + 1;
                if (!days.contains(day)) days.add(day);
            }
            String start = r.need("serviceStartTime"), end = r.need("serviceEndTime");
            if (minutes(start) >= minutes(end)) throw fail(400, "Invalid time", "结束时间须晚于开始时间");
            days.sort(null);
            r.nurse.serviceDays.clear();
            r.nurse.serviceDays.addAll(days);
            r.nurse.serviceStartTime = start;
            r.nurse.serviceEndTime = end;
            return NO_DATA;
        });
        route("GET", "/misc/app/version", false, r -> {
            String[] newest = null;
            for (String[] v : versions) if (newest == null || compareVersion(v[0], newest[0]) >= 0) newest = v;
            return newest == null ? null : m("versionName", newest[0], "forceUpdate", Boolean.parseBoolean(newest[1]),
                    "content", newest[2], "url", newest[3]);
        });
    }

    // ============================== helpers for the routes ==============================

    private static Refusal fail(int code, String reason, String message) {
        return new Refusal(code, reason, message);
    }

    private Nurse newNurse(String mobile, String pwd) {
        Nurse n = new Nurse();
        n.mobile = mobile;
        n.pwd = pwd;
        n.userId = String.valueOf(++seq);
        n.nurseId = String.valueOf(++seq);
        nurses.put(mobile, n);
        return n;
    }

    private Session newSession(String mobile) {
        Session s = new Session();
        s.mobile = mobile;
        s.accessToken = UUID.randomUUID().toString().replace("-", "");
        s.refreshToken = UUID.randomUUID().toString().replace("-", "");
        s.expiresAt = System.currentTimeMillis() + tokenLifetime * 1000L;
        sessions.put(s.accessToken, s);
        refreshes.put(s.refreshToken, s);
        return s;
    }

    private Object token(Session s) {
        return m("accessToken", s.accessToken, "refreshToken", s.refreshToken, "expiredIn", tokenLifetime);
    }

    /** Issues a 6-digit code to the mobile (kept under key when given); it is what lastSmsCode answers. */
    private String sendSms(String key, String mobile) {
        // No text message is sent here, unlike the real back end; the code stays in memory and
        // tests read it through lastSmsCode.
        String code = String.format("%06d", random.nextInt(1000000));
        if (key != null) smsCodes.put(key, code);
        lastSms.put(mobile, code);
        return code;
    }

    private void checkSms(String key, String code, boolean consume) {
        String sent = smsCodes.get(key);
        if (sent == null || !sent.equals(code)) throw fail(400, "Code error", "验证码错误");
        if (consume) smsCodes.remove(key);
    }

    private Nurse attesting(Req r) {
        if (!"PROCESSING".equals(r.nurse.auditStatus) && !"FAIL".equals(r.nurse.auditStatus))
            throw fail(409, "Audit status error", "WAIT".equals(r.nurse.auditStatus) ? "资料审核中，请耐心等待" : "资料已审核通过");
        return r.nurse;
    }

    private Object nurseInfo(Nurse n) {
        Map<String, Object> pics = new LinkedHashMap<>(n.pics);
        return m("nurseId", n.nurseId, "mobile", n.mobile, "name", n.name, "auditStatus", n.auditStatus,
                "idCard", n.idCard, "executive", n.executive, "jobTitle", n.jobTitle, "department", n.department,
                "position", n.position, "licenseNo", n.licenseNo, "firstRegistTime", n.firstRegistTime,
                "validityPeriodTime", n.validityPeriodTime, "pics", pics);
    }

    /** Stores a JSON body's imageBase64Content as a served picture. */
    private String storeFace(Req r, String name) {
        JsonElement e = r.json == null ? null : r.json.get("imageBase64Content");
        byte[] bytes = null;
        try {
            if (e != null && !e.isJsonNull()) bytes = Base64.getMimeDecoder().decode(e.getAsString());
        } catch (IllegalArgumentException ignored) {
            // not base64
        }
        // Any non-empty bytes that decode as base64 pass, so faceverify and match accept any
        // picture; no face is compared, unlike the real face check.
        if (bytes == null || bytes.length == 0) throw fail(400, "Face verify fail", "人脸识别失败，请重试");
        return putFile(name + "-" + (++seq) + ".jpg", bytes);
    }

    private String storeUpload(Req r, String partName) {
        Part p = r.parts.get(partName);
        if (p == null || p.bytes.length == 0) throw fail(400, "Missing " + partName, "上传文件为空");
        String fileName = p.filename == null ? partName : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        return putFile(partName + "-" + (++seq) + "-" + fileName, p.bytes);
    }

    private List<Order> mine(Nurse n) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.mobile.equals(n.mobile)) list.add(o);
        return list;
    }

    /** The order the nurse works on now: the earliest not finished and not refunded one. */
    private Order current(Nurse n) {
        Order best = null;
        for (Order o : mine(n))
            if ("NO".equals(o.refundStatus) && !"WASTE_DISPOSAL".equals(o.status) && (best == null || o.serviceTime < best.serviceTime))
                best = o;
        return best;
    }

    private Order byId(Req r, String id) {
        Order o = orders.get(id);
        if (o == null || !o.mobile.equals(r.nurse.mobile)) throw fail(404, "Appointment not exist", "订单不存在");
        return o;
    }

    private Order byNo(Req r) {
        String no = r.need("appointmentNo");
        for (Order o : orders.values()) if (o.no.equals(no) && o.mobile.equals(r.nurse.mobile)) return o;
        throw fail(404, "Appointment not exist", "订单不存在");
    }

    /** The order named by appointmentNo, refused with 409 unless it is in one of the given statuses. */
    private Order step(Req r, String... statuses) {
        Order o = byNo(r);
        if (!"NO".equals(o.refundStatus)) throw fail(409, "Appointment refunded", "本订单已取消");
        if (!Arrays.asList(statuses).contains(o.status))
            throw fail(409, "Appointment status error", "订单状态已变更，请刷新后重试");
        return o;
    }

    private Object appointment(Order o) {
        List<Object> products = new ArrayList<>(), waste = new ArrayList<>(), vouchers = new ArrayList<>();
        for (String[] p : o.products) products.add(m("name", p[0], "description", p[1]));
        for (String url : o.waste) waste.add(m("url", url));
        for (String url : o.medicalVouchers) vouchers.add(m("url", url));
        return m("appointmentId", o.id, "appointmentNo", o.no, "appointmentStatus", o.status,
                "refundStatus", o.refundStatus, "patientPerfectStatus", o.patientPerfect ? "ACTIVE" : "IN_ACTIVE",
                "patientName", o.patientName, "patientMoblie", o.patientMobile, "patientIdCard", o.patientIdCard,
                "serviceAddress", o.serviceAddress, "serviceAddressLatitude", o.latitude, "serviceAddressLongitude", o.longitude,
                "emergencyContact", o.emergencyContact, "emergencyContactMobile", o.emergencyContactMobile,
                "productName", o.productName, "productDescription", o.productDescription,
                "diseaseDescription", o.diseaseDescription,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.createTime)),
                "appointServiceTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.serviceTime)),
                "products", products, "waste", waste, "medicalVoucher", vouchers);
    }

    /** appointServiceTime in the order list, which the app passes to DateUtil.formatTime. */
    private Object listTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private Object signer(Signer s) {
        return m("personalIdentity3Key", s.key, "name", s.name, "mobile", s.mobile, "idCard", s.idCard);
    }

    private Object course(String[] c) {
        return m("id", c[0], "trainId", c[1], "name", c[2], "fileType", c[3], "lecturer", c[4],
                "lecturerInstructor", c[5], "fileUrl", c[6]);
    }

    /** pageNo (1-based) and pageSize from the request; the whole list when absent. */
    private static <T> List<T> page(List<T> all, Req r) {
        int no = r.p("pageNo") == null ? 1 : Integer.parseInt(r.p("pageNo"));
        int size = r.p("pageSize") == null ? Math.max(all.size(), 1) : Integer.parseInt(r.p("pageSize"));
        int from = Math.min(Math.max(no - 1, 0) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static int minutes(String hm) {
        String[] p = hm.split(":");
        try {
            return Integer.parseInt(p[0].trim()) * 60 + (p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
        } catch (NumberFormatException e) {
            throw fail(400, "Invalid time", "时间格式不正确");
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A 1x1 PNG, served as the default medical voucher pictures. */
    private static byte[] png() {
        return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    }

    // ============================== HTTP ==============================

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String override = ex.getRequestHeaders().getFirst("x-http-method-override");
            if (override != null) method = override.toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/") && "GET".equals(method)) {
                serveFile(ex, URLDecoder.decode(path.substring(7), "UTF-8"));
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null)
                route = routes.get(method + " " + (path.endsWith("/") ? path.substring(0, path.length() - 1) : path + "/"));
            if (route == null) throw fail(404, "Not found", "接口不存在: " + method + " " + path);
            Req r = parse(ex, method, path, body);
            Object data;
            synchronized (this) {
                if (rejectNext != null) {
                    Refusal f = rejectNext;
                    rejectNext = null;
                    throw f;
                }
                if (route.auth) authorize(ex, r);
                data = route.handler.handle(r);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (data != NO_DATA) answer.put("data", data);
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Refusal f) {
            send(ex, f.code, "application/json; charset=UTF-8",
                    gson.toJson(m("code", f.code, "reason", f.reason, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            int code = e instanceof NumberFormatException ? 400 : 500;
            send(ex, code, "application/json; charset=UTF-8", gson.toJson(m("code", code,
                    "reason", code == 400 ? "Bad request" : "Server error",
                    "message", code == 400 ? "参数格式不正确" : "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void authorize(HttpExchange ex, Req r) {
        String token = ex.getRequestHeaders().getFirst("accessToken");
        Session s = token == null ? null : sessions.get(token);
        if (s == null) throw fail(401, "Token is not exist", "登录已失效，请重新登录");
        if (s.expiresAt < System.currentTimeMillis()) throw fail(401, "Token is expired", "登录已过期，请重新登录");
        r.session = s;
        r.nurse = nurses.get(s.mobile);
    }

    private Req parse(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        decodeInto(r.params, ex.getRequestURI().getRawQuery(), false);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(r.params, new String(body, StandardCharsets.UTF_8), true);
        } else if (type.startsWith("multipart/")) {
            multipart(r.parts, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        }
        return r;
    }

    /** Query strings keep '+' as is (OkHttp encodes a space there as %20); form bodies read '+' as a space. */
    private static void decodeInto(Map<String, String> into, String raw, boolean plusIsSpace) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            if (!plusIsSpace) {
                k = k.replace("+", "%2B");
                v = v.replace("+", "%2B");
            }
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary; each part by its Content-Disposition name. */
    private static void multipart(Map<String, Part> into, byte[] body, String contentType) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.bytes = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    p.filename = attr(line, "filename");
                }
            }
            if (name != null) into.put(name, p);
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "application/json; charset=UTF-8",
                    gson.toJson(m("code", 404, "reason", "File not exist", "message", "文件不存在")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("pdf") ? "application/pdf" : ext.equals("apk") ? "application/vnd.android.package-archive"
                : ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("html") ? "text/html; charset=UTF-8" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("amr") ? "audio/amr" : ext.equals("zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
