/*
 * Job that keeps a player reference given at construction; its handle method casts the received
 * value to HookEvent.
 */
package handler;

import hooks.HookEvent;

import job.Job;

import tts.player.PlayerRef;

public final class ResultHandlerJob implements Job {
    public final PlayerRef source;

    public ResultHandlerJob(PlayerRef playerRef) {
        this.source = playerRef;
    }

    @Override // job.Job
    public void handle(Object value) {
        HookEvent event = (HookEvent) value;
        throw null;
    }
}
