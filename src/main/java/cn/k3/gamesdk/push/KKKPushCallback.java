package cn.k3.gamesdk.push;

/**
 * 结果回调
 */
public interface KKKPushCallback {

    /**
     * @param success 是否成功
     * @param msg 结果信息
     */
    void finish(boolean success, String msg);
}
