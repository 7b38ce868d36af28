// Stand-in for Umeng Share (not served by any registry): a WeChat mini program card to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public void setUserName(String userName) { this.userName = userName; }
}
