// Stand-in, not the maker's code: the callback the game SDK stand-in answers extension calls
// (such as "share") through.
package cn.kkk.gamesdk.api;

public interface KKKCallback {
    void onSuccess(String message);

    void onFailure(String message, int code);
}
