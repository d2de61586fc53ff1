// Stand-in, not the maker's code: a game role's data reported to the game SDK stand-in on role
// create, role login and level up.
package cn.kkk.gamesdk.base.entity;

import java.util.List;

public class KKKGameRoleData {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String userMoney;
    private String serverId;
    private String serverName;
    private String roleCTime;
    private String gender;
    private String professionId;
    private String profession;
    private String power;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    private List<String> friendList;
    private String uid;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setFriendList(List<String> friendList) {
        this.friendList = friendList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUid() {
        return uid;
    }
}
