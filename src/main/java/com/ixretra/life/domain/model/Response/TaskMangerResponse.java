/*
 * Pairs a list of Task items with a long stamp. getTasks returns the stored list itself, so edits
 * through it change this object; updateTime reads 0 until set.
 */
package com.ixretra.life.domain.model.Response;

import java.util.ArrayList;

/**
 * The task manager's tasks, and when they were stored.
 */
public class TaskMangerResponse {

    private ArrayList<Task> tasks;
    private long updateTime;

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
