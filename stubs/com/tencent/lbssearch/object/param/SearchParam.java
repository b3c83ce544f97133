/* Stand-in for the Tencent place search SDK (a web service that can't be had here): only what the app calls. */
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public String keyword;
    public Region boundary;

    public static class Region {
        public String city;

        public Region poi(String city) {
            this.city = city;
            return this;
        }
    }

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        boundary = region;
        return this;
    }
}
