// Stand-in, not the real Facebook SDK: a post id.
package com.facebook.share;
public interface Sharer {
    class Result {
        private final String postId;
        public Result(String postId) { this.postId = postId; }
        public String getPostId() { return postId; }
    }
}
