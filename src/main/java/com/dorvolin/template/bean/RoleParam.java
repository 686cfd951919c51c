/*
 * Serializable record of one role report, filled through chained setters that each return this.
 * The class comment names four report kinds for type, but setType accepts any string and nothing
 * here checks it. Only type, roleId, roleLevel and serverId have getters. Every other field can be
 * written but only leaves the object through toString or Java serialization.
 */
package com.dorvolin.template.bean;

import java.io.Serializable;

/**
 * 上报角色数据，type为createRole、enterServer、levelUp或exitServer（SaveUtil会序列化保存）
 */
public class RoleParam implements Serializable {

    /**
     * Explicit serial version. With it fixed, adding fields keeps older saved objects readable,
     * and the new fields come back as 0 or null. Changing a field's type still makes reading fail.
     * Without it the JVM computes a version from the class shape, and almost any edit would reject
     * saved data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Report kind; null until setType is called, and toString then prints type='null'.
     */
    private String type;
    /**
     * balanceId, balanceNum, partyId, partyProfessionId, roleLevel, vipLevel, professionId and
     * power are int and default to 0. An unset value and a real zero therefore look the same in
     * toString and in saved data.
     */
    private int balanceId;
    private String balanceName;
    private int balanceNum;
    private String chapter;
    private String partyName;
    private int partyId;
    private int partyProfessionId;
    private String partyProfessionName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * The two time fields are long, wide enough for epoch-millisecond values that would overflow
     * an int; this class does not fix their unit.
     */
    private long roleCTime;
    private long roleLevelUpTime;
    private String serverId;
    private String serverName;
    private int vipLevel;
    private String gender;
    private String profession;
    private int professionId;
    private int power;

    public String getType() {
        return type;
    }

    public RoleParam setType(String type) {
        this.type = type;
        return this;
    }

    public RoleParam setBalanceId(int balanceId) {
        this.balanceId = balanceId;
        return this;
    }

    public RoleParam setBalanceName(String balanceName) {
        this.balanceName = balanceName;
        return this;
    }

    public RoleParam setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
        return this;
    }

    public RoleParam setChapter(String chapter) {
        this.chapter = chapter;
        return this;
    }

    public RoleParam setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }

    public RoleParam setPartyId(int partyId) {
        this.partyId = partyId;
        return this;
    }

    public RoleParam setPartyProfessionId(int partyProfessionId) {
        this.partyProfessionId = partyProfessionId;
        return this;
    }

    public RoleParam setPartyProfessionName(String partyProfessionName) {
        this.partyProfessionName = partyProfessionName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleParam setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public RoleParam setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public RoleParam setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public RoleParam setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
        return this;
    }

    public RoleParam setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public RoleParam setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public RoleParam setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public RoleParam setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public RoleParam setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public RoleParam setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public RoleParam setProfessionId(int professionId) {
        this.professionId = professionId;
        return this;
    }

    public RoleParam setPower(int power) {
        this.power = power;
        return this;
    }

    @Override
    public String toString() {
        // Lists all fields in declaration order. It is the only readable view of the fields
        // without getters, so a field added to the class must also be added here to appear in
        // logs.
        return "RoleParam{"
                + "type='" + type + "', balanceId=" + balanceId + ", balanceName='" + balanceName + "'"
                + ", balanceNum=" + balanceNum + ", chapter='" + chapter + "', partyName='" + partyName + "'"
                + ", partyId=" + partyId + ", partyProfessionId=" + partyProfessionId + ", partyProfessionName='" + partyProfessionName + "'"
                + ", roleId='" + roleId + "', roleName='" + roleName + "', roleLevel=" + roleLevel
                + ", roleCTime=" + roleCTime + ", roleLevelUpTime=" + roleLevelUpTime + ", serverId='" + serverId + "'"
                + ", serverName='" + serverName + "', vipLevel=" + vipLevel + ", gender='" + gender + "'"
                + ", profession='" + profession + "', professionId=" + professionId + ", power=" + power
                + "}";
    }
}
