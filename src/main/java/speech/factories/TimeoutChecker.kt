/*
 * An empty marker interface with a single implementation that adds no members.
 */
package speech.factories

/**
 * Handed to the speech recognizer adapter, one for each; the adapter asks nothing of it yet.
 */
interface TimeoutChecker

class TimeoutCheckerImpl : TimeoutChecker
