// Stand-in, not the maker's code: the game's init settings handed to the game SDK stand-in.
package cn.kkk.gamesdk.base.entity;

public class KKKGameInitInfo {
    private int floatPosition;
    private boolean landScape;
    private int rate;
    private String productName;
    private boolean debug;
    private boolean newLoginMode;

    public void setFloatPosition(int floatPosition) {
        this.floatPosition = floatPosition;
    }

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setNewLoginMode(boolean newLoginMode) {
        this.newLoginMode = newLoginMode;
    }
}
