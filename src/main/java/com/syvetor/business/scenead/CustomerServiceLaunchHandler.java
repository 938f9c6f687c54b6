/*
 * Opens the customer service page by fetching the service URL and routing to it with the
 * application context instead of the context passed in.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.VipGiftUrls;

public class CustomerServiceLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchParams launchParamsBean) {
        String serviceUrl = VipGiftUrls.getServiceUrl();
        RouteNavigator.navigate(serviceUrl, BusinessAppUtils.getApplication());
    }
}
