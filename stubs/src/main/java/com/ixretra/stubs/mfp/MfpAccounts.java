/*
 * Stand-in for the mobile-backend server's user adapters (part of MfpServer): accounts made by
 * createUserRecord and checked by the UserLogin security check against the password hash the app
 * sent, session tokens, profiles and registered appliances, favourites, security-question and OTP
 * password reset, Facebook accounts, push registration, feedback, cycle counts and error logs
 * (CloudantAdapter, FacebookAdapter, PushNotificationAdapter, FeedbackAdapter, CycleCountAdapter,
 * LogErrorAdapter, AsirAuthAdapter). All state lives in this process.
 */
package com.ixretra.stubs.mfp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class MfpAccounts {

    static final String OK = "0000";
    static final String FAILED = "0001";
    static final String BAD_TOKEN = "0002";
    /** How long an emailed one-time password stays valid. */
    private static final long OTP_MILLIS = 10 * 60 * 1000L;

    static final class Account {
        String email;
        String passwordHash;
        int securityQuestionId;
        String securityAnswerHash;
        boolean facebookUser;
        String fbId;
        JsonObject profile = new JsonObject();
        int remainingAttempts = MfpServer.MAX_ATTEMPTS;
        final Map<String, JsonArray> favourites = new HashMap<String, JsonArray>();
        final Map<String, Integer> cycleCounts = new HashMap<String, Integer>();
        final List<JsonObject> feedback = new ArrayList<JsonObject>();
        final List<String> pushDevices = new ArrayList<String>();
        boolean pushSubscribed;
        String otp;
        long otpExpiry;
        String asirSession;
    }

    static final class Check {
        final String user;
        final String message;
        final int remainingAttempts;
        /** The password was checked (not a login with the user name as password). */
        final boolean verified;

        Check(String user, String message, int remainingAttempts, boolean verified) {
            this.user = user;
            this.message = message;
            this.remainingAttempts = remainingAttempts;
            this.verified = verified;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<String, Account>();
    private static final Map<String, String> SESSIONS = new HashMap<String, String>();
    private static final List<JsonObject> ERROR_LOG = new ArrayList<JsonObject>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private MfpAccounts() {
    }

    /**
     * The UserLogin check: the app's hash of the password against the account's stored hash (an
     * unknown e-mail gives "wrong credentials", a wrong password "Password is incorrect"). A
     * login whose password is the user name itself is the app's sign-in before it proves the user
     * another way (Facebook, then fbLogin; a forgotten password, then the security answer or an
     * OTP): it passes, unverified, and gives no session token by itself.
     */
    static synchronized Check verifyLogin(String username, String password) {
        if (username == null || password == null) {
            return new Check(null, "Something went wrong", MfpServer.MAX_ATTEMPTS - 1, false);
        }
        if (username.equals(password)) {
            return new Check(username.toLowerCase(Locale.ROOT), null, MfpServer.MAX_ATTEMPTS, false);
        }
        Account account = findLogin(username);
        if (account == null) {
            return new Check(null, "wrong credentials", MfpServer.MAX_ATTEMPTS - 1, false);
        }
        if (account.remainingAttempts <= 0) {
            return new Check(null, "Account blocked", 0, false);
        }
        if (matches(account.passwordHash, password)) {
            account.remainingAttempts = MfpServer.MAX_ATTEMPTS;
            return new Check(account.email, null, MfpServer.MAX_ATTEMPTS, true);
        }
        account.remainingAttempts--;
        if (account.remainingAttempts <= 0) {
            return new Check(null, "Account blocked", 0, false);
        }
        return new Check(null, "Password is incorrect", account.remainingAttempts, false);
    }

    private static Account findLogin(String username) {
        if (username.startsWith("facebookUser")) {
            String fbId = username.substring("facebookUser".length());
            for (Account a : ACCOUNTS.values()) {
                if (fbId.equals(a.fbId)) {
                    return a;
                }
            }
        }
        return ACCOUNTS.get(username.toLowerCase(Locale.ROOT));
    }

    private static boolean matches(String stored, String sent) {
        return stored != null && stored.equals(sent);
    }

    /** The one-time password last sent to {@code email} (the stand-in's outbox), or null. */
    static synchronized String sentOtp(String email) {
        Account a = ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        return a == null ? null : a.otp;
    }

    /** The feedback {@code email} last sent (its request without the token), or null. */
    static synchronized JsonObject sentFeedback(String email) {
        Account a = ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        return a == null || a.feedback.isEmpty() ? null : a.feedback.get(a.feedback.size() - 1).deepCopy();
    }

    /** {@code loginUser}: the client's signed-in user whose password the UserLogin check verified. */
    static synchronized String handle(String adapter, String proc, JsonObject req, Map<String, String> headers,
                                      String loginUser) {
        String token = MfpServer.str(req, "token");
        if (token == null) {
            token = headers.get("Token");
        }
        Account user = token == null ? null : ACCOUNTS.get(SESSIONS.get(token));
        switch (adapter + "/" + proc) {
            case "CloudantAdapter/checkIfUserExists":
                return checkIfUserExists(req);
            case "CloudantAdapter/createUserRecord":
                return createUserRecord(req);
            case "CloudantAdapter/getUserDataWithCredential":
                return userDataWithCredential(req, loginUser);
            case "CloudantAdapter/getForgotPasswordData":
                return forgotPasswordData(req);
            case "CloudantAdapter/validateSecurityQuestion":
                return validateSecurityQuestion(req);
            case "CloudantAdapter/v1/forgetPassword/otp":
                return requestOtp(req);
            case "CloudantAdapter/v1/forgetPassword/verify":
                return verifyOtp(req);
            case "FacebookAdapter/fbLogin":
                return fbLogin(req);
            case "LogErrorAdapter/logError":
                ERROR_LOG.add(req);
                return code(OK).toString();
            default:
                break;
        }
        if (!adapter.equals("CloudantAdapter") && !adapter.equals("PushNotificationAdapter")
                && !adapter.equals("FeedbackAdapter") && !adapter.equals("CycleCountAdapter")
                && !adapter.equals("AsirAuthAdapter")) {
            return null;
        }
        if (user == null) {
            JsonObject bad = code(BAD_TOKEN);
            bad.addProperty("errorMessage", "Invalid or expired token");
            bad.addProperty("resposneCode", BAD_TOKEN);
            bad.addProperty("success", false);
            return bad.toString();
        }
        switch (adapter + "/" + proc) {
            case "CloudantAdapter/getUserProfileWithToken":
                return profile(user);
            case "CloudantAdapter/updateConsumerProfile":
                return updateConsumerProfile(user, req);
            case "CloudantAdapter/updateUserPasswordWithToken":
                return updatePassword(user, req);
            case "CloudantAdapter/registeredAppliance":
                return saveAppliances(user, req);
            case "CloudantAdapter/updateAppliance":
                return saveAppliances(user, req, "model", "machineSrNo", "pnc");
            case "CloudantAdapter/updateApplianceDetails":
                return saveAppliances(user, req, "mac", "machineSrNo", "pnc");
            case "CloudantAdapter/asirApplianceOnboard":
                return asirOnboard(user, req);
            case "CloudantAdapter/updateAutodose":
                return updateAutodose(user, req);
            case "CloudantAdapter/updateNotificationFlag":
                user.profile.addProperty("notificationPermissionFlag", bool(req, "pushPermissionFlag"));
                return code(OK).toString();
            case "CloudantAdapter/v1/getFavoriteBySrNo":
                return favourites(user, req);
            case "CloudantAdapter/syncConnectedAppFavorite":
                return syncFavourites(user, req);
            case "PushNotificationAdapter/userIdentity":
                return pushIdentity(user);
            case "PushNotificationAdapter/device":
                String device = MfpServer.str(req, "deviceId");
                if (device != null && !user.pushDevices.contains(device)) {
                    user.pushDevices.add(device);
                }
                return code(OK).toString();
            case "PushNotificationAdapter/subscribe":
            case "PushNotificationAdapter/unSubscribe":
                user.pushSubscribed = proc.equals("subscribe");
                return code(OK).toString();
            case "FeedbackAdapter/consumerFeedback":
                return feedback(user, req);
            case "CycleCountAdapter/getCycleCount":
            case "CycleCountAdapter/saveCycleCount":
                return cycleCount(user, req, proc.equals("saveCycleCount"));
            case "AsirAuthAdapter/generateAccessToken":
                return asirToken(user);
            default:
                return null;
        }
    }

    private static JsonObject code(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", OK.equals(code) ? "Success" : "Failure");
        o.addProperty("errorMessage", "");
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = code(FAILED);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static String newSession(Account a) {
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, a.email);
        return token;
    }

    private static boolean bool(JsonObject o, String key) {
        String v = MfpServer.str(o, key);
        return v != null && Boolean.parseBoolean(v);
    }

    private static String checkIfUserExists(JsonObject req) {
        String email = MfpServer.str(req, "emailId");
        JsonObject o = code(OK);
        o.addProperty("updateStatus", email != null && ACCOUNTS.containsKey(email.toLowerCase(Locale.ROOT))
                ? "existingUser" : "newUser");
        return o.toString();
    }

    private static String createUserRecord(JsonObject req) {
        JsonObject cred = req.has("userCred") && req.get("userCred").isJsonObject()
                ? req.getAsJsonObject("userCred") : new JsonObject();
        String email = MfpServer.str(cred, "emailId");
        if (email == null || email.isEmpty()) {
            return failure("emailId is required").toString();
        }
        String key = email.toLowerCase(Locale.ROOT);
        if (ACCOUNTS.containsKey(key)) {
            JsonObject o = failure("User already exists");
            o.addProperty("userDbStatus", "Exists");
            return o.toString();
        }
        Account a = new Account();
        a.email = key;
        a.passwordHash = MfpServer.str(cred, "password");
        String q = MfpServer.str(cred, "securityQuestionId");
        a.securityQuestionId = q == null ? 0 : Integer.parseInt(q);
        a.securityAnswerHash = MfpServer.str(cred, "securityAnswer");
        a.facebookUser = bool(cred, "isFacebookUser");
        JsonObject profile = req.has("userProfile") && req.get("userProfile").isJsonObject()
                ? req.getAsJsonObject("userProfile").deepCopy() : new JsonObject();
        a.fbId = MfpServer.str(profile, "fbId");
        for (String k : new String[]{"ecpAuthToken", "countryCode", "ecpUserRegion", "language", "region"}) {
            if (MfpServer.str(profile, k) == null) {
                profile.addProperty(k, "");
            }
        }
        profile.addProperty("isEcpUser", String.valueOf(bool(profile, "isEcpUser")));
        if (!profile.has("registeredAppliances") || !profile.get("registeredAppliances").isJsonArray()) {
            profile.add("registeredAppliances", new JsonArray());
        }
        JsonObject details = profile.has("userDetails") && profile.get("userDetails").isJsonObject()
                ? profile.getAsJsonObject("userDetails") : new JsonObject();
        for (String k : new String[]{"country", "city", "state", "firstName", "lastName", "mobileNo"}) {
            if (MfpServer.str(details, k) == null) {
                details.addProperty(k, "");
            }
        }
        details.addProperty("emailAddress", key);
        profile.add("userDetails", details);
        profile.addProperty("createdDate",
                new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).format(new Date()));
        a.profile = profile;
        ACCOUNTS.put(key, a);
        JsonObject o = code(OK);
        o.addProperty("userDbStatus", "Created");
        o.addProperty("consumerDbStatus", "Created");
        o.addProperty("sourcePartyCustomerId", "SP" + Math.abs(key.hashCode()));
        o.addProperty("userPermission", "user");
        o.addProperty("token", newSession(a));
        return o.toString();
    }

    private static String userDataWithCredential(JsonObject req, String loginUser) {
        String email = MfpServer.str(req, "email");
        Account a = email == null ? null : findLogin(email);
        if (a == null || loginUser == null || !loginUser.equals(a.email)) {
            return failure("User is not signed in").toString();
        }
        JsonObject o = code(OK);
        o.addProperty("token", newSession(a));
        return o.toString();
    }

    private static String forgotPasswordData(JsonObject req) {
        String email = MfpServer.str(req, "emailId");
        Account a = email == null ? null : ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        JsonObject o = a == null ? failure("User not found") : code(OK);
        o.addProperty("userStatus", String.valueOf(a != null));
        o.addProperty("questionId", a == null ? "" : String.valueOf(a.securityQuestionId));
        o.addProperty("isFacebookUser", String.valueOf(a != null && a.facebookUser));
        return o.toString();
    }

    private static String validateSecurityQuestion(JsonObject req) {
        String email = MfpServer.str(req, "emailId");
        Account a = email == null ? null : ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        boolean valid = a != null && a.securityAnswerHash != null
                && a.securityAnswerHash.equals(MfpServer.str(req, "secAnswer"));
        JsonObject o = valid ? code(OK) : failure(a == null ? "User not found" : "Security answer is incorrect");
        o.addProperty("validationStatus", String.valueOf(valid));
        o.addProperty("token", valid ? newSession(a) : "");
        return o.toString();
    }

    private static String updatePassword(Account a, JsonObject req) {
        String pwd = MfpServer.str(req, "pwd");
        if (pwd == null || pwd.isEmpty()) {
            JsonObject o = failure("Password is required");
            o.addProperty("statusReason", "Invalid password");
            return o.toString();
        }
        a.passwordHash = pwd;
        a.remainingAttempts = MfpServer.MAX_ATTEMPTS;
        JsonObject o = code(OK);
        o.addProperty("statusReason", "Password updated");
        return o.toString();
    }

    private static String requestOtp(JsonObject req) {
        String email = MfpServer.str(req, "emailId");
        Account a = email == null ? null : ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        if (a == null) {
            return failure("User not found").toString();
        }
        a.otp = String.format(Locale.ROOT, "%08d", RANDOM.nextInt(100000000));
        a.otpExpiry = System.currentTimeMillis() + OTP_MILLIS;
        return code(OK).toString();
    }

    private static String verifyOtp(JsonObject req) {
        String email = MfpServer.str(req, "emailId");
        Account a = email == null ? null : ACCOUNTS.get(email.toLowerCase(Locale.ROOT));
        if (a == null || a.otp == null) {
            return failure("otp not requested").toString();
        }
        if (System.currentTimeMillis() > a.otpExpiry) {
            a.otp = null;
            return failure("otp expired").toString();
        }
        if (!a.otp.equals(MfpServer.str(req, "otp"))) {
            return failure("otp invalid").toString();
        }
        String password = MfpServer.str(req, "password");
        if (password == null || password.isEmpty()) {
            return failure("password is required").toString();
        }
        a.otp = null;
        a.passwordHash = password;
        a.remainingAttempts = MfpServer.MAX_ATTEMPTS;
        return code(OK).toString();
    }

    /**
     * The Facebook user the dialog issued {@code inputToken} to gives the e-mail and names; the
     * account is the one joined to that Facebook id, or else the one with that e-mail.
     */
    private static String fbLogin(JsonObject req) {
        String fbId = MfpServer.str(req, "userId");
        com.ixretra.stubs.facebook.FacebookSignIn.User fbUser =
                com.ixretra.stubs.facebook.FacebookSignIn.userForToken(MfpServer.str(req, "inputToken"));
        if (fbId == null || fbUser == null || !fbId.equals(fbUser.id)) {
            return failure("Facebook login failed").toString();
        }
        Account account = findLogin("facebookUser" + fbId);
        if (account == null && fbUser.email != null) {
            account = ACCOUNTS.get(fbUser.email.toLowerCase(Locale.ROOT));
        }
        JsonObject userData = new JsonObject();
        userData.addProperty("id", fbId);
        userData.addProperty("email", fbUser.email == null ? "" : fbUser.email);
        userData.addProperty("first_name", fbUser.firstName == null ? "" : fbUser.firstName);
        userData.addProperty("last_name", fbUser.lastName == null ? "" : fbUser.lastName);
        userData.addProperty("name", ((fbUser.firstName == null ? "" : fbUser.firstName) + " "
                + (fbUser.lastName == null ? "" : fbUser.lastName)).trim());
        JsonObject result = new JsonObject();
        result.addProperty("status", true);
        result.addProperty("authStatus", account != null);
        result.add("userData", userData);
        // A person with no account yet gets a session for the e-mail Facebook gave: the app keeps
        // it and reads the profile with it once createUserRecord has made that account.
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, account != null ? account.email : userData.get("email").getAsString().toLowerCase(Locale.ROOT));
        result.addProperty("token", token);
        JsonObject o = code(OK);
        o.add("result", result);
        o.addProperty("token", token);
        return o.toString();
    }

    private static String profile(Account a) {
        JsonObject o = code(OK);
        o.add("result", a.profile.deepCopy());
        return o.toString();
    }

    private static String updateConsumerProfile(Account a, JsonObject req) {
        JsonObject details = a.profile.getAsJsonObject("userDetails");
        for (String k : new String[]{"firstName", "lastName", "mobileNo", "optIn", "agreeToPromotion"}) {
            if (req.has(k) && !req.get(k).isJsonNull()) {
                details.add(k, req.get(k));
            }
        }
        if (MfpServer.str(req, "countryCode") != null) {
            a.profile.addProperty("countryCode", MfpServer.str(req, "countryCode"));
        }
        return code(OK).toString();
    }

    /**
     * Adds each sent appliance, or updates the stored ones the request's checkParams name: their
     * values, in order, are those of the procedure's fields {@code keys} (an add names none).
     */
    private static String saveAppliances(Account a, JsonObject req, String... keys) {
        JsonObject values = req.has("values") && req.get("values").isJsonObject()
                ? req.getAsJsonObject("values") : null;
        if (values == null || !values.has("registeredAppliances") || !values.get("registeredAppliances").isJsonArray()) {
            return failure("values.registeredAppliances is required").toString();
        }
        JsonArray stored = a.profile.getAsJsonArray("registeredAppliances");
        JsonArray params = req.has("checkParams") && req.get("checkParams").isJsonArray()
                ? req.getAsJsonArray("checkParams") : new JsonArray();
        for (JsonElement e : values.getAsJsonArray("registeredAppliances")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject app = e.getAsJsonObject();
            boolean replaced = false;
            for (int i = 0; i < stored.size(); i++) {
                JsonObject old = stored.get(i).getAsJsonObject();
                if (named(old, params, keys)) {
                    for (Map.Entry<String, JsonElement> f : app.entrySet()) {
                        old.add(f.getKey(), f.getValue());
                    }
                    replaced = true;
                }
            }
            if (!replaced) {
                stored.add(newRecord(app));
            }
        }
        return code(OK).toString();
    }

    /**
     * Whether the checkParams name this record: a field equal to its value, and none that differs
     * (a field the record does not know yet, "unknown" or empty, takes any value).
     */
    private static boolean named(JsonObject record, JsonArray params, String[] keys) {
        boolean equal = false;
        for (int i = 0; i < keys.length && i < params.size(); i++) {
            String sent = params.get(i).isJsonNull() ? null : params.get(i).getAsString();
            String kept = MfpServer.str(record, keys[i]);
            if (sent != null && sent.equals(kept)) {
                equal = true;
            } else if (kept != null && !kept.isEmpty() && !kept.equals("unknown")) {
                return false;
            }
        }
        return equal;
    }

    /**
     * A new appliance record, with the fields the server keeps itself (the app does not always
     * send them; a non-connected appliance's location, onboarding status and type are "unknown").
     */
    private static JsonObject newRecord(JsonObject app) {
        JsonObject record = app.deepCopy();
        for (String k : new String[]{"latitude", "longitude", "onBoardStatus", "sdi"}) {
            if (!record.has(k)) {
                record.addProperty(k, "unknown");
            }
        }
        if (!record.has("status")) {
            record.addProperty("status", "active");
        }
        if (!record.has("applianceRegisterationDate")) {
            record.addProperty("applianceRegisterationDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        }
        return record;
    }

    private static String asirOnboard(Account a, JsonObject req) {
        JsonArray list = req.has("asirAppliances") && req.get("asirAppliances").isJsonArray()
                ? req.getAsJsonArray("asirAppliances") : null;
        if (list == null) {
            return failure("asirAppliances is required").toString();
        }
        JsonArray stored = a.profile.has("asirAppliances") ? a.profile.getAsJsonArray("asirAppliances") : new JsonArray();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (JsonElement e : list) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            if (!app.has("registrationDate")) {
                app.addProperty("registrationDate", today);
            }
            stored.add(app);
        }
        a.profile.add("asirAppliances", stored);
        a.profile.addProperty("hasAsirAppliances", true);
        return code(OK).toString();
    }

    private static String updateAutodose(Account a, JsonObject req) {
        String serial = MfpServer.str(req, "machineSrNo");
        if (serial == null) {
            serial = MfpServer.str(req, "srNo");
        }
        JsonElement autoDose = req.get("autoDose");
        if (serial == null || autoDose == null) {
            return failure("machineSrNo and autoDose are required").toString();
        }
        for (JsonElement e : a.profile.getAsJsonArray("registeredAppliances")) {
            JsonObject app = e.getAsJsonObject();
            if (serial.equals(MfpServer.str(app, "machineSrNo"))) {
                app.add("autoDose", autoDose);
                return code(OK).toString();
            }
        }
        return failure("Appliance not found").toString();
    }

    private static String favourites(Account a, JsonObject req) {
        String serial = MfpServer.str(req, "applianceSrNo");
        JsonArray list = serial == null ? null : a.favourites.get(serial);
        JsonObject o = code(OK);
        o.add("connectedAppFav", list == null ? new JsonArray() : list.deepCopy());
        return o.toString();
    }

    /** add / update / delete favourites of the appliance named by checkParams[0]. */
    private static String syncFavourites(Account a, JsonObject req) {
        JsonArray params = req.has("checkParams") && req.get("checkParams").isJsonArray()
                ? req.getAsJsonArray("checkParams") : new JsonArray();
        String operation = MfpServer.str(req, "operation");
        JsonObject values = req.has("values") && req.get("values").isJsonObject() ? req.getAsJsonObject("values") : null;
        JsonArray sent = values != null && values.has("connectedAppFavorites") && values.get("connectedAppFavorites").isJsonArray()
                ? values.getAsJsonArray("connectedAppFavorites") : new JsonArray();
        JsonObject o;
        if (params.size() == 0 || operation == null) {
            o = failure("checkParams and operation are required");
        } else {
            String serial = params.get(0).getAsString();
            JsonArray list = a.favourites.get(serial);
            if (list == null) {
                list = new JsonArray();
                a.favourites.put(serial, list);
            }
            o = code(OK);
            // update and delete name the stored favourite by its objectId (checkParams[1]); a
            // delete sends no values.
            if (operation.equals("delete") && sent.size() == 0 && params.size() > 1) {
                int at = indexOfObject(list, params.get(1).getAsString());
                if (at < 0) {
                    o = failure("Favourite not found");
                } else {
                    list.remove(at);
                }
            }
            for (JsonElement e : sent) {
                JsonObject fav = e.getAsJsonObject();
                int byObject = params.size() > 1 ? indexOfObject(list, params.get(1).getAsString()) : -1;
                int at = indexOf(list, MfpServer.str(fav, "id"));
                if (operation.equals("add")) {
                    JsonObject stored = fav.deepCopy();
                    if (!stored.has("objectId")) {
                        stored.addProperty("objectId", UUID.randomUUID().toString());
                    }
                    list.add(stored);
                } else if (byObject >= 0 && operation.equals("update")) {
                    // An update carries only the changed fields (a new customName): the rest stays.
                    for (java.util.Map.Entry<String, JsonElement> field : fav.entrySet()) {
                        if (!field.getKey().equals("id") && !field.getKey().equals("objectId")) {
                            list.get(byObject).getAsJsonObject().add(field.getKey(), field.getValue().deepCopy());
                        }
                    }
                } else if (at < 0) {
                    o = failure("Favourite not found");
                } else if (operation.equals("update")) {
                    list.set(at, fav.deepCopy());
                } else if (operation.equals("delete")) {
                    list.remove(at);
                } else {
                    o = failure("Unknown operation " + operation);
                }
            }
        }
        o.addProperty("success", OK.equals(MfpServer.str(o, "responseCode")));
        return o.toString();
    }

    private static int indexOfObject(JsonArray list, String objectId) {
        for (int i = 0; i < list.size(); i++) {
            if (objectId.equals(MfpServer.str(list.get(i).getAsJsonObject(), "objectId"))) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOf(JsonArray list, String id) {
        for (int i = 0; id != null && i < list.size(); i++) {
            if (id.equals(MfpServer.str(list.get(i).getAsJsonObject(), "id"))) {
                return i;
            }
        }
        return -1;
    }

    private static String pushIdentity(Account a) {
        JsonObject o = code(OK);
        o.addProperty("ecpUserId", "ecp-" + Integer.toHexString(a.email.hashCode()));
        o.addProperty("appGuid", UUID.nameUUIDFromBytes("push-app".getBytes()).toString());
        o.addProperty("clientSecret", UUID.nameUUIDFromBytes(("push-secret:" + a.email).getBytes()).toString());
        return o.toString();
    }

    private static String feedback(Account a, JsonObject req) {
        String description = MfpServer.str(req, "description");
        String title = MfpServer.str(req, "title");
        JsonObject o;
        if ((description == null || description.trim().isEmpty()) && (title == null || title.trim().isEmpty())
                && MfpServer.str(req, "star") == null) {
            o = failure("Feedback is empty");
        } else {
            JsonObject entry = req.deepCopy();
            entry.remove("token");
            entry.addProperty("email", a.email);
            entry.addProperty("received", System.currentTimeMillis());
            a.feedback.add(entry);
            o = code(OK);
        }
        o.addProperty("resposneCode", MfpServer.str(o, "responseCode"));
        o.addProperty("success", OK.equals(MfpServer.str(o, "responseCode")));
        return o.toString();
    }

    private static String cycleCount(Account a, JsonObject req, boolean save) {
        String serial = MfpServer.str(req, "srNo");
        if (serial == null || serial.isEmpty()) {
            return failure("srNo is required").toString();
        }
        if (save) {
            String count = MfpServer.str(req, "cycleCount");
            try {
                a.cycleCounts.put(serial, Integer.parseInt(count));
            } catch (NumberFormatException e) {
                return failure("cycleCount must be a number").toString();
            }
        }
        JsonObject o = code(OK);
        o.addProperty("srNo", serial);
        Integer total = a.cycleCounts.get(serial);
        o.addProperty("totalCycleCount", total == null ? 0 : total);
        return o.toString();
    }

    private static String asirToken(Account a) {
        a.asirSession = UUID.randomUUID().toString();
        JsonObject o = code(OK);
        o.addProperty("loginsession", a.asirSession);
        o.addProperty("userid", Integer.toHexString(a.email.hashCode()));
        String first = MfpServer.str(a.profile.getAsJsonObject("userDetails"), "firstName");
        o.addProperty("nickname", first == null || first.isEmpty() ? a.email : first);
        return o.toString();
    }

    /** The email of the account a session token belongs to, or null. */
    static synchronized String sessionUser(String token) {
        return token == null ? null : SESSIONS.get(token);
    }

    /** A copy of the registered appliances of the account with that email (empty if none). */
    static synchronized JsonArray appliances(String email) {
        Account a = email == null ? null : ACCOUNTS.get(email);
        return a == null ? new JsonArray() : a.profile.getAsJsonArray("registeredAppliances").deepCopy();
    }

    /** Marks the account with that email as a blender-account user in its profile (isDeltaUser). */
    static synchronized void flagDeltaUser(String email) {
        Account a = ACCOUNTS.get(email);
        if (a != null) {
            a.profile.addProperty("isDeltaUser", true);
        }
    }

    /** The type (sdi) registered for a product number: a PNC names one product, whoever owns it. Null when unknown. */
    static synchronized String typeOfPnc(String pnc) {
        for (Account a : ACCOUNTS.values()) {
            for (JsonElement e : a.profile.getAsJsonArray("registeredAppliances")) {
                JsonObject app = e.getAsJsonObject();
                if (pnc != null && pnc.equals(MfpServer.str(app, "pnc")) && MfpServer.str(app, "sdi") != null) {
                    return MfpServer.str(app, "sdi");
                }
            }
        }
        return null;
    }
}
