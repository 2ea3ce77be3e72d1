/*
 * Plain holder for the newest version's name, download url, apksize and updatelog, all kept as the
 * text that was read; nothing here parses apksize or checks the url.
 */
package com.brivaro.entity;

/**
 * Latest version info from download/version.xml.
 */
public class UpdataInfo {

    private String name;
    private String url;
    /**
     * Text, not a number.
     */
    private String apksize;
    private String updatelog;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApksize() {
        return apksize;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public void setUpdatelog(String updatelog) {
        this.updatelog = updatelog;
    }
}
