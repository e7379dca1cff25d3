// Stand-in for the watch platform's server (a server that commands the watches): sign-up, sign-in,
// passwords and verification codes (app-api/auth/*); codes are only kept, for lastCode(account).
package standin;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

final class AuthRoutes {
    private static final Random RANDOM = new Random();

    private AuthRoutes() {
    }

    static void register(PlatformServer s) {
        s.open("POST", "app-api/auth/send-register-code", c -> {
            String mail = c.need("mail");
            if (c.p.account(mail) != null) throw new Call.Fail(Call.ACCOUNT_EXISTS, "account exists");
            return send(c.p, mail, "register");
        });
        s.open("POST", "app-api/auth/send-verify-code", c -> send(c.p, existing(c, c.need("mail")).name, "verify"));
        s.open("POST", "app-api/auth/send-mobile-verify-code", c -> send(c.p, c.need("mobile"), "mobile"));
        s.open("POST", "app-api/auth/send-logoff-code", c -> send(c.p, existing(c, c.need("mail")).name, "logoff"));
        s.on("POST", "app-api/auth/send-mobile-logoff-verify-code", c -> send(c.p, existing(c, c.need("mobile")).name, "logoff"));
        s.open("POST", "app-api/auth/check-verify-code", c -> check(c, c.need("mail"), c.str("code")));
        s.open("POST", "app-api/auth/check-mobile-verify-code", c -> check(c, c.need("mobile"), c.str("code")));

        s.open("POST", "app-api/auth/register", c -> register(c, c.need("mail"), true));
        s.open("POST", "app-api/auth/mobile-register", c -> register(c, c.need("mobile"), false));
        s.open("POST", "app-api/auth/forget-set-pwd", c -> setPassword(c, c.need("mail")));
        s.open("POST", "app-api/auth/mobile-forget-set-pwd", c -> setPassword(c, c.need("mobile")));
        s.on("POST", "app-api/auth/reset-pwd", c -> {
            Platform.Account a = c.account();
            if (!matches(a.password, c.str("oldPwd"))) throw new Call.Fail(Call.WRONG_PASSWORD, "wrong password");
            a.password = c.need("password");
            return null;
        });

        s.open("POST", "app-api/auth/login", c -> signIn(c, existing(c, c.need("mail")), true));
        s.open("POST", "app-api/auth/mobile-login", c -> signIn(c, existing(c, c.need("mobile")), true));
        s.open("POST", "app-api/auth/mobile-sms-login", c -> {
            Platform.Account a = existing(c, c.need("mobile"));
            check(c, c.str("mobile"), c.str("smsCode"));
            return signIn(c, a, false);
        });
        // A Google credential can't be checked here: the stand-in signs no one in through Google.
        s.open("POST", "app-api/auth/google-login", c -> {
            throw new Call.Fail(Call.WRONG_PASSWORD, "google sign-in is not available");
        });
        s.open("POST", "app-api/auth/logout", c -> {
            for (JsonElement t : c.json().has("tokens") ? c.json().getAsJsonArray("tokens") : new com.google.gson.JsonArray()) {
                if (!t.isJsonNull()) c.p.tokens.remove(t.getAsString());
            }
            return null;
        });
        s.on("POST", "app-api/auth/logoff", c -> {
            Platform.Account a = c.account();
            check(c, a.name, c.str("code"));
            c.p.removeAccount(a);
            return null;
        });
    }

    private static Platform.Account existing(Call c, String name) {
        Platform.Account a = c.p.account(name);
        if (a == null) throw new Call.Fail(Call.NO_ACCOUNT, "no such account");
        return a;
    }

    private static Object send(Platform p, String account, String purpose) {
        p.codes.put(account, new String[]{String.format("%06d", RANDOM.nextInt(1000000)), purpose});
        return null;
    }

    /** The code must be the last one sent to that mail or mobile number. */
    private static Object check(Call c, String account, String code) {
        String[] sent = c.p.codes.get(account);
        Platform.Account a = c.p.account(account);
        if (sent == null && a != null) sent = c.p.codes.get(a.name);
        if (sent == null || code == null || !sent[0].equals(code.trim())) throw new Call.Fail(Call.WRONG_CODE, "wrong code");
        return null;
    }

    private static Object register(Call c, String name, boolean byMail) {
        if (c.p.account(name) != null) throw new Call.Fail(Call.ACCOUNT_EXISTS, "account exists");
        check(c, name, c.str("code"));
        c.p.codes.remove(name);
        c.p.newAccount(name, c.need("password"), byMail);
        return null;
    }

    private static Object setPassword(Call c, String name) {
        Platform.Account a = existing(c, name);
        check(c, name, c.str("code"));
        c.p.codes.remove(name);
        a.password = c.need("password");
        return null;
    }

    /** A new sign-in: the tokens of the account's earlier sign-in now answer "signed in elsewhere". */
    private static Object signIn(Call c, Platform.Account a, boolean byPassword) {
        if (byPassword && !matches(a.password, c.str("password"))) throw new Call.Fail(Call.WRONG_PASSWORD, "wrong password");
        a.generation++;
        a.appType = c.str("appType");
        a.deviceToken = c.str("deviceToken");
        return c.p.watchList(a);
    }

    /** The app sends the password as typed at sign-up and change, and its MD5 at sign-in. */
    private static boolean matches(String stored, String sent) {
        return sent != null && (sent.equals(stored) || sent.equalsIgnoreCase(md5(stored)));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
