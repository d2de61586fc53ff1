// Stand-in, not the maker's code: the callback the game SDK stand-in answers the bind-phone page
// through.
package cn.kkk.gamesdk.base.inter;

public interface ICallback {
    void onSuccess(String message);

    void onFailure(String message, int code);
}
