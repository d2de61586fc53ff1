/*
 * Checks that calling execute on a RunTask runs the execute method of the task set on it exactly
 * once.
 */
package com.igexin.push.core.task;

import com.igexin.push.task.BaseTask;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RunTaskTest {

    @Test
    public void executeRunsTheWrappedTask() throws Exception {
        // An array rather than an int, because the anonymous task may change an element of a
        // captured array but not a captured local.
        final int[] runs = {0};
        RunTask runTask = new RunTask(TaskManager.getInstance());
        runTask.setTask(new BaseTask() {
            @Override
            public void execute() {
                runs[0]++;
            }
        });
        runTask.execute();
        assertEquals(1, runs[0]);
    }
}
