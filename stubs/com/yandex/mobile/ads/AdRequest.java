// Stand-in, not the real Yandex ads SDK: an ad request.
package com.yandex.mobile.ads;
public class AdRequest {
    public static Builder builder() { return new Builder(); }
    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
