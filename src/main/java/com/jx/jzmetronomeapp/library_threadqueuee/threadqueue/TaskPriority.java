/*
 * Three priority levels a task can be given, LOW to HIGH.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.threadqueue;

public enum TaskPriority {
    LOW,  DEFAULT,  HIGH
}
