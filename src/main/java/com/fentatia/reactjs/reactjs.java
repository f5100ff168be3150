package com.fentatia.reactjs;

/**
 * One tutorial row of a topic: its title, the page under assets, its 1-based number as shown,
 * and whether it was read before.
 */
public class reactjs {
    private String name,url,count;
    private boolean isreaded;

    public reactjs(String name, String url, String count, boolean isreaded) {
        this.name = name;
        this.url = url;
        this.count = count;
        this.isreaded = isreaded;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCount() {
        return count;
    }

    public boolean getIsreaded() {
        return isreaded;
    }
}
