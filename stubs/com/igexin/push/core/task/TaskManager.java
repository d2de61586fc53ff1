// Stand-in, not the maker's code: runs push SDK tasks at once on the calling thread. A failing
// task's exception is rethrown (checked ones wrapped in RuntimeException) so it is seen.
package com.igexin.push.core.task;

import com.igexin.push.task.BaseTask;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public static void runTask(BaseTask task) {
        try {
            task.execute();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("task failed: " + task.getClass().getName(), e);
        }
    }
}
