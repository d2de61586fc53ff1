// Stand-in, not the maker's code: a unit of work for the push SDK's task machinery. A task may
// carry another task (field task) that it hands on when it runs.
package com.igexin.push.task;

public abstract class BaseTask {
    protected BaseTask task;

    public void setTask(BaseTask task) {
        this.task = task;
    }

    public abstract void execute() throws Exception;
}
