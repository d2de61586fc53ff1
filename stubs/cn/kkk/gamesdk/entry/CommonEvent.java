// Stand-in, not the maker's code: ids of the game events sent to the game SDK stand-in's
// onEvent.
package cn.kkk.gamesdk.entry;

public final class CommonEvent {
    public static final int SDK_EVENT_GAME_INIT_BEFORE = 1;
    public static final int SDK_EVENT_GAME_INIT_OK = 2;
    public static final int SDK_EVENT_GAME_LOGIN_OK = 3;

    private CommonEvent() {
    }
}
