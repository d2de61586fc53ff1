// Stand-in, not the maker's code: an order the game asks the game SDK stand-in to charge.
package cn.kkk.gamesdk.base.entity;

public class KKKGameChargeInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String sociaty;
    private String sociatylevel;
    private String fortlevel;
    private String petlevel;
    private String lastMoney;
    private String cpRoleChannelId;
    private String cpSign;
    private int rate;
    private int amount;
    private int chargeMount;
    private String productIdCp;
    private String productName;
    private String des;
    private int priceType;
    private String callBackInfo;
    private String callbackURL;
    private String uid;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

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

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public void setSociatylevel(String sociatylevel) {
        this.sociatylevel = sociatylevel;
    }

    public void setFortlevel(String fortlevel) {
        this.fortlevel = fortlevel;
    }

    public void setPetlevel(String petlevel) {
        this.petlevel = petlevel;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public void setCpRoleChannelId(String cpRoleChannelId) {
        this.cpRoleChannelId = cpRoleChannelId;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public void setProductIdCp(String productIdCp) {
        this.productIdCp = productIdCp;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public int getAmount() {
        return amount;
    }

    public String getProductIdCp() {
        return productIdCp;
    }
}
