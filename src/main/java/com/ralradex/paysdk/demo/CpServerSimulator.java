package com.ralradex.paysdk.demo;

import java.util.Date;

// Stands in for the game's own server in the demo.
public class CpServerSimulator {
    /**
     * The id is "A" plus the current epoch milliseconds, so calls within the same millisecond
     * return equal ids.
     */
    public static String getOrderidFromCpServer() {
        return "A" + new Date().getTime();
    }

    /**
     * Every uid gets the same fixed role, and only the uid is echoed back.
     */
    public static CpMockRoleInfo getRoleInfoFromCpServer(String uid) {
        CpMockRoleInfo info = new CpMockRoleInfo();
        info.setUid(uid);
        info.setServerid("987");
        info.setServername("\u964d\u9f99");
        info.setRolename("\u963f\u9686\u7d22");
        info.setRolelevel(14);
        return info;
    }

    // Always accepts the token.
    public static boolean verifySessionTokenOnServer(String uid, String sessionToken) {
        return true;
    }
}
