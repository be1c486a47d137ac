/*
 * Mutable holder for a role's uid, server id and name, role name and level, filled through setters
 * and read back through getters; unset strings stay null and the level stays 0.
 */
package com.ralradex.paysdk.demo;

public class CpMockRoleInfo {
    private int rolelevel;
    private String rolename;
    private String serverid;
    private String servername;
    private String uid;

    public int getRolelevel() {
        return rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public String getServername() {
        return servername;
    }

    public String getUid() {
        return uid;
    }

    public void setRolelevel(int rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Fields are printed in the order uid, serverid, servername, rolename, rolelevel, and
        // String.format writes any null string as "null".
        return String.format("uid:%s,\u670d\u52a1\u5668id:%s,\u670d\u52a1\u5668\u540d:%s,\u89d2\u8272\u540d:%s,\u89d2\u8272\u7b49\u7ea7:%d",
                uid, serverid, servername, rolename, rolelevel);
    }
}
