package com.draronia.ablib.task;

/**
 * Told on the UI thread when a task starts and when it ends. On completion either the result or
 * the exception is set; the listener passed in is the one the task was made with.
 */
public interface TaskListener<T> {

    void onTaskStart(TaskListener<T> listener);

    void onTaskComplete(TaskListener<T> listener, T result, Exception e);
}
