/*
 * Holds an in-memory simulated cloud with accounts, families (their devices, modules and members)
 * and ACs whose state map answers standard get requests. createFamily makes the owner the first
 * member, with type 0, and bumps the version to 1. newAc builds a did from twenty zeros and twelve
 * hex digits of a random id. It derives a colon-separated MAC from those twelve digits and stores
 * the AC by did. Ac.get returns every state entry when the name list is null or empty.
 */
package cn.com.broadlink.sdk;

import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.family.BLFamilyDeviceInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the air-conditioner SDK's cloud and its ACs, which can't be had: in-memory
 * accounts, families (devices, modules, members) and simulated ACs whose state answers standard
 * get/set. Reached only through {@link BLLet}, and only once a licence is accepted.
 */
final class SimCloud {

    static final class Account {
        String userid;
        String account;
        String passwordHash;
        String nickname;
        String icon;
        String session;
    }

    static final class Family {
        BLFamilyInfo info = new BLFamilyInfo();
        String owner;
        List<BLFamilyDeviceInfo> devices = new ArrayList<BLFamilyDeviceInfo>();
        List<BLFamilyModuleInfo> modules = new ArrayList<BLFamilyModuleInfo>();
        List<BLFamilyMemberInfo> members = new ArrayList<BLFamilyMemberInfo>();
        int version;

        void bump() {
            version++;
            info.setFamilyVersion(String.valueOf(version));
        }
    }

    /** A simulated AC: its state is a map of standard parameter names to values. */
    static final class Ac {
        String did;
        String mac;
        String pid;
        String key;
        int terminalId;
        String firmware = "10025";
        final Map<String, Object> state = new LinkedHashMap<String, Object>();
        final Map<Integer, String[]> tasks = new LinkedHashMap<Integer, String[]>();

        Ac() {
            state.put("ac_pwr", 0);
            state.put("temp", 24);
            state.put("envtemp", 27);
            state.put("tempunit", 1);
            state.put("ac_mode", 0);
            state.put("ac_mark", 0);
            state.put("ac_hdir", 0);
            state.put("ac_vdir", 0);
            state.put("smarteyes", 0);
            state.put("ac_slp", 0);
            state.put("ecomode", 0);
            state.put("ac_errcode", 0);
            state.put("filreset", 0);
            state.put("timer", "0000|0");
            state.put("ac_timingtime", "");
            state.put("ac_timingenable", 0);
            state.put("modelnumber", "");
            state.put("sn", "");
            state.put("upload_enable", 0);
        }

        BLStdData get(List<String> names) {
            BLStdData data = new BLStdData();
            for (Map.Entry<String, Object> e : state.entrySet()) {
                if (names == null || names.isEmpty() || names.contains(e.getKey())) {
                    data.getParams().add(e.getKey());
                    ArrayList<BLStdData.Value> vals = new ArrayList<BLStdData.Value>();
                    vals.add(new BLStdData.Value<Object>(1, e.getValue()));
                    data.getVals().add(vals);
                }
            }
            return data;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, String> verifyCodes = new LinkedHashMap<String, String>();
    final Map<String, Family> families = new LinkedHashMap<String, Family>();
    final Map<String, Ac> acs = new LinkedHashMap<String, Ac>();
    final Map<String, String[]> shareCodes = new LinkedHashMap<String, String[]>();
    Account current;

    static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Account accountBySession(String session) {
        for (Account a : accounts.values()) {
            if (session != null && session.equals(a.session)) {
                return a;
            }
        }
        return null;
    }

    List<Family> familiesOf(String userid) {
        List<Family> out = new ArrayList<Family>();
        for (Family f : families.values()) {
            for (BLFamilyMemberInfo m : f.members) {
                if (m.getUserId().equals(userid)) {
                    out.add(f);
                    break;
                }
            }
        }
        return out;
    }

    Family createFamily(Account owner, String name) {
        Family f = new Family();
        f.info.setFamilyId(newId());
        f.info.setFamilyName(name);
        f.info.setFamilyDescription("");
        f.owner = owner.userid;
        BLFamilyMemberInfo m = new BLFamilyMemberInfo();
        m.setFamilyId(f.info.getFamilyId());
        m.setUserId(owner.userid);
        m.setNickName(owner.nickname);
        m.setType(0);
        f.members.add(m);
        f.bump();
        families.put(f.info.getFamilyId(), f);
        return f;
    }

    /** An AC that joins the home network through smart or hotspot config. */
    Ac newAc(String pid) {
        Ac ac = new Ac();
        ac.did = "00000000000000000000" + newId().substring(0, 12);
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            mac.append(i == 0 ? "" : ":").append(ac.did.substring(20 + 2 * i, 22 + 2 * i));
        }
        ac.mac = mac.toString();
        ac.pid = pid;
        ac.key = newId();
        ac.terminalId = 1;
        acs.put(ac.did, ac);
        return ac;
    }
}
