// Stand-in for the task of Google Play services, which no registry here serves: a task that has
// already succeeded with its result.
package com.google.android.gms.tasks;

public class Task<TResult> {
	private final TResult result;

	public Task(TResult result) {
		this.result = result;
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		listener.onSuccess(result);
		return this;
	}
}
