package com.thegrizzlylabs.sardineandroid.impl;

import java.io.File;
import java.io.IOException;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for sardine-android's OkHttpSardine (not served by any registry here): the WebDAV calls
 * the app uses (MKCOL, PUT and PROPFIND for exists) made over OkHttp with basic authentication.
 */
public class OkHttpSardine {
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<propfind xmlns=\"DAV:\"><prop><resourcetype/></prop></propfind>";

    private final OkHttpClient client;
    private String authorization;

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Basic credentials go on every request before any challenge, where sardine-android by default
     * only answers a 401 challenge through an OkHttp authenticator.
     */
    public void setCredentials(String username, String password) {
        authorization = Credentials.basic(username, password);
    }

    public void createDirectory(String url) throws IOException {
        execute(request(url).method("MKCOL", null), false);
    }

    public boolean exists(String url) throws IOException {
        RequestBody body = RequestBody.create(PROPFIND_BODY, MediaType.get("application/xml; charset=utf-8"));
        return execute(request(url).header("Depth", "0").method("PROPFIND", body), true);
    }

    public void put(String url, File localFile, String contentType) throws IOException {
        execute(request(url).put(RequestBody.create(localFile, MediaType.parse(contentType))), false);
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        return builder;
    }

    /** True on success, false on 404 when notFoundIsFalse is set; any other failure throws. */
    private boolean execute(Request.Builder builder, boolean notFoundIsFalse) throws IOException {
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.isSuccessful()) {
                return true;
            }
            if (notFoundIsFalse && response.code() == 404) {
                return false;
            }
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ")");
        }
    }
}
