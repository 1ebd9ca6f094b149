// Stand-in, not the real Facebook SDK: an error.
package com.facebook;
public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
