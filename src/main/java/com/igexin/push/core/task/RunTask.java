/*
 * Adapts the task scheduler to BaseTask: when executed, it passes the task field inherited from
 * BaseTask to the static TaskManager.runTask.
 */
package com.igexin.push.core.task;

import com.igexin.push.task.BaseTask;

public final class RunTask extends BaseTask {
    final TaskManager taskManager;
    public RunTask(TaskManager taskManager) {
        super();
        this.taskManager = taskManager;

    }

    @Override
    public final void execute() throws Exception {
        TaskManager.getInstance();
        TaskManager.runTask(task);
    }

}
