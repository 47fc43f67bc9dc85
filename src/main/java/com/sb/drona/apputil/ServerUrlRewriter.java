/*
 * Rewrites each Volley request URL from the built-in server prefix to the configured server before
 * the request is sent, leaving other URLs untouched.
 */
package com.sb.drona.apputil;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.toolbox.HurlStack;

/**
 * Points the app's requests at its server: the URLs in the code name the default address, which is
 * swapped for the one stored under "server_url" in the default preferences, when one is.
 */
public class ServerUrlRewriter implements HurlStack.UrlRewriter {
    /**
     * The prefix the code's URLs are written with, and the fallback when no server_url is stored.
     */
    public static final String DEFAULT_SERVER = "https://quizapp.example/app/";
    final Context context;

    public ServerUrlRewriter(Context context) {
        this.context = context;
    }

    @Override
    public String rewriteUrl(String originalUrl) {
        // Read on each request, so a server_url changed at run time takes effect for the next
        // request. The stored value replaces the prefix including its trailing slash, so
        // "login.php" under the prefix becomes server_url + "login.php".
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString("server_url", DEFAULT_SERVER);
        // Both schemes name the same server.
        return originalUrl.replaceFirst("^https?://quizapp\\.example/app/", server);
    }
}
