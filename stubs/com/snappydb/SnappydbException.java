// Stand-in for SnappyDB's exception (the real library needs a native library that only loads on Android).
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
