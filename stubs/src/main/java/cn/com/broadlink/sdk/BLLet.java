/*
 * Answers each account, controller and family call from one static in-memory SimCloud. A static
 * licensed flag, set once by init, is checked first by most public calls before they do anything
 * else. Calls that pass that check lock on the shared CLOUD object. The Controller also keeps its
 * own LOCAL map of added devices and a JOINED set of configured ACs, which a daemon probe thread
 * reports to the scan listener. Because checkLicense answers false whatever it is given, init
 * leaves licensed false and licenseId empty, so startProbe returns at once and both device-state
 * queries give 0. queryScriptPath, setOnDeviceScanListener, stopProbe and finish read no licence
 * and still run.
 */
package cn.com.broadlink.sdk;

import android.content.Context;
import android.util.Log;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.base.BLLoginResult;
import cn.com.broadlink.sdk.data.controller.BLAPInfo;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLGetAPListResult;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.interfaces.controller.BLDeviceScanListener;
import cn.com.broadlink.sdk.param.account.BLRegistParam;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.controller.BLDeviceConfigParam;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyDeviceInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyIdInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;
import cn.com.broadlink.sdk.result.account.BLModifyUserIconResult;
import cn.com.broadlink.sdk.result.controller.BLAPConfigResult;
import cn.com.broadlink.sdk.result.controller.BLDeviceConfigResult;
import cn.com.broadlink.sdk.result.controller.BLDownloadScriptResult;
import cn.com.broadlink.sdk.result.controller.BLFirmwareVersionResult;
import cn.com.broadlink.sdk.result.controller.BLPairResult;
import cn.com.broadlink.sdk.result.controller.BLQueryTaskResult;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLAllFamilyInfoResult;
import cn.com.broadlink.sdk.result.family.BLFamilyIdListGetResult;
import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;
import cn.com.broadlink.sdk.result.family.BLFamilyMemberInfoGetResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the air-conditioner SDK (entry point {@code BLLet}), which is not served. Its
 * cloud, the ACs and their LAN are plain in-memory stand-ins ({@link SimCloud}).
 *
 * <p>The licence stays in force: {@link #init} checks the licence and channel id as a licence
 * server would, and this one refuses every licence. An unlicensed SDK derives no licence id and
 * answers every later account, controller and family call with {@link #STATUS_LICENSE_INVALID}
 * (no session, no device state, no family), which is what the app then shows.
 */
public final class BLLet {

    private static final String TAG = "BLLet";

    /** The status every call answers while the SDK holds no accepted licence. */
    public static final int STATUS_LICENSE_INVALID = -1005;
    public static final String MSG_LICENSE_INVALID = "license invalid";
    static final int STATUS_NOT_LOGIN = -1000;
    static final int STATUS_FAIL = -1;
    static final int STATUS_DEVICE_OFFLINE = -2;

    private static final SimCloud CLOUD = new SimCloud();
    private static Context context;
    private static boolean licensed;
    private static String licenseId = "";
    private static boolean debugLog;
    private static BLConfigParam config = new BLConfigParam();

    private BLLet() {
    }

    public static void init(Context ctx, String license, String channelId, BLConfigParam param) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (param != null) {
            config.putAll(param);
        }
        licensed = checkLicense(license, channelId);
        licenseId = licensed ? SimCloud.hash(license).substring(0, 32) : "";
        log("init licensed=" + licensed);
    }

    /**
     * The licence server's answer for this licence and channel. The stand-in server refuses
     * every licence, so no licence is accepted.
     */
    public static boolean checkLicense(String license, String channelId) {
        return false;
    }

    /** The licence id the SDK derived from an accepted licence; empty while unlicensed. */
    public static String getLicenseId() {
        return licenseId;
    }

    public static void finish() {
        Controller.stopProbe();
        Controller.LOCAL.clear();
    }

    private static void log(String msg) {
        if (debugLog) {
            Log.d(TAG, msg);
        }
    }

    private static <T extends BLBaseResult> T refused(T result) {
        result.setStatus(STATUS_LICENSE_INVALID);
        result.setMsg(MSG_LICENSE_INVALID);
        return result;
    }

    private static <T extends BLBaseResult> T status(T result, int status, String msg) {
        result.setStatus(status);
        result.setMsg(msg);
        return result;
    }

    private static String refusedJson() {
        return "{\"status\":" + STATUS_LICENSE_INVALID + ",\"error\":" + STATUS_LICENSE_INVALID
                + ",\"msg\":\"" + MSG_LICENSE_INVALID + "\"}";
    }

    public static final class DebugLog {
        private DebugLog() {
        }

        public static void on() {
            debugLog = true;
        }
    }

    /** Accounts of the SDK's cloud. */
    public static final class Account {
        private Account() {
        }

        private static BLLoginResult loginResult(SimCloud.Account a) {
            BLLoginResult r = status(new BLLoginResult(), 0, "ok");
            r.setUserid(a.userid);
            r.setLoginsession(a.session);
            r.setNickname(a.nickname);
            r.setIconpath(a.icon);
            return r;
        }

        public static BLLoginResult login(String account, String password) {
            if (!licensed) {
                return refused(new BLLoginResult());
            }
            synchronized (CLOUD) {
                SimCloud.Account a = CLOUD.accounts.get(account);
                if (a == null || password == null || !a.passwordHash.equals(SimCloud.hash(a.userid + password))) {
                    return status(new BLLoginResult(), STATUS_FAIL, "account or password wrong");
                }
                a.session = SimCloud.newId();
                CLOUD.current = a;
                return loginResult(a);
            }
        }

        /** Signs in with a session that another service issued for this user. */
        public static BLLoginResult localLogin(BLLoginResult session) {
            if (!licensed) {
                return refused(new BLLoginResult());
            }
            synchronized (CLOUD) {
                SimCloud.Account a = null;
                for (SimCloud.Account x : CLOUD.accounts.values()) {
                    if (x.userid.equals(session.getUserid())) {
                        a = x;
                    }
                }
                if (a == null) {
                    a = new SimCloud.Account();
                    a.userid = session.getUserid();
                    a.account = session.getUserid();
                    a.passwordHash = "";
                    CLOUD.accounts.put(a.account, a);
                }
                a.nickname = session.getNickname();
                a.session = session.getLoginsession();
                CLOUD.current = a;
                return loginResult(a);
            }
        }

        private static BLBaseResult sendCode(String account) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            synchronized (CLOUD) {
                String code = String.format("%04d", (int) (Math.random() * 10000));
                CLOUD.verifyCodes.put(account, code);
                log("verification code for " + account + ": " + code);
                return status(new BLBaseResult(), 0, "ok");
            }
        }

        public static BLBaseResult sendRegVCode(String email) {
            return sendCode(email);
        }

        public static BLBaseResult sendRegVCode(String phone, String countryCode) {
            return sendCode(phone);
        }

        public static BLBaseResult sendRetrieveVCode(String account) {
            return sendCode(account);
        }

        public static BLLoginResult regist(BLRegistParam param, File icon) {
            if (!licensed) {
                return refused(new BLLoginResult());
            }
            synchronized (CLOUD) {
                String account = param.getPhoneOrEmail();
                if (CLOUD.accounts.containsKey(account)) {
                    return status(new BLLoginResult(), STATUS_FAIL, "account exists");
                }
                String code = CLOUD.verifyCodes.get(account);
                if (code == null || !code.equals(param.getCode())) {
                    return status(new BLLoginResult(), STATUS_FAIL, "verification code wrong");
                }
                CLOUD.verifyCodes.remove(account);
                SimCloud.Account a = new SimCloud.Account();
                a.userid = SimCloud.newId();
                a.account = account;
                a.passwordHash = SimCloud.hash(a.userid + param.getPassword());
                a.nickname = param.getNickname();
                a.icon = icon == null ? null : icon.getPath();
                a.session = SimCloud.newId();
                CLOUD.accounts.put(account, a);
                CLOUD.current = a;
                return loginResult(a);
            }
        }

        public static BLLoginResult retrievePassword(String account, String vcode, String newPassword) {
            if (!licensed) {
                return refused(new BLLoginResult());
            }
            synchronized (CLOUD) {
                SimCloud.Account a = CLOUD.accounts.get(account);
                String code = CLOUD.verifyCodes.get(account);
                if (a == null || code == null || !code.equals(vcode)) {
                    return status(new BLLoginResult(), STATUS_FAIL, "verification code wrong");
                }
                CLOUD.verifyCodes.remove(account);
                a.passwordHash = SimCloud.hash(a.userid + newPassword);
                return loginResult(a);
            }
        }

        public static BLBaseResult modifyPassword(String oldPassword, String newPassword) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            synchronized (CLOUD) {
                SimCloud.Account a = CLOUD.current;
                if (a == null) {
                    return status(new BLBaseResult(), STATUS_NOT_LOGIN, "not signed in");
                }
                if (!a.passwordHash.equals(SimCloud.hash(a.userid + oldPassword))) {
                    return status(new BLBaseResult(), STATUS_FAIL, "password wrong");
                }
                a.passwordHash = SimCloud.hash(a.userid + newPassword);
                return status(new BLBaseResult(), 0, "ok");
            }
        }

        public static BLModifyUserIconResult modifyUserIcon(File icon) {
            if (!licensed) {
                return refused(new BLModifyUserIconResult());
            }
            synchronized (CLOUD) {
                if (CLOUD.current == null) {
                    return status(new BLModifyUserIconResult(), STATUS_NOT_LOGIN, "not signed in");
                }
                CLOUD.current.icon = icon.getPath();
                BLModifyUserIconResult r = status(new BLModifyUserIconResult(), 0, "ok");
                r.setIcon(CLOUD.current.icon);
                return r;
            }
        }
    }

    /** The controller: ACs on the LAN or through the cloud. */
    public static final class Controller {
        static final Map<String, BLDNADevice> LOCAL = new java.util.concurrent.ConcurrentHashMap<String, BLDNADevice>();
        private static BLDeviceScanListener scanListener;
        private static volatile Thread probe;
        private static final Set<String> JOINED = new LinkedHashSet<String>();

        private Controller() {
        }

        public static void setOnDeviceScanListener(BLDeviceScanListener listener) {
            scanListener = listener;
        }

        /** Reports every AC that has joined the network to the scan listener every interval. */
        public static void startProbe(final int intervalMs) {
            if (!licensed || probe != null) {
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (probe == Thread.currentThread()) {
                        List<SimCloud.Ac> found = new ArrayList<SimCloud.Ac>();
                        synchronized (CLOUD) {
                            for (String did : JOINED) {
                                found.add(CLOUD.acs.get(did));
                            }
                        }
                        BLDeviceScanListener l = scanListener;
                        for (SimCloud.Ac ac : found) {
                            BLDNADevice d = new BLDNADevice();
                            d.setDid(ac.did);
                            d.setMac(ac.mac);
                            d.setPid(ac.pid);
                            d.setLanaddr("127.0.0.1");
                            d.setNewconfig(!LOCAL.containsKey(ac.did));
                            if (l != null) {
                                l.onDeviceUpdate(d, d.isNewconfig());
                            }
                        }
                        try {
                            Thread.sleep(intervalMs);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "bl-probe");
            t.setDaemon(true);
            probe = t;
            t.start();
        }

        public static void stopProbe() {
            Thread t = probe;
            probe = null;
            if (t != null) {
                t.interrupt();
            }
        }

        public static BLDeviceConfigResult deviceConfig(BLDeviceConfigParam param, int timeoutSec) {
            if (!licensed) {
                return refused(new BLDeviceConfigResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = CLOUD.newAc("0000000000000000000000009b4f0000");
                JOINED.add(ac.did);
                BLDeviceConfigResult r = status(new BLDeviceConfigResult(), 0, "ok");
                r.setDid(ac.did);
                r.setMac(ac.mac);
                r.setDevaddr("127.0.0.1");
                return r;
            }
        }

        public static BLBaseResult deviceConfigCancel() {
            return licensed ? status(new BLBaseResult(), 0, "ok") : refused(new BLBaseResult());
        }

        public static BLGetAPListResult deviceAPList(int timeoutSec) {
            if (!licensed) {
                return refused(new BLGetAPListResult());
            }
            BLGetAPListResult r = status(new BLGetAPListResult(), 0, "ok");
            List<BLAPInfo> list = new ArrayList<BLAPInfo>();
            r.setList(list);
            return r;
        }

        public static BLAPConfigResult deviceAPConfig(String ssid, String password, int type, BLConfigParam param) {
            if (!licensed) {
                return refused(new BLAPConfigResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = CLOUD.newAc("0000000000000000000000009b4f0000");
                JOINED.add(ac.did);
            }
            return status(new BLAPConfigResult(), 0, "ok");
        }

        public static BLPairResult pair(BLDNADevice device) {
            if (!licensed) {
                return refused(new BLPairResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = CLOUD.acs.get(device.getDid());
                if (ac == null || !JOINED.contains(ac.did)) {
                    return status(new BLPairResult(), STATUS_DEVICE_OFFLINE, "device not found");
                }
                BLPairResult r = status(new BLPairResult(), 0, "ok");
                r.setId(ac.terminalId);
                r.setKey(ac.key);
                return r;
            }
        }

        public static BLBaseResult addDevice(BLDNADevice device) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            LOCAL.put(device.getDid(), device);
            return status(new BLBaseResult(), 0, "ok");
        }

        public static BLBaseResult removeDevice(String did) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            LOCAL.remove(did);
            return status(new BLBaseResult(), 0, "ok");
        }

        public static BLBaseResult removeAllDevice() {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            LOCAL.clear();
            return status(new BLBaseResult(), 0, "ok");
        }

        /** 0 not known, 1 on the LAN, 2 through the cloud only, 3 offline. */
        public static int queryDeviceState(String did) {
            if (!licensed || !LOCAL.containsKey(did)) {
                return 0;
            }
            synchronized (CLOUD) {
                return CLOUD.acs.containsKey(did) ? (JOINED.contains(did) ? 1 : 2) : 3;
            }
        }

        public static int queryDeviceRemoteState(String did) {
            if (!licensed) {
                return 0;
            }
            synchronized (CLOUD) {
                return CLOUD.acs.containsKey(did) ? 2 : 3;
            }
        }

        private static SimCloud.Ac reachable(String did) {
            if (!LOCAL.containsKey(did)) {
                return null;
            }
            BLDNADevice d = LOCAL.get(did);
            SimCloud.Ac ac = CLOUD.acs.get(did);
            return ac != null && ac.key.equals(d.getKey()) ? ac : null;
        }

        public static BLStdControlResult dnaControl(String did, String subDid, BLStdControlParam param) {
            return dnaControl(did, subDid, param, null);
        }

        public static BLStdControlResult dnaControl(String did, String subDid, BLStdControlParam param, BLConfigParam cfg) {
            if (!licensed) {
                return refused(new BLStdControlResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = reachable(did);
                if (ac == null) {
                    return status(new BLStdControlResult(), STATUS_DEVICE_OFFLINE, "device offline");
                }
                if ("set".equals(param.getAct())) {
                    for (int i = 0; i < param.getParams().size(); i++) {
                        List<BLStdData.Value> vals = param.getVals().get(i);
                        if (!vals.isEmpty()) {
                            ac.state.put(param.getParams().get(i), vals.get(0).getVal());
                        }
                    }
                }
                BLStdControlResult r = status(new BLStdControlResult(), 0, "ok");
                r.setData(ac.get("set".equals(param.getAct()) ? null : param.getParams()));
                return r;
            }
        }

        /**
         * A device command in JSON; the ACs answer "dev_subdev_timer" (their weekly tasks, ten a
         * page from {"index":n}).
         */
        public static String dnaControl(String did, String subDid, String data, String command, BLConfigParam cfg) {
            if (!licensed) {
                return refusedJson();
            }
            try {
                synchronized (CLOUD) {
                    SimCloud.Ac ac = reachable(did);
                    if (ac == null) {
                        return new JSONObject().put("status", STATUS_DEVICE_OFFLINE).put("msg", "device offline").toString();
                    }
                    if (!"dev_subdev_timer".equals(command)) {
                        return new JSONObject().put("status", STATUS_FAIL).put("msg", "unknown command").toString();
                    }
                    int index = new JSONObject(data).optInt("index", 0);
                    JSONArray list = new JSONArray();
                    List<Integer> ids = new ArrayList<Integer>(ac.tasks.keySet());
                    for (int i = index; i < ids.size() && i < index + 10; i++) {
                        String[] task = ac.tasks.get(ids.get(i));
                        list.put(new JSONObject().put("id", ids.get(i)).put("time", task[0]).put("cmd", new JSONObject(task[1])));
                    }
                    JSONObject out = new JSONObject().put("did", did).put("total", ids.size()).put("timerlist", list);
                    return new JSONObject().put("status", 0).put("data", out).toString();
                }
            } catch (JSONException e) {
                return "{\"status\":" + STATUS_FAIL + ",\"msg\":\"bad data\"}";
            }
        }

        public static BLQueryTaskResult delTask(String did, String subDid, int type, int index) {
            if (!licensed) {
                return refused(new BLQueryTaskResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = reachable(did);
                if (ac == null) {
                    return status(new BLQueryTaskResult(), STATUS_DEVICE_OFFLINE, "device offline");
                }
                if (ac.tasks.remove(index) == null) {
                    return status(new BLQueryTaskResult(), STATUS_FAIL, "no such task");
                }
                BLQueryTaskResult r = status(new BLQueryTaskResult(), 0, "ok");
                r.setIndex(index);
                return r;
            }
        }

        /** Adds (id &lt; 0) or replaces a weekly task: time "0_m_h_*_*_days_*", cmd standard data JSON. */
        public static BLQueryTaskResult updateTask(String did, String subDid, int index, String time, String cmdJson) {
            if (!licensed) {
                return refused(new BLQueryTaskResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = reachable(did);
                if (ac == null) {
                    return status(new BLQueryTaskResult(), STATUS_DEVICE_OFFLINE, "device offline");
                }
                int id = index;
                if (id < 0) {
                    id = 0;
                    while (ac.tasks.containsKey(id)) {
                        id++;
                    }
                }
                ac.tasks.put(id, new String[]{time, cmdJson});
                BLQueryTaskResult r = status(new BLQueryTaskResult(), 0, "ok");
                r.setIndex(id);
                return r;
            }
        }

        public static BLFirmwareVersionResult queryFirmwareVersion(String did) {
            if (!licensed) {
                return refused(new BLFirmwareVersionResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = reachable(did);
                if (ac == null) {
                    return status(new BLFirmwareVersionResult(), STATUS_DEVICE_OFFLINE, "device offline");
                }
                BLFirmwareVersionResult r = status(new BLFirmwareVersionResult(), 0, "ok");
                r.setVersion(ac.firmware);
                return r;
            }
        }

        public static BLBaseResult updateFirmware(String did, String url) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            synchronized (CLOUD) {
                SimCloud.Ac ac = reachable(did);
                if (ac == null) {
                    return status(new BLBaseResult(), STATUS_DEVICE_OFFLINE, "device offline");
                }
                if (url == null || url.isEmpty()) {
                    return status(new BLBaseResult(), STATUS_FAIL, "no firmware");
                }
                return status(new BLBaseResult(), 0, "ok");
            }
        }

        /** Where the control script of a product lives (the SDK's own folder). */
        public static String queryScriptPath(String pid) {
            File dir = context == null ? new File(System.getProperty("java.io.tmpdir"), "bl")
                    : new File(context.getFilesDir(), "broadlink/script");
            return new File(dir, pid + ".script").getPath();
        }

        public static BLDownloadScriptResult downloadScript(String pid) {
            if (!licensed) {
                return refused(new BLDownloadScriptResult());
            }
            File f = new File(queryScriptPath(pid));
            if (!f.exists()) {
                return status(new BLDownloadScriptResult(), STATUS_FAIL, "script not found");
            }
            BLDownloadScriptResult r = status(new BLDownloadScriptResult(), 0, "ok");
            r.setSavePath(f.getPath());
            return r;
        }
    }

    /** Families (homes) of the cloud: devices, modules, members, sharing. */
    public static final class Family {
        private Family() {
        }

        private static SimCloud.Family family(String familyId) {
            return familyId == null ? null : CLOUD.families.get(familyId);
        }

        public static BLFamilyIdListGetResult queryLoginUserFamilyIdList() {
            if (!licensed) {
                return refused(new BLFamilyIdListGetResult());
            }
            synchronized (CLOUD) {
                if (CLOUD.current == null) {
                    return status(new BLFamilyIdListGetResult(), STATUS_NOT_LOGIN, "not signed in");
                }
                List<BLFamilyIdInfo> ids = new ArrayList<BLFamilyIdInfo>();
                for (SimCloud.Family f : CLOUD.familiesOf(CLOUD.current.userid)) {
                    BLFamilyIdInfo i = new BLFamilyIdInfo();
                    i.setFamilyId(f.info.getFamilyId());
                    i.setFamilyName(f.info.getFamilyName());
                    i.setFamilyVersion(f.info.getFamilyVersion());
                    ids.add(i);
                }
                BLFamilyIdListGetResult r = status(new BLFamilyIdListGetResult(), 0, "ok");
                r.setIdInfoList(ids);
                return r;
            }
        }

        public static BLAllFamilyInfoResult queryAllFamilyInfos(String[] familyIds) {
            if (!licensed) {
                return refused(new BLAllFamilyInfoResult());
            }
            synchronized (CLOUD) {
                if (CLOUD.current == null) {
                    return status(new BLAllFamilyInfoResult(), STATUS_NOT_LOGIN, "not signed in");
                }
                List<BLFamilyAllInfo> all = new ArrayList<BLFamilyAllInfo>();
                for (String id : familyIds) {
                    SimCloud.Family f = family(id);
                    if (f == null) {
                        continue;
                    }
                    BLFamilyAllInfo a = new BLFamilyAllInfo();
                    BLFamilyInfo info = new BLFamilyInfo();
                    info.setFamilyId(f.info.getFamilyId());
                    info.setFamilyName(f.info.getFamilyName());
                    info.setFamilyVersion(f.info.getFamilyVersion());
                    info.setFamilyDescription(f.info.getFamilyDescription());
                    a.setFamilyInfo(info);
                    a.setDeviceInfos(new ArrayList<BLFamilyDeviceInfo>(f.devices));
                    a.setModuleInfos(new ArrayList<BLFamilyModuleInfo>(f.modules));
                    a.setShareFlag(CLOUD.current.userid.equals(f.owner) ? 0 : 1);
                    all.add(a);
                }
                BLAllFamilyInfoResult r = status(new BLAllFamilyInfoResult(), 0, "ok");
                r.setAllInfos(all);
                return r;
            }
        }

        public static BLFamilyInfoResult createDefaultFamily(String name) {
            if (!licensed) {
                return refused(new BLFamilyInfoResult());
            }
            synchronized (CLOUD) {
                if (CLOUD.current == null) {
                    return status(new BLFamilyInfoResult(), STATUS_NOT_LOGIN, "not signed in");
                }
                BLFamilyInfoResult r = status(new BLFamilyInfoResult(), 0, "ok");
                r.setFamilyInfo(CLOUD.createFamily(CLOUD.current, name).info);
                return r;
            }
        }

        public static BLFamilyInfoResult modifyFamilyDescription(String familyId, String version, String description) {
            if (!licensed) {
                return refused(new BLFamilyInfoResult());
            }
            synchronized (CLOUD) {
                SimCloud.Family f = family(familyId);
                if (f == null) {
                    return status(new BLFamilyInfoResult(), STATUS_FAIL, "no such family");
                }
                f.info.setFamilyDescription(description);
                f.bump();
                BLFamilyInfoResult r = status(new BLFamilyInfoResult(), 0, "ok");
                r.setFamilyInfo(f.info);
                return r;
            }
        }

        /** Adds the device to the family, or renames its module if it is already there. */
        public static BLModuleControlResult addModuleToFamily(BLDNADevice device, String familyId, String version) {
            if (!licensed) {
                return refused(new BLModuleControlResult());
            }
            synchronized (CLOUD) {
                SimCloud.Family f = family(familyId);
                if (f == null) {
                    return status(new BLModuleControlResult(), STATUS_FAIL, "no such family");
                }
                BLFamilyModuleInfo module = null;
                for (BLFamilyModuleInfo m : f.modules) {
                    if (device.getDid().equals(m.getModuleDevs().get(0).getDid())) {
                        module = m;
                    }
                }
                if (module == null) {
                    BLFamilyDeviceInfo d = new BLFamilyDeviceInfo();
                    d.setFamilyId(familyId);
                    d.setDid(device.getDid());
                    d.setMac(device.getMac());
                    d.setPid(device.getPid());
                    d.setName(device.getName());
                    d.setType(device.getType());
                    d.setLock(device.isLock());
                    d.setPassword(device.getPassword());
                    d.setTerminalId(device.getId());
                    d.setAeskey(device.getKey());
                    d.setExtend(device.getExtend());
                    f.devices.add(d);
                    module = new BLFamilyModuleInfo();
                    module.setModuleId(SimCloud.newId());
                    module.setFamilyId(familyId);
                    module.getModuleDevs().add(new BLFamilyModuleInfo.ModuleDeviceInfo(device.getDid()));
                    f.modules.add(module);
                }
                module.setName(device.getName());
                f.bump();
                BLModuleControlResult r = status(new BLModuleControlResult(), 0, "ok");
                r.setVersion(f.info.getFamilyVersion());
                return r;
            }
        }

        public static BLModuleControlResult modifyModuleFromFamily(BLFamilyModuleInfo moduleInfo, String familyId, String version) {
            if (!licensed) {
                return refused(new BLModuleControlResult());
            }
            synchronized (CLOUD) {
                SimCloud.Family f = family(familyId);
                if (f == null) {
                    return status(new BLModuleControlResult(), STATUS_FAIL, "no such family");
                }
                for (BLFamilyModuleInfo m : f.modules) {
                    if (m.getModuleId().equals(moduleInfo.getModuleId())) {
                        m.setName(moduleInfo.getName());
                        f.bump();
                        BLModuleControlResult r = status(new BLModuleControlResult(), 0, "ok");
                        r.setVersion(f.info.getFamilyVersion());
                        return r;
                    }
                }
                return status(new BLModuleControlResult(), STATUS_FAIL, "no such module");
            }
        }

        public static BLBaseResult removeDeviceFromFamily(String did, String familyId, String version) {
            if (!licensed) {
                return refused(new BLBaseResult());
            }
            synchronized (CLOUD) {
                SimCloud.Family f = family(familyId);
                if (f == null || CLOUD.current == null || !CLOUD.current.userid.equals(f.owner)) {
                    return status(new BLBaseResult(), STATUS_FAIL, "not the owner");
                }
                boolean removed = removeDevice(f, did);
                if (!removed) {
                    return status(new BLBaseResult(), STATUS_FAIL, "no such device");
                }
                return status(new BLBaseResult(), 0, "ok");
            }
        }

        private static boolean removeDevice(SimCloud.Family f, String did) {
            boolean removed = false;
            for (int i = f.devices.size() - 1; i >= 0; i--) {
                if (f.devices.get(i).getDid().equals(did)) {
                    f.devices.remove(i);
                    removed = true;
                }
            }
            for (int i = f.modules.size() - 1; i >= 0; i--) {
                if (did.equals(f.modules.get(i).getModuleDevs().get(0).getDid())) {
                    f.modules.remove(i);
                }
            }
            if (removed) {
                f.bump();
            }
            return removed;
        }

        public static BLFamilyMemberInfoGetResult queryFamilyMembers(String familyId) {
            if (!licensed) {
                return refused(new BLFamilyMemberInfoGetResult());
            }
            synchronized (CLOUD) {
                SimCloud.Family f = family(familyId);
                if (f == null) {
                    return status(new BLFamilyMemberInfoGetResult(), STATUS_FAIL, "no such family");
                }
                BLFamilyMemberInfoGetResult r = status(new BLFamilyMemberInfoGetResult(), 0, "ok");
                r.setMemberInfos(new ArrayList<BLFamilyMemberInfo>(f.members));
                return r;
            }
        }

        /**
         * The family service's other calls, signed by the SDK: the path names the call (share
         * codes, shared-device delete, member delete, privacy data); the header familyid names
         * the family.
         */
        public static String familyHttpPost(String url, Map<String, String> headers, String body) {
            if (!licensed) {
                return refusedJson();
            }
            try {
                synchronized (CLOUD) {
                    if (CLOUD.current == null) {
                        return result(STATUS_NOT_LOGIN, "not signed in").toString();
                    }
                    String path = url.replaceFirst("^[a-z]+://[^/]*", "");
                    SimCloud.Family f = family(headers == null ? null : headers.get("familyid"));
                    JSONObject in = new JSONObject(body == null || body.isEmpty() ? "{}" : body);
                    if (path.contains("qrcode/generate") || path.endsWith("/generate")) {
                        if (f == null) {
                            return result(STATUS_FAIL, "no such family").toString();
                        }
                        String code = SimCloud.newId().substring(0, 16);
                        JSONArray dids = in.optJSONArray("dids");
                        CLOUD.shareCodes.put(code, new String[]{f.info.getFamilyId(), dids == null ? "[]" : dids.toString()});
                        return result(0, "ok").put("qrcode", code).toString();
                    }
                    if (path.contains("qrcode/scan") || path.endsWith("/scan")) {
                        String[] share = CLOUD.shareCodes.remove(in.optString("qrcode"));
                        SimCloud.Family from = share == null ? null : family(share[0]);
                        if (from == null) {
                            return result(STATUS_FAIL, "invalid qr code").toString();
                        }
                        BLFamilyMemberInfo m = new BLFamilyMemberInfo();
                        m.setFamilyId(from.info.getFamilyId());
                        m.setUserId(CLOUD.current.userid);
                        m.setNickName(CLOUD.current.nickname);
                        m.setType(1);
                        from.members.add(m);
                        from.bump();
                        return result(0, "ok").toString();
                    }
                    if (path.contains("member")) {
                        JSONArray ids = in.optJSONArray("userids");
                        if (f == null || ids == null || !CLOUD.current.userid.equals(f.owner)) {
                            return result(STATUS_FAIL, "not the owner").toString();
                        }
                        List<Object> del = new ArrayList<Object>();
                        for (int i = 0; i < ids.length(); i++) {
                            del.add(ids.get(i));
                        }
                        for (int i = f.members.size() - 1; i >= 0; i--) {
                            if (del.contains(f.members.get(i).getUserId())) {
                                f.members.remove(i);
                            }
                        }
                        f.bump();
                        return result(0, "ok").toString();
                    }
                    if (path.contains("delete")) {
                        JSONArray dids = in.optJSONArray("dids");
                        if (f == null || dids == null) {
                            return result(STATUS_FAIL, "no such family").toString();
                        }
                        // a member removes the shared devices from their own view: leave the family
                        for (int i = f.members.size() - 1; i >= 0; i--) {
                            if (f.members.get(i).getUserId().equals(CLOUD.current.userid) && !CLOUD.current.userid.equals(f.owner)) {
                                f.members.remove(i);
                            }
                        }
                        f.bump();
                        return result(0, "ok").toString();
                    }
                    if (path.contains("privacy") || path.contains("private")) {
                        if (f == null) {
                            return result(STATUS_FAIL, "no such family").toString();
                        }
                        return result(0, "ok").put("data", new JSONObject().put("id", f.info.getFamilyId())).toString();
                    }
                    return result(STATUS_FAIL, "unknown call " + path).toString();
                }
            } catch (JSONException e) {
                return "{\"status\":" + STATUS_FAIL + ",\"error\":" + STATUS_FAIL + ",\"msg\":\"bad request\"}";
            }
        }

        private static JSONObject result(int status, String msg) throws JSONException {
            return new JSONObject().put("status", status).put("error", status).put("msg", msg);
        }
    }
}
