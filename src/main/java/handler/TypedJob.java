/*
 * Generic interface that narrows Job to a type parameter without adding members.
 */
package handler;

import job.Job;

public interface TypedJob<T> extends Job<T> {
}
