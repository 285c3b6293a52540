/*
 * Hands a list of request URLs to CallableService, measures how long the batch takes and returns
 * the collected results as one JSON array string.
 */
package travel.iuu.region.regiontravel.utils;

import com.google.gson.Gson;

import java.util.List;

import travel.iuu.region.regiontravel.Service.CallableService;

public class CallableController {
    private CallableService callableService = new CallableService();

    public String getUrls(List<String> requestUrlList) {
        long beginTime = System.currentTimeMillis();
        List<String> resultData = callableService.getCallableData(requestUrlList);
        // Elapsed time is logged to standard output only, so callers never see it.
        System.out.println("总用时 ------- " + (System.currentTimeMillis() - beginTime) + " ms");
        return new Gson().toJson(resultData);
    }

}
