/*
 * Fetches several URLs in parallel with one OkHttp client, one pool thread per URL, and waits for
 * all of them. Results are collected by walking the futures in submission order, so the caller
 * gets a list that matches its input index by index.
 */
package travel.iuu.region.regiontravel.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CallableService {
    private OkHttpClient client = new OkHttpClient();

    /**
     * Fetches every URL at the same time and returns the bodies in the order of the URLs. A URL
     * that fails gives null.
     */
    public List<String> getCallableData(List<String> urls) {
        // At least one thread, since a fixed pool of size 0 throws; an empty list thus gives an
        // empty result.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, urls.size()));
        List<Future<String>> futures = new ArrayList<>();
        for (final String url : urls) {
            futures.add(executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        return response.body().string();
                    }
                }
            }));
        }
        List<String> result = new ArrayList<>();
        for (Future<String> future : futures) {
            try {
                // get blocks until this URL is done, so the method returns only after every
                // request has ended or failed.
                result.add(future.get());
            } catch (Exception e) {
                e.printStackTrace();
                result.add(null);
            }
        }
        executor.shutdown();
        return result;
    }
}
