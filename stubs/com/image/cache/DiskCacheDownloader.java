// Stand-in for the com.image.cache library: DiskCacheDownloader, a Picasso 2.5.2 Downloader that
// downloads over HTTP (OkHttp 3) and keeps responses in a size-bounded disk cache.
package com.image.cache;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class DiskCacheDownloader implements Downloader {
    private final Cache cache;
    private final OkHttpClient client;

    /** maxSize is the cache size in bytes; the cache lives in the app's cache folder. */
    public DiskCacheDownloader(Context context, long maxSize) {
        cache = new Cache(new File(context.getCacheDir(), "image-cache"), maxSize);
        client = new OkHttpClient.Builder().cache(cache).build();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            request.cacheControl(CacheControl.FORCE_CACHE);
        } else if (networkPolicy != 0) {
            CacheControl.Builder control = new CacheControl.Builder();
            if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                control.noCache();
            }
            if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                control.noStore();
            }
            request.cacheControl(control.build());
        }
        okhttp3.Response response = client.newCall(request.build()).execute();
        int code = response.code();
        if (code >= 300) {
            response.close();
            throw new ResponseException(code + " " + response.message(), networkPolicy, code);
        }
        ResponseBody body = response.body();
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
        try {
            cache.close();
        } catch (IOException ignored) {
        }
    }
}
