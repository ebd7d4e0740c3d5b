// Stand-in for HttpSender's Param (httpsender.wrapper.param), not the library's code: a GET request to a URL.
package httpsender.wrapper.param;

public final class Param {
    private final String url;

    private Param(String url) {
        this.url = url;
    }

    public static Param get(String url) {
        return new Param(url);
    }

    public String getUrl() {
        return url;
    }
}
