/*
 * Remote trial settings: durations in milliseconds and whether to stop after the trial.
 */
package app.remoteconfig.core

data class TrialConfig(val trialTimeMs: Long, val waitTimeMs: Long, val stopAfterTrial: Boolean)
