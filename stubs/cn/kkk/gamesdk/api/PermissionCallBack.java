// Stand-in, not the maker's code: receives the permissions the game SDK stand-in found granted
// and refused.
package cn.kkk.gamesdk.api;

public interface PermissionCallBack {
    void checkPermissionResult(String[] granted, String[] refused);
}
