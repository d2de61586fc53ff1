// Stand-in, not the maker's code: the game's listener for the game SDK stand-in's results
// (init, login, relogin, logout, charge, exit view, extension calls).
package cn.kkk.gamesdk.base.inter;

public interface KKKGameCallBack {
    void initOnFinish(int code, String result);

    void logoutOnFinish(int code, String result);

    void exitViewOnFinish(int code, String result);

    void loginOnFinish(int code, String result);

    void reloginOnFinish(int code, String result);

    void chargeOnFinish(int code, String result);

    void extendFunctionOnFinish(String callbackName, String result);
}
