// Stand-in, not the real VK SDK: an error.
package com.vk.sdk.api;
public class VKError {
    public String errorMessage;
    public VKError(String errorMessage) { this.errorMessage = errorMessage; }
}
