// Stand-in, not the real OpenIAB: a billing result.
package org.onepf.oms.appstore.googleUtils;
public class IabResult {
    private final int response;
    private final String message;
    public IabResult(int response, String message) { this.response = response; this.message = message; }
    public boolean isSuccess() { return response == 0; }
    public boolean isFailure() { return !isSuccess(); }
    /**
     * Message as given; OpenIAB appends the response code's description.
     */
    public String getMessage() { return message; }
    public String toString() { return "IabResult: " + message + " (response: " + response + ")"; }
}
