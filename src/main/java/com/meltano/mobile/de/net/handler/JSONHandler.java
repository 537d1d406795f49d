package com.meltano.mobile.de.net.handler;

/**
 * Receives the answer of one server command on the main thread.
 */
public abstract class JSONHandler {

    /** The parsed answer: a Map for a JSON object, a List for an array. */
    public abstract void onJSONSuccess(Object object);

    /** The HTTP status and body of a refused command, or -1 and the reason when none came. */
    public abstract void onJSONFailure(int code, String desc);
}
