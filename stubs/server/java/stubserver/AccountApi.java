/*
 * Answers the app's account calls from in-memory state: codes live in the sms map under purpose
 * plus phone, and each sign-in goes through the server's signIn; no text message or WeChat service
 * is ever reached.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Part of the backend stand-in: SMS codes, sign-in (phone, password, WeChat), password and phone changes. */
final class AccountApi {
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    static final long RESEND_MS = 60 * 1000;

    /** A code sent to a phone for one purpose. */
    static final class Sms {
        final String code;
        final long sentAt = System.currentTimeMillis();

        Sms(String code) {
            this.code = code;
        }
    }

    private final BackendServer server;
    final Map<String, Sms> sms = new ConcurrentHashMap<>();

    private AccountApi(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s);
        s.accountApi = a;
        // The key is "sms" plus securityCodeType (default 1), so type 1 gives "sms1" for login and
        // type 2 gives "sms2" for the reset; a code sent for one purpose is refused for another.
        s.open("v1/sendsms", c -> a.send(c.str("phone"), "sms" + c.num("securityCodeType", 1)));
        s.open("v5/login", a::login);
        s.open("v5/wx/isBinding", c -> {
            BackendServer.Account acc = a.byUnionid(c.str("unionid"));
            if (acc == null) {
                throw new BackendServer.Fail("0041", "该微信未绑定手机号");
            }
            s.signIn(c, acc);
            return null;
        });
        s.open("v5/wx/getSecurityCode", c -> a.send(c.str("mobile"), "wx"));
        s.open("v5/wx/wxBinding", c -> {
            String phone = c.str("mobile");
            a.check(phone, "wx", c.str("securityCode"));
            BackendServer.Account acc = s.account(phone);
            acc.unionid = c.str("unionid");
            s.signIn(c, acc);
            return null;
        });
        s.open("v1/smsUpdPassword", c -> {
            String phone = c.str("phone");
            a.check(phone, "sms2", c.str("securityCode"));
            a.setPassword(s.account(phone), c.str("newPassword"), c.str("affirmPassword"));
            return new BackendServer.Fail("6016", "密码修改成功");
        });
        s.signedIn("v1/logout", c -> {
            s.signOut(c.user);
            return null;
        });
        s.signedIn("v1/doctor/personal/changePassword", c -> {
            if (c.user.password == null || !c.user.password.equals(c.str("oldPassword"))) {
                throw new BackendServer.Fail("6015", "原密码错误");
            }
            a.setPassword(c.user, c.str("newPassword"), c.str("affirmPassword"));
            return new BackendServer.Fail("6016", "密码修改成功");
        });
        s.signedIn("v1/doctor/personal/setLoginPassword", c -> {
            a.setPassword(c.user, c.str("newPassword"), c.str("affirmPassword"));
            return null;
        });
        s.signedIn("v1/doctor/personal/updPhoneNumberSendSms", c -> a.send(c.str("phone"), "phone"));
        s.signedIn("v1/doctor/personal/updPhoneNumber", c -> {
            String phone = c.str("phone");
            a.check(phone, "phone", c.str("securityCode"));
            if (s.accounts.containsKey(phone)) {
                throw new BackendServer.Fail("6017", "该手机号已注册");
            }
            s.accounts.remove(c.user.mobile);
            c.user.mobile = phone;
            s.accounts.put(phone, c.user);
            return new BackendServer.Fail("6016", "手机号码修改成功");
        });
        s.signedIn("v5/wx/relieveBinding", c -> {
            c.user.unionid = null;
            return null;
        });
        s.signedIn("v8/xiaoe/login", c -> {
            JsonObject o = new JsonObject();
            // The shop token is derived here from the phone ("xe_" plus phone, and the phone's
            // hash in hex) rather than obtained from the shop service.
            o.addProperty("tokenKey", "xe_" + c.user.phone);
            o.addProperty("tokenValue", Integer.toHexString(c.user.phone.hashCode()));
            return o;
        });
        servePackage(s);
        s.open("v1/getVersion", c -> {
            JsonObject latest = s.seed.getAsJsonObject("version").deepCopy();
            boolean newer = latest.get("versionCode").getAsInt() > c.num("currentVersion", 0);
            latest.addProperty("isUpdate", newer ? 1 : 0);
            if (newer && !latest.get("apkUrl").getAsString().startsWith("http")) {
                latest.addProperty("apkUrl", c.base + latest.get("apkUrl").getAsString());
            }
            return latest;
        });
    }

    /** Serves the seed version's package from the resources (files/...) and gives it its MD5. */
    private static void servePackage(BackendServer s) {
        JsonObject v = s.seed.getAsJsonObject("version");
        String path = v.get("apkUrl").getAsString().replaceFirst("^files/", "");
        try (InputStream in = AccountApi.class.getResourceAsStream("/" + path)) {
            if (in != null) {
                byte[] apk = BackendServer.readAll(in);
                s.stored.put(path, apk);
                v.addProperty("apkMD5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a new code ("6000"), or answers "6002" while the last one is under a minute old. */
    private Object send(String phone, String purpose) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new BackendServer.Fail("6001", "手机号格式不正确");
        }
        Sms last = sms.get(purpose + phone);
        if (last != null && System.currentTimeMillis() - last.sentAt < RESEND_MS) {
            return new BackendServer.Fail("6002", "验证码已发送，请稍后再试");
        }
        Sms s = new Sms(BackendServer.code6());
        sms.put(purpose + phone, s);
        // Nothing is sent to the phone: the code only appears in the server log and through
        // code().
        BackendServer.LOG.info("SMS to " + phone + " (" + purpose + "): " + s.code);
        return new BackendServer.Fail("6000", "验证码已发送");
    }

    /** Refuses a wrong or expired code (life: property stubserver.smsLifeMs, else 5 min); a right one is used up. */
    private void check(String phone, String purpose, String code) {
        Sms s = sms.get(purpose + phone);
        if (s == null || !s.code.equals(code)) {
            throw new BackendServer.Fail("6003", "验证码错误");
        }
        // Setting the property to 1000, for example, makes a right code checked two seconds after
        // sending fail with 6004.
        if (System.currentTimeMillis() - s.sentAt > Long.getLong("stubserver.smsLifeMs", CODE_LIFE_MS)) {
            throw new BackendServer.Fail("6004", "验证码已过期，请重新获取");
        }
        sms.remove(purpose + phone);
    }

    private Object login(BackendServer.Call c) {
        String phone = c.str("phone");
        BackendServer.Account acc;
        if (c.num("loginType", 1) == 2) {
            acc = server.accounts.get(phone);
            if (acc == null || acc.password == null || !acc.password.equals(c.str("passWord"))) {
                throw new BackendServer.Fail("6005", "账号或密码错误");
            }
        } else {
            check(phone, "sms1", c.str("securityCode"));
            acc = server.account(phone);
        }
        server.signIn(c, acc);
        return "";
    }

    private void setPassword(BackendServer.Account acc, String password, String affirm) {
        if (password.isEmpty() || !password.equals(affirm)) {
            throw new BackendServer.Fail("6014", "两次密码不一致");
        }
        acc.password = password;
    }

    private BackendServer.Account byUnionid(String unionid) {
        for (BackendServer.Account a : server.accounts.values()) {
            if (unionid.equals(a.unionid)) {
                return a;
            }
        }
        return null;
    }

    /** The code last sent to a phone for a purpose ("sms1" login, "sms2" reset, "wx" bind, "phone" change). */
    String code(String purpose, String phone) {
        Sms s = sms.get(purpose + phone);
        return s == null ? null : s.code;
    }
}
