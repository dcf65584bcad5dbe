/*
 * Implementers tell tasks apart by taskId, as TwitterClient does for sign-in and status posts.
 */
package com.lanmetra.util;

/**
 * Hears how a background task that is known by its id ended.
 */
public interface TaskListener {
	public void onTaskFailure(String taskId);

	public void onTaskSuccess(String taskId, Object result);
}
