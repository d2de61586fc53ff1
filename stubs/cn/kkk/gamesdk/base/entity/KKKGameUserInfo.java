// Stand-in, not the maker's code: the signed-in user the game asks the game SDK stand-in to
// check.
package cn.kkk.gamesdk.base.entity;

public class KKKGameUserInfo {
    private boolean loginStatus;
    private String userId;
    private int deployId;

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeployId(int deployId) {
        this.deployId = deployId;
    }

    public String getUserId() {
        return userId;
    }

    public int getDeployId() {
        return deployId;
    }
}
